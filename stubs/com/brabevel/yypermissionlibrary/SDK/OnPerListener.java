package com.brabevel.yypermissionlibrary.SDK;

/**
 * Replacement, written for this project, of the outside library's permission answer.
 */
public interface OnPerListener {
    void result(boolean isPermiss, String strPermiss);
}
