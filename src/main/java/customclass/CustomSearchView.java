/*
 * Adds no behaviour to SearchView. Its (Context, AttributeSet) constructor is the one layout
 * inflation calls, so layouts can name this class.
 */
package customclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SearchView;

/**
 * The search box of the history and favorites screens, inflated from their layouts.
 */
public class CustomSearchView extends SearchView {

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
