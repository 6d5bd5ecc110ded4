package dev.beltavia.admin.interfaces;

public interface OnViewAnswerClkListener {
    /**
     * Called with the answer video to play, shaped like OnItemClickListener.
     */
    void onClick(String videoPath);
}
