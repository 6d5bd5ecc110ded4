package dev.beltavia.admin.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog the user cannot cancel; it closes when dismiss() is called.
 */
public class CustomProgressDialog {

    private ProgressDialog progressDialog;

    public CustomProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
    }

    public void showDialog() {
        progressDialog.show();
    }

    public void dismiss() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
