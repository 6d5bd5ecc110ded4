/*
 * Robolectric tests of the question screens, run against the test server. The screens covered are
 * question details with its answerer strip and related list, view-more category, comments and
 * replies, the answerer list, play-with-comments, and the view counters. Screens are built from
 * Intents shaped as the app builds them. `detailsIntent` takes its extras from the home feed row
 * for the question. Server-side effects such as view counts, stored comments and replies are
 * checked by calling the API directly through `api()` and `call()`. Paging is driven by scrolling.
 * `loadMoreFails` first makes a load-more fail without network and then points the screen back at
 * the server. Players are read through static fields on the activities.
 */
package dev.beltavia.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dev.beltavia.admin.adapter.ViewAnswersAdapter;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.model.POSTQuestionDetails;
import dev.beltavia.admin.model.POSTQuestionsCommentsList;
import dev.beltavia.admin.model.POSTShowMoreReplies;
import dev.beltavia.admin.model.POSTUserAnsweredList;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import retrofit2.Call;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoView;

/** Question details, comments, replies, category "view more", answerers, play with comments, view counts. */
public class QuestionScreensTest extends AppTestBase {

    @Test
    public void questionDetailsShowsThePlayingQuestionCountsViewsAndOpensARelatedOne() {
        signIn("1");
        // Reached from Home, as in the app: a related question's tap releases Home's floating player.
        Robolectric.buildActivity(HomeActivity.class).setup();
        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class, detailsIntent("2")).setup().get();
        RecyclerView strip = details.findViewById(R.id.rv_userslist);
        // The strip's adapter is set only once the details request returns, so the test waits for
        // it before counting anything.
        waitFor(() -> strip.getAdapter() != null);

        assertEquals("What is the best advice you got from a mentor?", text(details, R.id.tv_question));
        assertEquals("1", text(details, R.id.tv_totalcomments));
        assertEquals(server.url() + "media/video/q2.mp4", QuestionDetailsActivity.flVideoPlayer.getVideoPath());
        assertTrue(QuestionDetailsActivity.flVideoPlayer.getPlayer().isPlaying());
        // The feed row carries 120 views; opening the question makes the server count one more,
        // giving 121.
        waitFor(() -> "121".equals(questionDetails("2").getViews()));

        // Anna's own answer to question 2 sits among its three answerers; tapping it plays it and counts it.
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("12", answerViews("media/answer/10.mp4"));
        row(strip, positionOfAnswer(strip, "media/answer/10.mp4")).findViewById(R.id.iv_user_img).performClick();
        waitFor(() -> "13".equals(answerViews("media/answer/10.mp4")));
        assertEquals(server.url() + "media/answer/10.mp4", BaseActivity.floatingVideoPlayer.getVideoPath());
        assertTrue(BaseActivity.floatingVideoPlayer.getPlayer().isPlaying());
        // As on the player screen, the question video pauses while the answer plays in the
        // floating player.
        assertEquals(GiraffePlayer.STATE_PAUSED, QuestionDetailsActivity.flVideoPlayer.getPlayer().getState());

        RecyclerView related = details.findViewById(R.id.rv_related_videos);
        // The expected related questions come from the same details call the screen makes, so row
        // order can be compared.
        List<POSTQuestionDetails.Related_question> expected = call(api().postQuestionDetails("1", "2")).getData().getRelated_questions();
        assertEquals(8, related.getAdapter().getItemCount());
        View first = row(related, 0);
        assertEquals(expected.get(0).getQuestion_title(), text(first, R.id.tv_answered_question));
        first.performClick();
        Intent next = nextStarted(details);
        assertEquals(QuestionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(expected.get(0).getQuestion_id(), next.getStringExtra("QuestionID"));
        // Opening a related question finishes the current details screen instead of stacking a
        // second one on it.
        assertTrue(details.isFinishing());
    }

    @Test
    public void questionDetailsOpensAllAnswerersTheCommentsAndMoreOfItsCategory() {
        signIn("1");
        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class, detailsIntent("1")).setup().get();
        RecyclerView strip = details.findViewById(R.id.rv_userslist);
        waitFor(() -> strip.getAdapter() != null);

        // Nine answerers: the strip plays a tapped one and ends in "view more".
        assertEquals(9, strip.getAdapter().getItemCount());
        // The adapter's `mData` is read directly so the expected link matches whatever row 0
        // holds.
        String link = ((ViewAnswersAdapter) strip.getAdapter()).mData.get(0).getVideo_link();
        row(strip, 0).findViewById(R.id.iv_user_img).performClick();
        assertEquals(server.url() + link, BaseActivity.floatingVideoPlayer.getVideoPath());
        assertTrue(BaseActivity.floatingVideoPlayer.getPlayer().isPlaying());
        // Row 8 is the footer after eight pictures, and it opens the full answerer list for this
        // question.
        row(strip, 8).findViewById(R.id.iv_viewmore).performClick();
        Intent answerers = nextStarted(details);
        assertEquals(UserProfileListActivity.class.getName(), answerers.getComponent().getClassName());
        assertEquals("1", answerers.getStringExtra("QuestionID"));

        details.findViewById(R.id.iv_comments).performClick();
        idle();
        Intent comments = nextStarted(details);
        assertEquals(QuestionsCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1", comments.getStringExtra("QuestionID"));

        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_view_more).getVisibility());
        details.findViewById(R.id.tv_view_more).performClick();
        idle();
        Intent more = nextStarted(details);
        assertEquals(ViewMoreCategoryActivity.class.getName(), more.getComponent().getClassName());
        // `CatID` equals the `SessionID` extra, which `detailsIntent` fills from the feed row's
        // category id.
        assertEquals("1", more.getStringExtra("CatID"));
    }

    @Test
    public void viewMoreCategoryPagesItsQuestionsAndPlaysATappedOne() {
        signIn("1");
        Intent intent = new Intent(context, ViewMoreCategoryActivity.class).putExtra("CatID", "1");
        // The failing server applies to the first screen only; `pointAppAt(server)` then restores
        // it for the second one.
        serverFails(); // an HTTP error status on the first load only stops the spinner
        SwipeRefreshLayout spinner = Robolectric.buildActivity(ViewMoreCategoryActivity.class, intent).setup().get().findViewById(R.id.sr_category_list);
        waitFor(() -> !spinner.isRefreshing());
        pointAppAt(server);
        ViewMoreCategoryActivity more = Robolectric.buildActivity(ViewMoreCategoryActivity.class, intent).setup().get();
        RecyclerView list = more.findViewById(R.id.rv_category_list);
        // The first page holds 8 questions; the following load-mores first fail, then add one row,
        // giving 9.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        online(false); // offline, a load-more gives its progress row back
        scrollToEnd(list, 8);
        online(true);
        loadMoreFails(list, api -> more.apiInterface = api);
        scrollToEnd(list, 9);

        // Page 2 of category 1 at `pageLimit` holds a single question, the ninth row, so `get(0)`
        // gives that row's URL.
        String lastUrl = call(api().postViewmoreCategory("1", "1", "2", AppConstants.pageLimit)).getData().getQuestions().get(0).getVideo_url();
        row(list, 8).performClick();
        Intent play = nextStarted(more);
        assertEquals(ViewAnsweredVideosActvity.class.getName(), play.getComponent().getClassName());
        assertEquals(lastUrl, play.getStringExtra("VideoURL"));
        // `assertPlays` builds the expected path from `AppConstants.Base_URL`, not from
        // `server.url()`.
        assertPlays(Robolectric.buildActivity(ViewAnsweredVideosActvity.class, play).setup().get(), lastUrl);
    }

    @Test
    public void commentsArePagedAndANewOneIsPostedOnTopButAnEmptyOneIsNot() {
        signIn("1");
        QuestionsCommentsActivity screen = commentsScreen("1");
        RecyclerView list = screen.findViewById(R.id.lv_comments);
        assertEquals("Thanks everyone, very useful.", text(row(list, 0), R.id.tv_comments));
        // After a failed load-more the list is back to 8 rows, and the next scroll to the end adds
        // page 2's one comment.
        loadMoreFails(list, api -> screen.mApiInterface = api);
        scrollToEnd(list, 9);
        assertEquals("Research the company first, always.", text(row(list, 8), R.id.tv_comments));

        TextView input = screen.findViewById(R.id.et_comment);
        // A send shows the progress dialog until the reply comes; an empty comment sends nothing.
        input.setText("");
        screen.findViewById(R.id.btn_writecomment).performClick();
        // An empty comment never shows the progress dialog, so no request was started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();
        input.setText("Ask about the team too.");
        screen.findViewById(R.id.btn_writecomment).performClick();
        // The dialog is already up right after the click, before `idle()` lets the response
        // arrive.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        // The new comment is inserted at row 0, and the input is cleared once the post succeeds.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Ask about the team too.", text(row(list, 0), R.id.tv_comments));
        assertEquals("", input.getText().toString());
        // Index 0 of the server's list is the newest comment, matching the screen's order.
        assertEquals("Ask about the team too.", comments("1").get(0).getComments());

        // Question 2's one comment has replies; a new one takes its row and shows only "Reply".
        QuestionsCommentsActivity two = commentsScreen("2", 1);
        RecyclerView twoList = two.findViewById(R.id.lv_comments);
        ((TextView) two.findViewById(R.id.et_comment)).setText("Write down what you learn.");
        two.findViewById(R.id.btn_writecomment).performClick();
        waitFor(() -> twoList.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(twoList, 0).findViewById(R.id.tv_reply).getVisibility());
        assertEquals(View.GONE, row(twoList, 0).findViewById(R.id.tv_show_more_replies).getVisibility());

        // An HTTP error status on the first page closes the progress dialog and crashes nothing.
        serverFails();
        Robolectric.buildActivity(QuestionsCommentsActivity.class, new Intent(context, QuestionsCommentsActivity.class).putExtra("QuestionID", "1")).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replyScreenResultMarksTheCommentAsHavingReplies() {
        signIn("1");
        QuestionsCommentsActivity screen = commentsScreen("1");
        RecyclerView list = screen.findViewById(R.id.lv_comments);
        View first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_reply).getVisibility());
        first.findViewById(R.id.tv_reply).performClick();
        // The reply screen is started for result with request code 100, and its result updates the
        // tapped row.
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, forResult.requestCode);
        assertEquals(ShowMoreCommentsActivity.class.getName(), forResult.intent.getComponent().getClassName());

        ShowMoreCommentsActivity reply = Robolectric.buildActivity(ShowMoreCommentsActivity.class, forResult.intent).setup().get();
        assertEquals("Thanks everyone, very useful.", text(reply, R.id.tv_comments));
        reply.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // On back, the reply screen returns `RESULT_OK` with the id of the comment it showed, "9"
        // for the first row here.
        assertEquals("9", shadowOf(reply).getResultIntent().getStringExtra("CommentsID"));

        // The recorded result is fed back to the comments screen as the system would. The list
        // keeps its 8 rows while row 0 switches from "Reply" to "show more replies".
        shadowOf(screen).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        idle();
        assertEquals(8, list.getAdapter().getItemCount());
        first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_show_more_replies).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void showMoreRepliesListsTheRepliesAndPostsOne() {
        signIn("1");
        QuestionsCommentsActivity screen = commentsScreen("1");
        RecyclerView comments = screen.findViewById(R.id.lv_comments);
        // Row 8, the one comment on page 2, has replies, so its "show more replies" link is
        // visible.
        scrollToEnd(comments, 9);
        row(comments, 8).findViewById(R.id.tv_show_more_replies).performClick();
        Intent intent = nextStarted(screen);
        assertEquals("1", intent.getStringExtra(AppConstants.isShowMore));

        ShowMoreCommentsActivity reply = Robolectric.buildActivity(ShowMoreCommentsActivity.class, intent).setup().get();
        RecyclerView list = reply.findViewById(R.id.rv_reply_comments);
        // Replies are listed oldest first, and a posted reply is appended at the end, unlike
        // comments, which go on top.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Agreed, and read their recent news.", text(row(list, 0), R.id.tv_comments));
        assertEquals("Good tip, thanks!", text(row(list, 1), R.id.tv_comments));

        TextView input = reply.findViewById(R.id.et_comment);
        input.setText("Their blog too.");
        reply.findViewById(R.id.btn_writecomment).performClick();
        idle();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Their blog too.", text(row(list, 2), R.id.tv_comments));
        List<POSTShowMoreReplies.Replies_detail> stored = call(api().postCommentsReplyList("1")).getData().getReplies_details();
        // The server stored the reply as well, as the third of three.
        assertEquals(3, stored.size());
        assertEquals("Their blog too.", stored.get(2).getReplies());

        // An HTTP error status crashes neither the send, which says it failed, nor the replies' load.
        serverFails();
        // The screen gets a client created after `serverFails()`, so the send goes through a
        // client made after that change.
        reply.apiInterface = api();
        input.setText("And their talks.");
        reply.findViewById(R.id.btn_writecomment).performClick();
        waitFor(() -> context.getString(R.string.err_request_failed).equals(alertText()));
        // A reply the server rejects is not added, and the list keeps its 3 rows.
        assertEquals(3, list.getAdapter().getItemCount());
        // The second build only checks that a failing replies load closes the dialog.
        Robolectric.buildActivity(ShowMoreCommentsActivity.class, intent).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void answerersListIsPagedRefreshedAndPlaysATappedAnswer() throws Exception {
        signIn("1");
        Intent intent = new Intent(context, UserProfileListActivity.class).putExtra("QuestionID", "1");
        UserProfileListActivity screen = Robolectric.buildActivity(UserProfileListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_userslist);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("Isla Novak", text(row(list, 0), R.id.tv_username));
        // With the failing server, the load-more's progress row is removed again and an alert
        // shows `err_request_failed`.
        serverFails(); // a load-more that gets an HTTP error status gives its row back and says so
        scrollToEnd(list, 8);
        assertEquals(context.getString(R.string.err_request_failed), alertText());
        pointAppAt(server);
        // Scrolling back to the top first lets the next scroll to the end trigger a new load-more.
        list.scrollToPosition(0);
        settle();
        scrollToEnd(list, 9);

        SwipeRefreshLayout swipe = screen.findViewById(R.id.input_layout_swipe_refresh);
        // `mListener` is a private field of `SwipeRefreshLayout`. Reflection calls the same
        // `onRefresh` a swipe would, which reloads only the first page of 8 and stops the spinner.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 8 && !swipe.isRefreshing());

        row(list, 0).performClick();
        Intent play = nextStarted(screen);
        assertEquals(ViewAnsweredVideosActvity.class.getName(), play.getComponent().getClassName());
        // After the refresh, row 0 holds the answer with the link `media/answer/9.mp4`.
        assertEquals("media/answer/9.mp4", play.getStringExtra("VideoURL"));
        assertPlays(Robolectric.buildActivity(ViewAnsweredVideosActvity.class, play).setup().get(), "media/answer/9.mp4");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's height: the player, header and input leave the list no room on the default 470dp
    public void playWithCommentsPlaysTheQuestionListsAndPostsCommentsAndCountsTheView() {
        signIn("1");
        Intent intent = new Intent(context, QuestionVideoCommentsActivity.class)
                .putExtra("QuestionID", "1").putExtra("SessionID", "1")
                .putExtra("QuestionTitle", "How do you prepare for a job interview?")
                .putExtra("TotalViews", "340").putExtra("VideoURL", "media/video/q1.mp4");
        QuestionVideoCommentsActivity screen = Robolectric.buildActivity(QuestionVideoCommentsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_comments);
        // The first page has 8 comments, and opening the screen counts a view, taking the total
        // from 340 to 341.
        waitFor(() -> list.getAdapter().getItemCount() == 8);

        assertEquals("How do you prepare for a job interview?", text(screen, R.id.tv_question));
        // The views text is built from the `TotalViews` extra followed by " Views".
        assertEquals("340 Views", text(screen, R.id.tv_total_views));
        assertEquals(server.url() + "media/video/q1.mp4", QuestionVideoCommentsActivity.flVideoPlayer.getVideoPath());
        assertTrue(QuestionVideoCommentsActivity.flVideoPlayer.getPlayer().isPlaying());
        waitFor(() -> "341".equals(questionDetails("1").getViews()));
        loadMoreFails(list, api -> screen.mApiInterface = api);
        scrollToEnd(list, 9);
        assertEquals("Research the company first, always.", text(row(list, 8), R.id.tv_comments));

        TextView input = screen.findViewById(R.id.et_comment);
        // An empty send adds nothing, and the list stays at 9.
        screen.findViewById(R.id.btn_writecomment).performClick();
        idle();
        assertEquals(9, list.getAdapter().getItemCount());

        input.setText("Be yourself.");
        screen.findViewById(R.id.btn_writecomment).performClick();
        idle();
        assertEquals("Be yourself.", text(row(list, 0), R.id.tv_comments));
        // The server holds 10 comments once the post lands. The first page size of 18 is enough to
        // see all of them.
        waitFor(() -> comments("1").size() == 10);
        assertEquals("Be yourself.", comments("1").get(0).getComments());

        // A comment the server does not take leaves the list again, and the person is told.
        serverFails();
        // The screen is handed a client created after `serverFails()`, as in the reply test, so
        // its post fails.
        screen.mApiInterface = api();
        input.setText("Smile.");
        screen.findViewById(R.id.btn_writecomment).performClick();
        waitFor(() -> context.getString(R.string.err_request_failed).equals(alertText()));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Be yourself.", text(row(list, 0), R.id.tv_comments));
    }

    @Test
    public void emptyListsShowTheServersMessage() {
        signIn("1");
        Intent intent = new Intent(context, QuestionsCommentsActivity.class).putExtra("QuestionID", "3");
        QuestionsCommentsActivity screen = Robolectric.buildActivity(QuestionsCommentsActivity.class, intent).setup().get();
        // When a list is empty, its adapter is still set with no rows, and the server's message
        // shows as a toast.
        waitFor(() -> "No comments yet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.lv_comments)).getAdapter().getItemCount());

        intent = new Intent(context, UserProfileListActivity.class).putExtra("QuestionID", "4");
        UserProfileListActivity answerers = Robolectric.buildActivity(UserProfileListActivity.class, intent).setup().get();
        waitFor(() -> "No answers yet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) answerers.findViewById(R.id.rv_userslist)).getAdapter().getItemCount());
    }

    // ---- helpers

    private static ApiInterface api() {
        // Each call makes a new proxy from `ApiClient.getClient()`. Tests hand it to screens after
        // `serverFails`, `pointAppAt` or `dropNetwork` so a screen uses a client made after that
        // change.
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * `call()` runs the request synchronously on the test thread. A network failure becomes an
     * `AssertionError`, and an HTTP error status gives a null body, as Retrofit returns for
     * non-2xx replies.
     */
    private static <T> T call(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static POSTQuestionDetails.Question_details questionDetails(String questionId) {
        // The details are fetched for user "1", the user the tests sign in as.
        return call(api().postQuestionDetails("1", questionId)).getData().getQuestion_details();
    }

    /** Views of one of anna's answers, as her answered-videos list shows them. */
    private static String answerViews(String videoLink) {
        // Only the first 18 answers are searched, and null comes back when the link is absent,
        // which then fails the caller's assertEquals.
        for (POSTUserAnsweredList.Answer_detail a : call(api().postAnsweredUserList("1", "1", "18")).getData().getAnswer_details()) {
            if (a.getVideo_link().equals(videoLink)) {
                return a.getViews();
            }
        }
        return null;
    }

    private static List<POSTQuestionsCommentsList.Comment_detail> comments(String questionId) {
        // The first page of up to 18 comments covers the 10 the tests create, newest at index 0.
        return call(api().postCommentsList(questionId, "1", "18")).getData().getComment_details();
    }

    private static int positionOfAnswer(RecyclerView strip, String videoLink) {
        // The index comes from the adapter's own data, so it is the row position to tap; a missing
        // link fails the test.
        List<POSTQuestionDetails.Answered_user> users = ((ViewAnswersAdapter) strip.getAdapter()).mData;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getVideo_link().equals(videoLink)) {
                return i;
            }
        }
        throw new AssertionError(videoLink + " not in the strip");
    }

    /** The Intent HomeFeedAdapter builds when a feed row of this question is tapped. */
    private Intent detailsIntent(String questionId) {
        POSTHomeFeeds.Question_detail row = null;
        for (POSTHomeFeeds.Question_detail q : call(api().postHomeFeeds("1", "1", "18")).getData().getQuestion_details()) {
            if (q.getQuestion_id().equals(questionId)) {
                row = q;
            }
        }
        Bundle bundle = new Bundle();
        // The answered users are copied into an `ArrayList`, which is `Serializable`, before going
        // into the bundle.
        bundle.putSerializable("UserList", new ArrayList<>(row.getAnswered_users()));
        Intent intent = new Intent(context, QuestionDetailsActivity.class);
        intent.putExtra("VideoURL", row.getVideo_url());
        intent.putExtra("QuestionID", row.getQuestion_id());
        // `SessionID` carries the row's category id, which the details screen later passes on as
        // `CatID`.
        intent.putExtra("SessionID", row.getCategory_id());
        intent.putExtra("QuestionTitle", row.getQuestion_title());
        intent.putExtra("TotalViews", row.getViews());
        intent.putExtras(bundle);
        return intent;
    }

    /** The comments screen as QuestionDetailsActivity's comments icon starts it, first page loaded. */
    private QuestionsCommentsActivity commentsScreen(String questionId) {
        // By default the first page is expected to hold 8 rows.
        return commentsScreen(questionId, 8);
    }

    private QuestionsCommentsActivity commentsScreen(String questionId, int firstPageRows) {
        Intent intent = new Intent(context, QuestionsCommentsActivity.class).putExtra("QuestionID", questionId).putExtra("SessionID", "1");
        QuestionsCommentsActivity screen = Robolectric.buildActivity(QuestionsCommentsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_comments);
        // The screen is returned only after the first page is in the adapter, so callers can read
        // rows right away.
        waitFor(() -> list.getAdapter().getItemCount() == firstPageRows);
        return screen;
    }

    private static void assertPlays(Activity player, String videoUrl) {
        VideoView video = player.findViewById(R.id.fl_video_player);
        // The player's path must be `AppConstants.Base_URL` followed by the relative URL from the
        // Intent.
        assertEquals(AppConstants.Base_URL + videoUrl, video.getVideoPath());
        assertTrue(video.getPlayer().isPlaying());
    }

    /** Scrolls to the last row, as the person does, and waits for the next page to be added. */
    private static void scrollToEnd(RecyclerView list, int rowsAfter) {
        // Jumping to the last row makes the list's scroll listener see the end and request the
        // next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        idleFor(1);
        // The wait ends only at the exact expected count. With failed loads that is the count
        // before the scroll, as in the offline case, where 8 stays 8.
        waitFor(() -> list.getAdapter().getItemCount() == rowsAfter);
    }

    /** A load-more without network: its loading row shows, then goes, and the next scroll asks again. */
    private void loadMoreFails(RecyclerView list, Consumer<ApiInterface> useApi) {
        // Network is dropped and the screen is given a new client, so this load-more fails.
        dropNetwork();
        useApi.accept(api());
        // Scrolling to the top and then to row 7, the last of 8, makes the screen start a
        // load-more. Its progress row makes the count 9.
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(7);
        settle();
        assertEquals(9, list.getAdapter().getItemCount());
        idleFor(1);
        // Once the failure arrives the progress row is removed, bringing the count back to 8.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // The server is restored and the screen returned to the top, so the caller's `scrollToEnd`
        // starts a fresh load-more.
        pointAppAt(server);
        useApi.accept(api());
        list.scrollToPosition(0);
        settle();
    }

    private static void settle() {
        // The main looper's clock moves 50 ms so layout and scroll callbacks posted by
        // `scrollToPosition` run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

}
