package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * Replacement, written for this project, of the outside library's popup choice listener.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
