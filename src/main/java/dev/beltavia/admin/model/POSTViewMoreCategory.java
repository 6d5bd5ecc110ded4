/*
 * Holds one parsed page of view_more_category: paging markers at the top level and the page's
 * questions in Data. Gson fills each field from the JSON key of the same name, and an absent key
 * leaves the field null.
 */
package dev.beltavia.admin.model;

import java.util.List;

/**
 * Reply of view_more_category: one page of a category's questions.
 */
public class POSTViewMoreCategory {

    private Integer meta;
    private String message;
    private String current_page;
    /**
     * Kept as text as sent; this class does not interpret it, so the caller decides what marks the
     * last page.
     */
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
        private List<Question> questions;

        public List<Question> getQuestions() {
            return questions;
        }
    }

    /**
     * Unlike POSTQuestionDetails.Related_question, a Question here carries no question_id or
     * category_id, only the titles, the views and the two media paths.
     */
    public static class Question {
        private String question_title;
        private String category_name;
        private String views;
        private String video_thumbnail;
        private String video_url;

        public String getQuestion_title() {
            return question_title;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getViews() {
            return views;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
