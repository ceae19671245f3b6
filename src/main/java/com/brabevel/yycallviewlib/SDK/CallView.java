/*
 * Shows a full-screen fake incoming call: the constructor inflates the layout and wires the touch
 * handle, setStyle picks the background and starts a looping ringtone, and setInfo fills in the
 * caller. Answering or hanging up on the handle releases the ringtone player. Hanging up also
 * passes the event to the listener set from outside, while answering only changes the state line.
 * setStyle and stopAlarmVioce share the one MediaPlayer field, so the old player is released
 * before a new one is made.
 */
package com.brabevel.yycallviewlib.SDK;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.yycallviewlib.R;

/**
 * The incoming-call screen: the style's picture, the caller's name and number, and a handle that
 * answers at the bottom of its track and hangs up at the top.
 */
public class CallView extends FrameLayout {
    /**
     * Indexed by CallStyleEnum ordinal, so the order must follow the enum's: Style3 has ordinal 2
     * and gets phonebg03.
     */
    private static final int[] STYLE_BG = {R.drawable.phonebg01, R.drawable.phonebg02, R.drawable.phonebg03,
            R.drawable.phonebg04};
    private ImageView mCallBg;
    private TextView mCallName;
    private TextView mCallNumber;
    private TextView mCallState;
    private MediaPlayer mMediaPlayer;
    private OnHandUpListener mOnHandUpListener;

    public CallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this FrameLayout, so the findViewById calls below find
        // its children.
        LayoutInflater.from(context).inflate(R.layout.view_call, this, true);
        mCallBg = findViewById(R.id.id_call_bg);
        mCallName = findViewById(R.id.id_call_name);
        mCallNumber = findViewById(R.id.id_call_number);
        mCallState = findViewById(R.id.id_call_state);
        TouchCenterView touchCenterView = findViewById(R.id.id_call_touch);
        touchCenterView.setOnActionListener(new TouchCenterView.OnActionListener() {
            @Override
            public void onHandUp() {
                stopAlarmVioce();
                if (mOnHandUpListener != null) {
                    mOnHandUpListener.onHandUp();
                }
            }

            @Override
            public void onAnser() {
                stopAlarmVioce();
                mCallState.setText("通话中");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onMove() {

            }
        });
    }

    /**
     * Applies the style's look and starts ringing with the system's default ringtone.
     */
    public void setStyle(CallStyleEnum style) {
        mCallBg.setImageResource(STYLE_BG[style.ordinal()]);
        mCallState.setText("来电");
        // Releases any player left by an earlier setStyle call before the reference is replaced.
        stopAlarmVioce();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(getContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopAlarmVioce();
        }
    }

    public void setInfo(String name, String number) {
        mCallName.setText(name);
        mCallNumber.setText(number);
    }

    /**
     * Does nothing when no player is held, so it can be called any number of times.
     */
    public void stopAlarmVioce() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void setOnHandUpListener(OnHandUpListener onHandUpListener) {
        mOnHandUpListener = onHandUpListener;
    }

    public interface OnHandUpListener {
        void onHandUp();
    }
}
