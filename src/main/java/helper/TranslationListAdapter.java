/*
 * Keeps a reference to the caller's list rather than a copy of it. After the caller changes that
 * list, notifyDataSetChanged makes the ListView show the new rows without a new adapter.
 */
package helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornetix.uzbekfrenchtranslator.R;

import java.util.ArrayList;

/**
 * Shows each translation as a row with its input text above its translation.
 */
public class TranslationListAdapter extends BaseAdapter {

    private final ArrayList<Translation> translations;
    private final Context context;

    public TranslationListAdapter(ArrayList<Translation> translations, Context context) {
        this.translations = translations;
        this.context = context;
    }

    public int getCount() {
        return translations.size();
    }

    public Object getItem(int position) {
        return translations.get(position);
    }

    /**
     * The id is only the position, so it names no database row and changes whenever rows are
     * reordered or filtered.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates translation_list_item only when the ListView offers no recycled row. A recycled
        // row has both of its texts overwritten, so no text from an earlier translation is left
        // behind.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.translation_list_item, parent, false);
        Translation translation = translations.get(position);
        ((TextView) row.findViewById(R.id.txt_input_text)).setText(translation.inputText);
        ((TextView) row.findViewById(R.id.txt_output_text)).setText(translation.outputText);
        return row;
    }
}
