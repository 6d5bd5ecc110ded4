// Stand-in for the video player library (tcking giraffeplayer2): the player view used in layouts.
// It draws no video; it keeps the path, owns a GiraffePlayer that keeps the state, and shows the
// answerers given to GiraffePlayer.setAnsweredData in a horizontal strip through UsersAdapter.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class VideoView extends FrameLayout {

    private String videoPath;
    private GiraffePlayer player;
    private VideoInfo videoInfo = new VideoInfo();
    private RecyclerView rvAnsweredUsers;

    public VideoView(Context context) {
        super(context);
        init(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        player = new GiraffePlayer(this);
        rvAnsweredUsers = new RecyclerView(context);
        rvAnsweredUsers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(rvAnsweredUsers, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showAnsweredUsers();
    }

    public VideoView setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        player.reset();
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * The strip of answerers; it has items only on screens that implement
     * GiraffePlayer.OnVideoPlayerClick, since a tap is passed to the screen.
     */
    public RecyclerView getAnsweredUsersView() {
        return rvAnsweredUsers;
    }

    void showAnsweredUsers() {
        if (getContext() instanceof GiraffePlayer.OnVideoPlayerClick) {
            rvAnsweredUsers.setAdapter(new UsersAdapter(getContext(), new ArrayList<>(GiraffePlayer.answeredUsers)));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GiraffePlayer.attachedViews.add(this);
        showAnsweredUsers();
    }

    @Override
    protected void onDetachedFromWindow() {
        GiraffePlayer.attachedViews.remove(this);
        super.onDetachedFromWindow();
    }
}
