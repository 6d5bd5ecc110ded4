// Stand-in for the video player library (tcking giraffeplayer2, a modified vendored copy).
// It renders and decodes nothing: it keeps its view's path, a playback state and a display model.
package tcking.github.com.giraffeplayer2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GiraffePlayer {

    public static final int DISPLAY_NORMAL = 0;
    public static final int DISPLAY_FULL_WINDOW = 1;
    public static final int DISPLAY_FLOAT = 2;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_RELEASED = 4;

    /**
     * Implemented by the screens that host the player's answerer strip; UsersAdapter calls it
     * with the tapped answer's video link.
     */
    public interface OnVideoPlayerClick {
        void onItemClick(String path);
    }

    /**
     * The answerers last given to setAnsweredData, shown by every attached VideoView whose
     * screen implements OnVideoPlayerClick.
     */
    static List<POSTHomeFeeds.Answered_user> answeredUsers = new ArrayList<>();
    static List<VideoView> attachedViews = new ArrayList<>();

    private final VideoView videoView;
    private int state = STATE_IDLE;
    private int displayModel = DISPLAY_NORMAL;

    GiraffePlayer(VideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Takes a JSON array of answerers (profile_image, video_link) and shows it in the players'
     * strips.
     */
    public static void setAnsweredData(String json) {
        List<POSTHomeFeeds.Answered_user> users = new Gson().fromJson(json, new TypeToken<List<POSTHomeFeeds.Answered_user>>() {
        }.getType());
        answeredUsers = users != null ? users : new ArrayList<POSTHomeFeeds.Answered_user>();
        for (VideoView view : new ArrayList<>(attachedViews)) {
            view.showAnsweredUsers();
        }
    }

    /**
     * Plays the view's video; does nothing while no path is set.
     */
    public void start() {
        if (videoView.getVideoPath() != null) {
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public void stop() {
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            state = STATE_STOPPED;
        }
    }

    public void release() {
        state = STATE_RELEASED;
    }

    /**
     * A new path puts the player back to idle until start() is called.
     */
    void reset() {
        state = STATE_IDLE;
    }

    public void setDisplayModel(int displayModel) {
        this.displayModel = displayModel;
    }

    public int getDisplayModel() {
        return displayModel;
    }

    /**
     * True when the player took the back press: a player showing a video (playing or paused) in
     * the page or full screen takes it; a floating or idle player leaves it to the screen.
     */
    public boolean onBackPressed() {
        return displayModel != DISPLAY_FLOAT && (state == STATE_PLAYING || state == STATE_PAUSED);
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }
}
