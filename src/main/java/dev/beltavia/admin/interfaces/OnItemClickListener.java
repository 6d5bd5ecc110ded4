package dev.beltavia.admin.interfaces;

public interface OnItemClickListener {
    /**
     * Called with the video to play: a full URL or a path relative to the stored base URL.
     */
    void onClick(String videoPath);
}
