package dev.beltavia.admin.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dev.beltavia.admin.R;

/**
 * Two pages: the user's own answered videos (RecentVideoAnsweredFragment) and
 * CategoryVideoFragment. The tabs and the radio toggle both move between them, and a page change
 * checks the matching radio button.
 */
public class VideoAnsweredFragment extends Fragment {
    RadioButton rbSignin;
    RadioButton rbSignup;
    RadioGroup rgToggle;
    TabLayout tbVideoAnswered;
    ViewPager vpVideoAnswered;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_answered, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The pages are children of this fragment, so they use the child fragment manager.
        vpVideoAnswered.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new RecentVideoAnsweredFragment();
                }
                return new CategoryVideoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? getString(R.string.profile_txt_my_answers) : getString(R.string.profile_txt_categories);
            }
        });
        tbVideoAnswered.setupWithViewPager(vpVideoAnswered);

        rgToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_signin) {
                    vpVideoAnswered.setCurrentItem(0);
                } else if (checkedId == R.id.rb_signup) {
                    vpVideoAnswered.setCurrentItem(1);
                }
            }
        });
        vpVideoAnswered.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the button already checked, or moving to the current page, does nothing,
                // so the two listeners do not call each other in a loop.
                if (position == 0) {
                    rbSignin.setChecked(true);
                } else {
                    rbSignup.setChecked(true);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
