/*
 * Drives the answer-recording flow under Robolectric against the server AppTestBase provides. A
 * test opens question 2's details screen, taps its post-video button, records in
 * Camera2VideoAcitivity, and checks that the upload appears on the question. Every test depends on
 * the fake camera added before it. Recording tests also depend on permissions granted on the
 * application's shadow; the denied-permission test grants none, so the request is made.
 * QuestionDetailsActivity.user_detailList is static and is replaced on each load, so its size is
 * read only after a fresh open has finished waiting.
 */
package dev.beltavia.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import dev.beltavia.admin.model.POSTQuestionDetails;
import dev.beltavia.admin.utils.Camera2VideoAcitivity;
import tcking.github.com.giraffeplayer2.VideoView;

/** Record an answer and upload it, from the question's post-video button. */
public class RecordAnswerTest extends AppTestBase {

    /**
     * The order matters: the denied-permission test expects this exact array back from the
     * request, and index 0, RECORD_AUDIO, is the one it grants.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET};

    /**
     * Runs before every test, so each recorder built here has a camera to find.
     */
    @Before
    public void addCamera() {
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Registers camera id "0" with default characteristics on the shadow CameraManager;
        // without it the shadow lists no cameras.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /** Question 2 opened as HomeFeedAdapter opens it, its details loaded. */
    private QuestionDetailsActivity openQuestionTwo() {
        // Every extra is a String, including the numeric ids and the view count.
        Intent intent = new Intent(context, QuestionDetailsActivity.class);
        intent.putExtra("VideoURL", "media/video/q2.mp4");
        intent.putExtra("QuestionID", "2");
        intent.putExtra("SessionID", "1");
        intent.putExtra("QuestionTitle", "What is the best advice you got from a mentor?");
        intent.putExtra("TotalViews", "120");
        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().get();
        VideoView player = details.findViewById(R.id.fl_video_player);
        // The player reporting playback is used as the sign that loading has finished; callers
        // read user_detailList only after this returns.
        waitFor(() -> player.getPlayer().isPlaying());
        return details;
    }

    /** Starts the recorder from the given Intent and records until the button shows Stop. */
    private Camera2VideoAcitivity startRecording(Intent intent, byte[] video) throws Exception {
        Camera2VideoAcitivity recorder = Robolectric.buildActivity(Camera2VideoAcitivity.class, intent).setup().get();
        Button record = recorder.findViewById(R.id.btn_record);
        // Idling before the click lets the recorder's setup work finish. Idling after it lets the
        // click's work run, so the label has switched to "Stop" when it is checked.
        idle();
        record.performClick();
        idle();
        assertEquals("Stop", record.getText().toString());
        // The shadow recorder writes nothing: the file the camera would have written.
        Files.write(Paths.get(recorder.getVideoPath()), video);
        // The video path is read only after recording has started, and the bytes are written
        // there.
        return recorder;
    }

    /**
     * Reads by id from the latest dialog: android.R.id.message is the body and R.id.alertTitle the
     * title. The assertion fails if no dialog was shown, if it is not a support AlertDialog, or if
     * it was already dismissed.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Downloads path from the server. The loop copies 4096-byte chunks until read returns -1 at
     * end of stream, and try-with-resources closes the stream even if a read throws.
     */
    private byte[] fetch(String path) throws Exception {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void answerRecordedFromQuestionIsUploadedAndListedOnTheQuestion() throws Exception {
        // User "2" is the one whose answer is later found by the profile image
        // media/profile/2.png.
        signIn("2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        QuestionDetailsActivity details = openQuestionTwo();
        // Three answers are listed before recording, so a count of four afterwards means exactly
        // one was added.
        assertEquals(3, QuestionDetailsActivity.user_detailList.size());

        details.findViewById(R.id.fab_postvideo).performClick();
        idle();
        Intent next = nextStarted(details);
        assertEquals(Camera2VideoAcitivity.class.getName(), next.getComponent().getClassName());
        // This payload is what the recorder "wrote"; the final assertion compares it byte for byte
        // with what the server serves back.
        byte[] video = "ben's answer video".getBytes(StandardCharsets.UTF_8);
        Camera2VideoAcitivity recorder = startRecording(next, video);
        // The title and category are checked on the recorder, which shows the question's data
        // reached it.
        assertEquals("What is the best advice you got from a mentor?",
                ((TextView) recorder.findViewById(R.id.tv_question_title)).getText().toString());
        assertEquals("Career & Work", ((TextView) recorder.findViewById(R.id.tv_category_name)).getText().toString());

        // The question's Duration (45 s) ends the recording and the upload starts.
        idleFor(44);
        // At 44 s the 45 s limit has not passed, so nothing has started; the next second reaches
        // it.
        assertNull(shadowOf(recorder).getNextStartedActivity());
        idleFor(1);
        Intent success = nextStarted(recorder);
        assertEquals(VideoSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The recorder finishes itself when it hands off to the success screen.
        assertTrue(recorder.isFinishing());

        VideoSuccessActivity done = Robolectric.buildActivity(VideoSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.btn_back).performClick();
        idle();
        assertTrue(done.isFinishing());

        // Reopening reloads the answers from the server and replaces the static list.
        openQuestionTwo();
        assertEquals(4, QuestionDetailsActivity.user_detailList.size());
        POSTQuestionDetails.Answered_user mine = null;
        // No break: the last matching entry wins.
        for (POSTQuestionDetails.Answered_user user : QuestionDetailsActivity.user_detailList) {
            if (user.getProfile_image().equals("media/profile/2.png")) {
                mine = user;
            }
        }
        assertNotNull("ben's answer listed on question 2", mine);
        // The video link is a server-relative path, so fetch prefixes the server URL.
        assertArrayEquals(video, fetch(mine.getVideo_link()));
    }

    @Test
    public void refusedUploadShowsServerMessage_noNetworkShowsError() throws Exception {
        signIn("2");
        // Home's FAB starts the recorder with no extras: no question, no Duration, the person stops it.
        Intent fromHome = new Intent(context, Camera2VideoAcitivity.class);
        Camera2VideoAcitivity recorder = startRecording(fromHome, new byte[] {1, 2, 3});
        // Without a Duration no timer stops the recording, so 120 s pass with it still running;
        // only the click below stops it.
        idleFor(120);
        recorder.findViewById(R.id.btn_record).performClick();
        // Awaited rather than checked after one idle: per the test's name this message is the
        // server's refusal, which arrives after the request.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Please choose the question you are answering", dialogText(android.R.id.message));
        assertNull(shadowOf(recorder).getNextStartedActivity());
        assertFalse(recorder.isFinishing());
        // Clears the recorded dialogs so the refusal alert cannot answer the next check.
        ShadowDialog.reset();

        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app is made to see no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        // The first click starts a new recording and the second stops it, which attempts the
        // upload.
        recorder.findViewById(R.id.btn_record).performClick();
        idle();
        recorder.findViewById(R.id.btn_record).performClick();
        idle();
        // One idle is enough here, so the missing network is reported without waiting for a reply.
        assertEquals(context.getString(R.string.err_no_internet), dialogText(android.R.id.message));
        assertNull(shadowOf(recorder).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionShowsDialogAndOpensNoRecorder() {
        signIn("2");
        // Unlike the first test, no permissions are granted, so the tap makes the details screen
        // request them.
        QuestionDetailsActivity details = openQuestionTwo();
        details.findViewById(R.id.fab_postvideo).performClick();
        idle();
        // The system's permission dialog is what opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(details).getNextStartedActivity().getAction());
        assertArrayEquals(PERMISSIONS, shadowOf(details).getLastRequestedPermission().requestedPermissions);
        // The same request code is passed back so the screen treats the result as the answer to
        // its own request.
        int code = shadowOf(details).getLastRequestedPermission().requestCode;
        int[] denied = new int[PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        denied[0] = PackageManager.PERMISSION_GRANTED; // audio only: camera and storage refused
        details.onRequestPermissionsResult(code, PERMISSIONS, denied);
        idle();
        assertEquals("Enable Permssion", dialogText(R.id.alertTitle));
        assertEquals("Need App Permission to record Video", dialogText(android.R.id.message));
        // Because some permissions were refused, no recorder is started.
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
