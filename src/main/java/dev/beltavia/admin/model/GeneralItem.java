/*
 * List row of type TYPE_GENERAL that carries one POSTCommentsList.CommentList, set and read
 * through its accessors.
 */
package dev.beltavia.admin.model;

public class GeneralItem extends ListItem {

    private POSTCommentsList.CommentList chatList;

    public POSTCommentsList.CommentList getChatList() {
        return chatList;
    }

    public void setChatList(POSTCommentsList.CommentList chatList) {
        this.chatList = chatList;
    }

    @Override
    public int getType() {
        return TYPE_GENERAL;
    }

}
