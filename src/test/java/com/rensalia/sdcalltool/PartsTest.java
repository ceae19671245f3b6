/*
 * Tests three small parts on their own: the MyPerssionView permission row, the ShowTipUtil confirm
 * dialog and the DevTools demo-URL hook. The permission row takes its texts and icon visibility
 * from XML attributes and reports clicks with its show type. mClicked is a one-element array that
 * the anonymous listeners write to and the assertions read.
 */
package com.rensalia.sdcalltool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.qq.e.comm.managers.devtool.DevTools;
import com.rensalia.sdcalltool.Util.MyPerssionView;
import com.rensalia.sdcalltool.Util.ShowTipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final MyPerssionView.ShowType[] mClicked = new MyPerssionView.ShowType[1];

    @Test
    public void permissionRowReadsItsAttributesAndReportsClicks() {
        // Robolectric's attribute-set builder supplies the custom attributes as if they came from
        // layout XML. The two show flags make the yes icon and the normal text visible, while the
        // no icon stays gone.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.per_name, "悬浮窗权限").addAttribute(R.attr.per_detail, "用于显示来电")
                .addAttribute(R.attr.per_normal_name, "查看").addAttribute(R.attr.per_show_yes, "true")
                .addAttribute(R.attr.per_show_normal, "true").build();
        MyPerssionView row = new MyPerssionView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals("悬浮窗权限", TestHelper.text(row, R.id.id_view_per_name));
        assertEquals("用于显示来电", TestHelper.text(row, R.id.id_view_per_detail));
        assertEquals("查看", TestHelper.text(row, R.id.id_view_per_normal));
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_view_per_yes).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.id_view_per_no).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_view_per_normal).getVisibility());

        // showType(NO) swaps the two icons, and a click on the no icon passes NO to the listener.
        row.showType(MyPerssionView.ShowType.NO);
        assertEquals(View.GONE, row.findViewById(R.id.id_view_per_yes).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_view_per_no).getVisibility());
        row.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType type) {
                mClicked[0] = type;
            }
        });
        row.findViewById(R.id.id_view_per_no).performClick();
        assertEquals(MyPerssionView.ShowType.NO, mClicked[0]);
    }

    @Test
    public void tipDialogShowsOverAppsAndSureRunsListenerThenCloses() {
        // With -1 as the fourth argument the image view is gone. The dialog, shown from the
        // application context, uses the overlay window type, and its sure button runs the listener
        // and then dismisses the dialog.
        ShowTipUtil.getInstance().showSureTip(RuntimeEnvironment.getApplication(), "提示", "请开启权限", -1,
                new ShowTipUtil.onSureClickListener() {
                    @Override
                    public void sure() {
                        mClicked[0] = MyPerssionView.ShowType.YES;
                    }
                });
        Dialog dialog = TestHelper.shownDialog();
        assertEquals("提示", TestHelper.text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.GONE, dialog.findViewById(R.id.id_img).getVisibility());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(MyPerssionView.ShowType.YES, mClicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void devToolsKeepsTheUrlOnlyForTheDemoPackageAndOnce() {
        // testDemoGame keeps the URL only when the context's package name matches the demo
        // package. getDemoGameUrl hands the URL out once and returns null on the next call.
        DevTools devTools = new DevTools();
        devTools.testDemoGame(RuntimeEnvironment.getApplication(), "https://demo.example/game");
        assertNull(devTools.getDemoGameUrl());
        // The wrapper changes only the reported package name, so the same application context
        // passes the package check.
        Context demo = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.好.union.demo.union";
            }
        };
        devTools.testDemoGame(demo, "https://demo.example/game");
        assertEquals("https://demo.example/game", devTools.getDemoGameUrl());
        assertNull(devTools.getDemoGameUrl());
    }
}
