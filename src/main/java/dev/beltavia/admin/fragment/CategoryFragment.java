/*
 * Shows the signed-in user's categories in a vertical list loaded from the server. onCreateView
 * inflates the layout, binds the list and swipe-refresh views through ButterKnife, builds the API
 * client and sends the first request. A pull to refresh sends the same request again. The reply
 * comes back on Retrofit's callback and, on success, installs a new layout manager and adapter.
 * onDestroyView releases the bindings.
 */
package dev.beltavia.admin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.adapter.CategoriesAdapter;
import dev.beltavia.admin.model.POSTAllCategories;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.CustomProgressDialog;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryFragment extends Fragment {
    RecyclerView rvCategories;
    SwipeRefreshLayout srCategories;
    Unbinder unbinder;
    LinearLayoutManager linearLayoutManager;
    CategoriesAdapter categoriesAdapter;
    CustomProgressDialog customProgressDialog;
    ApiInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Binding must come before the refresh listener below, because srCategories and
        // rvCategories are only set by it.
        unbinder = ButterKnife.bind(this, view);
        customProgressDialog = new CustomProgressDialog(getActivity());
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // apiInterface has to exist before this call, since callpostCategoriesAPI uses it.
        callpostCategoriesAPI();

        srCategories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callpostCategoriesAPI();
                // The spinner is hidden as soon as the request is queued, not when the reply
                // arrives.
                srCategories.setRefreshing(false);
            }
        });


        return view;
    }

    public void callpostCategoriesAPI() {

        // Sends the user id stored in the session under "userid". The call runs asynchronously and
        // its result arrives in the callback below.
        Call<POSTAllCategories> categoriesCall = apiInterface.postAllSessions(SessionHandler.getInstance().get(getActivity(), "userid"));
        categoriesCall.enqueue(new retrofit2.Callback<POSTAllCategories>() {
            @Override
            public void onResponse(Call<POSTAllCategories> call, Response<POSTAllCategories> response) {

                // A null body or null meta throws inside this block and is only printed, so the
                // screen stays as it was.
                try {
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        // Each successful reply replaces both the layout manager and the adapter,
                        // so a refresh rebuilds the list rather than updating the existing one.
                        linearLayoutManager = new LinearLayoutManager(getActivity());
                        rvCategories.setLayoutManager(linearLayoutManager);
                        rvCategories.setAdapter(new CategoriesAdapter(getActivity(), response.body().getData()));
                    } else {
                        Utils.showAlertDialog(getActivity(), response.body().getMessage());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network and conversion failures are only logged; the user sees nothing.
            @Override
            public void onFailure(Call<POSTAllCategories> call, Throwable t) {
                Log.d("TAG", t.getMessage());
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that bind set. A second unbind on the same binding throws.
        unbinder.unbind();
    }
}
