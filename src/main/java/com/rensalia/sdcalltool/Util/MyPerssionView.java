/*
 * Custom LinearLayout that inflates a row with an icon, a title, an optional detail line and up to
 * three action labels, filling them from the MyPermissionView XML attributes. Taps on the three
 * labels reach one listener as a ShowType value. After construction, showType and the setters
 * change what is shown. Only the attribute-set constructor inflates the layout and assigns the
 * view fields; the Context-only constructor leaves them null.
 */
package com.rensalia.sdcalltool.Util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rensalia.sdcalltool.R;

public class MyPerssionView extends LinearLayout {
    private TextView mName;
    private TextView mDetail;
    private TextView mPerYes;
    private TextView mPerNo;
    private TextView mPerNormal;
    /**
     * Read at tap time, so a listener set after construction still gets clicks; while it is null,
     * taps do nothing.
     */
    private onItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(onItemClickListener  onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MyPerssionView(Context context) {
        super(context);
    }

    public MyPerssionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes =  context.obtainStyledAttributes(attrs, R.styleable.MyPermissionView);
        // Missing icon and background attributes fall back to the per_as and cbg1 drawables. The
        // three show flags default to false, so each label stays hidden unless its flag is set.
        int resourceId = attributes.getResourceId(R.styleable.MyPermissionView_per_icon, R.drawable.per_as);
        int ctl = attributes.getResourceId(R.styleable.MyPermissionView_per_icon_bg,R.drawable.cbg1);
        String name = attributes.getString(R.styleable.MyPermissionView_per_name);
        String norMalName = attributes.getString(R.styleable.MyPermissionView_per_normal_name);
        String detail = attributes.getString(R.styleable.MyPermissionView_per_detail);
        boolean typeYes = attributes.getBoolean(R.styleable.MyPermissionView_per_show_yes, false);
        boolean typeNo = attributes.getBoolean(R.styleable.MyPermissionView_per_show_no, false);
        boolean typeNormal = attributes.getBoolean(R.styleable.MyPermissionView_per_show_normal, false);
        // All values are read before recycle, because the TypedArray must not be used after it.
        attributes.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the inflated rows become children of this view, and the lookups
        // below search them.
        View inflate = inflater.inflate(R.layout.view_permissiong, this, true);
        ImageView id_per_img = inflate.findViewById(R.id.id_view_per_img);
        mName = inflate.findViewById(R.id.id_view_per_name);
        mDetail = inflate.findViewById(R.id.id_view_per_detail);
        mPerYes = inflate.findViewById(R.id.id_view_per_yes);
        mPerNo = inflate.findViewById(R.id.id_view_per_no);
        mPerNormal = inflate.findViewById(R.id.id_view_per_normal);
        // Glide draws the icon resource inside the image, over the background drawable set on the
        // next line.
        Glide.with(context).load(resourceId).into(id_per_img);
        id_per_img.setBackgroundResource(ctl);
        // A missing or empty name or normal label keeps the text the layout already has.
        if(!TextUtils.isEmpty(name)) mName.setText(name);
        if(!TextUtils.isEmpty(norMalName)) mPerNormal.setText(norMalName);
        // Without detail text the line is GONE, so it takes no space in the row.
        if(!TextUtils.isEmpty(detail)) {
            mDetail.setVisibility(VISIBLE);
            mDetail.setText(detail);
        }else {
            mDetail.setVisibility(GONE);
        }
        mPerYes.setVisibility(typeYes ? VISIBLE : GONE);
        mPerYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null) mOnItemClickListener.onItemClick(ShowType.YES);
            }
        });
        mPerNo.setVisibility(typeNo ? VISIBLE : GONE);
        mPerNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null) mOnItemClickListener.onItemClick(ShowType.NO);
            }
        });
        mPerNormal.setVisibility(typeNormal ? VISIBLE : GONE);
        mPerNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null) mOnItemClickListener.onItemClick(ShowType.NORMAL);
            }
        });
    }

    /**
     * The setters check for null because the Context-only constructor never assigns the views.
     */
    public void setTitle(String str) {
        if(mName != null) mName.setText(str);
    }

    /**
     * Shows the detail line even for an empty string, unlike the constructor.
     */
    public void setDetail(String str) {
        if(mDetail != null) {
            mDetail.setVisibility(VISIBLE);
            mDetail.setText(str);
        }
    }

    /**
     * Also makes the normal label visible, overriding a false per_show_normal.
     */
    public void setNorMalName(String str) {
        if(mPerNormal != null) {
            mPerNormal.setVisibility(VISIBLE);
            mPerNormal.setText(str);
        }
    }

    /**
     * Leaves exactly one label visible: for NO, yes and normal are hidden and only no is shown. It
     * has no null check, so it needs the views from the attribute-set constructor.
     */
    public void showType(ShowType type) {
        mPerYes.setVisibility(GONE);
        mPerNo.setVisibility(GONE);
        mPerNormal.setVisibility(GONE);
        switch (type) {
            case YES:
                mPerYes.setVisibility(VISIBLE);
                break;
            case NO:
                mPerNo.setVisibility(VISIBLE);
                break;
            case NORMAL:
                mPerNormal.setVisibility(VISIBLE);
                break;
        }
    }

    public enum ShowType{
        YES,NO,NORMAL
    }
    public interface onItemClickListener{
        void onItemClick(ShowType type);
    }
}
