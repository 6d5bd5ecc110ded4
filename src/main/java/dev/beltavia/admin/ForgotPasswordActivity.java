/*
 * Lets a user request a password reset by email. A submit click, routed through the ButterKnife
 * binding, validates the email field, hides the keyboard and posts the address through the
 * Retrofit ApiInterface. The progress dialog is shown for the length of the call. A success meta
 * closes the screen, and any other meta shows the server's message. The dialog and API client are
 * created in onCreate, so the submit path works only after that has run.
 */
package dev.beltavia.admin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dev.beltavia.admin.custom.LatoButtonRegular;
import dev.beltavia.admin.custom.LatoEditextRegular;
import dev.beltavia.admin.model.POSTForgotPassword;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.CustomProgressDialog;
import dev.beltavia.admin.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    @BindView(R.id.ALTV_title)
    TextView ALTVTitle;
    @BindView(R.id.ATTB_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_email)
    LatoEditextRegular etEmail;
    @BindView(R.id.btn_submit)
    LatoButtonRegular btnSubmit;

    /**
     * Shown before each request and dismissed first thing in both callbacks.
     */
    CustomProgressDialog customProgressDialog;
    ApiInterface apiInterface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must happen before initWidgets styles the toolbar and before any click can reach
        // onViewClicked.
        ButterKnife.bind(this);
        initWidgets();
        customProgressDialog = new CustomProgressDialog(this);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Checks run in order. An empty field reports err_email_empty, and a non-empty but
        // malformed one reports err_email_invalid. Only an address that passes both reaches the
        // network call.
        if (etEmail.getText().toString().isEmpty()) {
            Utils.showAlertDialog(this, getString(R.string.err_email_empty));
        } else if (!Utils.isValidEmail(etEmail.getText().toString())) {
            Utils.showAlertDialog(this, getString(R.string.err_email_invalid));
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Uses the clicked button's window token, which is the same window the email field is
            // in, to close the keyboard before the dialog appears.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            postCallForgotpwdAPI();
        }

    }

    private void initWidgets() {
        // Looks up the same toolbar ButterKnife already bound and styles it before handing it to
        // the support action bar. The back icon set here is what onOptionsItemSelected receives as
        // android.R.id.home.
        mToolbar = findViewById(R.id.ATTB_toolbar);
        mToolbar.setTitle(getString(R.string.txt_forgot_password));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(mToolbar);
    }

    public void postCallForgotpwdAPI() {
        // Without a connection no dialog is shown and no call is made, and the user sees only
        // err_no_internet.
        if (Utils.isConnected(this)) {
            customProgressDialog.showDialog();
            Call<POSTForgotPassword> forgotPasswordCall = apiInterface.postForgotpassword(etEmail.getText().toString());
            forgotPasswordCall.enqueue(new Callback<POSTForgotPassword>() {
                @Override
                public void onResponse(@NonNull Call<POSTForgotPassword> call, @NonNull Response<POSTForgotPassword> response) {
                    // Dismissed before any branch, so the success path and the message path both
                    // start with the dialog closed.
                    customProgressDialog.dismiss();
                    // Retrofit gives a null body for non-2xx statuses. Those responses are wrapped
                    // in an HttpException and passed to onFailure, so they share its handling.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // On success the screen closes and returns to whatever started it. Any other
                    // meta shows the server's message and leaves the form open for another try.
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        finish();
                    } else {
                        Utils.showAlertDialog(ForgotPasswordActivity.this, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<POSTForgotPassword> call, @NonNull Throwable t) {
                    // A network failure or an HTTP error status only dismisses the dialog. The
                    // screen stays open with no message, and the user can submit again.
                    customProgressDialog.dismiss();
                }
            });
        } else {
            Utils.showAlertDialog(this, getString(R.string.err_no_internet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home id comes from the toolbar's navigation icon, and the item is still passed to
        // the superclass afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
