package com.brabevel.yycallviewlib.SDK;

/**
 * The four looks of the incoming-call screen; entries store their names.
 */
public enum CallStyleEnum {
    /**
     * Names are stored as CallBean.callType, and ordinals index CallView's pictures, so renaming
     * or reordering entries breaks both.
     */
    Style1, Style2, Style3, Style4
}
