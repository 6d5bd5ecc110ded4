package dev.beltavia.admin.model;

/**
 * Reply of questions_views and answers_views: only the message is read.
 */
public class POSTQuestionCountAPI {

    private Integer meta;
    private String message;

    public Integer getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }
}
