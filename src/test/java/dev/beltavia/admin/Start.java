/*
 * main runs the nested Launch class through JUnitCore so that RobolectricTestRunner supplies the
 * Android environment, prints any failure traces, and exits with 0 on success or 1 otherwise.
 * Launch starts the server, grants every permission the app asks for, and builds SplashScreen. It
 * then advances 3 s, builds whichever activity the splash started with that Intent, and stops the
 * server.
 */
package dev.beltavia.admin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the app under Robolectric, its host here, against the stub server: the server on
 * 127.0.0.1, the app pointed at it, SplashScreen launched as Android launches it, and the screen it
 * routes to printed.
 */
public class Start {

    public static void main(String[] args) {
        // Set before runClasses, so the runner sees it when it starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            StubServer server = StubServer.start(0);
            System.out.println("Stub server listening on " + server.url());
            // Must run before SplashScreen is built, so the app sends its requests to this server.
            AppTestBase.pointAppAt(server);
            // The person taps "allow" on the permission dialog.
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            System.out.println("Launched " + splash.getClass().getSimpleName());
            // Three seconds is the splash's delay before it routes, as StartAndSignInTest checks.
            AppTestBase.idleFor(3);
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Reached " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
            if (next != null) {
                // The Intent is passed to the built activity so it gets the same extras; setup
                // runs it through create, start and resume.
                Robolectric.buildActivity(screen(next), next).setup();
                System.out.println("Shown " + next.getComponent().getShortClassName());
            }
            server.stop();
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> screen(Intent intent) throws ClassNotFoundException {
            // Loads the class named by the Intent's component. The cast is unchecked because any
            // class name could be given, and ClassNotFoundException is thrown if the class is not
            // on the classpath.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        }
    }
}
