/*
 * Runs one engine per wallpaper surface. The engine redraws on each surface change and each time
 * it becomes visible, and it watches the taps the launcher sends. A tap within the time limit of
 * the one before counts as a double tap and shows the first stored call at once.
 */
package com.rensalia.sdcalltool.AddAlarm;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.rensalia.sdcalltool.App.MyApp;
import com.rensalia.sdcalltool.Bean.CallBean;
import com.rensalia.sdcalltool.Bean.CallBeanSqlUtil;
import com.rensalia.sdcalltool.Util.DataUtil;

import java.util.List;

/**
 * The app's live wallpaper: draws the saved wallpaper image (a plain colour when there is none);
 * two taps within DataUtil.getDoubleLauncherTime show the first entry's call at once.
 */
public class CallWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new CallEngine();
    }

    private class CallEngine extends Engine {
        /**
         * Uptime of the last unpaired tap; 0 means none is waiting.
         */
        private long mLastTapTime;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        /**
         * The launcher reports each tap on the desktop as a COMMAND_TAP.
         */
        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            if (!WallpaperManager.COMMAND_TAP.equals(action)) {
                return null;
            }
            long time = SystemClock.uptimeMillis();
            // With a limit of 400 ms, taps at 10000 and 10300 pair up (300 ≤ 400); taps at 10000
            // and 10500 do not.
            if (mLastTapTime != 0 && time - mLastTapTime <= DataUtil.getDoubleLauncherTime(CallWallpaperService.this)) {
                // Cleared so a third quick tap starts a new pair instead of firing again.
                mLastTapTime = 0;
                List<CallBean> list = CallBeanSqlUtil.getInstance().searchAll();
                if (!list.isEmpty()) {
                    // A delay of 0 minutes posts the call straight away on the main thread.
                    MyApp.getInstance().showCallDialog(list.get(0), 0);
                }
            } else {
                mLastTapTime = time;
            }
            return null;
        }

        private void draw(SurfaceHolder holder) {
            // lockCanvas returns null when the surface is not ready, and drawing is then skipped.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            // The saved image is read from its file on every draw and stretched to fill the whole
            // surface.
            Bitmap bitmap = BitmapFactory.decodeFile(DataUtil.getSaveBitmap(CallWallpaperService.this));
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            } else {
                canvas.drawColor(Color.DKGRAY);
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
