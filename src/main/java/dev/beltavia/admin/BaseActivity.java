/*
 * Gives activities a shared frame: onCreate installs base_activity, which holds a floating video
 * player and a LinearLayout container, and the setContentView overloads then put each subclass's
 * own layout inside that container instead of replacing the frame. A subclass must call
 * super.onCreate before setContentView, or the container is still null and its layout is silently
 * dropped. Both static fields refer to the most recently created instance and its player, so any
 * code holding onViewAnswerClkListener plays answers in that activity's floating player.
 */
package dev.beltavia.admin;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dev.beltavia.admin.adapter.UsersAdapter;
import dev.beltavia.admin.interfaces.OnViewAnswerClkListener;

import tcking.github.com.giraffeplayer2.FloatingPlayer.VideoView;
import tcking.github.com.giraffeplayer2.GiraffePlayer;

public abstract class BaseActivity extends AppCompatActivity implements OnViewAnswerClkListener {
    public static OnViewAnswerClkListener onViewAnswerClkListener;
    UsersAdapter usersAdapter;
    LinearLayout view_stub;
    public static VideoView floatingVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly because this class's override would try to add
        // into view_stub, which has not been looked up yet.
        super.setContentView(R.layout.base_activity);
        onViewAnswerClkListener=this;
        floatingVideoPlayer = findViewById(R.id.floating_video_player);

        view_stub=findViewById(R.id.view_stub);
        usersAdapter = new UsersAdapter(this);

    }

    public void setContentView(int layoutResID){
        if(view_stub!=null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Inflated with the container as parent for its layout attributes but not attached, so
            // the addView below attaches it exactly once with match-parent params.
            View stubsView = inflater.inflate(layoutResID, view_stub, false);
            view_stub.addView(stubsView, layoutParams);
        }
    }

    public void setContentView(View view) {
        if(view_stub!=null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view_stub.addView(view, layoutParams);
        }
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if(view_stub!=null) {
            view_stub.addView(view, params);
        }
    }

    @Override
    public void onClick(String path) {
        floatingVideoPlayer.setVideoPath(path)
                .getPlayer()
                .start();
        floatingVideoPlayer.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FLOAT);
        floatingVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);
    }
}
