/*
 * Holds the parsed add_comments reply: meta and message, then Data with the saved comment's
 * fields, which Gson fills from keys of the same names.
 */
package dev.beltavia.admin.model;

/**
 * Reply of add_comments: the stored comment.
 */
public class POSTSendComments {

    private Integer meta;
    private String message;
    private Data data;

    public Integer getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Has the same seven keys as POSTQuestionsCommentsList.Comment_detail, so each value can be
     * copied one to one into such an object through its setters.
     */
    public static class Data {
        private String comment_id;
        private String user_id;
        private String name;
        private String profile_image;
        private String comments;
        private String days_ago;
        private String replies_count;

        public String getComment_id() {
            return comment_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getComments() {
            return comments;
        }

        public String getDays_ago() {
            return days_ago;
        }

        public String getReplies_count() {
            return replies_count;
        }
    }
}
