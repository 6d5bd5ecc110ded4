package dev.beltavia.admin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import dev.beltavia.admin.fragment.CategoryFragment;
import dev.beltavia.admin.fragment.HomeFragment;
import dev.beltavia.admin.fragment.ProfileFragment;
import dev.beltavia.admin.fragment.TrendingFragment;
import dev.beltavia.admin.fragment.VideoAnsweredFragment;

/**
 * Home's pages in tab order: home, trending, video answered, profile, category. A page that
 * exists already is returned by instantiateItem, which HomeActivity uses to reach the profile page.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    ViewPager viewPager;

    public PagerAdapter(FragmentManager fm, int numOfTabs, ViewPager viewPager) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new TrendingFragment();
            case 2:
                return new VideoAnsweredFragment();
            case 3:
                return new ProfileFragment();
            case 4:
                return new CategoryFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
