/*
 * Answers permission questions for overlay windows, system-settings writes and notifications, and
 * opens the overlay permission screen. The overlay and settings checks branch on
 * Build.VERSION.SDK_INT. They use the public Settings calls on API 23 and later, and a fixed
 * answer or AppOpsManager reflection on older releases. The notification check uses reflection on
 * AppOpsManager on every release. No state is kept between calls, and a failure in either
 * reflective path is caught and reported as false.
 */
package com.rensalia.sdcalltool.Util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.rensalia.sdcalltool.App.MyApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CheckUtil {

    /**
     * These are names of AppOpsManager members looked up by reflection in checkNotic. A
     * misspelling surfaces only as a caught exception and a false result.
     */
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    /**
     * 检查是否有悬浮窗权限
     */
    public static boolean checkOp(Context context) {
        // On API 23 and up, the public overlay check answers directly and the reflective path
        // below is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }

        //4.4
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Without an AppOps service the op cannot be checked, so permission is assumed.
            if (null == manager) return true;
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                // APP_OPS_SERVICE is static, so the argument to get is ignored. The value is the
                // service name string used to fetch the manager again through a reflective
                // getSystemService call.
                Object object = field.get(clazz);
                if (!(object instanceof String))
                    return false;

                String str_ops = (String) object;
                Object objcet_ops = clazz.getMethod("getSystemService", String.class).invoke(context, str_ops);
                clazz = Class.forName("android.app.AppOpsManager");
                // MODE_ALLOWED is also read reflectively, and checkOp's int result equals it only
                // when the op is permitted.
                field = clazz.getDeclaredField("MODE_ALLOWED");
                field.setAccessible(true);

                // 24 为悬浮窗操作 OP_SYSTEM_ALERT_WINDOW
                Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
                // Binder.getCallingUid returns this process's own UID when no IPC call is being
                // handled.
                Object result = method.invoke(objcet_ops, 24, Binder.getCallingUid(), context.getPackageName());

                int int_result = (Integer) result;
                return (int_result == field.getInt(clazz));
            } catch (Exception e) {
                // A missing member, a non-Integer result or a SecurityException from checkOp all
                // land here and count as no permission.
                return false;
            }
        } else {
            // Below KITKAT (API 19) no AppOps check is made, so overlay permission is assumed.
            return true;
        }
    }

    /**
     * On API 23 and up this asks whether the app may write system settings, using MyApp's context
     * rather than the argument. Earlier releases always get true.
     */
    public static boolean checkSystemSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(MyApp.getContext());
        }
        return true;
    }

    /**
     * 判断应用是否有通知栏权限
     */
    public static boolean checkNotic(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass;
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // checkOpNoThrow returns a mode value instead of throwing when the op is denied.
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, int.class, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored; the value read is the
            // op code for posting notifications.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only after an exception, so callers see no permission.
        return false;
    }

    /**
     * Opens the overlay permission screen with this package preselected through a package: URI.
     * Any failure to launch is printed and swallowed, so callers cannot tell whether the screen
     * appeared.
     */
    public static void gotoFloatPermissionSetting(Context activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
