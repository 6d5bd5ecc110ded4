package dev.beltavia.admin.model;

import java.util.List;

/**
 * Reply of all_sessions: the categories with their question counts.
 */
public class POSTAllCategories {

    private Integer meta;
    private String message;
    private List<Datum> data;

    public Integer getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        private String id;
        private String session_name;
        private String img_url;
        private String noofquestions;

        public String getId() {
            return id;
        }

        public String getSession_name() {
            return session_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getNoofquestions() {
            return noofquestions;
        }
    }
}
