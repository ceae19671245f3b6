/*
 * Serves as the launch screen. On first run, as reported by DataUtil.getFisrtTip, it shows an
 * agreement dialog with links to service and privacy pages. After acceptance with the checkbox
 * ticked, it clears that flag, starts app initialisation and shows a splash ad, then opens
 * MainActivity and finishes. Later launches skip the dialog and go straight to init and the ad.
 */
package com.rensalia.sdcalltool.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.rensalia.sdcalltool.AD.ADSDK;
import com.rensalia.sdcalltool.App.MyApp;
import com.rensalia.sdcalltool.R;
import com.rensalia.sdcalltool.Util.DataUtil;
import com.rensalia.sdcalltool.Util.LayoutDialogUtil;

public class FirstActivity extends Activity {


    private static final String TAG = "SplashActivity00";
    private Dialog mDialog;
    /**
     * Shared by both link handlers; each click builds a new intent.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        showTip();
    }


    private void showTip() {
        if (DataUtil.getFisrtTip(this)) {
            // Any dialog still showing is dismissed before a new one replaces mDialog.
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            mDialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_xy_agreement);
            // Not cancelable, so the dialog closes only through the cancel or agree buttons.
            mDialog.setCancelable(false);

            //处理显示的内容
            TextView tvContent = mDialog.findViewById(R.id.id_content);
            TextView tvServer = mDialog.findViewById(R.id.tv_server);
            TextView tvPrivate = mDialog.findViewById(R.id.tv_private);
            TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tvSure = mDialog.findViewById(R.id.tv_sure);
            final CheckBox checkBox = mDialog.findViewById(R.id.id_checkbox);

            String str = "感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。";

            tvContent.setText(str);

            tvServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both links open WebViewActivity with a title and a page under ADSDK.HOST.
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });

            tvPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes this screen without init and leaves the flag set, so the
                    // dialog appears again next launch.
                    mDialog.dismiss();
                    finish();
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing needs the checkbox ticked. The flag is cleared before init, so the
                    // dialog is not shown again.
                    if (!checkBox.isChecked()) {
                        Toast.makeText(FirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                    } else {
                        DataUtil.setFisrtTip(FirstActivity.this, false);
                        MyApp.getInstance().startInit();
                        mDialog.dismiss();
                        showSplashAD();
                    }
                }
            });

        } else {
            MyApp.getInstance().startInit();
            showSplashAD();
        }
    }

    private void showSplashAD() {
        // jumMain runs from the ad finish callback whatever isReward is, so the main screen opens
        // once the ad is done.
        ADSDK.getInstance().showAD(FirstActivity.this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isReward) {
                jumMain();
            }
        });
    }

    private void jumMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash screen, so back from MainActivity does not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed, so the dialog or ad flow cannot be left by those
        // keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
