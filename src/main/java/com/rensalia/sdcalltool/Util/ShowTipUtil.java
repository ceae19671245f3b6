/*
 * Singleton that shows one modal confirm dialog at a time, built by LayoutDialogUtil from
 * dialog_sure_tip. A new tip first dismisses any visible one held in the shared mDailog field. The
 * confirm button runs the caller's callback, then dismisses the dialog and clears that field.
 */
package com.rensalia.sdcalltool.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rensalia.sdcalltool.R;

public class ShowTipUtil {
    private Dialog mDailog;
    private static final ShowTipUtil ourInstance = new ShowTipUtil();
    private ShowTipUtil(){

    }
    public static ShowTipUtil getInstance() {
        return ourInstance;
    }


    public void showSureTip(Context context,String title, String content, int ic_down, onSureClickListener sureClickListener){
        if (mDailog!=null&&mDailog.isShowing()){
            mDailog.dismiss();
        }
        mDailog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_sure_tip);
        // Back presses cannot close it, so the confirm button is the only way out.
        mDailog.setCancelable(false);
        TextView mTitle = mDailog.findViewById(R.id.tv_title);
        ImageView mIcon = mDailog.findViewById(R.id.id_img);
        TextView mContent = mDailog.findViewById(R.id.tv_content);
        TextView mSure = mDailog.findViewById(R.id.tv_sure);
        mTitle.setText(title);
        mContent.setText(content);
        // -1 hides the icon; any other value is loaded by Glide as a resource.
        if(ic_down==-1){
            mIcon.setVisibility(View.GONE);
        }else {
            mIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(ic_down).into(mIcon);
        }
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before dismissal and is called without a null check.
                sureClickListener.sure();
                mDailog.dismiss();
                mDailog = null;
            }
        });
    }


    public interface onSureClickListener{
        void sure();
    }
}
