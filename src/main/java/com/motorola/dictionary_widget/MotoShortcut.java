/*
 * Renders a resizable home-screen widget showing one wordbook entry from a content provider: its
 * word and, at most sizes, its meaning. onUpdate stores the widget id, width and height spans and
 * the entry URI in static fields, then calls buildUpdate, which reads those fields rather than
 * taking parameters, so they must be set first. Because the fields are static, they are shared by
 * every instance and each update overwrites the previous one. buildUpdate queries the stored URI
 * and picks a layout by height span, then width span, falling back to an error layout when no row
 * comes back.
 */
package com.motorola.dictionary_widget;

import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.RemoteViews;

import motorola.android.appwidget.MotoAppWidgetProvider;

/**
 * This widget takes in a word selected by the user and displays it on a
 * resizable widget along with its meaning from the DioDict wordbook.
 */
public class MotoShortcut extends MotoAppWidgetProvider{

    
    /**
     * Column order is part of the contract: the index constants below are positions in this array
     * (dbtype is 1, word is 3, mean is 6), so reordering or inserting columns silently changes
     * what buildUpdate reads.
     */
    public static final String[] PROJECTION = new String[] {
        "_id",
        "dbtype",
        "dbcategory",
        "word",
        "suid",
        "time",
        "mean"
        
    };
    /** dbtype */
    public static final int DB_TYPE_COLUMN = 1;
    /** word */
    public static final int DB_WORD_COLUMN = 3;
    /** mean index */
    public static final int DB_MEAN_COLUMN = 6;
    
    /** Uri of the entry to display */
    private static Uri mUri = null;
   
    /** X size of app widget */
    private static int mResizeX = 1;
    
    /** Y size of app widget */
    private static int mResizeY = 1;
    
    /** App Widget ID */
    private static int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    
    /**
     * Base URI of the wordbook table in the dictionary's content provider, the same table the list
     * and word-of-the-day classes query.
     */
    final static Uri CONTENT_URI = Uri.parse("content://com.diotek.diodict.provider/wordbook");
    
    /**
     * Appends row id 1 to CONTENT_URI, giving the URI of the wordbook entry whose _id is 1.
     */
    Uri motoShortcutUri = ContentUris.withAppendedId(CONTENT_URI,1);
    /**
     * ACTION_EDIT with an entry URI is the same form as the shortcut intents that
     * search_listActivity returns for a tapped word.
     */
    Intent received_intent = new Intent(Intent.ACTION_EDIT,motoShortcutUri);
    
    /**
     * Receives the size as spans rather than pixels, and the entry URI of the shortcut, and
     * records them before building the views.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, 
            int appWidgetId, Uri uri, int widthSpan, int heightSpan) {
        // save all revelant widget data
        mResizeX = widthSpan;
        mResizeY = heightSpan;
        mAppWidgetId = appWidgetId;
        mUri = uri;
        // Must follow the four assignments above, since buildUpdate only reads the static fields;
        // calling it first would render the previous widget's size and entry.
        RemoteViews views = buildUpdate(context);
        // Call update to display result
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Builds the widget views for the stored entry and widget size.
     * 
     * @param context app context
     * @return RemoteViews to be displayed on widget
     */
    static RemoteViews buildUpdate(Context context) {
        Cursor cursor;
        String def = null;
        RemoteViews views = null;
        String word = null;
         // Queries only the stored entry URI, so at most the first row matters; word and meaning
         // are both taken from that row.
         cursor = context.getContentResolver().query(mUri, PROJECTION, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // get the entry to be displayed

                cursor.moveToFirst();
                // Reads by the PROJECTION indexes, so the meaning comes from column 6 and the word
                // from column 3.
                def = cursor.getString(DB_MEAN_COLUMN);
                word = cursor.getString(DB_WORD_COLUMN);
                // Chooses a layout by height span first, then width span. Only spans 1 to 4 match
                // a case; any other value, such as a width of 5, leaves views null, and that null
                // is returned and passed to updateAppWidget.
                switch (mResizeY) {
                    case 1:
                        switch (mResizeX) {
                            case 1:
                                // The 1x1 size is the only one that sets just the title and leaves
                                // the meaning out.
                                views = new RemoteViews(context.getPackageName(),
                            	R.layout.oneby1_searched_word);
                            	views.setTextViewText(R.id.word_title, word);
                            	break;
                            // For one row, widths 2 to 4 all use the same single-row layout with
                            // both title and meaning, so they render identically.
                            case 2:
                                views = new RemoteViews(context.getPackageName(),
                                R.layout.onebyn_searched_word);
                                views.setTextViewText(R.id.word_title, word);
                                  views.setTextViewText(R.id.message, def);
                                break;
                            case 3:
                                views = new RemoteViews(context.getPackageName(),
                                R.layout.onebyn_searched_word);
                                views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                                break;
                            case 4:
                                views = new RemoteViews(context.getPackageName(),
                                R.layout.onebyn_searched_word);
                                views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                                break;
                        }
                        break;
                        
    
                    // For height 2, width 1 uses the narrow layout and widths 2 to 4 use the
                    // general layout.
                    case 2:
                        switch (mResizeX) {
                            case 1:
                                views = new RemoteViews(context.getPackageName(),
                            	R.layout.nby1_searched_word);
                            	views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                            	break;
                            case 2:
                                views = new RemoteViews(context.getPackageName(),
                            	R.layout.nbyn_searched_word);
                            	views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                            	break;
                            case 3:
                                views = new RemoteViews(context.getPackageName(),
                            	R.layout.nbyn_searched_word);
                            	views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                            	break;
                            case 4:
                                views = new RemoteViews(context.getPackageName(),
                            	R.layout.nbyn_searched_word);
                            	views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                            	break;
                        }
                        break;
                        
                    // For height 3, widths 1 and 2 share a dedicated layout; for example, 2
                    // columns by 3 rows lands here, while 3 by 3 uses the general layout.
                    case 3:
                        switch (mResizeX) {
                            case 1:
                            views = new RemoteViews(context.getPackageName(),
                            R.layout.n3by1_2searched_word);
                            views.setTextViewText(R.id.word_title, word);
                            views.setTextViewText(R.id.message, def);
                                break;
                            case 2:
                                views = new RemoteViews(context.getPackageName(),
                                R.layout.n3by1_2searched_word);
                                views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                                break;
                            case 3:
                                views = new RemoteViews(context.getPackageName(),
                                R.layout.nbyn_searched_word);
                                views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                                break;
                            case 4:
                                views = new RemoteViews(context.getPackageName(),
                                R.layout.nbyn_searched_word);
                                views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                                break;
                        }
                        break;
                    
                    // Height 4 maps widths exactly as height 2 does: the narrow layout for width
                    // 1, the general layout otherwise.
                    case 4:
                        switch (mResizeX) {
                            case 1:
                                views = new RemoteViews(context.getPackageName(),
                            	R.layout.nby1_searched_word);
                            	views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                                break;
                            case 2:
                                views = new RemoteViews(context.getPackageName(),
                                R.layout.nbyn_searched_word);
                                views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                                break;
                            case 3:
                                views = new RemoteViews(context.getPackageName(),
                                R.layout.nbyn_searched_word);
                                views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                                break;
                            case 4:
                                views = new RemoteViews(context.getPackageName(),
                                R.layout.nbyn_searched_word);
                                views.setTextViewText(R.id.word_title, word);
                                views.setTextViewText(R.id.message, def);
                                break;
                        }
                        break;
                        
                }
              
            } else {
                // Reached when the query returns null or no rows, for example when the entry has
                // been deleted; the widget then shows the widget_error string instead of a word.
                views = new RemoteViews(context.getPackageName(),
                        R.layout.shortcut_message);
                views.setTextViewText(R.id.Error, context.getText(R.string.widget_error));
            }
            // Closes the cursor on both paths after the views are filled; every string it supplied
            // has already been copied into the views.
            if (cursor != null)
            cursor.close();
        return views;
    }
  }
