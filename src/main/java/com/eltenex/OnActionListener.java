/*
 * Callback that passes a named action string and optional arguments to a listener.
 */
package com.eltenex;

public interface OnActionListener {
    void onAction(String action, Object... args);
}
