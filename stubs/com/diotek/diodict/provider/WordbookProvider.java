/*
 * Stand-in for the dictionary app's wordbook content provider (authority
 * com.diotek.diodict.provider, path wordbook), which belongs to another app that can't be had.
 * A small working replacement backed by an in-memory SQLite table with the seven columns that
 * the widgets read: it answers queries for the whole wordbook and for wordbook/<_id>, and
 * insert fills it.
 */
package com.diotek.diodict.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class WordbookProvider extends ContentProvider {

    public static final String AUTHORITY = "com.diotek.diodict.provider";

    private static final int WORDBOOK = 1;
    private static final int ENTRY = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI(AUTHORITY, "wordbook", WORDBOOK);
        MATCHER.addURI(AUTHORITY, "wordbook/#", ENTRY);
    }

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE wordbook (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " dbtype TEXT, dbcategory TEXT, word TEXT, suid TEXT, time INTEGER,"
                        + " mean TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        switch (MATCHER.match(uri)) {
            case WORDBOOK:
                return mHelper.getReadableDatabase().query("wordbook", projection, selection,
                        selectionArgs, null, null, sortOrder);
            case ENTRY:
                return mHelper.getReadableDatabase().query("wordbook", projection, "_id = ?",
                        new String[] { String.valueOf(ContentUris.parseId(uri)) }, null, null,
                        sortOrder);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != WORDBOOK) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = mHelper.getWritableDatabase().insertOrThrow("wordbook", null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The wordbook stand-in only adds words");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The wordbook stand-in only adds words");
    }
}
