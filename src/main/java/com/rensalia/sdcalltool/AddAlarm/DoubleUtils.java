package com.rensalia.sdcalltool.AddAlarm;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import com.rensalia.sdcalltool.App.MyApp;
import com.rensalia.sdcalltool.Util.DataUtil;
import com.rensalia.sdcalltool.Util.LayoutDialogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The double-tap call: the app's live wallpaper, drawing the user's own wallpaper saved when it is
 * offered, shows the first entry's call on a double tap of the desktop.
 */
public class DoubleUtils {
    private static final DoubleUtils ourInstance = new DoubleUtils();

    public static DoubleUtils getInstance() {
        return ourInstance;
    }

    /**
     * Whether the current live wallpaper is the given package's.
     */
    public boolean isRunning(Context context, String packageName) {
        // getWallpaperInfo is null while a plain image wallpaper is set, which reads as not
        // running.
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && packageName.equals(info.getPackageName());
    }

    /**
     * Saves the current wallpaper image in the app's files, then offers the app's live wallpaper.
     */
    public void open(Activity activity) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            Bitmap bitmap;
            // The home-screen image; null when the system has no file for it.
            ParcelFileDescriptor fd = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
            if (fd != null) {
                // The descriptor is closed right after decoding; the bitmap already holds the
                // pixels.
                bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
                fd.close();
            } else {
                // The built-in wallpaper has no file: draw the system's drawable instead.
                Drawable drawable = wallpaperManager.getDrawable();
                // The bitmap takes the drawable's own size; a drawable without one (-1) makes
                // createBitmap throw into the catch.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            File file = new File(activity.getFilesDir(), "wallpaper.png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The path is stored only after the file is fully written; CallWallpaperService reads
            // it back from here.
            DataUtil.setSaveBitmap(activity, file.getAbsolutePath());
        } catch (Exception e) {
            // A failure keeps the last saved path; the picker still opens, and the service draws a
            // plain colour when nothing decodes.
            e.printStackTrace();
        }
        // Opens the system picker on CallWallpaperService; the user still has to confirm the
        // change.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, CallWallpaperService.class));
        activity.startActivity(intent);
    }

    /**
     * Puts the system's default wallpaper back.
     */
    public void stop() {
        try {
            // Reverting to the built-in wallpaper also replaces the app's live wallpaper.
            WallpaperManager.getInstance(MyApp.getContext()).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog that explains the switch: 取消 gives result(false), 确定 result(true).
     */
    public static void shwoTip(Activity activity, OnResultClickListener listener) {
        // Not cancelable and not a system window, so it needs a live activity; only the two
        // buttons close it.
        LayoutDialogUtil.showSureDialog(activity, "双击桌面来电",
                "开启后，本应用的动态壁纸会显示您当前的壁纸；在桌面上快速双击，即可立即收到列表中第一个来电。", false,
                true, "取消", "确定", listener, false);
    }

    /**
     * Lets callers pass a listener without referring to LayoutDialogUtil.
     */
    public interface OnResultClickListener extends LayoutDialogUtil.OnResultClickListener {
    }
}
