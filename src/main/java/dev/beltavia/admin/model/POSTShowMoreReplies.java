/*
 * Holds the parsed comments_replies_list reply, with the replies in Data as a list of
 * Replies_detail. Replies_detail is both filled by Gson and built by hand through setters, so the
 * same type holds fetched replies and newly posted ones. Field names must match the JSON keys.
 */
package dev.beltavia.admin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of comments_replies_list: all replies to one comment.
 */
public class POSTShowMoreReplies {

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

    public static class Data {
        /**
         * Null when the key is missing; an empty JSON array gives an empty list.
         */
        private List<Replies_detail> replies_details;

        public List<Replies_detail> getReplies_details() {
            return replies_details;
        }
    }

    /**
     * Also built by ShowMoreCommentsActivity for a reply it has just posted.
     */
    public static class Replies_detail implements Serializable {
        /**
         * Every field is a String, so Serializable needs nothing more. comment_id and user_id have
         * setters but no getters, so they are only written.
         */
        private String comment_id;
        private String user_id;
        private String name;
        private String profile_image;
        private String replies;
        private String days_ago;

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getReplies() {
            return replies;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public String getDays_ago() {
            return days_ago;
        }

        public void setDays_ago(String days_ago) {
            this.days_ago = days_ago;
        }
    }
}
