/*
 * Shows every saved call entry in a grid, with a side drawer that holds the safe-mode switch,
 * feedback mail, store update, policy pages and exit. onCreate finds the views and registers with
 * EventBus. It then wires the switch, adds four sample entries on the first launch, and shows the
 * app version. onResume checks the overlay permission again, syncs the switch and reloads the
 * grid. Each reload, done by showListView, reads all CallBeans from CallBeanSqlUtil and installs a
 * new adapter; it runs from onResume, from the clear-all menu and on each ChangeData event. In the
 * grid, a card's delay buttons ask MyApp to show a call dialog after 0, 1, 5 or a typed number of
 * minutes, and tapping the card opens AddCallActivity for that entry.
 */
package com.rensalia.sdcalltool.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rensalia.sdcalltool.AD.ADSDK;
import com.rensalia.sdcalltool.AddAlarm.AlarmUtil;
import com.rensalia.sdcalltool.AddAlarm.DoubleUtils;
import com.rensalia.sdcalltool.AddAlarm.NowTime;
import com.rensalia.sdcalltool.App.MyApp;
import com.rensalia.sdcalltool.Bean.CallBean;
import com.rensalia.sdcalltool.Bean.CallBeanSqlUtil;
import com.rensalia.sdcalltool.Bean.ChangeData;
import com.rensalia.sdcalltool.R;
import com.rensalia.sdcalltool.Util.CheckUtil;
import com.rensalia.sdcalltool.Util.DataUtil;
import com.rensalia.sdcalltool.Util.EditDialogUtil;
import com.rensalia.sdcalltool.Util.LayoutDialogUtil;
import com.rensalia.sdcalltool.Util.PhoneUtil;
import com.rensalia.sdcalltool.Util.TimeUtils;
import com.brabevel.yycallviewlib.SDK.CallStyleEnum;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetTextI18n")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";

    /**
     * Reused by several onClick cases; it only ever holds the intent most recently built there.
     */
    private Intent mIntent;

    /**
     * Placeholder that showListView shows when the query returns no rows and hides otherwise.
     */
    private LinearLayout mIdEmpty;

    private TitleBarView mIdTitleBar;
    private ScrollView mIdRemain;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;

    private TextView mIdVersion;

    private LinearLayout mIdBtQuetion;

    private LinearLayout mIdBtUpdate;

    /**
     * Switch row whose state is synced in onResume with whether DoubleUtils reports this package
     * running, and forced back off on any denied permission or cancelled tip.
     */
    private MyNameDetailView mIdSafeLayout;

    private TextView mIdTipMsg;
    /**
     * Banner that is visible only while CheckUtil.checkOp fails; tapping it opens the
     * floating-window permission setting.
     */
    private LinearLayout mIdTipLayout;
    private LinearLayout mIdStateSetLayout;

    private RoundedImageView mImgUserLogo;

    private LinearLayout mIdServer;
    private TextView mIdServerText;
    private View mIdServerLine;
    private LinearLayout mIdPrivate;

    private TextView mIdBtExit;

    private GridView mIdGridview;

    private FloatingActionButton mBtAddRemind;

    /**
     * Replaced on every showListView call; it stays null until the first call, which happens in
     * onResume.
     */
    private MyAdapter mMyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // setClick needs mIdSafeLayout from initView. initFirstData runs before the first
        // showListView in onResume, so the seeded entries appear on the very first screen.
        setClick();
        initFirstData();

        // getVersion returns an empty string when the lookup fails, and then only the label prefix
        // is shown.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());


        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // In the title bar, the back button opens the drawer from the start edge instead
                // of leaving the screen.
                mIdDrawlayout.openDrawer(android.support.v4.view.GravityCompat.START);
            }

            @Override
            public void onMenuClick(View view) {
                // Popup positions follow this array: 0 clears all entries and 1 exits the app.
                final String[] all = {"清空所有", "退出系统"};
                YYSDK.getInstance().showPopup(MainActivity.this, all, null, view,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String msg) {
                                switch (position) {
                                    case 1:
                                        MyApp.getInstance().exit();
                                        break;
                                    case 0:
                                        // Deletion happens only after the user confirms. The grid
                                        // is then reloaded directly here, because delAll does not
                                        // go through the ChangeData event path.
                                        LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要清空所有提醒", true,
                                                true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                                    @Override
                                                    public void result(boolean isSure) {
                                                        if (isSure) {
                                                            CallBeanSqlUtil.getInstance().delAll();
                                                            showListView();
                                                        }
                                                    }
                                                }, false);
                                        break;
                                }
                            }
                        });
            }

            @Override
            public void onTitleClick(View view) {

            }
        });

    }

    private void initFirstData() {
        // The first-launch flag is cleared before seeding, so later launches never insert the
        // samples again.
        boolean isFirst = DataUtil.getFisrtData(this);
        if (isFirst) {
            DataUtil.setFisrtData(this, false);
            // Each sample gets a fresh id from TimeUtils.createID and one of Style1 to Style4,
            // which are the four styles the adapter maps to background images.
            CallBeanSqlUtil.getInstance().add(new CallBean(null, TimeUtils.createID(),
                    CallStyleEnum.Style1.toString(), "老板", "13800138000", true));
            CallBeanSqlUtil.getInstance().add(new CallBean(null, TimeUtils.createID(),
                    CallStyleEnum.Style2.toString(), "刘经理", "10086", true));
            CallBeanSqlUtil.getInstance().add(new CallBean(null, TimeUtils.createID(),
                    CallStyleEnum.Style3.toString(), "大客户", "0755-88888888", true));
            CallBeanSqlUtil.getInstance().add(new CallBean(null, TimeUtils.createID(),
                    CallStyleEnum.Style4.toString(), "家人", "13800138001", true));
        }
    }

    /**
     * Builds a SENDTO mail intent with the phone brand and model in the body and the app version
     * in the subject. If no app can handle it, startActivity throws and the catch shows an error
     * toast instead.
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
            String msg = getString(R.string.pbb) + PhoneUtil.getBrand()
                    + "\n" + getString(R.string.pdn) + PhoneUtil.getModel()
                    + "\n" + getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.err(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * Offers the share link as plain text through a system chooser, so the user picks the target
     * app.
     */
    private void shareapk() {
        String url = "http://share.example/app";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * Reads versionName of this app's own package; any exception during the lookup yields an empty
     * string.
     */
    private String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so the banner disappears as soon as the user returns
        // from granting the permission in settings.
        if (CheckUtil.checkOp(this)) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
        // Syncs the switch with the real service state, which may have changed while the screen
        // was away.
        mIdSafeLayout.setChecked(DoubleUtils.getInstance().isRunning(this, getPackageName()));
        showListView();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTipMsg = findViewById(R.id.id_tip_msg);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mIdStateSetLayout = findViewById(R.id.id_state_set_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServerText = findViewById(R.id.id_server_text);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);

        mIdRemain = findViewById(R.id.id_remain);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);

        // All these views share this activity's onClick, which dispatches by view id.
        mIdTipLayout.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);

        mIdServer.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);


        mIdEmpty = findViewById(R.id.id_empty);

        mBtAddRemind = findViewById(R.id.bt_add_remind);
        mBtAddRemind.setOnClickListener(this);
        mIdGridview = findViewById(R.id.id_gridview);

        mIdSafeLayout = findViewById(R.id.id_safe_layout);
    }


    /**
     * Each case performs one drawer or toolbar action. Exit needs a confirmation, while the policy
     * pages, mail, store page, add screen and permission setting open directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出APP?", true, true,
                        "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                if (isSure) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        }, false);
                break;
            case R.id.id_server:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // WebViewActivity reads the "title" and "url" extras; the url is ADSDK.HOST plus
                // the page path.
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_update:
                try {
                    // A market: URI opens this package's store page. If no store app is installed,
                    // the exception is caught and the tap does nothing visible.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + this.getPackageName()));

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK      //必要时才开启任务
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    );
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_add_remind:
                mIntent = new Intent(this, AddCallActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_tip_layout:
                CheckUtil.gotoFloatPermissionSetting(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onCreate, so the destroyed activity no longer
        // receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ChangeData events arrive on the main thread and reload the whole list from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeData changeData) {
        showListView();
    }

    /**
     * NowTime events only redraw the existing rows without querying the database again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NowTime nowTime) {
        mMyAdapter.notifyDataSetChanged();
    }

    /**
     * Each call queries every entry and builds a new adapter rather than updating the old one.
     */
    private void showListView() {

        List<CallBean> mList = CallBeanSqlUtil.getInstance().searchAll();
        Log.d(TAG, "remindBeanList.size():" + mList.size());
        if (0 < mList.size()) {
            mIdEmpty.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.VISIBLE);
        }
        mMyAdapter = new MyAdapter(mList);
        mIdGridview.setAdapter(mMyAdapter);
    }

    private void setClick() {
        mIdSafeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // Any toggle made without the overlay permission sends the user to settings and
                // resets the switch to off.
                if (!CheckUtil.checkOp(MainActivity.this)) {
                    CheckUtil.gotoFloatPermissionSetting(MainActivity.this);
                    mIdSafeLayout.setChecked(false);
                    return;
                }
                if (isChecked) {
                    // The tip dialog appears only until the user confirms it once. Confirming
                    // saves the flag so later toggles go straight to openWall; cancelling resets
                    // the switch.
                    if (DataUtil.getShowTip(MyApp.getContext())) {
                        openWall();
                    } else {
                        DoubleUtils.shwoTip(MainActivity.this, new DoubleUtils.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                if (isSure) {
                                    DataUtil.setShowTip(MyApp.getContext(), true);
                                    openWall();
                                } else {
                                    mIdSafeLayout.setChecked(false);
                                }
                            }
                        });
                    }
                } else {
                    // Turning the switch off clears the stored bitmap setting and stops
                    // DoubleUtils.
                    DataUtil.setSaveBitmap(MyApp.getContext(), "");
                    DoubleUtils.getInstance().stop();
                }
            }

            @Override
            public void onItemClick(View view) {

            }
        });
    }

    /**
     * Requests two permissions in sequence, image access and then storage. DoubleUtils.open runs
     * only when both are granted; either denial resets the switch and shows a warning toast.
     */
    private void openWall() {
        YYPerUtils.image(MainActivity.this, "设置壁纸需要申请读取壁纸共享图片权限哦",
                new OnPerListener() {
                    @Override
                    public void result(boolean isPermiss, String strPermiss) {
                        if (isPermiss) {
                            YYPerUtils.sd(MainActivity.this, "设置壁纸需要申请存储权限哦", new OnPerListener() {
                                @Override
                                public void result(boolean isPermiss, String strPermiss) {
                                    if (isPermiss) {
                                        DoubleUtils.getInstance().open(MainActivity.this);
                                    } else {
                                        mIdSafeLayout.setChecked(false);
                                        ToastUtil.warning("缺少必要权限！'");
                                    }
                                }
                            });
                        } else {
                            mIdSafeLayout.setChecked(false);
                            ToastUtil.warning("软件需要申请存储权限才可以正常运行哦！'");
                        }
                    }
                });
    }


    /**
     * Grid adapter over the list from a single showListView query; row count equals that list's
     * size.
     */
    private class MyAdapter extends BaseAdapter {
        private List<CallBean> mList;

        public MyAdapter(List<CallBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Each call inflates a fresh row and binds its listeners to this position's CallBean.
            View listView = View.inflate(MainActivity.this, R.layout.item_call, null);
            RoundedImageView mIdImg = listView.findViewById(R.id.id_img);

            TextView tvDelay0 = listView.findViewById(R.id.tv_delay_0);
            TextView tvDelay1 = listView.findViewById(R.id.tv_delay_1);
            TextView tvDelay5 = listView.findViewById(R.id.tv_delay_5);
            TextView tvDelayMore = listView.findViewById(R.id.tv_delay_more);
            TextView tvName = listView.findViewById(R.id.tv_name);
            TextView tvPhone = listView.findViewById(R.id.tv_phone);

            // Final so that the click listeners below can capture this row's entry.
            final CallBean callBean = mList.get(position);
            tvName.setText(callBean.getCallName());
            tvPhone.setText(callBean.getCallNumber());

            tvDelay0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delay buttons pass 0, 1 and 5 as fixed minute values to the same MyApp
                    // call.
                    MyApp.getInstance().showCallDialog(callBean, 0);
                }
            });

            tvDelay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApp.getInstance().showCallDialog(callBean, 1);
                }
            });

            tvDelay5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApp.getInstance().showCallDialog(callBean, 5);
                }
            });

            tvDelayMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Custom delay: the typed text is parsed as an int. For example, "10" calls
                    // showCallDialog with 10, "0" or a negative value does nothing, and "2.5"
                    // fails to parse and shows an error toast.
                    EditDialogUtil.getInstance().edit(MainActivity.this,
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                            "多少分钟后来电", "", "请输入时间（分钟）",
                            "", new EditDialogUtil.EditMethod() {
                                @Override
                                public void edit(String text) {
                                    try {
                                        int delay = Integer.parseInt(text);
                                        if (0 < delay) {
                                            MyApp.getInstance().showCallDialog(callBean, delay);
                                        }
                                    } catch (Exception e) {
                                        ToastUtil.err("输入有误!");
                                    }
                                }
                            });
                }
            });


            // The stored type string is mapped back to a CallStyleEnum, and each of the four
            // styles loads its own background image through Glide.
            CallStyleEnum callStyleEnum = AlarmUtil.getAlarmType(callBean.getCallType());
            switch (callStyleEnum) {
                case Style1:
                    Glide.with(MyApp.getContext()).load(R.drawable.phonebg01).into(mIdImg);
                    break;
                case Style2:
                    Glide.with(MyApp.getContext()).load(R.drawable.phonebg02).into(mIdImg);
                    break;
                case Style3:
                    Glide.with(MyApp.getContext()).load(R.drawable.phonebg03).into(mIdImg);
                    break;
                case Style4:
                    Glide.with(MyApp.getContext()).load(R.drawable.phonebg04).into(mIdImg);
                    break;
            }

            // Tapping the card opens AddCallActivity with this entry's callID, whereas the add
            // button opens it without that extra.
            listView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, AddCallActivity.class);
                    intent.putExtra("callID", callBean.getCallID());
                    startActivity(intent);
                }
            });
            return listView;
        }
    }
}
