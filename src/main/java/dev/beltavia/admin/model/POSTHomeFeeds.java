package dev.beltavia.admin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of session_questions, session_category_questions, session_trending_questions and
 * search: one page of questions. next_page is "-1" on the last page.
 */
public class POSTHomeFeeds {

    private Integer meta;
    private String message;
    private String current_page;
    private String next_page;
    private Data data;

    public Integer getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public String getNext_page() {
        return next_page;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Question_detail> question_details;

        public List<Question_detail> getQuestion_details() {
            return question_details;
        }
    }

    public static class Question_detail {
        private String question_id;
        private String question_title;
        private String category_id;
        private String video_url;
        private String video_thumbnail;
        private String video_time;
        private String views;
        private String days_ago;
        private List<Answered_user> answered_users;

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_time() {
            return video_time;
        }

        public String getViews() {
            return views;
        }

        public String getDays_ago() {
            return days_ago;
        }

        public List<Answered_user> getAnswered_users() {
            return answered_users;
        }
    }

    /**
     * One answer to a question: the answerer's picture and the answer video, both paths
     * relative to base_url.
     */
    public static class Answered_user implements Serializable {
        private String answer_id;
        private String profile_image;
        private String video_link;

        public String getAnswer_id() {
            return answer_id;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getVideo_link() {
            return video_link;
        }
    }
}
