/*
 * Opens one SQLite file and, on first use, creates two tables of the same shape. getHistory and
 * getFavorites share find, which matches a search text against both text columns and sorts by the
 * caller's column and order. clearHistory and clearFavorites each delete every row of one table
 * and leave the other untouched.
 */
package helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the translation history and the favorites in two tables of one database.
 */
public class TranslationDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "translator.db";
    private static final int DATABASE_VERSION = 1;
    private static final String HISTORY_TABLE = "history";
    private static final String FAVORITE_TABLE = "favorite";

    public TranslationDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{HISTORY_TABLE, FAVORITE_TABLE}) {
            // created_date defaults to SQLite's CURRENT_TIMESTAMP text "YYYY-MM-DD HH:MM:SS", so
            // sorting the text sorts by time. Rows inserted with an explicit date must use the
            // same format.
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY, input_text TEXT, output_text TEXT, created_date TEXT DEFAULT CURRENT_TIMESTAMP)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Translation> getHistory(String query, String column, String order) {
        return find(HISTORY_TABLE, query, column, order);
    }

    public ArrayList<Translation> getFavorites(String query, String column, String order) {
        return find(FAVORITE_TABLE, query, column, order);
    }

    public void clearHistory() {
        getWritableDatabase().delete(HISTORY_TABLE, null, null);
    }

    public void clearFavorites() {
        getWritableDatabase().delete(FAVORITE_TABLE, null, null);
    }

    /**
     * The rows whose input or output text contains query, sorted by column in order ("ASC" or
     * "DESC"), both as a SortOption gives them.
     */
    private ArrayList<Translation> find(String table, String query, String column, String order) {
        ArrayList<Translation> translations = new ArrayList<>();
        // An empty query gives "%%", which matches every non-null text. A % or _ in the query also
        // acts as a wildcard, and SQLite's LIKE ignores ASCII case, so "R" finds "rouge".
        String pattern = "%" + query + "%";
        // column and order are joined into the ORDER BY clause as given, so they must be a column
        // name and ASC or DESC. For example, "created_date" with "DESC" lists the newest row
        // first.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"input_text", "output_text"},
                "input_text LIKE ? OR output_text LIKE ?", new String[]{pattern, pattern}, null, null, column + " " + order)) {
            while (cursor.moveToNext()) {
                translations.add(new Translation(cursor.getString(0), cursor.getString(1)));
            }
        }
        return translations;
    }
}
