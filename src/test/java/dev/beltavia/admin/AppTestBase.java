package dev.beltavia.admin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dev.beltavia.admin.utils.SessionHandler;
import stubserver.StubServer;

/** Starts a fresh stub server for each test and points the app at it, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        pointAppAt(server);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void pointAppAt(StubServer server) {
        AppConstants.Base_URL = server.url();
        AppConstants.API_URL = server.url() + "api/";
        tcking.github.com.giraffeplayer2.UsersAdapter.IMAGE_URL = server.url();
    }

    /** Points the app at an address where nothing listens, as when the network drops. */
    protected static void dropNetwork() {
        StubServer gone = StubServer.start(0);
        gone.stop();
        AppConstants.API_URL = gone.url() + "api/";
    }

    /** Points the app at a path where the server answers every request with an HTTP error status. */
    protected void serverFails() {
        AppConstants.API_URL = server.url() + "missing/";
    }

    /** Takes the device off the network, or back on it. */
    protected void online(boolean on) {
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network.getActiveNetworkInfo()).setConnectionStatus(on);
    }

    /** Stores the session that a login of this seeded user leaves behind. */
    protected void signIn(String userId) {
        SessionHandler session = SessionHandler.getInstance();
        session.saveBoolean(context, AppConstants.IsFirstTime, true);
        session.save(context, AppConstants.UserID, userId);
        session.save(context, AppConstants.Base_URL, server.url());
    }

    /** Runs the main looper until the condition holds, as the replies of the stub arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("condition not reached in 10 s", i < 1000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row at the position, scrolled to as the person does. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shown", holder);
        return holder.itemView;
    }

    /** The message of the dialog showing, or null. */
    protected static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null || !dialog.isShowing() ? null : message.getText().toString();
    }

    /** The activity started next from the given one, waiting for it to be started. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
