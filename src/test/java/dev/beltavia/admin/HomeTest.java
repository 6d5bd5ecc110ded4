/*
 * Drives HomeActivity and the screens it opens under Robolectric, against the stub server that
 * AppTestBase starts for each test. Each test stores a signed-in session, builds the activity, and
 * polls the main looper until a list's adapter holds rows before it scrolls, pulls, clicks and
 * checks row counts, started intents and player state. The failure helpers share one pattern: they
 * move AppConstants.API_URL to a dead or failing address, act, then call pointAppAt to restore the
 * stub, so each helper leaves the app pointed at the working server. The counts seen here show
 * pages of 8 rows: 8, then 16, then 18 when a feed runs out.
 */
package dev.beltavia.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dev.beltavia.admin.fragment.CategoryFragment;
import dev.beltavia.admin.fragment.HomeFragment;
import dev.beltavia.admin.fragment.ProfileFragment;
import dev.beltavia.admin.fragment.TrendingFragment;
import dev.beltavia.admin.fragment.VideoAnsweredFragment;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.model.POSTUserAnsweredList;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import tcking.github.com.giraffeplayer2.FloatingPlayer;
import tcking.github.com.giraffeplayer2.GiraffePlayer;

/** The home screen: its tabs, feeds, categories, search, video-answered tab, back and question view count. */
public class HomeTest extends AppTestBase {

    /**
     * The session for seeded user 1 is stored before setup(), so that onCreate through onResume
     * already find a signed-in user.
     */
    private HomeActivity home() {
        signIn("1");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // The first page arrives asynchronously on the main looper, so the helper polls until the
        // adapter exists and is non-empty rather than reading it at once.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Scrolls to the last row, which asks for the next page after the loader's 1 s. */
    private static void scrollToEnd(RecyclerView rv) {
        // The last index is the count minus one. idle() lets the scroll reach the list's
        // listeners, then idleFor(1) moves the looper clock past the one-second delay so the page
        // request actually goes out.
        rv.scrollToPosition(rows(rv) - 1);
        idle();
        idleFor(1);
    }

    private static void loadMore(RecyclerView rv, int expectedRows) {
        scrollToEnd(rv);
        // The helper waits for the exact count. For example, 8 rows plus a full page is 16, while
        // 8 rows plus the loading row is only 9, so the loading row cannot satisfy the wait early.
        waitFor(() -> rows(rv) == expectedRows);
    }

    /** The person scrolls to the top and pulls the list down: SwipeRefreshLayout tells its listener. */
    private static void pull(RecyclerView rv) throws Exception {
        rv.scrollToPosition(0);
        idle();
        // The refresh listener sits in the private field mListener, so reflection lets the test
        // call onRefresh directly instead of simulating a drag. The list's parent must be the
        // SwipeRefreshLayout, or the cast below fails.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rv.getParent())).onRefresh();
    }

    /** A load-more without network: its loading row shows, then goes, and the next scroll asks again. */
    private void loadMoreFails(RecyclerView rv, int shownRows) {
        // The device still reports a connection, so the app's connectivity check passes and only
        // the request itself fails, against the closed port.
        dropNetwork();
        // Going to the top first makes the later jump to the last row a real scroll change,
        // because scrolling to a row that is already shown sends no scroll event.
        rv.scrollToPosition(0);
        idle();
        rv.scrollToPosition(shownRows - 1);
        idle();
        // The loading row is appended as soon as the end is reached, so 16 shown rows read as 17
        // before the delayed request runs.
        assertEquals(shownRows + 1, rows(rv));
        idleFor(1);
        // Once the failed request returns, the loading row is removed and the count drops back to
        // the rows shown.
        waitFor(() -> rows(rv) == shownRows);
        pointAppAt(server);
        // Returning to the top lets the next scrollToEnd trigger a new load-more.
        rv.scrollToPosition(0);
        idle();
    }

    /** A pull answered with an HTTP error status: the spinner stops and the rows stay. */
    private void refreshFails(RecyclerView rv, int shownRows) throws Exception {
        // The host stays reachable, but every request under this path gets an HTTP error status,
        // which is a different failure from a dead address.
        serverFails();
        pull(rv);
        // The spinner stopping marks the moment the failed reply was handled, so the row count can
        // be checked only after it.
        waitFor(() -> !((SwipeRefreshLayout) rv.getParent()).isRefreshing());
        assertEquals(shownRows, rows(rv));
        pointAppAt(server);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void homeFeedPagesToTheEndRefreshesAndOpensAQuestionWithItsExtras() throws Exception {
        HomeActivity home = home();
        RecyclerView feed = list(home, R.id.rv_home_feeds);
        // The first page is 8 rows. The first load-more brings 16, a failed one leaves 16, and the
        // next brings 18, which means the last page holds 2.
        assertEquals(8, rows(feed));
        assertEquals("How do you prepare for a job interview?", text(row(feed, 0), R.id.tv_question_name));
        loadMore(feed, 16);
        loadMoreFails(feed, 16);
        loadMore(feed, 18);
        scrollToEnd(feed); // next_page was "-1": no loading row, no request
        assertEquals(18, rows(feed));

        refreshFails(feed, 18);
        pull(feed);
        // A successful pull replaces the list with page one, so 18 rows fall back to 8.
        waitFor(() -> rows(feed) == 8);
        assertEquals("How do you prepare for a job interview?", text(row(feed, 0), R.id.tv_question_name));

        // The thumbnail, not the row, is clicked, and every extra below comes from question 1 of
        // the seeded feed.
        click(row(feed, 0).findViewById(R.id.iv_feed_thumbnail));
        Intent details = nextStarted(home);
        assertEquals(QuestionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("QuestionID"));
        assertEquals("1", details.getStringExtra("SessionID"));
        assertEquals("How do you prepare for a job interview?", details.getStringExtra("QuestionTitle"));
        assertEquals("340", details.getStringExtra("TotalViews"));
        assertEquals("media/video/q1.mp4", details.getStringExtra("VideoURL"));
        assertEquals(9, ((List<?>) details.getSerializableExtra("UserList")).size());
    }

    @Test
    public void answererPlaysInFloatingPlayerViewMoreOpensAllAndTabsReleaseThePlayer() throws Exception {
        HomeActivity home = home();
        RecyclerView feed = list(home, R.id.rv_home_feeds);
        // Question 1 has 9 answerers: 8 avatars and "view more" last.
        RecyclerView strip = row(feed, 0).findViewById(R.id.rv_users);
        assertEquals(9, rows(strip));
        click(row(strip, 8).findViewById(R.id.iv_viewmore));
        Intent more = nextStarted(home);
        assertEquals(UserProfileListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("QuestionID"));
        click(row(strip, 0).findViewById(R.id.iv_user_img));
        // The stored answer link is relative, so the player path is the server URL plus it. The
        // static floatingVideoPlayer is the one shared player the whole activity uses.
        assertEquals(server.url() + "media/answer/9.mp4", HomeActivity.floatingVideoPlayer.getVideoPath());
        assertTrue(HomeActivity.floatingVideoPlayer.getPlayer().isPlaying());

        // Question 2 has 3 answerers: the first is elena's answer 12 (3 views), counted on play.
        RecyclerView fewStrip = row(feed, 1).findViewById(R.id.rv_users);
        assertEquals(3, rows(fewStrip));
        click(row(fewStrip, 0).findViewById(R.id.iv_user_img));
        assertEquals(server.url() + "media/answer/12.mp4", HomeActivity.floatingVideoPlayer.getVideoPath());
        assertTrue(HomeActivity.floatingVideoPlayer.getPlayer().isPlaying());
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The view count is raised by a separate request after play starts, so the test polls the
        // server until answer 12 reads 4 instead of its seeded 3.
        waitFor(() -> viewsOf(api, "5", "media/answer/12.mp4").equals("4"));

        // Five tabs; each switch releases the player; search only on tabs 0 and 1.
        TabLayout tabs = home.findViewById(R.id.tl_home);
        ViewPager pager = home.findViewById(R.id.vp_container);
        SearchView search = home.findViewById(R.id.sv_search_list);
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getCount());
        int[] searchShown = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE};
        Class<?>[] pages = {HomeFragment.class, TrendingFragment.class, VideoAnsweredFragment.class,
                ProfileFragment.class, CategoryFragment.class};
        // Each tab in this order differs from the one before, starting from tab 0, so every
        // select() is a real change. The order ends back on tab 0.
        for (int tab : new int[] {2, 3, 4, 1, 0}) {
            // The player is restarted before each switch, so a released state after the switch
            // proves that this particular switch released it.
            HomeActivity.floatingVideoPlayer.getPlayer().start();
            tabs.getTabAt(tab).select();
            idle();
            assertEquals(tab, pager.getCurrentItem());
            // instantiateItem returns the fragment the adapter already holds for that position, so
            // its class shows which page sits there.
            assertEquals(pages[tab], pager.getAdapter().instantiateItem(pager, tab).getClass());
            assertEquals(GiraffePlayer.STATE_RELEASED, HomeActivity.floatingVideoPlayer.getPlayer().getState());
            assertEquals(searchShown[tab], search.getVisibility());
        }
        // A swipe of the pager selects the matching tab.
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(View.GONE, search.getVisibility());
    }

    private static String viewsOf(ApiInterface api, String userId, String videoLink) {
        try {
            // The helper asks for the first 8 answers of the given user and returns the view count
            // of the one with the matching link.
            for (POSTUserAnsweredList.Answer_detail a : api.postAnsweredUserList(userId, "1", "8").execute().body().getData().getAnswer_details())
                if (a.getVideo_link().equals(videoLink)) return a.getViews();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // An empty string never equals an expected count, so a missing answer keeps waitFor
        // polling until its 10 s limit fails the test.
        return "";
    }

    @Test
    public void trendingTabPagesMostViewedFirstAndRefreshes() throws Exception {
        signIn("1");
        // The controller is kept so that the activity can later be paused, stopped and destroyed.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        RecyclerView trending = list(home, R.id.rv_trending_feeds);
        assertEquals(8, rows(trending));
        assertEquals("Which programming language should I learn first?", text(row(trending, 0), R.id.tv_question_name));
        loadMore(trending, 16);
        loadMoreFails(trending, 16);
        loadMore(trending, 18);
        scrollToEnd(trending);
        assertEquals(18, rows(trending));
        refreshFails(trending, 18);
        pull(trending);
        waitFor(() -> rows(trending) == 8);
        // Home closed while the replies of both feeds are on the way: they find no view.
        pull(list(home, R.id.rv_home_feeds));
        pull(trending);
        controller.pause().stop().destroy();
        OkHttpClient http = (OkHttpClient) ApiClient.getClient().callFactory();
        // The test waits until OkHttp's dispatcher has no running calls, then idle() delivers
        // their callbacks to the destroyed activity. The test passes as long as nothing throws.
        waitFor(() -> http.dispatcher().runningCallsCount() == 0);
        idle();
    }

    @Test
    public void categoryOpensItsQuestionsPaged() throws Exception {
        HomeActivity home = home();
        RecyclerView categories = list(home, R.id.rv_categories);
        assertEquals(4, rows(categories));
        View career = row(categories, 0);
        assertEquals("Career & Work", text(career, R.id.tv_cat_name));
        assertEquals("9 questions", text(career, R.id.tv_num_questions));
        click(career);
        Intent intent = nextStarted(home);
        assertEquals(CategoryQuestionsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("CatID"));

        // The activity is built with the captured intent, so it receives the CatID extra exactly
        // as sent from Home.
        CategoryQuestionsActivity category = Robolectric.buildActivity(CategoryQuestionsActivity.class, intent).setup().get();
        assertEquals("Career & Work", ((Toolbar) category.findViewById(R.id.tb_toolbar)).getTitle().toString());
        RecyclerView questions = list(category, R.id.rv_category_questions);
        assertEquals(8, rows(questions));
        // A load-more that gets an HTTP error status, or finds the device offline, gives its row back.
        serverFails();
        // The failing load-more first adds a loading row. The wait for 8 shows that the row is
        // taken away again once the error reply is handled.
        scrollToEnd(questions);
        waitFor(() -> rows(questions) == 8);
        pointAppAt(server);
        // The shadow network info now reports disconnected, so the screen shows the no-internet
        // alert and makes no request. That is why the count stays 8 with no loading row left over.
        online(false);
        questions.scrollToPosition(0);
        idle();
        scrollToEnd(questions);
        assertEquals(8, rows(questions));
        assertEquals(context.getString(R.string.err_no_internet), alertText());
        online(true);
        questions.scrollToPosition(0);
        idle();
        // Category 1 holds 9 questions (its row reads "9 questions"), so the second page adds just
        // 1. After that, scrolling to the end changes nothing.
        loadMore(questions, 9);
        scrollToEnd(questions);
        assertEquals(9, rows(questions));
        // The adapter's mData list is read directly, to check that every loaded question has
        // category id 1.
        List<POSTHomeFeeds.Question_detail> shown = ((dev.beltavia.admin.adapter.HomeFeedAdapter) questions.getAdapter()).mData;
        for (POSTHomeFeeds.Question_detail q : shown) assertEquals("1", q.getCategory_id());
        pull(questions);
        waitFor(() -> rows(questions) == 8);
    }

    @Test
    public void searchOpensResultsPagedOrTheServersMessage() {
        HomeActivity home = home();
        list(home, R.id.rv_home_feeds);
        SearchView search = home.findViewById(R.id.sv_search_list);
        // Passing true submits the query, which starts the results screen. The assertion below
        // shows that the search box is then cleared.
        search.setQuery("how", true);
        idle();
        Intent intent = nextStarted(home);
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("how", intent.getStringExtra("SearchTitle"));
        assertEquals("", search.getQuery().toString());

        SearchListActivity results = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        RecyclerView found = list(results, R.id.rv_searchlist);
        assertEquals(8, rows(found));
        // A load-more that gets an HTTP error status, or finds the device offline, gives its row back.
        serverFails();
        scrollToEnd(found);
        waitFor(() -> rows(found) == 8);
        pointAppAt(server);
        online(false);
        found.scrollToPosition(0);
        idle();
        scrollToEnd(found);
        assertEquals(8, rows(found));
        online(true);
        found.scrollToPosition(0);
        idle();
        loadMore(found, 10); // 10 titles hold "how"
        for (int i = 0; i < 10; i++)
            assertTrue(text(row(found, i), R.id.tv_question_name).toLowerCase().contains("how"));

        // An answerer of a result plays in the results' floating player and its view is counted.
        assertEquals("How do you ask for a raise?", text(row(found, 1), R.id.tv_question_name));
        // The second result's strip of answerers is found inside that row, and its first avatar is
        // clicked.
        click(row(row(found, 1).findViewById(R.id.rv_users), 0).findViewById(R.id.iv_user_img));
        FloatingPlayer.VideoView player = results.findViewById(R.id.floating_video_player);
        assertEquals(server.url() + "media/answer/14.mp4", player.getVideoPath());
        assertTrue(player.getPlayer().isPlaying());
        // Answer 14, by user 2, starts at 4 views, so the play is counted once it reads 5.
        waitFor(() -> viewsOf(ApiClient.getClient().create(ApiInterface.class), "2", "media/answer/14.mp4").equals("5"));

        Intent none = new Intent(context, SearchListActivity.class).putExtra("SearchTitle", "zebra");
        Robolectric.buildActivity(SearchListActivity.class, none).setup();
        // The loading dialog is a platform ProgressDialog, not a support AlertDialog, so this
        // waits past it for the server's message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("No questions found for \"zebra\"", alertText());
    }

    @Test
    public void videoAnsweredTabListsOwnAnswersPagedAndPlaysOne() throws Exception {
        HomeActivity home = home();
        RecyclerView mine = list(home, R.id.rv_recent_answered);
        assertEquals(3, rows(mine)); // anna answered questions 1, 2 and 3
        assertEquals("How do you prepare for a job interview?", text(row(mine, 0), R.id.tv_answered_question));
        assertEquals("What is the best advice you got from a mentor?", text(row(mine, 1), R.id.tv_answered_question));
        assertEquals("How do you ask for a raise?", text(row(mine, 2), R.id.tv_answered_question));
        click(row(mine, 0));
        Intent play = nextStarted(home);
        assertEquals(ViewAnsweredVideosActvity.class.getName(), play.getComponent().getClassName());
        assertEquals("media/answer/1.mp4", play.getStringExtra("VideoURL"));

        // Six more answers make two pages; a pull restarts at page one.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        for (int q = 4; q <= 9; q++) {
            // A three-byte body is enough to stand for a video file in the multipart upload.
            RequestBody video = RequestBody.create(MediaType.parse("video/mp4"), new byte[] {1, 2, 3});
            // Each call uploads an answer to question q, from 4 through 9, and expects 200 in the
            // reply's meta.
            assertEquals(200, (int) api.answerUpload(text("30"), text("1"), text("1"), text(String.valueOf(q)),
                    MultipartBody.Part.createFormData("file", "answer.mp4", video)).execute().body().getMeta());
        }
        pull(mine);
        // 3 earlier answers plus 6 new ones make 9, so a pull shows a first page of 8 and one
        // load-more adds the last.
        waitFor(() -> rows(mine) == 8);
        loadMore(mine, 9);
        scrollToEnd(mine);
        assertEquals(9, rows(mine));

        // The toggle and the tabs move between the two pages.
        ViewPager pages = home.findViewById(R.id.vp_video_answered);
        // Clicking the toggle moves the inner pager to page 1. Setting the page back to 0 then
        // checks the reverse link, from pager to toggle.
        click(home.findViewById(R.id.rb_signup));
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(0);
        idle();
        assertTrue(((RadioButton) home.findViewById(R.id.rb_signin)).isChecked());
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tb_video_answered)).getTabCount());
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        HomeActivity home = home();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Three seconds is past the two-second window, so the next press counts as a first press
        // again and only shows the toast.
        idleFor(3);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A second press that the player takes (it shows a video full screen) leaves Home open.
        HomeActivity.floatingVideoPlayer.setVideoPath(server.url() + "media/video/q1.mp4").getPlayer().start();
        // In full-window mode the player handles the back press itself, so Home stays open.
        HomeActivity.floatingVideoPlayer.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FULL_WINDOW);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        HomeActivity.floatingVideoPlayer.getPlayer().stop();
        // With the player stopped, this press falls within two seconds of the last press the
        // activity handled, so Home finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
