package dev.beltavia.admin.model;

/**
 * Reply of update_profile: the saved name and the new picture path (relative to base_url).
 */
public class POSTUpdateProfile {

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
        private String name;
        private String profile_image;

        public String getName() {
            return name;
        }

        public String getProfile_image() {
            return profile_image;
        }
    }
}
