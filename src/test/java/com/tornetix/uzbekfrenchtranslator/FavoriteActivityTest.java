/*
 * Robolectric checks of the favorites screen. Before each test, the five TestRows rows go into the
 * favorite table, and then FavoriteActivity is built through its whole start-up, so it shows those
 * rows at once. The tests cover default order, search, sorting, clearing and the back button.
 */
package com.tornetix.uzbekfrenchtranslator;

import static com.tornetix.uzbekfrenchtranslator.TestRows.assertBackToMain;
import static com.tornetix.uzbekfrenchtranslator.TestRows.counter;
import static com.tornetix.uzbekfrenchtranslator.TestRows.first;
import static com.tornetix.uzbekfrenchtranslator.TestRows.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import customclass.CustomSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    private FavoriteActivity activity;

    @Before
    public void openWithFavorites() {
        TestRows.insert(RuntimeEnvironment.getApplication(), "favorite");
        activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    }

    @Test
    public void listsFavoritesNewestFirstWithCounter() {
        // Under the default sort the newest row, "oui", is first. The counter reads the count plus
        // " items", even for one row.
        assertEquals("oui", first(activity, R.id.list_favorite));
        assertEquals("5 items", counter(activity, R.id.txt_favorite_counter));
    }

    @Test
    public void searchFiltersAndClosingShowsEverything() {
        CustomSearchView search = activity.findViewById(R.id.sv_search_favorite);
        // Opening the search box hides the favorites icon. Closing it with an empty query brings
        // back the title and all five rows.
        search.setIconified(false);
        assertEquals(View.GONE, activity.findViewById(R.id.img_favorite).getVisibility());
        // "rahmat" matches only the output text of the "merci" row.
        search.setQuery("rahmat", true);
        assertEquals("merci", first(activity, R.id.list_favorite));
        assertEquals("1 items", counter(activity, R.id.txt_favorite_counter));
        search.setQuery("", false);
        search.setIconified(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_favorite).getVisibility());
        assertEquals("5 items", counter(activity, R.id.txt_favorite_counter));
    }

    @Test
    public void sortsByNameAscending() {
        ((Spinner) activity.findViewById(R.id.spinner_sort_by)).setSelection(2);
        idle();
        assertEquals("au revoir", first(activity, R.id.list_favorite));
    }

    @Test
    public void clearEmptiesOnOkOnly() {
        TestRows.clearOnOkOnly(activity, R.id.txt_favorite_counter);
        // Checks the table as well as the screen, so clearing must delete rows, not just empty the
        // list.
        assertTrue(activity.database.getFavorites("", "created_date", "DESC").isEmpty());
    }

    @Test
    public void backGoesToMainAtOnce() {
        activity.findViewById(R.id.img_back).performClick();
        // The intent for MainActivity is there right after the tap, with no interstitial to wait
        // for, as the history screen has.
        assertBackToMain(activity);
        assertTrue(activity.isFinishing());
    }
}
