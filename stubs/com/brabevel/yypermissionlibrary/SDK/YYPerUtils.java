package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement, written for this project, of the outside library's runtime permission requests.
 * What is granted already answers true at once; the rest is asked for through a headless fragment
 * of the (FragmentActivity) caller, which reports the user's answer.
 */
public class YYPerUtils {

    public static void image(Activity activity, String reason, OnPerListener listener) {
        request(activity, new String[]{Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, listener);
    }

    public static void sd(Activity activity, String reason, OnPerListener listener) {
        request(activity, Build.VERSION.SDK_INT >= 33 ? new String[0] : new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, listener);
    }

    private static void request(Activity activity, String[] permissions, OnPerListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.result(true, "");
            return;
        }
        PerFragment fragment = new PerFragment();
        fragment.mListener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "YYPerUtils").commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class PerFragment extends Fragment {
        private OnPerListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            StringBuilder refused = new StringBuilder();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) refused.append(permissions[i]).append(' ');
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mListener != null) {
                mListener.result(permissions.length > 0 && refused.length() == 0, refused.toString().trim());
            }
        }
    }
}
