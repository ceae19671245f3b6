package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement, written for this project, of the outside library's title bar: a back control, the
 * title and a menu control. The title is android:text of the layout, the menu word android:hint.
 */
public class TitleBarView extends LinearLayout {
    private TextView mTitle;
    private onItemClickListener mOnItemClickListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1E4E9C);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence title = a.getText(0);
        CharSequence menu = a.getText(1);
        a.recycle();
        TextView back = addItem("返回", 0);
        mTitle = addItem(title == null ? "" : title.toString(), 1);
        TextView menuView = addItem(menu == null ? "菜单" : menu.toString(), 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.onTitleClick(v);
            }
        });
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.onMenuClick(v);
            }
        });
    }

    private TextView addItem(String text, int weight) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(weight == 0 ? 15 : 18);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onTitleClick(View view);
    }
}
