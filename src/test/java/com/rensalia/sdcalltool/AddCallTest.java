/*
 * Drives the add and edit screens under Robolectric and checks the store directly. The first test
 * follows one entry through the add screen's defaults, a rejected save, a save, an edit under the
 * same callID and a delete, reading the main list's count after each step. The second test
 * registers on EventBus to count ChangeData posts while entries are added, replaced and cleared.
 * The third samples the random helper.
 */
package com.rensalia.sdcalltool;

import static com.rensalia.sdcalltool.TestHelper.clickTitleBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.rensalia.sdcalltool.Activity.AddCallActivity;
import com.rensalia.sdcalltool.Activity.MainActivity;
import com.rensalia.sdcalltool.Bean.CallBean;
import com.rensalia.sdcalltool.Bean.CallBeanSqlUtil;
import com.rensalia.sdcalltool.Bean.ChangeData;
import com.rensalia.sdcalltool.Util.RandomUtil;
import com.rensalia.sdcalltool.Util.TimeUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCallTest {
    /**
     * Number of ChangeData events seen while registered.
     */
    private int mChanges;

    @Subscribe
    public void onChange(ChangeData changeData) {
        mChanges++;
    }

    private static MyEditView edit(AddCallActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static int listCount(MainActivity activity) {
        return ((GridView) activity.findViewById(R.id.id_gridview)).getAdapter().getCount();
    }

    @Test
    public void newEntryIsSavedThenEditedUnderItsIdThenDeleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_add_remind).performClick();
        // Starts AddCallActivity with the intent the main screen launched on the add click.
        AddCallActivity add = Robolectric.buildActivity(AddCallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("中国移动", edit(add, R.id.id_edit_name).getText());
        assertEquals("13800138000", edit(add, R.id.id_edit_phone).getText());
        assertEquals(View.GONE, add.findViewById(R.id.bt_del).getVisibility());
        assertTrue(((RadioButton) add.findViewById(R.id.bt_style_1)).isChecked());
        // The add screen consumes the Back key, so onKeyDown returns true.
        assertTrue(add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        edit(add, R.id.id_edit_name).setText("");
        // Title-bar button 2 saves, as the toasts below show; with an empty name it only warns,
        // and the screen stays open.
        clickTitleBar(add, 2);
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        edit(add, R.id.id_edit_name).setText("张三");
        add.findViewById(R.id.bt_style_2).performClick();
        clickTitleBar(add, 2);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Five after the save means four entries were listed before. searchAll orders by id, so
        // the new entry is at index 4.
        assertEquals(5, listCount(main));
        CallBean saved = CallBeanSqlUtil.getInstance().searchAll().get(4);
        assertEquals("Style2", saved.getCallType());

        Intent editIntent = new Intent(main, AddCallActivity.class).putExtra("callID", saved.getCallID());
        AddCallActivity editor = Robolectric.buildActivity(AddCallActivity.class, editIntent).setup().get();
        assertEquals("张三", edit(editor, R.id.id_edit_name).getText());
        assertTrue(((RadioButton) editor.findViewById(R.id.bt_style_2)).isChecked());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bt_del).getVisibility());
        edit(editor, R.id.id_edit_name).setText("李四");
        clickTitleBar(editor, 2);
        // Still five, because saving under an existing callID replaces the row instead of adding
        // one.
        assertEquals(5, listCount(main));
        assertEquals("李四", CallBeanSqlUtil.getInstance().searchByID(saved.getCallID()).getCallName());

        // A fresh editor on the same callID; its delete button finishes the screen, and the main
        // list drops to four.
        AddCallActivity remover = Robolectric.buildActivity(AddCallActivity.class, editIntent).setup().get();
        remover.findViewById(R.id.bt_del).performClick();
        assertTrue(remover.isFinishing());
        assertEquals(4, listCount(main));

        // Opened without a callID extra; title-bar button 0 closes the screen.
        AddCallActivity leaver = Robolectric.buildActivity(AddCallActivity.class).setup().get();
        clickTitleBar(leaver, 0);
        assertTrue(leaver.isFinishing());
    }

    @Test
    public void storeKeepsOrderReplacesInPlaceAndPostsEachChange() {
        EventBus.getDefault().register(this);
        String first = TimeUtils.createID();
        String second = TimeUtils.createID();
        assertNotEquals(first, second);
        CallBeanSqlUtil store = CallBeanSqlUtil.getInstance();
        store.add(new CallBean(null, first, "Style1", "甲", "1", true));
        store.add(new CallBean(null, second, "Style2", "乙", "2", false));
        // Same callID as the first entry, so it replaces that row in place: two rows remain, and
        // index 0 holds 丙 with sound off.
        store.add(new CallBean(null, first, "Style3", "丙", "3", false));
        List<CallBean> all = store.searchAll();
        assertEquals(2, all.size());
        assertEquals("丙", all.get(0).getCallName());
        assertFalse(all.get(0).getIsVoice());
        assertNull(store.searchByID("unknown"));
        store.delAll();
        assertTrue(store.searchAll().isEmpty());
        // Three add calls and one delAll each post once, which makes 4.
        assertEquals(4, mChanges);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void randomPickReachesBothEndsOfItsRange() {
        Set<Integer> seen = new HashSet<>();
        // All 200 draws together must include both 0 and 1, so the range includes both of its
        // bounds.
        for (int i = 0; i < 200; i++) {
            seen.add(RandomUtil.getRandomNum(0, 1));
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), seen);
    }
}
