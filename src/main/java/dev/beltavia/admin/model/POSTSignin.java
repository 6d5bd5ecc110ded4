package dev.beltavia.admin.model;

/**
 * Reply of login. data.id is the user id kept in the session as "userid"; data.base_url
 * is the address that all media paths are relative to.
 */
public class POSTSignin {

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
        private String id;
        private String name;
        private String user_name;
        private String email;
        private String profile_image;
        private String base_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getEmail() {
            return email;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getBase_url() {
            return base_url;
        }
    }
}
