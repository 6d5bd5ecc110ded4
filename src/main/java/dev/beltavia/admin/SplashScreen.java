/*
 * Launch screen that asks for runtime permissions on Android 6.0 and above, then after a fixed
 * delay opens the intro, home or login/sign-up screen based on stored session values. onCreate
 * requests any permissions not yet granted and otherwise goes straight to routing;
 * onRequestPermissionsResult starts the same routing once the user answers.
 */
package dev.beltavia.admin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import dev.beltavia.admin.utils.SessionHandler;

public class SplashScreen extends AppCompatActivity {

    /**
     * Request code of the permission request, matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_ALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        // All are requested together under one request code; INTERNET and ACCESS_NETWORK_STATE are
        // normal permissions granted at install, so the prompt concerns the others.
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission
                .CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET};
        // Before Marshmallow, permissions are granted at install, so routing starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_ALL);
            } else
                openHomeActivity();

        } else {
            openHomeActivity();

        }
    }

    private void openHomeActivity() {
        // The Handler is created on the main thread, so routing runs there 3000 ms later while the
        // splash layout stays visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Worked cases: isFirstTime false goes to IntroScreen whatever the login state;
                // isFirstTime true with a stored userid goes to HomeActivity; isFirstTime true
                // without a userid goes to LoginSignupActivity. Each branch calls finish, so the
                // splash leaves the back stack.
                if (!SessionHandler.getInstance().getBoolean(SplashScreen.this, "isFirstTime")) {
                    startActivity(new Intent(SplashScreen.this, IntroScreen.class));
                    finish();
                } else if (SessionHandler.getInstance().get(SplashScreen.this, "userid") != null &&
                        SessionHandler.getInstance().getBoolean(SplashScreen.this, "isFirstTime")) {
                    startActivity(new Intent(SplashScreen.this, HomeActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashScreen.this, LoginSignupActivity.class));
                    finish();
                }
            }
        }, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Returns whether all given permissions are granted; always true below Marshmallow.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        // A null context or permissions array skips the loop and yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null)
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL: {
                // Only the first grant result is examined, and both branches call
                // openHomeActivity, so routing goes ahead whatever the user chose.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openHomeActivity();
                } else {
                    openHomeActivity();
                }
                return;
            }
        }
    }
}
