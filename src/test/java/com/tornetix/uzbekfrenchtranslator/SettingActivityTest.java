/*
 * Robolectric checks of the text-size setting. They look at three things: the number shown in
 * txt_textsize, the single-choice dialog opened from ll_textsize, and the int saved under
 * "text_size" in the "translator_preferences" file. Each open() builds a new SettingActivity
 * through its whole start-up, so a later open() reads what an earlier one saved.
 */
package com.tornetix.uzbekfrenchtranslator;

import static com.tornetix.uzbekfrenchtranslator.TestRows.assertBackToMain;
import static com.tornetix.uzbekfrenchtranslator.TestRows.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String shownSize(SettingActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_textsize)).getText().toString();
    }

    /**
     * Returns the dialog this tap just showed, since Robolectric records the most recent alert
     * dialog.
     */
    private static AlertDialog tapTextSize(SettingActivity activity) {
        activity.findViewById(R.id.ll_textsize).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("translator_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void showsDefaultSizeBeforeAnyIsSaved() {
        // Robolectric gives each test fresh preferences, so nothing is saved yet and the screen
        // shows 18.
        assertEquals("18", shownSize(open()));
    }

    @Test
    public void pickSavesSizeAndReopenShowsItChecked() {
        SettingActivity activity = open();
        // Item 2 stands for size 20. Picking it saves 20 and updates the shown text, and a new
        // instance then marks item 2 as checked.
        shadowOf(tapTextSize(activity)).clickOnItem(2);
        idle();
        assertEquals(20, preferences().getInt("text_size", 0));
        assertEquals("20", shownSize(activity));
        SettingActivity reopened = open();
        assertEquals("20", shownSize(reopened));
        assertEquals(2, tapTextSize(reopened).getListView().getCheckedItemPosition());
    }

    @Test
    public void cancelSavesNothing() {
        SettingActivity activity = open();
        AlertDialog dialog = tapTextSize(activity);
        // Cancel must close the dialog and leave the key absent rather than write the current
        // size.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(preferences().contains("text_size"));
        assertEquals("18", shownSize(activity));
    }

    @Test
    public void backGoesToMain() {
        SettingActivity activity = open();
        activity.onBackPressed();
        assertBackToMain(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatingReleasesTheOldBanner() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        LinearLayout container = controller.get().findViewById(R.id.banner_container);
        // The container found on the first instance must be empty after recreation, so destroying
        // an activity takes its banner out.
        controller.recreate();
        assertEquals(0, container.getChildCount());
    }
}
