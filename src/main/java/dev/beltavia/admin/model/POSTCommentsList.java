/*
 * Wraps an empty inner CommentList class; being non-static, it needs an outer instance.
 */
package dev.beltavia.admin.model;

public class POSTCommentsList {

    public class CommentList
    {
    }
}
