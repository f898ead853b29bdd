/*
 * Shows the stored translation history as a searchable, sortable list with a count label, a
 * clear-all action, a banner ad and an interstitial ad on exit. onCreate loads history by
 * created_date descending and starts loading both ads. Each later event re-queries
 * TranslationDatabase, wraps the result in a new TranslationListAdapter, rebinds the ListView and
 * rewrites the counter: search text, sort selection, closing the search, or confirming the clear
 * dialog. The history list, the adapter and the counter label are shared fields that all these
 * handlers overwrite. Back navigation returns to MainActivity at once, or after an interstitial
 * when one is ready.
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
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import customclass.CustomSearchView;

import java.util.ArrayList;
import java.util.Objects;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Held statically and replaced on every refresh rather than updated, so it always points at
     * the adapter last set on the list.
     */
    static TranslationListAdapter historyAdapter;
    TranslationDatabase database;
    /**
     * Current query result behind the adapter; the search handlers clear and refill this list in
     * place, while the sort, close and clear paths assign a new one.
     */
    ArrayList<Translation> histories;
    /**
     * Filled once in onCreate; the spinner position indexes straight into it, so entry order
     * decides each row's query.
     */
    public ArrayList<SortOption> sortOptions = new ArrayList<>();
    View.OnClickListener backClickListener = new BackClickListener();
    /**
     * Looked up in onCreate after the search listeners are attached; they only read it when they
     * fire on later input.
     */
    TextView counterText;
    private CustomSearchView searchView;
    private ImageView historyIcon;
    private TextView emptyText;
    private LinearLayout bannerContainer;
    private IronSourceBannerLayout banner;

    /**
     * Negative-button handler for the clear dialog; it only cancels, changing no data.
     */
    static class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
        final HistoryActivity owner;

        CancelDialogListener(HistoryActivity activity) {
            owner = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    /**
     * Positive-button handler: clears history in the database, then re-reads it and rebinds the
     * list so the view and the counter match the store.
     */
    static class ClearConfirmListener implements android.content.DialogInterface.OnClickListener {
        final HistoryActivity owner;
        final ListView listView;

        ClearConfirmListener(HistoryActivity activity, ListView view) {
            owner = activity;
            listView = view;
        }

        public void onClick(DialogInterface dialog, int which) {
            owner.database.clearHistory();
            // Reloads from the database rather than emptying the local list, in created_date
            // descending order.
            owner.histories = owner.database.getHistory("", "created_date", "DESC");
            historyAdapter = new TranslationListAdapter(owner.histories, owner.getApplicationContext());
            listView.setAdapter(historyAdapter);
            // With 0 rows returned the label reads "0 " followed by the localized counter text.
            owner.counterText.setText(owner.histories.size() + " " + owner.getResources().getString(R.string.counter));
            dialog.dismiss();
        }
    }

    /**
     * Creates a standard-size banner, adds it to the container and loads it for the
     * "DefaultBanner" placement; onCreate looks up bannerContainer first.
     */
    private void loadBanner() {
        
        banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        bannerContainer.addView(banner);
        IronSource.loadBanner(banner,"DefaultBanner");
    }

    /**
     * Starts fetching an interstitial when the screen is created, so one may be ready when back is
     * pressed.
     */
    private void loadInterstitial() {
        
        IronSource.loadInterstitial();
    }

    /**
     * Search close handler: restores the empty-state icon and text and reloads by created_date
     * descending, whatever sort is picked; returning false lets the SearchView run its own close
     * handling.
     */
    private boolean refreshList(final ListView listView) {
        historyIcon.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        histories = database.getHistory("", "created_date", "DESC");
        historyAdapter = new TranslationListAdapter(histories, getApplicationContext());
        listView.setAdapter(historyAdapter);
        counterText.setText(historyAdapter.getCount() + " " + getResources().getString(R.string.counter));
        return false;
    }

    /**
     * Non-cancelable confirm dialog, so only its OK or Cancel button closes it; the ListView is
     * handed to the confirm handler for rebinding.
     */
    private void showClearDialog(ListView listView, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(getResources().getString(R.string.clear_all_data)).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok_button), new ClearConfirmListener(this, listView)).setNegativeButton(getResources().getString(R.string.cancel_button), new CancelDialogListener(this));
        builder.create().show();
    }

    /**
     * Destroys the banner first, then either shows a ready interstitial and defers leaving, or
     * goes straight to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        IronSource.destroyBanner(banner);
        // In the ad branch nothing here finishes the activity; that is left to the listener set
        // below.
        if(IronSource.isInterstitialReady())
            IronSource.showInterstitial("DefaultInterstitial");
        else {
            Intent intent = new Intent(HistoryActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        // Sets IronSource's interstitial listener on every back press; of its callbacks only
        // onAdClosed does anything, and the others are empty.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {

            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onAdOpened(AdInfo adInfo) {

            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {

            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {

            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Same CLEAR_TOP return to MainActivity as the no-ad branch, run once the user
                // dismisses the ad.
                Intent intent = new Intent(HistoryActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        // Without an ad the screen is finishing already; with one, it stays until onAdClosed.
        if (isFinishing())
            super.onBackPressed();
    }

    /**
     * Order matters: the layout before any findViewById, the banner container before loadBanner,
     * and the database before the first query; the interstitial load starts here so it can be
     * ready by exit.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Throws if the theme provides no support action bar; otherwise hides it.
        Objects.requireNonNull(getSupportActionBar()).hide();
        bannerContainer = findViewById(R.id.banner_container);
        loadBanner();
        loadInterstitial();
        View backView = findViewById(R.id.img_back);
        View deleteView = findViewById(R.id.img_delete);
        backView.setOnClickListener(backClickListener);
        database = new TranslationDatabase(this);
        histories = database.getHistory("", "created_date", "DESC");
        historyAdapter = new TranslationListAdapter(histories, getApplicationContext());
        // Captured by the search, close, delete and sort handlers, which all rebind this same
        // ListView.
        ListView historyListView = findViewById(R.id.list_history);
        historyListView.setAdapter(historyAdapter);
        searchView = findViewById(R.id.sv_search);
        historyIcon = findViewById(R.id.img_history);
        emptyText = findViewById(R.id.txt_history);
        // Both callbacks filter by the query text in created_date descending order and refill the
        // shared list in place before wrapping it in a new adapter; returning false leaves default
        // handling to the SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                histories.clear();
                histories.addAll(database.getHistory(newText, "created_date", "DESC"));
                historyAdapter = new TranslationListAdapter(histories, getApplicationContext());
                historyListView.setAdapter(historyAdapter);
                counterText.setText(historyAdapter.getCount() + " " + getResources().getString(R.string.counter));
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                histories.clear();
                histories.addAll(database.getHistory(query, "created_date", "DESC"));
                historyAdapter = new TranslationListAdapter(histories, getApplicationContext());
                historyListView.setAdapter(historyAdapter);
                counterText.setText(historyAdapter.getCount() + " " + getResources().getString(R.string.counter));
                return false;
            }
        });
        // Opening the search hides the empty-state views; closing it brings them back through
        // refreshList.
        searchView.setOnSearchClickListener(new SearchClickListener());
        searchView.setOnCloseListener(() -> refreshList(historyListView));
        counterText = findViewById(R.id.txt_history_counter);
        counterText.setText(histories.size() + " " + getResources().getString(R.string.counter));
        deleteView.setOnClickListener(v -> showClearDialog(historyListView, v));
        Spinner sortBySpinner = findViewById(R.id.spinner_sort_by);
        populateSortOptions();
        sortBySpinner.setAdapter(new SortSpinnerAdapter(this, R.layout.sortby_spinner_item, sortOptions, getResources()));
        // Uses the current search text with the picked option's column and order; for example
        // index 1 gives created_date ASC. The result replaces the histories field.
        sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int sortIndex, long id) {
                SortOption sortOption = sortOptions.get(sortIndex);
                histories = database.getHistory(searchView.getQuery().toString(), sortOption.getColumn(), sortOption.getOrder());
                historyAdapter = new TranslationListAdapter(histories, getApplicationContext());
                historyListView.setAdapter(historyAdapter);
                counterText.setText(histories.size() + " " + getResources().getString(R.string.counter));
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Tells IronSource the activity is pausing; onResume below reports resuming.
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
     * Releases the banner on every destroy, including exits that skip onBackPressed.
     */
    protected void onDestroy() {
        IronSource.destroyBanner(banner);
        super.onDestroy();
    }

    /**
     * Appends four options in spinner order: created_date DESC (index 0, the same order as the
     * initial load), created_date ASC, input_text ASC, input_text DESC. A second call would append
     * duplicates.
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
            historyIcon.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }
}
