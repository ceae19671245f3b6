/*
 * Keeps the entries in one SQLite table keyed by a unique call_id, behind a single instance. init
 * must create that instance before getInstance returns anything but null. Writers use add, delByID
 * and delAll, and each of these posts a ChangeData so listening screens can reload. Readers share
 * one query helper that builds CallBean objects ordered by row id.
 */
package com.rensalia.sdcalltool.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored fake-call entries, one row each, kept in the order added. Each change posts a
 * ChangeData.
 */
public class CallBeanSqlUtil {
    private static final String TABLE = "call_bean";
    private static CallBeanSqlUtil ourInstance;
    private final SQLiteOpenHelper mHelper;

    private CallBeanSqlUtil(Context context) {
        // Version 1; onCreate makes the table the first time the database file is opened.
        mHelper = new SQLiteOpenHelper(context, "call_bean.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE call_bean (id INTEGER PRIMARY KEY AUTOINCREMENT, call_id TEXT UNIQUE, "
                        + "call_type TEXT, call_name TEXT, call_number TEXT, is_voice INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Called by the application at start, on the application context.
     */
    public static void init(Context context) {
        ourInstance = new CallBeanSqlUtil(context);
    }

    public static CallBeanSqlUtil getInstance() {
        return ourInstance;
    }

    /**
     * Writes the entry; one with the same callID is replaced in place.
     */
    public void add(CallBean bean) {
        ContentValues values = new ContentValues();
        values.put("call_id", bean.getCallID());
        values.put("call_type", bean.getCallType());
        values.put("call_name", bean.getCallName());
        values.put("call_number", bean.getCallNumber());
        values.put("is_voice", bean.getIsVoice() ? 1 : 0);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Updating first keeps the row and its id, so a replaced entry keeps its place. A new row
        // is inserted only when no row has the callID.
        if (db.update(TABLE, values, "call_id = ?", new String[]{bean.getCallID()}) == 0) {
            db.insert(TABLE, null, values);
        }
        EventBus.getDefault().post(new ChangeData());
    }

    public List<CallBean> searchAll() {
        return search(null, null);
    }

    public CallBean searchByID(String callID) {
        List<CallBean> list = search("call_id = ?", new String[]{callID});
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String callID) {
        mHelper.getWritableDatabase().delete(TABLE, "call_id = ?", new String[]{callID});
        // ChangeData is posted even when no row had the callID.
        EventBus.getDefault().post(new ChangeData());
    }

    public void delAll() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
        EventBus.getDefault().post(new ChangeData());
    }

    private List<CallBean> search(String selection, String[] args) {
        List<CallBean> list = new ArrayList<>();
        // With all columns selected, the cursor's columns follow the CREATE TABLE order, and the
        // indexes below rely on it: 0 id, 1 call_id, 2 call_type, 3 call_name, 4 call_number, 5
        // is_voice.
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            // is_voice is stored as 1 or 0, so only 1 reads back as true.
            list.add(new CallBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getInt(5) == 1));
        }
        cursor.close();
        return list;
    }
}
