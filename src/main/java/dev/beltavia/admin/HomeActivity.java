/*
 * Hosts the main five-tab screen, with a TabLayout and a ViewPager kept in step with each other. A
 * search field opens SearchListActivity, a floating button opens Camera2VideoAcitivity, and one
 * floating video player is shared by all pages. The static onItemClickListener, which onCreate
 * points at this activity, lets holders start playback through onClick, which plays the given URL
 * in floating mode. Every tab or page change releases that player, and so does onDestroy. onResume
 * reloads the profile picture from stored session values and refreshes the profile page when it is
 * showing.
 */
package dev.beltavia.admin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.adapter.HomeFeedAdapter;
import dev.beltavia.admin.adapter.PagerAdapter;
import dev.beltavia.admin.fragment.ProfileFragment;
import dev.beltavia.admin.interfaces.OnItemClickListener;
import dev.beltavia.admin.utils.Camera2VideoAcitivity;
import dev.beltavia.admin.utils.SessionHandler;

import java.util.Objects;

import tcking.github.com.giraffeplayer2.FloatingPlayer.VideoView;
import tcking.github.com.giraffeplayer2.GiraffePlayer;

public class HomeActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.fab_video)
    FloatingActionButton fabVideo;
    @BindView(R.id.ll_title_bar)
    RelativeLayout llTitleBar;
    @BindView(R.id.vp_container)
    public ViewPager vpContainer;
    @BindView(R.id.tl_home)
    TabLayout tlHomeLayout;
    @BindView(R.id.sv_search_list)
    SearchView svSearchList;
    @BindView(R.id.iv_appicon)
    ImageView ivAppicon;
    @BindView(R.id.iv_profile_img)
    CircleImageView ivProfileImg;

    HomeFeedAdapter homeFeedAdapter;
    PagerAdapter pagerAdapter;
    /**
     * Set by the first back press and cleared by a posted runnable two seconds later. Only a press
     * made while it is set can leave the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Static, so it is not tied to one instance, and onCreate points it at the newest
     * HomeActivity.
     */
    public static OnItemClickListener onItemClickListener;
    /**
     * Static handle on this layout's floating player, looked up in onCreate. Every method here
     * that touches it assumes onCreate has already run.
     */
    public static VideoView floatingVideoPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Looked up by hand because it is not a bound field. It is set here so it exists before
        // any tab or page listener registered in initViews can fire.
        floatingVideoPlayer = findViewById(R.id.floating_video_player);
        onItemClickListener = this;
        initViews();
        clickListner();
        // Created after initViews, so the tab count includes the five tabs added there. The
        // adapter also receives the pager itself.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), tlHomeLayout.getTabCount(), vpContainer);
        vpContainer.setAdapter(pagerAdapter);
        // With five pages, a limit of four on each side keeps every page attached whichever page
        // is current.
        vpContainer.setOffscreenPageLimit(4);
    }


    private void clickListner() {
        fabVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, Camera2VideoAcitivity.class);
                startActivity(intent);
            }
        });

        svSearchList.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the app icon while the search field is expanded, and the close listener
                // below shows it again.
                ivAppicon.setVisibility(View.GONE);
            }
        });
        svSearchList.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                ivAppicon.setVisibility(View.VISIBLE);
                // Returning false lets the SearchView carry out its normal collapse.
                return false;
            }
        });
        svSearchList.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit is ignored. Otherwise the query is shown in a toast and passed
                // as the SearchTitle extra. The field is then emptied, unfocused and collapsed,
                // ready for the next search.
                if (!query.isEmpty()) {
                    Toast.makeText(HomeActivity.this, query, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(HomeActivity.this, SearchListActivity.class);
                    intent.putExtra("SearchTitle", query);
                    startActivity(intent);
                    svSearchList.setQuery("", false);
                    svSearchList.clearFocus();
                    svSearchList.setIconified(true);
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


    public void initViews() {
        // Reassigns the same views ButterKnife bound. Tabs are added in page order, so tab
        // position n maps to page n: 0 home, 1 trending, 2 video answered, 3 profile and 4
        // category.
        tlHomeLayout = findViewById(R.id.tl_home);
        vpContainer = findViewById(R.id.vp_container);
        tlHomeLayout.addTab(tlHomeLayout.newTab().setText(getString(R.string.title_home)).setIcon(getResources().getDrawable(R.drawable.ic_home_36)));
        tlHomeLayout.addTab(tlHomeLayout.newTab().setText(getString(R.string.title_trending)).setIcon(getResources().getDrawable(R.drawable.ic_trending_36)));
        tlHomeLayout.addTab(tlHomeLayout.newTab().setText(getString(R.string.title_video_answered)).setIcon(getResources().getDrawable(R.drawable.ic_subscriptions)));
        tlHomeLayout.addTab(tlHomeLayout.newTab().setText(getString(R.string.title_profile)).setIcon(getResources().getDrawable(R.drawable.ic_profile_36)));
        tlHomeLayout.addTab(tlHomeLayout.newTab().setText(getString(R.string.title_category)).setIcon(getResources().getDrawable(R.drawable.ic_category_36)));
        tlHomeLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case releases the floating player and moves the pager to the tab's page.
                // Search stays visible only on positions 0 and 1, and the edit icon is hidden on
                // all five. Position 0 also marks the tab layout as selected.
                switch (tab.getPosition()) {
                    case 0:
                        floatingVideoPlayer.getPlayer().release();
                        vpContainer.setCurrentItem(tab.getPosition());
                        tlHomeLayout.setSelected(true);
                        svSearchList.setVisibility(View.VISIBLE);
                        ivEdit.setVisibility(View.GONE);
                        break;
                    case 1:
                        floatingVideoPlayer.getPlayer().release();
                        vpContainer.setCurrentItem(tab.getPosition());
                        svSearchList.setVisibility(View.VISIBLE);
                        ivEdit.setVisibility(View.GONE);
                        break;
                    case 2:
                        floatingVideoPlayer.getPlayer().release();
                        vpContainer.setCurrentItem(tab.getPosition());
                        svSearchList.setVisibility(View.GONE);
                        ivEdit.setVisibility(View.GONE);
                        break;
                    case 3:
                        floatingVideoPlayer.getPlayer().release();
                        vpContainer.setCurrentItem(tab.getPosition());
                        svSearchList.setVisibility(View.GONE);
                        ivEdit.setVisibility(View.GONE);
                        break;
                    case 4:
                        floatingVideoPlayer.getPlayer().release();
                        vpContainer.setCurrentItem(tab.getPosition());
                        svSearchList.setVisibility(View.GONE);
                        ivEdit.setVisibility(View.GONE);
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                floatingVideoPlayer.getPlayer().release();
                // Keeps the tab strip in step with swipes. The two listeners do not loop:
                // selecting the tab that is already selected fires onTabReselected, not
                // onTabSelected, and calling setCurrentItem on the current page fires no page
                // change. For example, a swipe to page 2 selects tab 2, whose handler calls
                // setCurrentItem(2) on a pager already at 2, and the chain stops there.
                tlHomeLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(String pathUrl) {
        // Stops whatever is playing before switching the shared player to the new path and
        // starting it.
        floatingVideoPlayer.getPlayer().stop();
        floatingVideoPlayer.setVideoPath(pathUrl).getPlayer().start();
        // Switches to floating display, and turns off portrait mode for full screen so full screen
        // is not forced into portrait.
        floatingVideoPlayer.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FLOAT);
        floatingVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // The player gets the press first. A press it consumes keeps the screen open and
            // leaves the flag set, so a further press inside the same window tries again.
            // Otherwise the activity that owns the player's context is finished as well as this
            // one.
            if (!floatingVideoPlayer.getPlayer().onBackPressed()) {
                ((Activity) floatingVideoPlayer.getContext()).finish();
                super.onBackPressed();
            }
            return;
        }
        // A second back press within two seconds exits
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The reset is posted on a Handler for the current looper. After 2000 ms the next press
        // starts over with the toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared floating player when the activity ends.
        floatingVideoPlayer.getPlayer().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The image URL is the stored base URL followed by the stored PROFILEIMG path. ic_user is
        // shown while the image loads and if the load fails.
        Picasso.with(this).
                load(SessionHandler.getInstance().get(this, AppConstants.Base_URL) + SessionHandler.getInstance().get(this, "PROFILEIMG")).
                placeholder(R.drawable.ic_user).
                error(R.drawable.ic_user).
                into(ivProfileImg);
        // Page 3 is the profile tab. instantiateItem fetches the fragment at that position, and
        // the cast requires that page to hold a ProfileFragment. Its updateProfilePic is then
        // called so the page matches the reloaded picture.
        if (vpContainer != null && vpContainer.getCurrentItem() == 3) {
            android.support.v4.view.PagerAdapter adapter = Objects.requireNonNull(vpContainer.getAdapter());
            ((ProfileFragment) adapter.instantiateItem(vpContainer, vpContainer.getCurrentItem())).updateProfilePic();
        }
    }
}
