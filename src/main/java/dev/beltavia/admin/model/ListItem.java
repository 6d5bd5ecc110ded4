/*
 * Base for list rows; getType returns TYPE_DATE or TYPE_GENERAL.
 */
package dev.beltavia.admin.model;

public abstract class ListItem {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_GENERAL = 1;

    abstract public int getType();
}
