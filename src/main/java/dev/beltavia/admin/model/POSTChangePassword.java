package dev.beltavia.admin.model;

/**
 * Reply of update_password: only meta and message are read.
 */
public class POSTChangePassword {

    private Integer meta;
    private String message;

    public Integer getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }
}
