package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement, written for this project, of the outside library's labelled one-line input. The
 * label is android:text of the layout; android:hint and android:inputType go to the input.
 */
public class MyEditView extends LinearLayout {
    private EditText mEditText;
    private OnTextChangeListener mOnTextChangeListener;

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.inputType});
        TextView label = new TextView(context);
        label.setText(a.getText(0));
        label.setMinWidth((int) (64 * getResources().getDisplayMetrics().density));
        addView(label);
        mEditText = new EditText(context);
        mEditText.setHint(a.getText(1));
        mEditText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
        mEditText.setSingleLine(true);
        a.recycle();
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextChangeListener != null) mOnTextChangeListener.change(s.toString());
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTextChangeListener != null) mOnTextChangeListener.onclick(getText());
            }
        });
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {
        void change(String text);

        void onclick(String text);
    }
}
