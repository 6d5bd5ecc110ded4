/*
 * Holds the parsed reply of question_details as Gson fills it by field name: meta and message at
 * the top, then Data with one Question_details and a list of Related_question. Every field name
 * matches a JSON key, so renaming a field changes what is read. Counts, views and duration are
 * kept as text, not as numbers.
 */
package dev.beltavia.admin.model;

import java.util.List;

/**
 * Reply of question_details: the question with its answerers and comments count, and the
 * related questions of the same category.
 */
public class POSTQuestionDetails {

    /**
     * An Integer rather than an int, so an absent key leaves it null instead of zero.
     */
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
        private Question_details question_details;
        /**
         * The count arrives as its own string beside the list; nothing here ties it to
         * related_questions.size().
         */
        private String related_questions_count;
        /**
         * Null when the key is absent; Gson gives an empty list only when the JSON holds an empty
         * array.
         */
        private List<Related_question> related_questions;

        public Question_details getQuestion_details() {
            return question_details;
        }

        public String getRelated_questions_count() {
            return related_questions_count;
        }

        public List<Related_question> getRelated_questions() {
            return related_questions;
        }
    }

    public static class Question_details {
        private String question_id;
        private String question_title;
        private String category_name;
        private String video_url;
        /**
         * Kept as text; any numeric use needs parsing by the caller.
         */
        private String duration;
        private String views;
        private String comments_count;
        /**
         * One entry per answer video to this question, each with the answerer's picture path.
         */
        private List<Answered_user> answered_users;

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getDuration() {
            return duration;
        }

        public String getViews() {
            return views;
        }

        public String getComments_count() {
            return comments_count;
        }

        public List<Answered_user> getAnswered_users() {
            return answered_users;
        }
    }

    /**
     * Serialised with Gson for the player, whose own Answered_user reads the same keys.
     */
    public static class Answered_user {
        /**
         * Gson writes every non-transient field when serialising, so a field added here also shows
         * up in that JSON.
         */
        private String answer_id;
        private String profile_image;
        private String video_link;

        public String getAnswer_id() {
            return answer_id;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getVideo_link() {
            return video_link;
        }
    }

    /**
     * Unlike Question_details, each related question carries a category_id and a thumbnail path
     * but no duration or answerers.
     */
    public static class Related_question {
        private String question_id;
        private String question_title;
        private String category_id;
        private String category_name;
        private String video_url;
        private String video_thumbnail;
        private String views;

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getViews() {
            return views;
        }
    }
}
