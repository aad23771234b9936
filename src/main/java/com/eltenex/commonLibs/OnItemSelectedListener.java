package com.eltenex.commonLibs;

/**
 * Callback event selected item
 */
public interface OnItemSelectedListener {
    /**
     * Receives the selected position and its item.
     */
    void onItemSelected(int index, Object object);
}
