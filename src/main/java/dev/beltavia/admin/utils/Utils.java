/*
 * Static helpers that need no instance: an alert with a single OK button built with the
 * support-library AlertDialog, an email format check against the platform's email pattern, and a
 * connectivity check that reads the active network from the system connectivity service.
 */
package dev.beltavia.admin.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;

public class Utils {

    /**
     * Shows the message in an alert with one OK button that closes it.
     */
    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static boolean isValidEmail(String email) {
        // A null email gives false before the matcher runs, so callers may pass an unchecked field
        // value.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, and the null check on the next line turns that into
        // false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
