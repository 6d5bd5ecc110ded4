/*
 * Shows one question's details. It reads the question and session IDs from the launching Intent,
 * then fires a details request and a view-count request in parallel. The details response fills
 * the main player, the horizontal answered-users list and the related-videos list, and stores
 * fields later sent to the recorder. A tap on an answer or related video plays it in
 * floatingVideoPlayer in float mode while the main player pauses. Leaving for comments, related
 * questions or recording releases both players first, and recording on API 23+ goes through a
 * runtime permission request.
 */
package dev.beltavia.admin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import dev.beltavia.admin.adapter.QuestionRelatedVideosAdapter;
import dev.beltavia.admin.adapter.ViewAnswersAdapter;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.interfaces.OnItemClickListener;
import dev.beltavia.admin.model.POSTQuestionCountAPI;
import dev.beltavia.admin.model.POSTQuestionDetails;
import dev.beltavia.admin.model.POSTQuestionsCommentsList;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.Camera2VideoAcitivity;
import dev.beltavia.admin.utils.CustomProgressDialog;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoView;

public class QuestionDetailsActivity extends BaseActivity implements OnItemClickListener, GiraffePlayer.OnVideoPlayerClick {


    /**
     * Static reference to the most recently created instance, set in onCreate; it stays set after
     * that instance is destroyed until another onCreate replaces it.
     */
    public static OnItemClickListener onItemClickListener;
    /**
     * Set to the same instance as onItemClickListener, so both callback routes end in the same
     * playback code.
     */
    public static GiraffePlayer.OnVideoPlayerClick onVideoPlayerClick;
    @BindView(R.id.tv_question)
    LatoTextViewRegular tvQuestion;
    @BindView(R.id.rv_related_videos)
    RecyclerView rvRelatedVideos;
    @BindView(R.id.rv_userslist)
    RecyclerView rvUserslist;
    @BindView(R.id.tv_total_views)
    LatoTextViewRegular tvTotalViews;
    @BindView(R.id.iv_comments)
    ImageView ivComments;
    @BindView(R.id.tv_view_more)
    LatoTextViewRegular tvViewMore;
    @BindView(R.id.tv_no_data)
    LatoTextViewRegular tvNoData;
    /**
     * Stays "" when the Intent has no QuestionID extra, and is then sent as is to every request
     * and screen below.
     */
    public String question_id = "";
    @BindView(R.id.tv_related_videos)
    LatoTextViewRegular tvRelatedVideos;
    @BindView(R.id.tv_totalcomments)
    LatoTextViewBold tvTotalcomments;
    /**
     * Found with findViewById in onCreate rather than through the binding, so unbind never clears
     * it.
     */
    public static VideoView flVideoPlayer;
    LinearLayoutManager linearLayoutManager, usersLinearLayoutManager;
    ApiInterface mApiInterface;
    QuestionRelatedVideosAdapter questionRelatedVideosAdapter;
    ViewAnswersAdapter viewAnswersAdapter;
    CustomProgressDialog customProgressDialog;
    /**
     * Static and shared: it is cleared and refilled on each successful details response, backs
     * ViewAnswersAdapter and is serialized to JSON for GiraffePlayer.
     */
    public static List<POSTQuestionDetails.Answered_user> user_detailList = new ArrayList<>();
    /**
     * Request code that onRequestPermissionsResult matches to know the result belongs to the
     * recording request.
     */
    private static int PERMISSION_ALL = 1;
    /**
     * duration and questionTitle are overwritten by the details response; until it arrives the
     * recorder gets "" for duration and the Intent title.
     */
    public String sessionID = "", questionTitle = "", totalViews = "", duration = "";
    private String categoryName = "";
    private String commentsCount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, since it finds the bound views in the
        // inflated layout, and before rvRelatedVideos is used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_details);
        ButterKnife.bind(this);
        onItemClickListener = this;
        onVideoPlayerClick = this;
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        flVideoPlayer = findViewById(R.id.fl_video_player);
        customProgressDialog = new CustomProgressDialog(this);
        linearLayoutManager = new LinearLayoutManager(QuestionDetailsActivity.this);
        rvRelatedVideos.setLayoutManager(linearLayoutManager);

        // Each extra is copied only when present, so a missing extra leaves the field's ""
        // default.
        if (getIntent().getStringExtra("SessionID") != null) {
            sessionID = getIntent().getStringExtra("SessionID");
        }

        if (getIntent().getStringExtra("QuestionTitle") != null) {
            questionTitle = getIntent().getStringExtra("QuestionTitle");
        }

        if (getIntent().getStringExtra("TotalViews") != null) {
            totalViews = getIntent().getStringExtra("TotalViews");

        }

        if (getIntent().getStringExtra("QuestionID") != null) {
            question_id = getIntent().getStringExtra("QuestionID");
        }

        // Full screen on the main player stays in landscape rather than switching to portrait.
        flVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);
        // The details request shows the progress dialog; the view-count request runs alongside it
        // with no dialog.
        postQuestionDetails();
        postQuestionViewsAPI();
    }

    /**
     * Makes the main player visible and pauses whatever it is playing.
     */
    public void setupfloatingVideoView() {
        flVideoPlayer.setVisibility(View.VISIBLE);
        flVideoPlayer.getPlayer().pause();

    }

    @Override
    public void onBackPressed() {
        // A player in full screen takes the press to leave full screen, and the screen stays.
        if (flVideoPlayer.getPlayer().getDisplayModel() == GiraffePlayer.DISPLAY_FULL_WINDOW && flVideoPlayer.getPlayer().onBackPressed()
                || floatingVideoPlayer.getPlayer().getDisplayModel() == GiraffePlayer.DISPLAY_FULL_WINDOW && floatingVideoPlayer.getPlayer().onBackPressed()) {
            return;
        }
        // Otherwise the main player gets the back press first. If it does not handle the press, the
        // Activity behind its context is finished, which assumes that context is an Activity.
        if (!flVideoPlayer.getPlayer().onBackPressed()) {
            ((Activity) flVideoPlayer.getContext()).finish();
        } else {
            // Reached when the main player consumed the press; the floating player is asked next,
            // and if it also consumes the press the Activity behind its context is finished.
            if (floatingVideoPlayer.getPlayer().onBackPressed()) {
                ((Activity) floatingVideoPlayer.getContext()).finish();

            } else {
                // Neither extra step applied, so both players are released before the default back
                // handling closes the screen.
                floatingVideoPlayer.getPlayer().release();
                flVideoPlayer.getPlayer().release();
                super.onBackPressed();
                finish();
            }

        }
    }

    /**
     * Reports a view of this question for the stored user. Failures are ignored and nothing is
     * shown offline, so the screen never depends on this call.
     */
    public void postQuestionViewsAPI() {


        if (Utils.isConnected(QuestionDetailsActivity.this)) {
            mApiInterface.postQuestionCountAPI(SessionHandler.getInstance().get(this, "userid"), question_id)
                    .enqueue(new Callback<POSTQuestionCountAPI>() {

                        @Override
                        public void onResponse(Call<POSTQuestionCountAPI> call, Response<POSTQuestionCountAPI> response) {
                            // A missing body is routed to onFailure, which does nothing, so only a
                            // parsed response is logged.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            Log.d("message", response.body().getMessage());
                        }

                        @Override
                        public void onFailure(Call<POSTQuestionCountAPI> call, Throwable t) {

                        }
                    });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests the first page of comments using AppConstants.pageLimit as the page size; a success
     * meta changes nothing on screen, and any other meta shows the server's message.
     */
    public void postCommentsList(final boolean refresh) {


        if (Utils.isConnected(QuestionDetailsActivity.this)) {

            mApiInterface.postCommentsList(question_id, "", AppConstants.pageLimit)
                    .enqueue(new Callback<POSTQuestionsCommentsList>() {

                        @Override
                        public void onResponse(Call<POSTQuestionsCommentsList> call, Response<POSTQuestionsCommentsList> response) {
                            // The dialog is dismissed on every path, including when it was not
                            // shown by this request.
                            customProgressDialog.dismiss();
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                            } else {
                                Utils.showAlertDialog(QuestionDetailsActivity.this, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<POSTQuestionsCommentsList> call, Throwable t) {
                            customProgressDialog.dismiss();
                        }
                    });
        } else {
            Utils.showAlertDialog(QuestionDetailsActivity.this, getString(R.string.err_no_internet));
        }

    }


    /**
     * Called through the debounced listeners that the binding class attaches to these three views.
     */
    @OnClick({R.id.fab_postvideo, R.id.iv_comments, R.id.tv_view_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comments:

                // Both players are released before another screen opens, so neither keeps playing
                // behind it.
                flVideoPlayer.getPlayer().release();
                floatingVideoPlayer.getPlayer().release();
                Intent commentsIntent = new Intent(QuestionDetailsActivity.this, QuestionsCommentsActivity.class);
                commentsIntent.putExtra("QuestionID", question_id);
                commentsIntent.putExtra("SessionID", sessionID);
                startActivity(commentsIntent);
                overridePendingTransition(R.anim.slide_up, 0);
                break;
            case R.id.tv_view_more:

                flVideoPlayer.getPlayer().release();
                floatingVideoPlayer.getPlayer().release();
                Intent viewMoreIntent = new Intent(QuestionDetailsActivity.this, ViewMoreCategoryActivity.class);
                // The session ID is sent under the CatID key.
                viewMoreIntent.putExtra("CatID", sessionID);
                startActivity(viewMoreIntent);
                break;
            case R.id.fab_postvideo:
                // Recording opens only when every listed permission is granted.
                // ACCESS_NETWORK_STATE and INTERNET are install-time permissions, so in practice
                // the check turns on the other four.
                String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET};


                // Below API 23 permissions are granted at install, so the recorder opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasPermissions(this, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
                    } else {
                        openVideoActivity();
                    }
                } else {
                    openVideoActivity();
                }


                break;
        }
    }

    /**
     * Releases both players and starts the recorder with the question, session, category, title
     * and duration as extras; the last three come from the details response once it has arrived.
     */
    private void openVideoActivity() {
        flVideoPlayer.getPlayer().release();
        floatingVideoPlayer.getPlayer().release();
        Intent recordIntent = new Intent(QuestionDetailsActivity.this, Camera2VideoAcitivity.class);
        recordIntent.putExtra("QuestionID", question_id);
        recordIntent.putExtra("SessionID", sessionID);
        recordIntent.putExtra("CatName", categoryName);
        recordIntent.putExtra("QuestionTitle", questionTitle);
        recordIntent.putExtra("Duration", duration);
        startActivity(recordIntent);
    }


    /**
     * Same playback as onItemClick, for clicks coming from the player. The floating player is
     * stopped before a new path is set, and the stored Base_URL is joined directly to the relative
     * path, so a base "B" and a path "p.mp4" give "Bp.mp4" with no separator added.
     */
    @Override
    public void onClick(String videoPath) {
        flVideoPlayer.getPlayer().pause();
        floatingVideoPlayer.getPlayer().stop();
        floatingVideoPlayer.setVideoPath(SessionHandler.getInstance().get(QuestionDetailsActivity.this, AppConstants.Base_URL) + videoPath).getPlayer().start();
        floatingVideoPlayer.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FLOAT);
        floatingVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);
    }

    /**
     * Pauses the main player and plays the chosen video in floatingVideoPlayer in float mode, with
     * the same URL joining as onClick.
     */
    @Override
    public void onItemClick(String videoPath) {
        flVideoPlayer.getPlayer().pause();
        floatingVideoPlayer.getPlayer().stop();
        floatingVideoPlayer.setVideoPath(SessionHandler.getInstance().get(QuestionDetailsActivity.this, AppConstants.Base_URL) + videoPath).getPlayer().start();
        floatingVideoPlayer.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FLOAT);
        floatingVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);
    }


    //Question Details API
    public void postQuestionDetails() {
        // Offline, an alert is shown and no dialog appears; online, the dialog stays up until the
        // response or failure arrives.
        if (Utils.isConnected(QuestionDetailsActivity.this)) {
            customProgressDialog.showDialog();

            mApiInterface.postQuestionDetails(SessionHandler.getInstance().get(this, "userid"), question_id)
                    .enqueue(new Callback<POSTQuestionDetails>() {

                        @Override
                        public void onResponse(Call<POSTQuestionDetails> call, Response<POSTQuestionDetails> response) {
                            // Any exception while reading the body or updating views is printed
                            // and the user is told the request failed. The dialog is dismissed
                            // first so it closes even if a later step throws.
                            try {

                                customProgressDialog.dismiss();
                                // A null body throws here and lands in the catch below, which
                                // shows the request-failed alert; a meta other than success only
                                // leaves the dialog dismissed.
                                if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                                    commentsCount = response.body().getData().getQuestion_details().getComments_count();
                                    tvTotalcomments.setText(response.body().getData().getQuestion_details().getComments_count());
                                    duration = response.body().getData().getQuestion_details().getDuration();
                                    categoryName = response.body().getData().getQuestion_details().getCategory_name();
                                    questionTitle = response.body().getData().getQuestion_details().getQuestion_title();
                                    //get data from response
                                    user_detailList.clear();
                                    user_detailList.addAll(response.body().getData().getQuestion_details().getAnswered_users());

                                    usersLinearLayoutManager = new LinearLayoutManager(QuestionDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    rvUserslist.setLayoutManager(usersLinearLayoutManager);
                                    // The adapter gets the question ID from the response rather
                                    // than the Intent value.
                                    viewAnswersAdapter = new ViewAnswersAdapter(QuestionDetailsActivity.this, user_detailList, response.body().getData().getQuestion_details().getQuestion_id());
                                    rvUserslist.setAdapter(viewAnswersAdapter);
                                    GiraffePlayer.setAnsweredData(new Gson().toJson(user_detailList));


                                    // Starts the main video as soon as the URL is set, joining
                                    // Base_URL and the relative path the same way as onClick.
                                    flVideoPlayer.setVideoPath(SessionHandler.getInstance().get(QuestionDetailsActivity.this, AppConstants.Base_URL) + response.body().getData().getQuestion_details().getVideo_url()).getPlayer().start();
                                    // Only the exact text "0" hides View more; any other value,
                                    // even a blank or non-numeric one, shows it.
                                    if (response.body().getData().getRelated_questions_count().equalsIgnoreCase("0")) {
                                        tvViewMore.setVisibility(View.GONE);
                                    } else {
                                        tvViewMore.setVisibility(View.VISIBLE);
                                    }
                                    tvQuestion.setText(response.body().getData().getQuestion_details().getQuestion_title());
                                    // For views "12" this shows "12" followed by a space and the
                                    // views label.
                                    tvTotalViews.setText(response.body().getData().getQuestion_details().getViews() + " " + getString(R.string.txt_views));
                                    //set related videos
                                    if (response.body().getData().getRelated_questions().size() > 0) {
                                        questionRelatedVideosAdapter = new QuestionRelatedVideosAdapter(QuestionDetailsActivity.this, response.body().getData().getRelated_questions());
                                        rvRelatedVideos.setAdapter(questionRelatedVideosAdapter);
                                    } else {

                                        // With no related questions, the list and its heading are
                                        // hidden and the no-data text shown instead.
                                        rvRelatedVideos.setVisibility(View.GONE);
                                        tvNoData.setVisibility(View.VISIBLE);
                                        tvRelatedVideos.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Utils.showAlertDialog(QuestionDetailsActivity.this, getString(R.string.err_request_failed));
                            }

                        }

                        @Override
                        public void onFailure(Call<POSTQuestionDetails> call, Throwable t) {
                            // A network failure only closes the dialog; no message is shown.
                            customProgressDialog.dismiss();

                        }
                    });
        } else {
            Utils.showAlertDialog(QuestionDetailsActivity.this, getString(R.string.err_no_internet));
        }

    }

    /**
     * Returns false at the first permission not granted. It returns true below API 23, when
     * context or permissions is null, or when the array is empty.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_ALL) {
            // Every requested permission must be granted, as hasPermissions checks them. An empty
            // result array falls to the dialog branch.
            if (grantResults.length > 0 && hasPermissions(this, permissions)) {
                openVideoActivity();
            } else {
                // Both players pause so nothing plays while the dialog asks for permission.
                flVideoPlayer.getPlayer().pause();
                floatingVideoPlayer.getPlayer().pause();
                //Allow Permission Dialog box
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(QuestionDetailsActivity.this);
                // set title
                alertDialogBuilder.setTitle("Enable Permssion");
                // set dialog message
                alertDialogBuilder
                        .setMessage("Need App Permission to record Video")
                        .setCancelable(false)
                        .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            // Opens this app's settings page; the dialog is not cancelable, so
                            // only its two buttons close it.
                            public void onClick(DialogInterface dialog, int id) {
                                openAppSettings();

                            }
                        })

                        .setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes the dialog only; the screen stays and the user can tap
                                // record again.
                                dialog.cancel();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();

            }
        }
    }

    /**
     * Builds a package: URI from this app's package name so the system opens its details page,
     * where the user can grant the permissions and return to tap record again.
     */
    public void openAppSettings() {
        flVideoPlayer.getPlayer().pause();
        floatingVideoPlayer.getPlayer().pause();
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        startActivity(intent);
    }

}
