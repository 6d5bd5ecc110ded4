/*
 * Tests the screens before home: splash routing, intro pages, sign in, sign up and forgot
 * password. Each test builds an activity under Robolectric, drives its views by id, and then
 * inspects the started Intent, the dialogs, and the values stored through the SessionHandler
 * singleton. Stored state carries over within a test, so the splash test changes flags and the
 * signed-in user between routes and sees each change. Checks made before any request are proved by
 * counting ProgressDialogs, since a request shows one. The helpers idle after each click and
 * dismiss each alert they check, so the next read sees the next dialog.
 */
package dev.beltavia.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import dev.beltavia.admin.utils.SessionHandler;

/** Splash routes, intro, sign in, sign up, forgot password, against the stub server. */
public class StartAndSignInTest extends AppTestBase {

    /**
     * The splash test grants all of these up front so the splash routes without asking.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET};

    /**
     * A singleton: values that the app and signIn store are read back through the same instance
     * and context.
     */
    private final SessionHandler session = SessionHandler.getInstance();

    // ---- splash

    /** Launches the splash with the permissions granted and returns the screen it opens after 3 s. */
    private String splashRoute() {
        // After 2 s nothing has started; one more second gives the 3 s route, the splash is
        // finishing, and the started Intent names the target screen.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idleFor(2);
        assertNull("routes before 3 s", shadowOf(splash).getNextStartedActivity());
        idleFor(1);
        assertTrue(splash.isFinishing());
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void splashRoutesByStoredStateAfterThreeSeconds() {
        shadowOf((Application) context).grantPermissions(PERMISSIONS);
        // With no flags stored and no user, the splash opens the intro.
        assertEquals(IntroScreen.class.getName(), splashRoute());

        // IsFirstTime set true is the value the intro stores on leaving, and with it the splash
        // skips to login.
        session.saveBoolean(context, AppConstants.IsFirstTime, true);
        assertEquals(LoginSignupActivity.class.getName(), splashRoute());

        signIn("1");
        assertEquals(HomeActivity.class.getName(), splashRoute());
    }

    @Test
    public void splashAsksForPermissionsAndRoutesWhenDenied() {
        signIn("1");
        // No permissions are granted here, so the splash asks before it routes.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("permissions not requested", request);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // Five seconds, more than the 3 s route, still start nothing while the request is
        // unanswered.
        idleFor(5);
        assertNull("routes before the person answers", shadowOf(splash).getNextStartedActivity());

        // Every permission is refused, yet the signed-in user still reaches Home 3 s after the
        // answer.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idleFor(3);
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    // ---- intro

    @Test
    public void introSkipStoresFlagAndOpensLogin() {
        IntroScreen intro = Robolectric.buildActivity(IntroScreen.class).setup().get();
        idle();
        intro.findViewById(R.id.onboarding_skip).performClick();
        assertIntroLeftToLogin(intro);
    }

    @Test
    public void introSwipesThroughPagesAndPastTheLastOpensLogin() {
        IntroScreen intro = Robolectric.buildActivity(IntroScreen.class).setup().get();
        idle();
        TextView title = intro.findViewById(R.id.onboarding_title);
        assertEquals("AN ERA LIKE NO OTHER", title.getText().toString());
        View root = intro.findViewById(R.id.onboarding_root);
        // Swipe distances are given in dp and converted to pixels. For example, at density 2.0 the
        // 200 to 100 dp swipe runs from x 400 to 200 px, the same gesture on any screen.
        float dp = intro.getResources().getDisplayMetrics().density;

        // A rightward swipe on the first page has no previous page to show.
        swipe(root, 100 * dp, 200 * dp); // backwards on the first page: stays
        // A 30 dp leftward swipe is below the distance the screen needs; 100 dp is enough.
        swipe(root, 200 * dp, 170 * dp); // too short: stays
        assertEquals("AN ERA LIKE NO OTHER", title.getText().toString());
        swipe(root, 200 * dp, 100 * dp);
        assertEquals("A SPACE FOR MEMORIES", title.getText().toString());
        swipe(root, 200 * dp, 100 * dp);
        assertEquals("START RECORDING TODAY", title.getText().toString());
        // On the last page nothing is started yet, and the flag is still false.
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(session.getBoolean(context, AppConstants.IsFirstTime));

        // One more leftward swipe past the last page leaves the intro.
        swipe(root, 200 * dp, 100 * dp);
        assertIntroLeftToLogin(intro);
    }

    private static void swipe(View view, float fromX, float toX) {
        // Both events share down time t, the up event comes 100 ms later at the same y of 100 px,
        // and the meta state is 0. Each event is recycled only after it has been dispatched.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private void assertIntroLeftToLogin(IntroScreen intro) {
        // This true flag is what sends a later splash to login instead of the intro.
        assertTrue(session.getBoolean(context, AppConstants.IsFirstTime));
        assertEquals(LoginSignupActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    // ---- sign in

    @Test
    public void loginStoresSessionAndOpensHome() {
        LoginSignupActivity login = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        // The server accepts these credentials for user "1", as the stored userid shows.
        fill(login, R.id.input_login_Username, "anna@example.com");
        fill(login, R.id.input_login_Password, "Anna@2024");
        click(login, R.id.btn_login);

        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("1", session.get(context, "userid"));
        assertEquals("anna@example.com", session.get(context, AppConstants.EMAIL));
        assertNotNull(session.get(context, AppConstants.NAME));
        assertNotNull(session.get(context, AppConstants.PROFILEIMG));
        // The server's URL is also stored as Base_URL in the session.
        assertEquals(server.url(), session.get(context, AppConstants.Base_URL));
    }

    @Test
    public void loginRefusalsShowAlerts() {
        LoginSignupActivity login = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        // The empty email is reported first; the password is checked only once an email is
        // present.
        click(login, R.id.btn_login);
        assertAlert(login.getString(R.string.err_email_empty));
        fill(login, R.id.input_login_Username, "anna@example.com");
        click(login, R.id.btn_login);
        assertAlert(login.getString(R.string.err_password_empty));
        // One second gives any request time to show its progress dialog, so a count of zero means
        // validation stopped both clicks before any request.
        idleFor(1);
        assertEquals("a request was made", 0, progressDialogsShown());

        fill(login, R.id.input_login_Password, "Wrong@2024");
        click(login, R.id.btn_login);
        waitFor(() -> "Incorrect password".equals(alertText()));
        // The latest dialog must be the server's alert, not the progress dialog left showing.
        assertFalse(latestDialog().getClass().getName(), latestDialog() instanceof ProgressDialog);
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login stores no userid.
        assertNull(session.get(context, "userid"));

        // An HTTP error status shows that the request failed.
        serverFails();
        // A new screen is needed for the failing case; the first one still has its alert from the
        // refusal.
        LoginSignupActivity failing = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        fill(failing, R.id.input_login_Username, "anna@example.com");
        fill(failing, R.id.input_login_Password, "Anna@2024");
        click(failing, R.id.btn_login);
        waitFor(() -> failing.getString(R.string.err_request_failed).equals(alertText()));
        assertNull(shadowOf(failing).getNextStartedActivity());
    }

    // ---- sign up

    @Test
    public void signUpThenLogsInAutomaticallyAndOpensHome() {
        LoginSignupActivity screen = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        // The sign-up tab shows the sign-up form and hides the sign-in one.
        screen.findViewById(R.id.rb_signup).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_signup).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sv_signin).getVisibility());

        fill(screen, R.id.input_signup_Username, "newbie");
        fill(screen, R.id.input_signup_email_addr, "newbie@example.com");
        fill(screen, R.id.input_signup_npassword, "Newbie@2024");
        fill(screen, R.id.input_signup_cpassword, "Newbie@2024");
        click(screen, R.id.btn_sign_up);

        assertEquals(HomeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        String id = session.get(context, "userid");
        assertNotNull(id);
        // The new account gets its own id, not the id "1" of the existing user.
        assertFalse("1".equals(id));
        assertEquals("newbie@example.com", session.get(context, AppConstants.EMAIL));
        assertEquals("newbie", session.get(context, AppConstants.USERNAME));
    }

    @Test
    public void signUpChecksRunInOrderBeforeAnyRequestThenShowServerRefusal() {
        LoginSignupActivity screen = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        screen.findViewById(R.id.rb_signup).performClick();
        // Each step mends the field the last alert named; every later field is still wrong.
        fill(screen, R.id.input_signup_email_addr, "newbie@");
        fill(screen, R.id.input_signup_npassword, "short");
        fill(screen, R.id.input_signup_cpassword, "Other@2024");
        // Each alert names only the first bad field in this order: user name, empty email, invalid
        // email, empty password, invalid password, empty confirmation, mismatch. The later fields
        // stay wrong to prove the checks stop at the first failure.
        signUpAlert(screen, R.string.err_username);
        fill(screen, R.id.input_signup_Username, "newbie");
        fill(screen, R.id.input_signup_email_addr, "");
        signUpAlert(screen, R.string.err_email_empty);
        fill(screen, R.id.input_signup_email_addr, "newbie@");
        signUpAlert(screen, R.string.err_email_invalid);
        fill(screen, R.id.input_signup_email_addr, "newbie@example.com");
        fill(screen, R.id.input_signup_npassword, "");
        signUpAlert(screen, R.string.err_password_empty);
        fill(screen, R.id.input_signup_npassword, "newbie2024");
        // A password that is not empty can still be refused; "Newbie@2024" is the form accepted
        // below.
        signUpAlert(screen, R.string.err_password_notvalid);
        fill(screen, R.id.input_signup_npassword, "Newbie@2024");
        fill(screen, R.id.input_signup_cpassword, "");
        signUpAlert(screen, R.string.err_cpassword_empty);
        fill(screen, R.id.input_signup_cpassword, "Other@2024");
        signUpAlert(screen, R.string.err_password_match);
        idleFor(1);
        assertEquals("a request was made", 0, progressDialogsShown());

        // With every field now valid, the request is sent, and the server refuses because the user
        // name is already taken.
        fill(screen, R.id.input_signup_Username, "anna");
        fill(screen, R.id.input_signup_cpassword, "Newbie@2024");
        click(screen, R.id.btn_sign_up);
        waitFor(() -> "The user name anna is already taken".equals(alertText()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // An HTTP error status shows that the request failed.
        serverFails();
        LoginSignupActivity failing = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        failing.findViewById(R.id.rb_signup).performClick();
        fill(failing, R.id.input_signup_Username, "newbie");
        fill(failing, R.id.input_signup_email_addr, "newbie@example.com");
        fill(failing, R.id.input_signup_npassword, "Newbie@2024");
        fill(failing, R.id.input_signup_cpassword, "Newbie@2024");
        click(failing, R.id.btn_sign_up);
        waitFor(() -> failing.getString(R.string.err_request_failed).equals(alertText()));
    }

    /**
     * Clicks sign up and checks and dismisses the one alert it should raise.
     */
    private void signUpAlert(LoginSignupActivity screen, int message) {
        click(screen, R.id.btn_sign_up);
        assertAlert(screen.getString(message));
    }

    // ---- forgot password

    private ForgotPasswordActivity openForgotPassword() {
        LoginSignupActivity login = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        click(login, R.id.tv_forgotpwd);
        // The forgot-password link starts the screen by Intent, which is then built with that same
        // Intent.
        Intent intent = nextStarted(login);
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void forgotPasswordWithKnownEmailFinishes() {
        ForgotPasswordActivity forgot = openForgotPassword();
        fill(forgot, R.id.et_email, "ben@example.com");
        click(forgot, R.id.btn_submit);
        // Awaited because the screen finishes only after the server's reply for a known email.
        waitFor(forgot::isFinishing);
    }

    @Test
    public void forgotPasswordRefusals() {
        ForgotPasswordActivity forgot = openForgotPassword();
        click(forgot, R.id.btn_submit);
        assertAlert(forgot.getString(R.string.err_email_empty));
        fill(forgot, R.id.et_email, "ben@example");
        click(forgot, R.id.btn_submit);
        assertAlert(forgot.getString(R.string.err_email_invalid));
        idleFor(1);
        assertEquals("a request was made", 0, progressDialogsShown());

        fill(forgot, R.id.et_email, "nobody@example.com");
        click(forgot, R.id.btn_submit);
        // An unknown email gets the server's message, and the screen stays open.
        waitFor(() -> "No account found with the email nobody@example.com".equals(alertText()));
        assertFalse(forgot.isFinishing());

        // An HTTP error status closes the dialog and keeps the screen open.
        serverFails();
        ForgotPasswordActivity failing = openForgotPassword();
        fill(failing, R.id.et_email, "ben@example.com");
        click(failing, R.id.btn_submit);
        // Success is shown by the progress dialog closing, with no alert following it and the
        // screen not finishing.
        waitFor(() -> !latestDialog().isShowing());
        assertFalse(failing.isFinishing());
    }

    // ---- helpers

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener handled the click, so a view with
        // no listener fails the test.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void assertAlert(String expected) {
        assertEquals(expected, alertText());
        // Dismissing the alert keeps it from being read as the answer to the next click.
        latestDialog().dismiss();
    }

    /**
     * Counts every ProgressDialog shown so far in the test, including dismissed ones, so a request
     * made earlier still counts.
     */
    private static int progressDialogsShown() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) n++;
        }
        return n;
    }
}
