package dev.beltavia.admin.interfaces;

public interface OnViewAnswerClkListener {
    /**
     * Click callback identified by a name string, shaped like OnItemClickListener.
     */
    void onClick(String strClickName);
}
