package dev.beltavia.admin.model;

/**
 * Reply of save_answer: only meta and message are read.
 */
public class UploadResponse {

    private Integer meta;
    private String message;

    public Integer getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }
}
