// Stand-in for the video player library (tcking giraffeplayer2): holder of the floating player's
// view, used in layouts as tcking.github.com.giraffeplayer2.FloatingPlayer$VideoView.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingPlayer {

    public static class VideoView extends tcking.github.com.giraffeplayer2.VideoView {

        public VideoView(Context context) {
            super(context);
        }

        public VideoView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
