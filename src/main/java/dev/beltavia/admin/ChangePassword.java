/*
 * Lets a signed-in user change their password. TextWatchers on the new and confirm fields show
 * errors as the user types; on submit, onClick checks the fields in a fixed order and only then
 * calls postChangePasswordAPI, which sends the user id from SessionHandler with the three values.
 * A success toasts and closes the screen, a server error meta shows the server's message in an
 * alert, and a failed request only dismisses the progress dialog. initWidgets must run after
 * setContentView and before the editor listener is attached, since both need the found views.
 */
package dev.beltavia.admin;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dev.beltavia.admin.model.POSTChangePassword;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.CustomProgressDialog;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Form with old, new and confirm password fields. New and confirm must match
 * AppConstants.passwordMatch and each other before the request is sent.
 */
public class ChangePassword extends AppCompatActivity implements View.OnClickListener {
    private Window window;
    private Toolbar mToolbar;
    private EditText mNewPassword;
    private EditText mConfirmPassword;
    private EditText mOldPassword;

    private Button mUpdatePassword;
    private Snackbar snackbar;
    ApiInterface apiInterface;
    CustomProgressDialog customProgressDialog;
    private LinearLayout InputLayoutSubmit, linearLayout;
    private TextInputLayout inputLayoutnewpwd, inputLayoutconfpwd, inputLayoutoldpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initWidgets();

        // Created once here and reused by each postChangePasswordAPI call.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Handles the keyboard action key on the confirm field. It returns true, consuming the
        // event, only for Done; the keyboard is hidden in every case except Done with a confirm
        // value that matches the pattern while the new one does not.
        mConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mConfirmPassword.getText().toString().matches(AppConstants.passwordMatch)) {
                        // The confirm test repeats the one above; only the new-password test
                        // decides here.
                        if (mNewPassword.getText().toString().matches(AppConstants.passwordMatch) && mConfirmPassword.getText().toString().matches(AppConstants.passwordMatch)) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        }

                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    }
                    return true;
                }
                // Any action other than Done hides the keyboard and returns false, leaving the
                // event to default handling.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return false;
            }
        });
    }


    public void initWidgets() {
        mToolbar = findViewById(R.id.tb_toolbar);
        setSupportActionBar(mToolbar);
        customProgressDialog = new CustomProgressDialog(ChangePassword.this);


        mNewPassword = findViewById(R.id.ACP_LEV_new_pass);
        mConfirmPassword = findViewById(R.id.ACP_LEV_confirm_pass);
        mOldPassword = findViewById(R.id.ACP_LEV_old_pass);
        mUpdatePassword = findViewById(R.id.inputSubmit);
        mUpdatePassword.setOnClickListener(this);


        inputLayoutnewpwd = findViewById(R.id.input_layout_new_pwd);
        inputLayoutoldpwd = findViewById(R.id.input_layout_old_pwd);
        inputLayoutconfpwd = findViewById(R.id.input_layout_conf_pwd);
        linearLayout = findViewById(R.id.inputLayoutChangePassword);


        // The old-password field has no watcher; it is checked only for emptiness on submit.
        mNewPassword.addTextChangedListener(new passwordTextwatcher(mNewPassword));
        mConfirmPassword.addTextChangedListener(new passwordTextwatcher(mConfirmPassword));
        InputLayoutSubmit = findViewById(R.id.inputLayoutSubmit);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Checks run in order: all fields empty, old password empty, new password, confirm
        // password, then equality; the first one that fails stops the submit.
        if (id == R.id.inputSubmit) {
            // All three empty gives one general message rather than per-field errors.
            if (mOldPassword.getText().toString().isEmpty() && mNewPassword.getText().toString().isEmpty() && mConfirmPassword.getText().toString().isEmpty()) {
                snackbar = Snackbar.make(linearLayout, getResources().getString(R.string.err_msg_username), Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            } else if (mOldPassword.getText().toString().isEmpty()) {
                snackbar = Snackbar.make(linearLayout, getResources().getString(R.string.err_msg_old_pass), Snackbar.LENGTH_LONG);
                snackbar.show();
                return;

            } else
                if (!validatePassword()) {
                return;
            } else if (!validateConfimpassword()) {
                return;
            } else {
                // If the fields differ, no request is sent and the mismatch error is set on the
                // confirm field, as its watcher does (the new field may have been edited last).
                if (mConfirmPassword.getText().toString().equals(mNewPassword.getText().toString())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    postChangePasswordAPI();
                } else {
                    inputLayoutconfpwd.setErrorEnabled(true);
                    inputLayoutconfpwd.setError(getResources().getString(R.string.err_msg_pwd));
                    inputLayoutconfpwd.requestFocus();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handles the home button onclick
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Runs the matching validator on each change of its field. For the confirm field
     * afterTextChanged runs after onTextChanged, so a mismatch error replaces a cleared or pattern
     * error: with new Abc@1234, typing Abc@12345 into confirm passes the pattern and clears the
     * error, then the mismatch sets err_msg_pwd; typing Abc@1234 leaves no error.
     */
    private class passwordTextwatcher implements TextWatcher {
        private View view;

        private passwordTextwatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Dispatches on the view id given at construction; any other id does nothing.
            switch (view.getId()) {
                case R.id.ACP_LEV_new_pass:
                    validatePassword();
                    break;
                case R.id.ACP_LEV_confirm_pass:
                    validateConfimpassword();
                    break;
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (view.getId() == R.id.ACP_LEV_confirm_pass) {
                // Only the confirm field is compared with the new one here; a later edit of the
                // new field does not re-run this check.
                if (!mConfirmPassword.getText().toString().equals(mNewPassword.getText().toString())) {
                    inputLayoutconfpwd.setErrorEnabled(true);
                    inputLayoutconfpwd.setError(getResources().getString(R.string.err_msg_pwd));
                    inputLayoutconfpwd.requestFocus();

                }

            }
        }
    }

    /**
     * Sets or clears the new field's error: empty gives err_msg_username, a pattern mismatch gives
     * err_msg_password, otherwise the error is removed. Its result is always true.
     */
    private Boolean validatePassword() {

        if (mNewPassword.getText().toString().isEmpty()) {
            inputLayoutnewpwd.setErrorEnabled(true);
            inputLayoutnewpwd.setError(getResources().getString(R.string.err_msg_username));
            inputLayoutnewpwd.requestFocus();
        } else if (!mNewPassword.getText().toString().matches(AppConstants.passwordMatch)) {
            inputLayoutnewpwd.setErrorEnabled(true);
            inputLayoutnewpwd.setError(getResources().getString(R.string.err_msg_password));
            inputLayoutnewpwd.requestFocus();
        } else {
            inputLayoutnewpwd.setError(null);
            inputLayoutnewpwd.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Like validatePassword but for the confirm field, returning false on an empty value or a
     * pattern mismatch; it does not compare with the new password.
     */
    private Boolean validateConfimpassword() {

        if (mConfirmPassword.getText().toString().isEmpty()) {
            inputLayoutconfpwd.setErrorEnabled(true);
            inputLayoutconfpwd.setError(getResources().getString(R.string.err_msg_username));
            inputLayoutconfpwd.requestFocus();
            return false;
        } else if (!mConfirmPassword.getText().toString().matches(AppConstants.passwordMatch)) {
            inputLayoutconfpwd.setErrorEnabled(true);
            inputLayoutconfpwd.setError(getResources().getString(R.string.err_msg_password));
            inputLayoutconfpwd.requestFocus();
            return false;
        } else {
            inputLayoutconfpwd.setError(null);
            inputLayoutconfpwd.setErrorEnabled(false);
        }

        return true;
    }

    public void postChangePasswordAPI() {
        // Offline, nothing is sent and the no-internet alert is shown; the progress dialog appears
        // only when a request is actually enqueued.
        if (Utils.isConnected(this)) {
            customProgressDialog.showDialog();
            // On the onClick path, trimming changes only the old password: new and confirm already
            // passed the pattern, which allows no whitespace.
            Call<POSTChangePassword> changePasswordCall = apiInterface.postChangepassword(SessionHandler.getInstance().get(this, AppConstants.UserID),
                    mOldPassword.getText().toString().trim(),
                    mNewPassword.getText().toString().trim(),
                    mConfirmPassword.getText().toString().trim());
            changePasswordCall.enqueue(new Callback<POSTChangePassword>() {
                @Override
                public void onResponse(Call<POSTChangePassword> call, Response<POSTChangePassword> response) {
                    customProgressDialog.dismiss();
                    // A missing body, as with an HTTP error status, is passed to onFailure.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }

                    // Success shows a toast and closes the screen; any other meta shows the
                    // server's message and keeps the form open.
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        Toast.makeText(ChangePassword.this, "Password Updated Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Utils.showAlertDialog(ChangePassword.this,
                                response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<POSTChangePassword> call, Throwable t) {
                    // A network failure or an HTTP error status only dismisses the dialog. The form
                    // stays open with no message, so the user can submit again.
                    customProgressDialog.dismiss();
                }
            });
        } else
            Utils.showAlertDialog(this, getString(R.string.err_no_internet));
    }

}
