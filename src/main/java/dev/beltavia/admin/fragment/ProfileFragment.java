package dev.beltavia.admin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.SettingsActivity;
import dev.beltavia.admin.custom.LatoButtonRegular;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.model.POSTUserProfile;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home's profile tab: the signed-in user as the server returns it, and the picture stored in the
 * session. The settings button opens SettingsActivity.
 */
public class ProfileFragment extends Fragment {
    CircleImageView ivProfilePic;
    LatoTextViewBold tvName;
    LatoTextViewRegular tvUserName;
    LatoTextViewRegular tvEmail;
    LatoTextViewRegular tvMobileNo;
    LatoButtonRegular btnSettings;
    ApiInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ivProfilePic = view.findViewById(R.id.iv_profile_pic);
        tvName = view.findViewById(R.id.tv_profile_name);
        tvUserName = view.findViewById(R.id.tv_profile_user_name);
        tvEmail = view.findViewById(R.id.tv_profile_email);
        tvMobileNo = view.findViewById(R.id.tv_profile_mobile_no);
        btnSettings = view.findViewById(R.id.btn_settings);

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });

        updateProfilePic();
        getUserProfile();
        return view;
    }

    /**
     * Loads the picture from the session: the stored base URL plus the stored profile path, as
     * HomeActivity does. Before the view exists there is nothing to load into.
     */
    public void updateProfilePic() {
        if (ivProfilePic == null) {
            return;
        }
        Picasso.with(getActivity())
                .load(SessionHandler.getInstance().get(getActivity(), AppConstants.Base_URL) + SessionHandler.getInstance().get(getActivity(), AppConstants.PROFILEIMG))
                .placeholder(R.drawable.ic_user_placeholde_100)
                .error(R.drawable.ic_user_placeholde_100)
                .into(ivProfilePic);
    }

    public void getUserProfile() {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<POSTUserProfile> call = apiInterface.postUserProfileList(SessionHandler.getInstance().get(getActivity(), AppConstants.UserID));
        call.enqueue(new Callback<POSTUserProfile>() {
            @Override
            public void onResponse(Call<POSTUserProfile> call, Response<POSTUserProfile> response) {
                if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                    POSTUserProfile.Data data = response.body().getData();
                    tvName.setText(data.getName());
                    tvUserName.setText(data.getUser_name());
                    tvEmail.setText(data.getEmail());
                    tvMobileNo.setText(data.getMobile_no());
                } else {
                    Utils.showAlertDialog(getActivity(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<POSTUserProfile> call, Throwable t) {
                // A network failure is only logged; the fields stay as they were.
                Log.d("TAG", "" + t.getMessage());
            }
        });
    }
}
