/*
 * Settings screen whose one option is the translation text size, kept as an int in a private
 * SharedPreferences file and shown in a label. Tapping the row opens a single-choice dialog of six
 * sizes that saves the pick and updates the label. The screen also shows a banner ad and returns
 * to MainActivity on back.
 */
package com.tornetix.uzbekfrenchtranslator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.Arrays;
import java.util.Objects;

public class SettingActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    View.OnClickListener backClickListener = new BackClickListener();
    /**
     * Sizes offered in the dialog; a dialog row index maps straight to this array, and every entry
     * must parse as an int for saveTextSize.
     */
    String[] textSizeOptions = new String[]{"12", "16", "20", "24", "28", "32"};
    private LinearLayout bannerContainer;
    private IronSourceBannerLayout banner;
    private TextView textSizeView;
    /**
     * Fallback size used when no preference is saved; set in onCreate.
     */
    private int defaultTextSize;

    private void loadBanner() {
        
        banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        bannerContainer.addView(banner);
        IronSource.loadBanner(banner,"DefaultBanner");
    }

    /**
     * Gets the tapped row index: for example index 2 stores the int 20 under the text-size key,
     * writes it through apply, sets the label and closes the dialog.
     */
    private void saveTextSize(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(getString(R.string.preference_textsize_key), Integer.parseInt(textSizeOptions[which]));
        editor.apply();
        textSizeView.setText(textSizeOptions[which]);
        dialog.dismiss();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void showTextSizeDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_size));
        // Preselects the saved size by turning it back into a string and finding it in the
        // options; a stored value missing from the list, such as 18, gives index -1, so no row is
        // checked.
        builder.setSingleChoiceItems(textSizeOptions, Arrays.asList(textSizeOptions).indexOf(preferences.getInt(getString(R.string.preference_textsize_key), defaultTextSize) + ""), (dialog, which) -> saveTextSize(dialog, which));
        builder.setNegativeButton(getString(R.string.cancel_button), SettingActivity::cancelDialog);
        builder.show();
    }

    /**
     * Destroys the banner, then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        IronSource.destroyBanner(banner);
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Objects.requireNonNull(getSupportActionBar()).hide();
        bannerContainer = findViewById(R.id.banner_container);
        loadBanner();
        // Converts the dimension from pixels to scaled pixels by dividing by scaledDensity and
        // truncating; for example 42 px at 2.625 gives 16.
        defaultTextSize = (int) (getResources().getDimension(R.dimen.first_language_textsize) / getResources().getDisplayMetrics().scaledDensity);
        // The same file and key are read in showTextSizeDialog and written in saveTextSize.
        preferences = getSharedPreferences(getString(R.string.preference_translator_key), Context.MODE_PRIVATE);
        int textSize = preferences.getInt(getString(R.string.preference_textsize_key), defaultTextSize);
        View backView = findViewById(R.id.img_back);
        textSizeView = findViewById(R.id.txt_textsize);
        LinearLayout textSizeLayout = findViewById(R.id.ll_textsize);
        textSizeView.setText(textSize + "");
        backView.setOnClickListener(backClickListener);
        textSizeLayout.setOnClickListener(v -> showTextSizeDialog(v));
    }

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

    class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
