package dev.beltavia.admin.model;

/**
 * Reply of forgot_password: only meta and message are read.
 */
public class POSTForgotPassword {

    private Integer meta;
    private String message;

    public Integer getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }
}
