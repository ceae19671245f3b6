package com.brabevel.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Replacement, written for this project, of the outside library's rounded image view: the served
 * com.makeramen:roundedimageview does the work.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
