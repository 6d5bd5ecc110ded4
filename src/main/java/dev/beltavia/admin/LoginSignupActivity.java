/*
 * Drives a screen with a sign-in form and a sign-up form, switched by a radio group that shows one
 * panel and hides the other. Button clicks arrive through onViewClicked, which checks the fields
 * in a fixed order and stops at the first problem with an alert. Only when every check passes does
 * it show the blocking progress dialog and start a network call. Sign-in posts a map of
 * credentials through Retrofit and, on the success meta value, stores the returned profile in
 * SessionHandler and replaces this screen with HomeActivity. Sign-up posts its own map and, on
 * success, chains straight into the sign-in call, so the dialog stays up across both requests.
 */
package dev.beltavia.admin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import dev.beltavia.admin.custom.LatoButtonRegular;
import dev.beltavia.admin.custom.LatoEditextRegular;
import dev.beltavia.admin.model.POSTSignin;
import dev.beltavia.admin.model.POSTSignup;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginSignupActivity extends AppCompatActivity {

    //Initalize views (bound by LoginSignupActivity_ViewBinding)

    RadioButton rbSignin;
    RadioButton rbSignup;
    RadioGroup rgToggle;
    LatoEditextRegular etLoginUsername;
    LatoEditextRegular etLoginPassword;
    LatoButtonRegular btnLogin;
    LinearLayout llLogin;
    LatoEditextRegular etSignupUsername;
    LatoEditextRegular etSignupEmailAddr;
    LatoEditextRegular etSignupMobileNum;
    LatoEditextRegular etSignupNpassword;
    LatoEditextRegular etSignupCpassword;
    LatoButtonRegular btnSignup;
    ScrollView svSignin;
    ScrollView svSignup;
    LatoEditextRegular etSignupName;
    LinearLayout llSignup;
    //Initalize Progerssdialog
    ProgressDialog mProgressDialog;
    //Intialize API Interface
    ApiInterface apiInterface;

    /**
     * Request bodies are kept as fields and reused, so each later call overwrites the same keys in
     * the same map rather than starting from an empty one.
     */
    private HashMap<String, String> postSigninData = new HashMap<>();
    private HashMap<String, String> postSignupData = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every view
        // by id in the inflated content and throws on any required view it cannot find.
        setContentView(R.layout.activity_login_signup);
        //inject butterknife
        ButterKnife.bind(this);
        //Intialize Progressdialog
        mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so back cannot hide it while a request is in flight; the network
        // callbacks below are the only code here that dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Loading");

        //API interface from ApiClient
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The two panels are toggled as a pair, so exactly one of them is visible after each
        // switch; any other checked id leaves visibility unchanged.
        rgToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_signin:
                        svSignin.setVisibility(View.VISIBLE);
                        llSignup.setVisibility(View.GONE);
                        break;
                    case R.id.rb_signup:
                        svSignin.setVisibility(View.GONE);
                        llSignup.setVisibility(View.VISIBLE);
                        break;
                }


            }
        });
    }

    //Butterknife onclick method
    public void onViewClicked(View view) {
        // The binding class routes clicks from the login button, the sign-up button and the
        // forgot-password text to this one method, which picks the action by view id.
        switch (view.getId()) {
            case R.id.btn_login:
                //Login validation
                if (etLoginUsername.getText().toString().isEmpty()) {
                    Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_email_empty));
                } else if (etLoginPassword.getText().toString().isEmpty()) {
                    Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_password_empty));
                } else {
                    // Only emptiness is checked, so whitespace-only input passes and is trimmed to
                    // an empty string before sending. The dialog is shown before the call so it
                    // covers the whole round trip.
                    mProgressDialog.show();
                    postCallLoginApi(etLoginUsername.getText().toString().trim(), etLoginPassword.getText().toString().trim());

                }
                break;
            // Checks stop at the first failure in this order: username, email present, email
            // format, password present, password pattern, confirmation present, then equality. For
            // example, an empty email with a valid password reports only the empty-email error.
            case R.id.btn_sign_up:
                // SignUp Validation
                if(etSignupUsername.getText().toString().isEmpty()){
                    Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_username));
                }
                else if(etSignupEmailAddr.getText().toString().isEmpty()){
                    Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_email_empty));
                }
                else if(!Utils.isValidEmail(etSignupEmailAddr.getText().toString())){
                    Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_email_invalid));
                }
                else if(etSignupNpassword.getText().toString().isEmpty()){
                    Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_password_empty));
                }
                else if(!etSignupNpassword.getText().toString().matches(AppConstants.passwordMatch)){
                    // String.matches requires the whole password to match the pattern, not just a
                    // part of it.
                    Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_password_notvalid));
                }
                else if(etSignupCpassword.getText().toString().isEmpty()){
                    Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_cpassword_empty));
                }
                else if(!etSignupNpassword.getText().toString().equals(etSignupCpassword.getText().toString())){
                    // The comparison is exact and untrimmed, so a trailing space in only one of
                    // the two fields makes them differ.
                    Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_password_match));
                }

                else {
                    //SignUP Api Post call
                    mProgressDialog.show();
                    // Values are sent untrimmed. The confirmation field is sent as the password,
                    // which equals the new password once the checks above pass. The name field is
                    // not checked and may be sent empty.
                    postSignupData.put(AppConstants.USERNAME, etSignupUsername.getText().toString());
                    postSignupData.put(AppConstants.PASSWORD, etSignupCpassword.getText().toString());
                    postSignupData.put(AppConstants.EMAIL, etSignupEmailAddr.getText().toString());
                    postSignupData.put("name", etSignupName.getText().toString());
                    // postCallSignupApi reads postSignupData, so the puts above must come before
                    // this call.
                    postCallSignupApi();

                }
                break;
            case R.id.tv_forgotpwd:
                //Opens Forgot password activity
                Intent intent=new Intent(LoginSignupActivity.this,ForgotPasswordActivity.class);
                // The forgot-password screen opens on top without finishing this one, so back
                // returns here.
                startActivity(intent);
                break;
        }
    }

    //Login Api
    public void postCallLoginApi(String email, String password) {
        // Whatever arrives as the first argument goes under the USERNAME key: the login username
        // field from a click, or the sign-up email field when called after a successful sign-up.
        postSigninData.put(AppConstants.USERNAME, email);
        postSigninData.put(AppConstants.PASSWORD, password);
        Call<POSTSignin> call = apiInterface.postSignin(postSigninData);
        // enqueue runs the request asynchronously; Retrofit on Android delivers these callbacks on
        // the main thread, so they can touch the views and the dialog directly.
        call.enqueue(new Callback<POSTSignin>() {
            @Override
            public void onResponse(Call<POSTSignin> call, Response<POSTSignin> response) {
                // Dismissed first, so every branch below leaves the screen unblocked.
                mProgressDialog.dismiss();
                // Retrofit leaves the body null for an HTTP error status. Routing that case
                // through onFailure gives it the same generic request-failed alert as a transport
                // failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                //Data Entering Into session
                if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                    // Each profile field is saved under its own key for later screens to read back
                    // through SessionHandler. Several keys are string literals rather than
                    // AppConstants entries, so readers must use the same literals.
                    SessionHandler.getInstance().save(LoginSignupActivity.this, "userid", response.body().getData().getId());
                    SessionHandler.getInstance().save(LoginSignupActivity.this, AppConstants.USERNAME, response.body().getData().getUser_name());
                    SessionHandler.getInstance().save(LoginSignupActivity.this, AppConstants.EMAIL, response.body().getData().getEmail());
                    SessionHandler.getInstance().save(LoginSignupActivity.this, "name", response.body().getData().getName());
                    SessionHandler.getInstance().save(LoginSignupActivity.this, "PROFILEIMG", response.body().getData().getProfile_image());
                    SessionHandler.getInstance().save(LoginSignupActivity.this, AppConstants.Base_URL, response.body().getData().getBase_url());

                    Intent intent = new Intent(LoginSignupActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so back from HomeActivity
                    // does not return to the login form.
                    finish();
                } else {
                    Utils.showAlertDialog(LoginSignupActivity.this, response.body().getMessage());
                }


            }

            @Override
            public void onFailure(Call<POSTSignin> call, Throwable t) {
                // A transport failure or an HTTP error status unlocks the screen and shows the
                // request-failed alert.
                mProgressDialog.dismiss();
                Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_request_failed));
            }
        });
    }

    //Signup API
    public void postCallSignupApi() {
        // Sends the map filled in onViewClicked; the progress dialog shown there stays up until
        // the login callbacks or an error branch here dismiss it.
        Call<POSTSignup> call = apiInterface.postSignup(postSignupData);
        call.enqueue(new Callback<POSTSignup>() {
            @Override
            public void onResponse(Call<POSTSignup> call, Response<POSTSignup> response) {
                // A null body, as with an HTTP error status, is sent through onFailure so it gets
                // the same alert as a transport failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                //Signup Response
                if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                    // On success the dialog is left showing, and login reuses the sign-up email
                    // and confirmation password so the user is signed in without retyping; the
                    // login callbacks then dismiss the dialog.
                    postCallLoginApi(etSignupEmailAddr.getText().toString(), etSignupCpassword.getText().toString());
                } else {
                    // Dismissed here and in onFailure but not at the top of onResponse, because
                    // the success branch hands the still-open dialog to the login call.
                    mProgressDialog.dismiss();
                    Utils.showAlertDialog(LoginSignupActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<POSTSignup> call, Throwable t) {
                mProgressDialog.dismiss();
                Utils.showAlertDialog(LoginSignupActivity.this, getString(R.string.err_request_failed));
            }
        });
    }


}
