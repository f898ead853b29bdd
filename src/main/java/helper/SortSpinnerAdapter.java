/*
 * The closed spinner and its drop-down both go through getView. getView inflates the layout passed
 * in only when no recycled view is offered, then fills its label text and arrow image from the
 * SortOption at that position.
 */
package helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetix.uzbekfrenchtranslator.R;

import java.util.ArrayList;

/**
 * Shows each sort option as its label followed by an up or a down arrow, in the spinner and in
 * its drop-down alike.
 */
public class SortSpinnerAdapter extends ArrayAdapter<SortOption> {

    /**
     * Row layout. It must contain txt_sort_label and img_sort_arrow, or the lookups in getView
     * return null and it throws.
     */
    private final int resource;
    private final Resources resources;

    public SortSpinnerAdapter(Context context, int resource, ArrayList<SortOption> sortOptions, Resources resources) {
        super(context, resource, sortOptions);
        this.resource = resource;
        this.resources = resources;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        SortOption sortOption = getItem(position);
        ((TextView) item.findViewById(R.id.txt_sort_label)).setText(sortOption.getLabel());
        // Any arrow other than exactly "up", null included, shows the down arrow.
        int arrow = "up".equals(sortOption.getArrow()) ? R.drawable.arrow_up : R.drawable.arrow_down;
        ((ImageView) item.findViewById(R.id.img_sort_arrow)).setImageDrawable(resources.getDrawable(arrow, null));
        return item;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled drop-down view was made by this same method from the same layout, so getView
        // can refill it as it is.
        return getView(position, convertView, parent);
    }
}
