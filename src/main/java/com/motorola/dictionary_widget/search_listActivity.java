package com.motorola.dictionary_widget;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Lets the user pick a saved word and returns a shortcut that opens that wordbook entry.
 */
public class search_listActivity extends Activity implements View.OnCreateContextMenuListener {

    /** Columns read from the wordbook provider. */
    public static final String[] PROJECTION = new String[] {
            "_id",
            "dbtype",
            "dbcategory",
            "word",
            "suid",
            "time",
            "mean"

    };

    /** TYPE string */
    public static final int DB_TYPE_COLUMN = 1;
    /** word */
    public static final int DB_WORD_COLUMN = 3;
    /** MEAN index */
    public static final int DB_MEAN_COLUMN = 6;
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.diotek.diodict.provider/wordbook");
    private Uri mUri;

    /**
     * Shows the saved words in a list.
     * 
     * @param savedInstanceState State of activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setTitle(R.string.shortcut_name_searched_word);

        TextView message = (TextView) findViewById(R.id.noword);
        Cursor cursor;
        // Defaults the intent data so that a tapped row's id can always be appended to the
        // wordbook URI.
        if (getIntent().getData() == null)
            getIntent().setData(CONTENT_URI);
        // Always lists the whole wordbook, whatever data the intent carried.
        cursor = getContentResolver().query(CONTENT_URI, PROJECTION, null, null, null);
        // The activity deactivates the cursor when it stops, requeries it when it restarts and
        // closes it when it is destroyed.
        if (cursor != null)
            startManagingCursor(cursor);
        // SimpleCursorAdapter needs the "_id" column in PROJECTION; it maps only the word into
        // each row's title.
        ListAdapter adapter =
                new SimpleCursorAdapter(this, R.layout.row, cursor, new String[] {
                    "word"
                }, new int[] {
                    R.id.title
                });
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setDrawSelectorOnTop(false);
        // Set ListView properties
        list.setVerticalScrollBarEnabled(true);

        // Set ListView listeners
        list.setOnItemClickListener(mListener);
        // An empty or null cursor hides the list and shows the "no word" message instead.
        if (cursor != null && cursor.moveToFirst()) {
            list.setVisibility(View.VISIBLE);
            message.setVisibility(View.GONE);
        } else {
            message.setVisibility(View.VISIBLE);
            list.setVisibility(View.INVISIBLE);
        }
    }

    private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {
        /**
         * Returns a shortcut for the tapped word to the caller.
         * 
         * @param parent
         * @param view A View identifying the tapped item
         * @param position Position of the item in the list
         * @param id row ID of the word
         */
        @Override
        public void onItemClick(AdapterView parent, View v, int position, long id) {

            mUri = search_listActivity.this.getIntent().getData();
            if (mUri != null) {
                // Construct an intent using the current path and the row id
                Uri uri = ContentUris.withAppendedId(mUri, id);
                if (uri != null) {
                    // Send the shortcut back to the caller
                    Intent data = new Intent();

                    Intent shortcutIntent = new Intent(Intent.ACTION_EDIT, uri);
                    Log.e("NotesLits", "shortcutIntent = " + shortcutIntent);
                    // The shortcut's ACTION_EDIT intent carries the entry URI that MotoShortcut
                    // later receives and queries.
                    data.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Searchedshortcut");
                    data.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                    data.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                            Intent.ShortcutIconResource.fromContext(search_listActivity.this,
                                    R.drawable.app_icon));
                    setResult(RESULT_OK, data);
                    // finish the activity!
                    finish();
                }
            }

        }
    };
}
