// Stand-in for the video player library (tcking giraffeplayer2): the player's own answerer model,
// filled by GiraffePlayer.setAnsweredData and read by UsersAdapter.
package tcking.github.com.giraffeplayer2;

public class POSTHomeFeeds {

    public static class Answered_user {
        private String profile_image;
        private String video_link;

        public String getProfile_image() {
            return profile_image;
        }

        public String getVideo_link() {
            return video_link;
        }
    }
}
