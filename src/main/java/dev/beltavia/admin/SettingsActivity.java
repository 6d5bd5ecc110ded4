package dev.beltavia.admin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.custom.LatoButtonRegular;
import dev.beltavia.admin.custom.LatoEditextRegular;
import dev.beltavia.admin.model.POSTUpdateProfile;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.CustomProgressDialog;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the user's name and picture. The picture comes from the system image picker and is copied
 * into a temp file, which is uploaded with the name on save. On success the session takes the
 * reply's name and picture, so Home and the profile tab show them on return.
 */
public class SettingsActivity extends AppCompatActivity {
    public static final int PICK_IMAGE = 101;

    Toolbar tbToolbar;
    CircleImageView ivSettingsPic;
    LatoEditextRegular etName;
    LatoButtonRegular btnSave;
    LatoButtonRegular btnChangePassword;

    /**
     * The picked picture, or null while none has been picked; then only the name is sent.
     */
    File imageFile;
    CustomProgressDialog customProgressDialog;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        tbToolbar.setTitle(getString(R.string.profile_title_settings));
        tbToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        tbToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(tbToolbar);

        ivSettingsPic = findViewById(R.id.iv_settings_pic);
        etName = findViewById(R.id.et_settings_name);
        btnSave = findViewById(R.id.btn_save_profile);
        btnChangePassword = findViewById(R.id.btn_change_password);
        customProgressDialog = new CustomProgressDialog(this);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        etName.setText(SessionHandler.getInstance().get(this, AppConstants.NAME));
        Picasso.with(this)
                .load(SessionHandler.getInstance().get(this, AppConstants.Base_URL) + SessionHandler.getInstance().get(this, AppConstants.PROFILEIMG))
                .placeholder(R.drawable.ic_user_placeholde_100)
                .error(R.drawable.ic_user_placeholde_100)
                .into(ivSettingsPic);

        ivSettingsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etName.getText().toString().trim().isEmpty()) {
                    Utils.showAlertDialog(SettingsActivity.this, getString(R.string.profile_err_name_empty));
                } else {
                    postUpdateProfileAPI();
                }
            }
        });
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, ChangePassword.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The extension follows the picked type, e.g. image/png gives ".png"; jpg otherwise.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            try {
                File file = File.createTempFile("profile_", "." + (extension == null ? "jpg" : extension), getCacheDir());
                InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
                in.close();
                imageFile = file;
                Picasso.with(this).load(imageFile).placeholder(R.drawable.ic_user_placeholde_100).into(ivSettingsPic);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void postUpdateProfileAPI() {
        if (Utils.isConnected(this)) {
            customProgressDialog.showDialog();
            RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), SessionHandler.getInstance().get(this, AppConstants.UserID));
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), etName.getText().toString().trim());
            // Retrofit leaves out a null part, so without a picked picture only the name is sent.
            MultipartBody.Part filePart = null;
            if (imageFile != null) {
                filePart = MultipartBody.Part.createFormData("profile_image", imageFile.getName(),
                        RequestBody.create(MediaType.parse("image/*"), imageFile));
            }
            Call<POSTUpdateProfile> call = apiInterface.postUpdateProfile(userId, name, filePart);
            call.enqueue(new Callback<POSTUpdateProfile>() {
                @Override
                public void onResponse(@NonNull Call<POSTUpdateProfile> call, @NonNull Response<POSTUpdateProfile> response) {
                    customProgressDialog.dismiss();
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        SessionHandler.getInstance().save(SettingsActivity.this, AppConstants.NAME, response.body().getData().getName());
                        SessionHandler.getInstance().save(SettingsActivity.this, AppConstants.PROFILEIMG, response.body().getData().getProfile_image());
                        Toast.makeText(SettingsActivity.this, getString(R.string.profile_msg_updated), Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.showAlertDialog(SettingsActivity.this, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<POSTUpdateProfile> call, @NonNull Throwable t) {
                    customProgressDialog.dismiss();
                }
            });
        } else {
            Utils.showAlertDialog(this, getString(R.string.err_no_internet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
