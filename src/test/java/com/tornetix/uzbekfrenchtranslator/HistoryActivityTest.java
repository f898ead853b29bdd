/*
 * Robolectric checks of the history screen, set up like the favorites tests but with the five rows
 * in the history table. Beyond listing, searching, sorting and clearing, the tests check two more
 * things. Back waits for a ready interstitial to close before returning to MainActivity. The
 * database keeps its two tables apart for search and clearing.
 */
package com.tornetix.uzbekfrenchtranslator;

import static com.tornetix.uzbekfrenchtranslator.TestRows.assertBackToMain;
import static com.tornetix.uzbekfrenchtranslator.TestRows.counter;
import static com.tornetix.uzbekfrenchtranslator.TestRows.first;
import static com.tornetix.uzbekfrenchtranslator.TestRows.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.ironsource.mediationsdk.IronSource;

import customclass.CustomSearchView;
import helper.TranslationDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private HistoryActivity activity;

    @Before
    public void openWithRows() {
        TestRows.insert(RuntimeEnvironment.getApplication(), "history");
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @Test
    public void listsHistoryNewestFirstWithCounter() {
        assertEquals("oui", first(activity, R.id.list_history));
        assertEquals("5 items", counter(activity, R.id.txt_history_counter));
    }

    @Test
    public void searchFiltersAndClosingShowsEverything() {
        CustomSearchView search = activity.findViewById(R.id.sv_search);
        search.setIconified(false);
        assertEquals(View.GONE, activity.findViewById(R.id.img_history).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_history).getVisibility());
        // The list follows the query without a submit. "r" matches every row except "oui"/"ha",
        // and "merci" is the newest of those four.
        search.setQuery("r", false);
        assertEquals("merci", first(activity, R.id.list_history));
        assertEquals("4 items", counter(activity, R.id.txt_history_counter));
        search.setQuery("oui", true);
        assertEquals("1 items", counter(activity, R.id.txt_history_counter));
        search.setQuery("", false);
        search.setIconified(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_history).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_history).getVisibility());
        assertEquals("5 items", counter(activity, R.id.txt_history_counter));
    }

    @Test
    public void eachSortOrderKeepsTheSearch() {
        ((CustomSearchView) activity.findViewById(R.id.sv_search)).setQuery("r", false);
        Spinner spinner = activity.findViewById(R.id.spinner_sort_by);
        // Expected first row for each position: 0 newest first ("merci"), 1 oldest first
        // ("bonjour"), 2 name A to Z ("au revoir"), 3 name Z to A ("rouge").
        String[] firstRows = {"merci", "bonjour", "au revoir", "rouge"};
        for (int i = 0; i < firstRows.length; i++) {
            spinner.setSelection(i);
            idle();
            assertEquals(firstRows[i], first(activity, R.id.list_history));
            assertEquals("4 items", counter(activity, R.id.txt_history_counter));
        }
    }

    @Test
    public void clearEmptiesOnOkOnly() {
        TestRows.clearOnOkOnly(activity, R.id.txt_history_counter);
        // After OK the adapter itself must hold no rows, not just show a zero counter.
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_history)).getAdapter().getCount());
        assertTrue(activity.database.getHistory("", "created_date", "DESC").isEmpty());
    }

    @Test
    public void backShowsReadyInterstitialThenMain() {
        activity.findViewById(R.id.img_back).performClick();
        // Right after the tap the banner is already out of its container. No screen has started
        // yet, because the interstitial is still open.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // idle() runs the onAdClosed that IronSource.showInterstitial posted to the main looper.
        // Only then does the screen start MainActivity.
        idle();
        assertBackToMain(activity);
    }

    @Test
    public void backWithoutInterstitialGoesToMainAtOnce() {
        // The listener is cleared first, so the close that showInterstitial posts reaches no one.
        // Showing uses up the ready interstitial, so back finds none and goes straight to
        // MainActivity.
        IronSource.setLevelPlayInterstitialListener(null);
        IronSource.showInterstitial("DefaultInterstitial");
        idle();
        activity.onBackPressed();
        assertBackToMain(activity);
    }

    @Test
    public void storesSearchEitherTextAndClearApart() {
        TranslationDatabase database = activity.database;
        // TestRows.insert opens the same database file, so the favorites land beside the history
        // rows already there.
        TestRows.insert(activity, "favorite");
        // "salom" matches an output text and "bonj" part of an input text, each in one table only.
        assertEquals(1, database.getHistory("salom", "created_date", "DESC").size());
        assertEquals(1, database.getFavorites("bonj", "created_date", "DESC").size());
        database.clearHistory();
        assertTrue(database.getHistory("", "created_date", "DESC").isEmpty());
        assertEquals(5, database.getFavorites("", "created_date", "DESC").size());
        // History is refilled so that the test can see clearing favorites leave it whole.
        TestRows.insert(activity, "history");
        database.clearFavorites();
        assertTrue(database.getFavorites("", "created_date", "DESC").isEmpty());
        assertEquals(5, database.getHistory("", "created_date", "DESC").size());
    }
}
