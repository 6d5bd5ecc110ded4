package dev.beltavia.admin.model;

import java.util.List;

/**
 * Reply of answered_user_list: one page of the users who answered a question.
 */
public class POSTAnsweredUserList {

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
        private List<User_detail> user_details;

        public List<User_detail> getUser_details() {
            return user_details;
        }
    }

    public static class User_detail {
        private String name;
        private String category_name;
        private String profile_image;
        private String video_link;

        public String getName() {
            return name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getVideo_link() {
            return video_link;
        }
    }
}
