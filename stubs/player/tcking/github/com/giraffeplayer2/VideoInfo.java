// Stand-in for the video player library (tcking giraffeplayer2): the video's display options.
package tcking.github.com.giraffeplayer2;

public class VideoInfo {

    private boolean portraitWhenFullScreen = true;

    public VideoInfo setPortraitWhenFullScreen(boolean portraitWhenFullScreen) {
        this.portraitWhenFullScreen = portraitWhenFullScreen;
        return this;
    }

    public boolean isPortraitWhenFullScreen() {
        return portraitWhenFullScreen;
    }
}
