/*
 * Tests put rows into a table through insert before building a screen. They then read back the
 * first row and the counter text. Dialog clicks and posted callbacks run through idle, which
 * drains Robolectric's paused main looper. The fixed dates in ROWS give every sort exactly one
 * expected first row.
 */
package com.tornetix.uzbekfrenchtranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import helper.TranslationDatabase;

import org.robolectric.shadows.ShadowAlertDialog;

/** Rows put into a store before a screen opens, and what the screens show of them. */
final class TestRows {

    /** Oldest first; all but "oui" contain an "r". */
    static final String[][] ROWS = {
            {"bonjour", "salom", "2026-01-01 10:00:00"},
            {"au revoir", "xayr", "2026-01-02 10:00:00"},
            {"rouge", "qizil", "2026-01-03 10:00:00"},
            {"merci", "rahmat", "2026-01-04 10:00:00"},
            {"oui", "ha", "2026-01-05 10:00:00"},
    };

    static void insert(Context context, String table) {
        // This opens the same file name as the screen's database, so it creates the tables if no
        // screen has done so yet.
        SQLiteDatabase database = new TranslationDatabase(context).getWritableDatabase();
        for (String[] row : ROWS) {
            ContentValues values = new ContentValues();
            values.put("input_text", row[0]);
            values.put("output_text", row[1]);
            // An explicit date replaces CURRENT_TIMESTAMP, which would give rows inserted within
            // one second equal dates and no fixed order.
            values.put("created_date", row[2]);
            database.insert(table, null, values);
        }
    }

    static String first(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        // Asks the adapter for a new view of row 0 (null convertView), so this works without any
        // layout pass. With TranslationListAdapter, an empty list throws here.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_input_text)).getText().toString();
    }

    static String counter(Activity activity, int counterId) {
        return ((TextView) activity.findViewById(counterId)).getText().toString();
    }

    /** Cancel in the clear dialog keeps every row; OK empties the list and its counter. */
    static void clearOnOkOnly(Activity activity, int counterId) {
        View delete = activity.findViewById(R.id.img_delete);
        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("5 items", counter(activity, counterId));
        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0 items", counter(activity, counterId));
    }

    static void idle() {
        // Runs every task due on the main looper, such as posted dialog clicks, spinner selections
        // and interstitial closes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity was started on top of a cleared stack. */
    static void assertBackToMain(Activity activity) {
        // Takes the next started intent off the queue. If none was started it is null, and the
        // next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Masks the flags so other flags may be set alongside FLAG_ACTIVITY_CLEAR_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
