/*
 * A selectable item with an id and a name, whose selected flag can be read and set.
 */
package net.zenvotro.widget;

public interface WeelIml {
    String getId();
    String getName();
    boolean isIsSelected();
    void setIsSelected(boolean mIsSelected);
}
