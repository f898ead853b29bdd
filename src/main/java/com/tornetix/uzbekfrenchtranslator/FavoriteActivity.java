/*
 * Shows the saved favorite translations as a searchable, sortable list with a count label, a
 * clear-all action and an IronSource banner. onCreate loads favorites from TranslationDatabase by
 * created_date descending. Each later event re-queries the database, builds a fresh
 * TranslationListAdapter, sets it on the ListView and rewrites the counter text: typing or
 * submitting a search, picking a sort option, closing the search, or confirming the clear dialog.
 * The favorites list, the adapter and the counter label are shared fields that every one of these
 * handlers overwrites. Leaving the screen destroys the banner and returns to MainActivity.
 */
package com.tornetix.uzbekfrenchtranslator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import helper.SortOption;
import helper.SortSpinnerAdapter;
import helper.Translation;
import helper.TranslationDatabase;
import helper.TranslationListAdapter;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import customclass.CustomSearchView;

import java.util.ArrayList;
import java.util.Objects;

public class FavoriteActivity extends AppCompatActivity {

    /**
     * Held statically and never updated in place; every refresh path assigns a new adapter here
     * before setting it on the list.
     */
    static TranslationListAdapter favoriteAdapter;
    TranslationDatabase database;
    /**
     * Filled once by populateSortOptions in onCreate; the spinner position indexes straight into
     * this list, so its order decides which query each spinner row runs.
     */
    public ArrayList<SortOption> sortOptions = new ArrayList<>();
    View.OnClickListener backClickListener = new BackClickListener();
    /**
     * Current query result behind the adapter; the search handlers clear and refill this same
     * list, while the sort, close and clear paths replace it with a new one.
     */
    ArrayList<Translation> favorites;
    /**
     * Looked up in onCreate after the search listeners are registered; those listeners only read
     * it when they fire on later input.
     */
    TextView counterText;
    private CustomSearchView searchView;
    private ImageView favoriteIcon;
    private TextView emptyText;
    private LinearLayout bannerContainer;
    private IronSourceBannerLayout banner;

    /**
     * Negative-button handler for the clear dialog; it only cancels, leaving the database and the
     * list untouched.
     */
    static class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
        final FavoriteActivity owner;

        CancelDialogListener(FavoriteActivity activity) {
            owner = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    /**
     * Positive-button handler for the clear dialog: wipes favorites in the database, then reloads
     * and rebinds the list so the view and the counter match the store.
     */
    static class ClearConfirmListener implements android.content.DialogInterface.OnClickListener {
        final FavoriteActivity owner;
        final ListView listView;

        ClearConfirmListener(FavoriteActivity activity, ListView view) {
            owner = activity;
            listView = view;
        }

        public void onClick(DialogInterface dialog, int which) {
            owner.database.clearFavorites();
            // Re-reads rather than just emptying the list, so the view shows whatever the database
            // now returns, ordered by created_date descending.
            owner.favorites = owner.database.getFavorites("", "created_date", "DESC");
            favoriteAdapter = new TranslationListAdapter(owner.favorites, owner.getApplicationContext());
            listView.setAdapter(favoriteAdapter);
            // With 3 rows returned the label becomes "3 " followed by the localized counter text.
            owner.counterText.setText(owner.favorites.size() + " " + owner.getResources().getString(R.string.counter));
            dialog.dismiss();
        }
    }

    /**
     * Creates a standard-size banner, adds it to the layout container and starts loading it for
     * the "DefaultBanner" placement; bannerContainer must already be looked up, which onCreate
     * does just before calling this.
     */
    private void loadBanner() {
        
        banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        bannerContainer.addView(banner);
        IronSource.loadBanner(banner,"DefaultBanner");
    }

    /**
     * Close handler for the search view: shows the empty-state icon and text again and reloads the
     * list by created_date descending, whatever sort is picked. Returning false lets the
     * SearchView carry out its own close handling.
     */
    private boolean refreshList(final ListView listView) {
        favoriteIcon.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        favorites = database.getFavorites("", "created_date", "DESC");
        favoriteAdapter = new TranslationListAdapter(favorites, getApplicationContext());
        listView.setAdapter(favoriteAdapter);
        counterText.setText(favoriteAdapter.getCount() + " " + getResources().getString(R.string.counter));
        return false;
    }

    /**
     * Builds a non-cancelable confirm dialog, so it goes away only through its OK or Cancel
     * button; the ListView is passed on so the confirm handler can rebind it.
     */
    private void showClearDialog(ListView listView, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(getResources().getString(R.string.clear_all_data)).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok_button), new ClearConfirmListener(this, listView)).setNegativeButton(getResources().getString(R.string.cancel_button), new CancelDialogListener(this));
        builder.create().show();
    }

    /**
     * Destroys the banner, then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which brings an
     * existing MainActivity forward and clears the activities above it, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        IronSource.destroyBanner(banner);
        Intent intent = new Intent(FavoriteActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Order matters: the layout must be set before any findViewById, the banner container before
     * loadBanner, and the database before the first query.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // Throws if the theme provides no support action bar; otherwise hides it.
        Objects.requireNonNull(getSupportActionBar()).hide();
        bannerContainer = findViewById(R.id.banner_container);
        loadBanner();
        View backView = findViewById(R.id.img_back);
        View deleteView = findViewById(R.id.img_delete);
        backView.setOnClickListener(backClickListener);
        database = new TranslationDatabase(this);
        favorites = database.getFavorites("", "created_date", "DESC");
        favoriteAdapter = new TranslationListAdapter(favorites, getApplicationContext());
        // Captured by the search, close, delete and sort handlers below, which all rebind this
        // same ListView.
        final ListView favoritesListView = findViewById(R.id.list_favorite);
        favoritesListView.setAdapter(favoriteAdapter);
        searchView = findViewById(R.id.sv_search_favorite);
        favoriteIcon = findViewById(R.id.img_favorite);
        emptyText = findViewById(R.id.txt_favorite);
        // Both callbacks filter by the query text in created_date descending order, refilling the
        // shared favorites list in place before wrapping it in a new adapter; returning false
        // leaves default handling to the SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                favorites.clear();
                favorites.addAll(database.getFavorites(newText, "created_date", "DESC"));
                favoriteAdapter = new TranslationListAdapter(favorites, getApplicationContext());
                favoritesListView.setAdapter(favoriteAdapter);
                counterText.setText(favoriteAdapter.getCount() + " " + getResources().getString(R.string.counter));
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                favorites.clear();
                favorites.addAll(database.getFavorites(query, "created_date", "DESC"));
                favoriteAdapter = new TranslationListAdapter(favorites, getApplicationContext());
                favoritesListView.setAdapter(favoriteAdapter);
                counterText.setText(favoriteAdapter.getCount() + " " + getResources().getString(R.string.counter));
                return false;
            }
        });
        // Opening the search hides the empty-state icon and text; closing it shows them again
        // through refreshList.
        searchView.setOnSearchClickListener(new SearchClickListener());
        searchView.setOnCloseListener(() -> refreshList(favoritesListView));
        counterText = findViewById(R.id.txt_favorite_counter);
        counterText.setText(favorites.size() + " " + getResources().getString(R.string.counter));
        deleteView.setOnClickListener(v -> showClearDialog(favoritesListView, v));
        Spinner sortBySpinner = findViewById(R.id.spinner_sort_by);
        // Must run before the spinner adapter is built, because that adapter is handed this list.
        populateSortOptions();
        sortBySpinner.setAdapter(new SortSpinnerAdapter(this, R.layout.sortby_spinner_item, sortOptions, getResources()));
        // Queries with the current search text plus the column and order of the picked option; for
        // example index 2 gives input_text ASC. The result replaces the favorites field outright.
        sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int sortIndex, long id) {
                SortOption sortOption = sortOptions.get(sortIndex);
                favorites = database.getFavorites(searchView.getQuery().toString(), sortOption.getColumn(), sortOption.getOrder());
                favoriteAdapter = new TranslationListAdapter(favorites, getApplicationContext());
                favoritesListView.setAdapter(favoriteAdapter);
                counterText.setText(favorites.size() + " " + getResources().getString(R.string.counter));
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Tells IronSource the activity is pausing; onResume below does the same for resuming.
     */
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Releases the banner here too, covering exits that do not go through onBackPressed.
     */
    protected void onDestroy() {
        IronSource.destroyBanner(banner);
        super.onDestroy();
    }

    /**
     * Appends four options in spinner order: created_date DESC (index 0, the same order as the
     * initial load), created_date ASC, input_text ASC, input_text DESC, each with a "down" or "up"
     * arrow hint. A second call would append duplicates, so onCreate calls it only once.
     */
    public void populateSortOptions() {
        SortOption sortOption1 = new SortOption();
        sortOption1.setLabel(getResources().getString(R.string.date));
        sortOption1.setColumn("created_date");
        sortOption1.setOrder("DESC");
        sortOption1.setArrow("down");
        sortOptions.add(sortOption1);
        SortOption sortOption2 = new SortOption();
        sortOption2.setLabel(getResources().getString(R.string.date));
        sortOption2.setColumn("created_date");
        sortOption2.setOrder("ASC");
        sortOption2.setArrow("up");
        sortOptions.add(sortOption2);
        SortOption sortOption3 = new SortOption();
        sortOption3.setLabel(getResources().getString(R.string.name));
        sortOption3.setColumn("input_text");
        sortOption3.setOrder("ASC");
        sortOption3.setArrow("up");
        sortOptions.add(sortOption3);
        SortOption sortOption4 = new SortOption();
        sortOption4.setLabel(getResources().getString(R.string.name));
        sortOption4.setColumn("input_text");
        sortOption4.setOrder("DESC");
        sortOption4.setArrow("down");
        sortOptions.add(sortOption4);
    }

    /**
     * Sends the on-screen back icon through the same path as the system back button.
     */
    class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Hides the empty-state icon and text while a search is open.
     */
    class SearchClickListener implements View.OnClickListener {
        public void onClick(View v) {
            favoriteIcon.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }
}
