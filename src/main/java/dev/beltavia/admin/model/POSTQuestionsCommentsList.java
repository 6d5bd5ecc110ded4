/*
 * Holds the parsed reply of questions_comments_list: paging markers at the top level and the
 * page's comments in Data. Comment_detail is also a mutable value that the app fills through
 * setters, so it can carry a comment that did not come from this reply. Gson sets fields by name,
 * so field names must match the JSON keys.
 */
package dev.beltavia.admin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of questions_comments_list: one page of a question's comments, newest first.
 */
public class POSTQuestionsCommentsList {

    private Integer meta;
    private String message;
    /**
     * Both page markers are strings as sent; this class does not interpret them, so the caller
     * decides when next_page means no further page.
     */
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
        /**
         * Null when the key is missing from the reply.
         */
        private List<Comment_detail> comment_details;

        public List<Comment_detail> getComment_details() {
            return comment_details;
        }
    }

    /**
     * Also built by the comment screens and passed to the replies screen in a Bundle.
     */
    public static class Comment_detail implements Serializable {
        /**
         * Serializable lets the object go into a Bundle with putSerializable. Every field is a
         * String, which is serialisable itself, so nothing more is needed.
         */
        private String comment_id;
        private String name;
        private String comments;
        private String days_ago;
        /**
         * Has a setter but no getter, so it is only written, by Gson or by the setter.
         */
        private String user_id;
        private String profile_image;
        /**
         * Kept as text like the other counts.
         */
        private String replies_count;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getDays_ago() {
            return days_ago;
        }

        public void setDays_ago(String days_ago) {
            this.days_ago = days_ago;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getReplies_count() {
            return replies_count;
        }

        public void setReplies_count(String replies_count) {
            this.replies_count = replies_count;
        }
    }
}
