/*
 * Robolectric tests of Home's profile tab, `SettingsActivity` and `ChangePassword`, each run
 * against the test server. `homeOnProfileTab` puts a name and picture path into `SessionHandler`
 * after signing in, so Home has values to show. Started activities are read from the shadow's
 * recorded Intents and built with `start`. The password tests fill the form field by field, submit
 * it, and then log in straight through `ApiClient` to see what the server now accepts. Pictures
 * load asynchronously, so checks compare the decoded bitmap's size and drive the main looper's
 * clock while they wait.
 */
package dev.beltavia.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dev.beltavia.admin.model.POSTSignin;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.SessionHandler;

/** The profile tab, settings and change password. */
public class ProfileTest extends AppTestBase {

    /** Signs anna in as her login leaves the session, and opens Home on the profile tab. */
    private ActivityController<HomeActivity> homeOnProfileTab() {
        // The session values are written after `signIn`, so they replace whatever sign-in stored,
        // and Home reads them when it is built on the next line.
        signIn("1");
        SessionHandler.getInstance().save(context, AppConstants.NAME, "Anna Berg");
        SessionHandler.getInstance().save(context, AppConstants.PROFILEIMG, "media/profile/1.png");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((TabLayout) home.get().findViewById(R.id.tl_home)).getTabAt(3).select();
        idle();
        return home;
    }

    /**
     * The check is true only for a `BitmapDrawable` of exactly this size, so a placeholder, a null
     * drawable or a picture of another size counts as not shown.
     */
    private static boolean shows(ImageView view, int width, int height) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width
                && ((BitmapDrawable) d).getBitmap().getHeight() == height;
    }

    /** Picasso hands decoded pictures to the main thread in batches 200 ms apart: the clock has to move. */
    private static void waitForPicture(ImageView view, int width, int height) throws InterruptedException {
        // The loop runs at most 100 rounds, about 10 s of real time. Each round sleeps 100 ms so
        // the background decode can progress, then moves the main looper's clock 200 ms so a
        // pending batch is delivered.
        for (int i = 0; i < 100 && !shows(view, width, height); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // The message carries the expected size, for example "picture of 7x5 not shown".
        assertTrue("picture of " + width + "x" + height + " not shown", shows(view, width, height));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The activity class is looked up from the recorded Intent's component name, so the Intent
        // must be explicit; an implicit one has no component and this line throws. The cast to
        // `Class<T>` is unchecked, so the caller's `T` must match that class.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the three fields in the order a person would; the form checks them as they are typed. */
    private static ChangePassword fill(String oldPassword, String newPassword, String confirm) {
        // Every call builds a new `ChangePassword` screen. The confirm field is typed last, so the
        // mismatch check compares it against the new password already entered.
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.ACP_LEV_old_pass)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.ACP_LEV_new_pass)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.ACP_LEV_confirm_pass)).setText(confirm);
        return screen;
    }

    private static void submit(ChangePassword screen) {
        // `idle()` runs the work the click posted, such as showing a snackbar or starting the
        // request.
        screen.findViewById(R.id.inputSubmit).performClick();
        idle();
    }

    private static String error(ChangePassword screen, int layout) {
        // `String.valueOf` turns a missing error into the text "null`, so the assertEquals calls
        // against an error string still get a String and fail readably when the field has no
        // error.
        return String.valueOf(((TextInputLayout) screen.findViewById(layout)).getError());
    }

    /**
     * This signs in through the API directly, skipping the UI, so the test sees what the server
     * now accepts. A `SUCCESSMETA` meta means the password was accepted.
     */
    private POSTSignin login(String password) throws Exception {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(AppConstants.USERNAME, "anna@example.com");
        fields.put(AppConstants.PASSWORD, password);
        return ApiClient.getClient().create(ApiInterface.class).postSignin(fields).execute().body();
    }

    @Test
    public void profileTabShowsTheUserAndOpensSettings() throws Exception {
        HomeActivity home = homeOnProfileTab().get();
        // The name is set asynchronously, so the test waits for it; the other fields are then
        // expected to be filled as well.
        waitFor(() -> text(home, R.id.tv_profile_name).equals("Anna Berg"));
        assertEquals("anna", text(home, R.id.tv_profile_user_name));
        assertEquals("anna@example.com", text(home, R.id.tv_profile_email));
        assertEquals("5550101", text(home, R.id.tv_profile_mobile_no));
        // The stub's seeded picture is a 96x96 PNG.
        waitForPicture((ImageView) home.findViewById(R.id.iv_profile_pic), 96, 96);

        home.findViewById(R.id.btn_settings).performClick();
        // Robolectric only records the Intent; nothing is started until `start` builds it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsSavesNameAndPictureAndHomeShowsThemOnReturn() throws Exception {
        ActivityController<HomeActivity> homeController = homeOnProfileTab();
        HomeActivity home = homeController.get();
        home.findViewById(R.id.btn_settings).performClick();
        // `start` builds `SettingsActivity` from the Intent Home recorded, as the system would.
        SettingsActivity settings = start(shadowOf(home).getNextStartedActivity());
        assertEquals("Anna Berg", text(settings, R.id.et_settings_name));

        // The person picks a 7x5 PNG in the system picker.
        settings.findViewById(R.id.iv_settings_pic).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A real 7x5 PNG is written to the cache dir and returned as the picker's result. The size
        // differs from the seeded 96x96 picture, so Home's later picture checks can tell the new
        // picture from the old one.
        File png = new File(settings.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        ((EditText) settings.findViewById(R.id.et_settings_name)).setText("Anna Lind");
        settings.findViewById(R.id.btn_save_profile).performClick();
        // Saving finishes asynchronously, and the updated-profile toast marks that point.
        waitFor(() -> settings.getString(R.string.profile_msg_updated).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Anna Lind", SessionHandler.getInstance().get(context, AppConstants.NAME));
        String picture = SessionHandler.getInstance().get(context, AppConstants.PROFILEIMG);
        // The stored picture path must change from the seeded one, which shows the upload replaced
        // it.
        assertNotEquals("media/profile/1.png", picture);

        // The server's own profile for user "1" now has the new name, not just the local session.
        assertEquals("Anna Lind", ApiClient.getClient().create(ApiInterface.class).postUserProfileList("1").execute().body().getData().getName());

        // Back on Home, its avatar and the profile tab load the new picture.
        settings.finish();
        // Pausing and resuming Home makes it read the session again, which is how the new picture
        // reaches both image views.
        homeController.pause().resume();
        waitForPicture((ImageView) home.findViewById(R.id.iv_profile_img), 7, 5);
        waitForPicture((ImageView) home.findViewById(R.id.iv_profile_pic), 7, 5);

        settings.findViewById(R.id.btn_change_password).performClick();
        assertEquals(ChangePassword.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordWithTheRightOldPasswordMakesLoginNeedTheNewOne() throws Exception {
        signIn("1");
        // `Anna@2024` is the current password, and the new one is typed twice to match.
        ChangePassword screen = fill("Anna@2024", "Anna#2025", "Anna#2025");
        submit(screen);
        waitFor(() -> "Password Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());

        // The old password is now refused with the server's message, and the new one logs in.
        POSTSignin refused = login("Anna@2024");
        assertNotEquals(Integer.valueOf(AppConstants.SUCCESSMETA), refused.getMeta());
        assertEquals("Incorrect password", refused.getMessage());
        assertEquals(Integer.valueOf(AppConstants.SUCCESSMETA), login("Anna#2025").getMeta());
    }

    @Test
    public void changePasswordWithAWrongOldPasswordShowsTheServersMessage() {
        signIn("1");
        ChangePassword screen = fill("Wrong@2024", "Anna#2025", "Anna#2025");
        submit(screen);
        // The server's rejection shows as a support `AlertDialog`, and the form stays open so the
        // user can retry.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("The old password is incorrect", alertText());
        assertFalse(screen.isFinishing());

        // An HTTP error status closes the dialog and keeps the form open.
        serverFails();
        ChangePassword failing = fill("Anna@2024", "Anna#2025", "Anna#2025");
        submit(failing);
        // The progress dialog must be dismissed even on failure.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(failing.isFinishing());
    }

    @Test
    public void changePasswordFieldErrorsSendNothing() throws Exception {
        signIn("1");
        // All empty, then only the old one empty: a snackbar each.
        ChangePassword screen = fill("", "", "");
        submit(screen);
        assertEquals(screen.getString(R.string.err_msg_username), text(screen, R.id.snackbar_text));
        screen = fill("", "Anna#2025", "Anna#2025");
        submit(screen);
        assertEquals(screen.getString(R.string.err_msg_old_pass), text(screen, R.id.snackbar_text));

        // A new password that misses the pattern: the error on its field, while typing and on submit.
        screen = fill("Anna@2024", "anna2025", "anna2025");
        // The pattern error appears on the field as soon as it is typed and is still there after
        // submit.
        assertEquals(screen.getString(R.string.err_msg_password), error(screen, R.id.input_layout_new_pwd));
        submit(screen);
        assertEquals(screen.getString(R.string.err_msg_password), error(screen, R.id.input_layout_new_pwd));

        // A confirmation that differs: the mismatch error on the confirm field while typing.
        screen = fill("Anna@2024", "Anna#2025", "Anna#2026");
        assertEquals(screen.getString(R.string.err_msg_pwd), error(screen, R.id.input_layout_conf_pwd));
        submit(screen);

        // One more `idleFor` gives any request time to finish. Logging in with the old password
        // still succeeds, which proves none of the invalid forms changed it.
        idleFor(1);
        assertFalse(screen.isFinishing());
        assertEquals(Integer.valueOf(AppConstants.SUCCESSMETA), login("Anna@2024").getMeta());
    }
}
