/*
 * Static fields set in onCreate let other classes reach the app and its context without passing
 * them around. startInit runs once and then posts a NowTime every minute on the main thread.
 * showCallDialog schedules a full-screen CallView dialog after a delay. BaseActivity feeds
 * addActivity and removeActivity, and exit finishes whatever is still listed.
 */
package com.rensalia.sdcalltool.App;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.brabevel.yycallviewlib.SDK.CallView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.rensalia.sdcalltool.AD.ADSDK;
import com.rensalia.sdcalltool.AddAlarm.AlarmUtil;
import com.rensalia.sdcalltool.AddAlarm.NowTime;
import com.rensalia.sdcalltool.Bean.CallBean;
import com.rensalia.sdcalltool.Bean.CallBeanSqlUtil;
import com.rensalia.sdcalltool.R;
import com.rensalia.sdcalltool.Util.LayoutDialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open screens for exit, starts the ad network and the minute tick once
 * the user has agreed, and shows the fake incoming calls.
 */
public class MyApp extends Application {
    private static final long MINUTE = 60 * 1000;
    private static MyApp mMyApp;
    private static Context mContext;
    private final List<Activity> mActivityList = new ArrayList<>();
    /**
     * Main-thread handler, so the tick and the call dialog run where views may be touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsInit;

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        mContext = getApplicationContext();
        ToastUtil.init(mContext);
        CallBeanSqlUtil.init(mContext);
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    public static Context getContext() {
        return mContext;
    }

    public void startInit() {
        // Later calls return here, so the tick is never scheduled twice.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        ADSDK.getInstance().init(mContext);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new NowTime());
                // Reposts itself, so the first NowTime comes one minute after startInit and then
                // one per minute. The count runs from that start, not from the clock's minutes.
                mHandler.postDelayed(this, MINUTE);
            }
        }, MINUTE);
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void exit() {
        // Walks a copy, because finishing leads to onDestroy, which removes the activity from the
        // list.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    public void showCallDialog(final CallBean bean, int minutes) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Built on the application context, which is why the overlay-window variant is
                // used.
                final Dialog dialog = LayoutDialogUtil.createSysDailog(mContext, R.layout.dialog_call);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setCancelable(false);
                CallView callView = dialog.findViewById(R.id.id_call_view);
                // setStyle always starts the ringtone; the player is released right away when the
                // entry has sound off.
                callView.setStyle(AlarmUtil.getAlarmType(bean.getCallType()));
                if (!bean.getIsVoice()) {
                    callView.stopAlarmVioce();
                }
                callView.setInfo(bean.getCallName(), bean.getCallNumber());
                callView.setOnHandUpListener(new CallView.OnHandUpListener() {
                    @Override
                    public void onHandUp() {
                        dialog.dismiss();
                    }
                });
            }
        }, minutes * MINUTE);
    }
}
