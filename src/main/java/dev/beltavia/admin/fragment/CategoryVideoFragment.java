/*
 * Shows a vertical list backed by RecentVideoAnsweredAdapter, which is built without any data
 * passed in, together with a swipe-refresh control. onCreateView inflates the layout, binds both
 * views through ButterKnife, sets up the list and then attaches the refresh listener.
 * onDestroyView releases the bindings.
 */
package dev.beltavia.admin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dev.beltavia.admin.R;
import dev.beltavia.admin.adapter.RecentVideoAnsweredAdapter;

public class CategoryVideoFragment extends Fragment {
    RecyclerView rvVideoAnswered;
    SwipeRefreshLayout srVideoAnswered;
    Unbinder unbinder;
    LinearLayoutManager linearLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_video_answered, container, false);
        // This must run before the list setup below, because rvVideoAnswered is only set by it.
        unbinder = ButterKnife.bind(this, view);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvVideoAnswered.setLayoutManager(linearLayoutManager);
        // The adapter receives only the activity, so what it shows is decided inside the adapter.
        rvVideoAnswered.setAdapter(new RecentVideoAnsweredAdapter(getActivity()));
        clickListeners();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void clickListeners() {

        srVideoAnswered.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only hides the spinner again; nothing is reloaded.
                srVideoAnswered.setRefreshing(false);
            }
        });

    }


}
