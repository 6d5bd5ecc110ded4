package dev.beltavia.admin.model;

/**
 * Reply of user_signup: only meta and message are read.
 */
public class POSTSignup {

    private Integer meta;
    private String message;

    public Integer getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }
}
