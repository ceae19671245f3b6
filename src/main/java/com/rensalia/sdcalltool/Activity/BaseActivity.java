package com.rensalia.sdcalltool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rensalia.sdcalltool.App.MyApp;

/**
 * Base of the app's screens: each is known to MyApp while open, so exit can close them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super, so exit sees every screen that was created.
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed on destroy, so exit finishes only screens still open.
        MyApp.getInstance().removeActivity(this);
    }
}
