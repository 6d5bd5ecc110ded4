package dev.beltavia.admin.model;

import java.util.List;

/**
 * Reply of user_answered_questions: one page of the answers the user has posted.
 * next_page is "-1" on the last page.
 */
public class POSTUserAnsweredList {

    private Integer meta;
    private String message;
    private String next_page;
    private Data data;

    public Integer getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }

    public String getNext_page() {
        return next_page;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Answer_detail> answer_details;

        public List<Answer_detail> getAnswer_details() {
            return answer_details;
        }
    }

    /**
     * title and session_name are those of the answered question.
     */
    public static class Answer_detail {
        private String title;
        private String session_name;
        private String video_link;
        private String views;

        public String getTitle() {
            return title;
        }

        public String getSession_name() {
            return session_name;
        }

        public String getVideo_link() {
            return video_link;
        }

        public String getViews() {
            return views;
        }
    }
}
