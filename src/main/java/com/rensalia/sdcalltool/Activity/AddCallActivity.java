/*
 * Edits or creates one saved fake-call entry, with a live CallView preview beside the name and
 * phone editors. If a "callID" extra is given, the stored CallBean is loaded through
 * CallBeanSqlUtil. Text listeners and the four style radio buttons keep mCallName, mCallPhone and
 * mAlarmType in step with the preview. The title bar menu saves a CallBean and closes the screen.
 * initView must run before setTitle and before the loading in onCreate, because both use the views
 * it looks up.
 */
package com.rensalia.sdcalltool.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rensalia.sdcalltool.AD.ADSDK;
import com.rensalia.sdcalltool.AddAlarm.AlarmUtil;
import com.rensalia.sdcalltool.Bean.CallBean;
import com.rensalia.sdcalltool.Bean.CallBeanSqlUtil;
import com.rensalia.sdcalltool.R;
import com.rensalia.sdcalltool.Util.RandomUtil;
import com.rensalia.sdcalltool.Util.TimeUtils;
import com.brabevel.yycallviewlib.SDK.CallStyleEnum;
import com.brabevel.yycallviewlib.SDK.CallView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class AddCallActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddCallActivity";
    private TitleBarView mIdTitleBar;
    private MyEditView mIdEditName;
    private MyEditView mIdEditPhone;
    private CallView mIdCallView;
    private RadioButton mBtStyle1;
    private RadioButton mBtStyle2;
    private RadioButton mBtStyle3;
    private RadioButton mBtStyle4;
    /**
     * mCallName and mCallPhone mirror the editors, so each text listener can pass both values to
     * the preview.
     */
    private String mCallName;
    private String mCallPhone;
    /**
     * Holds the style as CallStyleEnum.toString(); it is set by the style clicks and is stored
     * unchanged on save.
     */
    private String mAlarmType;
    /**
     * Empty or null means a new entry until saveMethod creates an ID; a non-empty value is also
     * the key used for delete.
     */
    private String mAlarmID;
    private TextView mBtDel;
    private CheckBox mIdCheckbox;
    /**
     * Used only to set the checkbox when loading; saving reads the checkbox itself.
     */
    private boolean mIsVoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_call);
        initView();
        setTitle();
        // With no extra the screen is in create mode and the delete button is hidden.
        mAlarmID = getIntent().getStringExtra("callID");
        try {
            if (!TextUtils.isEmpty(mAlarmID)) {
                // If no bean matches, the fields stay null, so the defaults below apply and the
                // delete button's visibility is left as the layout sets it.
                CallBean bean = CallBeanSqlUtil.getInstance().searchByID(mAlarmID);
                if (null != bean) {
                    mCallName = bean.getCallName();
                    mCallPhone = bean.getCallNumber();
                    mAlarmType = bean.getCallType();
                    mBtDel.setVisibility(View.VISIBLE);
                    mIsVoice = bean.getIsVoice();
                }
            } else {
                mBtDel.setVisibility(View.GONE);
            }
            // A fixed name and number fill in any empty value, so the preview never starts blank.
            if (TextUtils.isEmpty(mCallName)) {
                mCallName = "中国移动";
            }
            if (TextUtils.isEmpty(mCallPhone)) {
                mCallPhone = "13800138000";
            }
            mIdEditName.setText(mCallName);
            mIdEditPhone.setText(mCallPhone);
            mIdCallView.setInfo(mCallName, mCallPhone);

            mIdCheckbox.setChecked(mIsVoice);

            // performClick sends selection through onClick, so the style, mAlarmType and preview
            // are set in one place. A stored string is turned back into a style by
            // AlarmUtil.getAlarmType.
            if (!TextUtils.isEmpty(mAlarmType)) {
                CallStyleEnum style = AlarmUtil.getAlarmType(mAlarmType);

                switch (style) {
                    case Style1:
                        mBtStyle1.performClick();
                        break;
                    case Style2:
                        mBtStyle2.performClick();
                        break;
                    case Style3:
                        mBtStyle3.performClick();
                        break;
                    case Style4:
                        mBtStyle4.performClick();
                        break;
                }

            } else {
                // A new entry starts on Style1, so mAlarmType is non-empty before any save.
                mBtStyle1.performClick();
            }
        } catch (Exception e) {
            // Any failure while loading is only printed; the screen keeps whatever was set before
            // it.
            e.printStackTrace();
        }
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                // The preview's voice is stopped before leaving, so it does not keep playing after
                // the screen closes.
                mIdCallView.stopAlarmVioce();
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // With ADSDK.mIsGDT true the entry is saved at once. Otherwise an ad is shown
                // first only when RandomUtil.getRandomNum(1, 3) returns 2, and saveMethod runs in
                // its finish callback whatever isReward is.
                if (ADSDK.mIsGDT) {
                    saveMethod();
                } else {
                    int ad = RandomUtil.getRandomNum(1, 3);
                    if (ad == 2) {
                        ADSDK.getInstance().showAD(AddCallActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isReward) {
                                saveMethod();
                            }
                        });
                    } else {
                        saveMethod();
                    }
                }
            }
        });

        mIdEditName.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void change(String text) {
                // Each edit pushes both current values to the preview, so it follows typing as it
                // happens.
                mCallName = text;
                mIdCallView.setInfo(mCallName, mCallPhone);
            }

            @Override
            public void onclick(String text) {

            }
        });

        mIdEditPhone.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void change(String s) {
                mCallPhone = s;
                mIdCallView.setInfo(mCallName, mCallPhone);
            }

            @Override
            public void onclick(String s) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEditName = findViewById(R.id.id_edit_name);
        mBtDel = findViewById(R.id.bt_del);

        mIdCallView = findViewById(R.id.id_call_view);
        mIdEditPhone = findViewById(R.id.id_edit_phone);
        mBtStyle1 = findViewById(R.id.bt_style_1);
        mBtStyle2 = findViewById(R.id.bt_style_2);
        mBtStyle3 = findViewById(R.id.bt_style_3);
        mBtStyle4 = findViewById(R.id.bt_style_4);
        mBtStyle1.setOnClickListener(this);
        mBtStyle2.setOnClickListener(this);
        mBtStyle3.setOnClickListener(this);
        mBtStyle4.setOnClickListener(this);
        mBtDel.setOnClickListener(this);
        mIdCheckbox = findViewById(R.id.id_checkbox);
        mIdCheckbox.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_style_1:
                // Each style branch stores the style string, restyles the preview and applies the
                // current name and number again. It then stops the voice when the checkbox is
                // unticked, so a silent entry previews without sound.
                mAlarmType = CallStyleEnum.Style1.toString();
                mIdCallView.setStyle(CallStyleEnum.Style1);
                mIdCallView.setInfo(mCallName, mCallPhone);
                if (!mIdCheckbox.isChecked()) {
                    mIdCallView.stopAlarmVioce();
                }
                break;
            case R.id.bt_style_2:
                mAlarmType = CallStyleEnum.Style2.toString();
                mIdCallView.setStyle(CallStyleEnum.Style2);
                mIdCallView.setInfo(mCallName, mCallPhone);
                if (!mIdCheckbox.isChecked()) {
                    mIdCallView.stopAlarmVioce();
                }
                break;
            case R.id.bt_style_3:
                mAlarmType = CallStyleEnum.Style3.toString();
                mIdCallView.setStyle(CallStyleEnum.Style3);
                mIdCallView.setInfo(mCallName, mCallPhone);
                if (!mIdCheckbox.isChecked()) {
                    mIdCallView.stopAlarmVioce();
                }
                break;
            case R.id.bt_style_4:
                mAlarmType = CallStyleEnum.Style4.toString();
                mIdCallView.setStyle(CallStyleEnum.Style4);
                mIdCallView.setInfo(mCallName, mCallPhone);
                if (!mIdCheckbox.isChecked()) {
                    mIdCallView.stopAlarmVioce();
                }
                break;
            case R.id.bt_del:
                // The button is only shown after a bean was found, so mAlarmID is the loaded
                // entry's ID here.
                CallBeanSqlUtil.getInstance().delByID(mAlarmID);
                finish();
                break;
            case R.id.id_checkbox:
                // Ticking applies again the style of whichever radio button is checked, plus the
                // current info, without changing mAlarmType. Unticking only stops the voice.
                if (mIdCheckbox.isChecked()) {
                    if (mBtStyle1.isChecked()) {
                        mIdCallView.setStyle(CallStyleEnum.Style1);
                    }
                    if (mBtStyle2.isChecked()) {
                        mIdCallView.setStyle(CallStyleEnum.Style2);
                    }
                    if (mBtStyle3.isChecked()) {
                        mIdCallView.setStyle(CallStyleEnum.Style3);
                    }
                    if (mBtStyle4.isChecked()) {
                        mIdCallView.setStyle(CallStyleEnum.Style4);
                    }

                    mIdCallView.setInfo(mCallName, mCallPhone);

                } else {
                    mIdCallView.stopAlarmVioce();
                }
                break;
        }
    }

    private void saveMethod() {
        //保存当前闹钟配置
        mCallName = mIdEditName.getText();
        if (TextUtils.isEmpty(mCallName)) {
            ToastUtil.warning("请输入名称！");
            return;
        }
        mCallPhone = mIdEditPhone.getText();
        if (TextUtils.isEmpty(mCallPhone)) {
            ToastUtil.warning("请输入电话号码！");
            return;
        }

        if (TextUtils.isEmpty(mAlarmID)) {
            // Only a new entry gets a fresh ID; an edited entry keeps its loaded ID.
            mAlarmID = TimeUtils.createID();
        }
        // Voice is stopped before the write and finish, as on back.
        mIdCallView.stopAlarmVioce();

        // The voice flag comes from the checkbox at save time, not from mIsVoice.
        CallBeanSqlUtil.getInstance().add(new CallBean(null, mAlarmID, mAlarmType, mCallName, mCallPhone, mIdCheckbox.isChecked()));
        ToastUtil.success("保存成功！");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed, so the screen closes only through the title bar back,
        // save or delete, and each of those handles the preview's voice or the stored data first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
