/*
 * Robolectric tests that open the question player screens against the test `server` and check the
 * question's `VideoView`, the answerer strip inside it and the floating `VideoView`. Each test
 * signs in and builds the activity from an Intent carrying the extras the screen reads. It then
 * waits until the question video plays and compares the player's path with `server.url()` plus the
 * relative link. Back presses are sent first while a player is in full-window mode and then in
 * normal or float mode, where the press must release both players and finish the activity.
 * `status` fetches a player's URL over HTTP to prove the test server really serves that file.
 */
package dev.beltavia.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import dev.beltavia.admin.model.POSTHomeFeeds;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoView;

/** The question player, the player's answerer strip and the floating player. */
public class PlayerTest extends AppTestBase {

    /** The Intent HomeFeedAdapter puts when question 1's thumbnail is tapped. */
    private Intent openQuestionOne() {
        // The extra keys and values must match what the screen reads, because the test below
        // expects the question player to end up on `server.url()` plus the `VideoURL` given here.
        Intent intent = new Intent(context, QuestionDetailsActivity.class);
        intent.putExtra("VideoURL", "media/video/q1.mp4");
        intent.putExtra("QuestionID", "1");
        intent.putExtra("SessionID", "1");
        intent.putExtra("QuestionTitle", "How do you prepare for a job interview?");
        intent.putExtra("TotalViews", "340");
        Bundle bundle = new Bundle();
        // An empty list goes in as `UserList`, so the nine strip rows the first test counts are
        // not taken from this bundle.
        bundle.putSerializable("UserList", new ArrayList<POSTHomeFeeds.Answered_user>());
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * `getInputStream()` throws an `IOException` for an error status such as 404, so a missing
     * file fails the test with an exception instead of returning that code. Try-with-resources
     * closes the stream after the code is read.
     */
    private static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return connection.getResponseCode();
        }
    }

    @Test
    public void openingQuestionPlaysItsVideo_answererPlaysInFloatingPlayer_backReleasesBoth() throws Exception {
        signIn("2");
        ActivityController<QuestionDetailsActivity> controller =
                Robolectric.buildActivity(QuestionDetailsActivity.class, openQuestionOne()).setup();
        QuestionDetailsActivity activity = controller.get();
        VideoView question = activity.findViewById(R.id.fl_video_player);
        VideoView floating = activity.findViewById(R.id.floating_video_player);

        // The player starts asynchronously after `setup()`, so the test polls until it plays
        // before it reads the path.
        waitFor(() -> question.getPlayer().isPlaying());
        assertEquals(server.url() + "media/video/q1.mp4", question.getVideoPath());
        assertEquals(200, status(question.getVideoPath()));

        // The player's own strip lists the nine answerers: eight pictures and the "view more" footer.
        RecyclerView strip = question.getAnsweredUsersView();
        // Nine rows are eight answerer pictures plus the footer, so index 8 is the last row and
        // holds `iv_viewmore`.
        assertEquals(9, strip.getAdapter().getItemCount());
        assertNotNull(row(strip, 8).findViewById(R.id.iv_viewmore));

        row(strip, 1).findViewById(R.id.iv_user_img).performClick();
        idle();
        // The static `user_detailList` is read at the same index 1 as the tapped row, which ties
        // the expected link to the picture that was clicked.
        String answer = QuestionDetailsActivity.user_detailList.get(1).getVideo_link();
        assertTrue(answer.startsWith("media/answer/"));
        assertEquals(server.url() + answer, floating.getVideoPath());
        assertTrue(floating.getPlayer().isPlaying());
        assertEquals(GiraffePlayer.DISPLAY_FLOAT, floating.getPlayer().getDisplayModel());
        // Starting the floating player pauses the question player instead of stopping it.
        assertEquals(GiraffePlayer.STATE_PAUSED, question.getPlayer().getState());
        assertEquals(200, status(floating.getVideoPath()));

        // A player in full screen, the question's or the floating one, takes the press; the screen stays.
        question.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FULL_WINDOW);
        // The activity's `onBackPressed` is called directly, as Robolectric does not route a key
        // press here.
        activity.onBackPressed();
        question.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_NORMAL);
        floating.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FULL_WINDOW);
        activity.onBackPressed();
        // After both full-window presses the screen is still open and the question video is still
        // only paused.
        assertFalse(activity.isFinishing());
        assertEquals(GiraffePlayer.STATE_PAUSED, question.getPlayer().getState());
        // Only when neither player is full window does back tear the screen down.
        floating.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FLOAT);
        activity.onBackPressed();
        // `idle()` runs the release work posted by the back press before the states are checked.
        idle();
        assertEquals(GiraffePlayer.STATE_RELEASED, question.getPlayer().getState());
        assertEquals(GiraffePlayer.STATE_RELEASED, floating.getPlayer().getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playWithCommentsPlaysItsVideoUrl_backReleasesBoth() {
        signIn("3");
        // This screen gets no `UserList` bundle, and the test never looks at an answerer strip.
        Intent intent = new Intent(context, QuestionVideoCommentsActivity.class);
        intent.putExtra("QuestionID", "2");
        intent.putExtra("SessionID", "1");
        intent.putExtra("QuestionTitle", "What is the best advice you got from a mentor?");
        intent.putExtra("TotalViews", "120");
        intent.putExtra("VideoURL", "media/video/q2.mp4");
        QuestionVideoCommentsActivity activity =
                Robolectric.buildActivity(QuestionVideoCommentsActivity.class, intent).setup().get();
        VideoView question = activity.findViewById(R.id.fl_video_player);
        VideoView floating = activity.findViewById(R.id.floating_video_player);

        waitFor(() -> question.getPlayer().isPlaying());
        assertEquals(server.url() + "media/video/q2.mp4", question.getVideoPath());

        // The question video in full screen takes the press; the screen stays.
        question.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FULL_WINDOW);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A back press taken by the full-window question player leaves it playing.
        assertTrue(question.getPlayer().isPlaying());
        question.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_NORMAL);
        activity.onBackPressed();
        idle();
        assertEquals(GiraffePlayer.STATE_RELEASED, question.getPlayer().getState());
        assertEquals(GiraffePlayer.STATE_RELEASED, floating.getPlayer().getState());
        assertTrue(activity.isFinishing());
    }
}
