/*
 * Plays a video whose address is the base URL stored in the session followed by the "VideoURL"
 * intent extra, starting as soon as the screen opens. Without that extra, no video is loaded. Back
 * releases the player after the default back handling.
 */
package dev.beltavia.admin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.utils.SessionHandler;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoView;

public class ViewAnsweredVideosActvity extends AppCompatActivity {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.fl_video_player)
    VideoView flVideoPlayer;
    @BindView(R.id.tv_question)
    LatoTextViewRegular tvQuestion;
    @BindView(R.id.tv_total_views)
    LatoTextViewRegular tvTotalViews;
    @BindView(R.id.rv_userslist)
    RecyclerView rvUserslist;
    @BindView(R.id.rl_questions)
    RelativeLayout rlQuestions;
    String videoURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_view_answers);
        ButterKnife.bind(this);

        if (getIntent().getStringExtra("VideoURL") != null){
            // The path is appended to the base URL with no separator in between, so the stored
            // values must supply any slash.
            flVideoPlayer.setVideoPath(SessionHandler.getInstance().get(this, AppConstants.Base_URL)+getIntent().getStringExtra("VideoURL")).getPlayer().start();

            flVideoPlayer.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_NORMAL);
            // Full screen stays in landscape instead of switching to portrait.
            flVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        flVideoPlayer.getPlayer().release();
    }
}
