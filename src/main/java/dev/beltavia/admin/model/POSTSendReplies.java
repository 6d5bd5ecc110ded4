/*
 * Holds the parsed add_replies reply: meta, message and Data with the stored reply, each field
 * filled by Gson from the key of the same name.
 */
package dev.beltavia.admin.model;

/**
 * Reply of add_replies: the stored reply; comment_id is the comment it answers.
 */
public class POSTSendReplies {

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
     * Matches POSTShowMoreReplies.Replies_detail except that no user_id comes back, so a caller
     * building one from this reply has to supply user_id itself.
     */
    public static class Data {
        private String comment_id;
        private String name;
        private String profile_image;
        private String replies;
        private String days_ago;

        public String getComment_id() {
            return comment_id;
        }

        public String getName() {
            return name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getReplies() {
            return replies;
        }

        public String getDays_ago() {
            return days_ago;
        }
    }
}
