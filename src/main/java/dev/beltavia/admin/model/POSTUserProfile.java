/*
 * Holds the parsed reply of UserList: meta, message and Data with the user's name, user name,
 * email and mobile number, which Gson fills from keys of the same names.
 */
package dev.beltavia.admin.model;

/**
 * Reply of UserList: the user's profile.
 */
public class POSTUserProfile {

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
        private String user_name;
        private String email;
        /**
         * Kept as text, so leading zeros and a plus sign stay as sent.
         */
        private String mobile_no;

        public String getName() {
            return name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile_no() {
            return mobile_no;
        }
    }
}
