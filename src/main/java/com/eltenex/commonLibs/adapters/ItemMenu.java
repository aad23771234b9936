/*
 * One menu row: icon resource, shown title, and the id passed to selection listeners.
 */
package com.eltenex.commonLibs.adapters;

public class ItemMenu {
    public int icon;
    public String title;
    public String id;

    public ItemMenu(int icon, String title, String id) {
        this.icon = icon;
        this.title = title;
        this.id = id;
    }
}
