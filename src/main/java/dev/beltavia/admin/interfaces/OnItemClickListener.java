package dev.beltavia.admin.interfaces;

public interface OnItemClickListener {
    /**
     * Click callback identified only by the strClickName string.
     */
    void onClick(String strClickName);
}
