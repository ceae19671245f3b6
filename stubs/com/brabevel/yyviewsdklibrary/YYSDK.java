package com.brabevel.yyviewsdklibrary;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

/**
 * Replacement, written for this project, of the outside library's entry point: a popup menu at
 * the anchor; choosing item i calls onSelect(i, items[i]). Icons are not shown.
 */
public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public void showPopup(Context context, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelect(item.getItemId(), items[item.getItemId()]);
                return true;
            }
        });
        popupMenu.show();
    }
}
