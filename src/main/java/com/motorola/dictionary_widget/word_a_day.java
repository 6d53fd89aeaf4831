package com.motorola.dictionary_widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.security.SecureRandom;

/**
 * This class gets a random word from the DioDict database ( favorite table)and
 * displays that to user on widget
 * 
 */
public class word_a_day extends AppWidgetProvider {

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

    /** random integer variable */
    public static int random_index = 0;
    public static int dec_index = 0;
    /** set when every widget should get a new word */
    public static boolean add_index = false;

    /**
     * Only the first id from the latest onUpdate is kept; buildUpdate updates just this one
     * widget.
     */
    private static int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public static String update_time = AppWidgetManager.ACTION_APPWIDGET_UPDATE;

    public static String delete = AppWidgetManager.ACTION_APPWIDGET_DELETED;

    /*
     * This is called to update the App Widget at intervals defined by the
     * updatePeriodMillis attribute in the AppWidgetProviderInfo (part of the
     * App Widget manifest). This method is also called when the user adds the
     * App Widget, so it should perform the essential setup, such as define
     * event handlers for Views and start a service, if necessary. However, if
     * you have declared a configuration Activity, this method is not called
     * when the user adds the App Widget, but is called for the subsequent
     * updates. It is the responsibility of the configuration Activity to update
     * the App Widget when configuration is complete.
     * @param context application's context
     * @param appWidgetManager application AppWidgetManager object
     * @param appWidgetIds Widget ID of app object
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        // get widget start id
        // call update to display result and update random index
        mAppWidgetId = appWidgetIds[0];

        Intent svcIntent = new Intent(context, UpdateService.class);
        context.startService(svcIntent);
    }

    /*
     * (non-Javadoc)
     * @see android.appwidget.AppWidgetProvider#onReceive(android.content.Context
     * , android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (update_time.equals(intent.getAction())) {
            // Only FLAG_FROM_BACKGROUND on its own marks the update as a refresh of every widget;
            // any other flag combination keeps the single-widget path.
            if (intent.getFlags() == Intent.FLAG_FROM_BACKGROUND) {
                add_index = true;
            }
        }
        // Must run after add_index is set, because the base class dispatches to onUpdate, which
        // starts the service that reads the flag.
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

    }

    /**
     * Service that builds the widget views and pushes them to the home screen.
     */
    public static class UpdateService extends Service {
        /*
         * (non-Javadoc)
         * @see android.app.Service#onStart(android.content.Intent, int)
         */
        @Override
        public void onStart(Intent intent, int startId) {
            // A marked broadcast gives each placed widget its own random word; otherwise only
            // mAppWidgetId is rebuilt.
            if (add_index) {
                displayupdate(this);
            } else {
                // Build the widget update for today
                RemoteViews updateViews = buildUpdate(this);
                // Push update for this widget to the home screen
                AppWidgetManager manager = AppWidgetManager.getInstance(this);
                manager.updateAppWidget(mAppWidgetId, updateViews);
            }

        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        /**
         * Updates the widget text with new word on on tap and on daily basis.
         * @param context app context
         */
        public void displayupdate(Context context) {
            RemoteViews updateviews;
            Cursor cursor;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, word_a_day.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            final int N = appWidgetIds.length;
            cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, null, null, null);
            // Each widget draws its own index, so widgets may show different words or the same
            // word.
            for (int i = 0; i < N; i++) {
                int appWidgetId = appWidgetIds[i];
                if (cursor != null && cursor.moveToFirst()) {
                    int count = cursor.getCount();
                    // nextInt(count) returns 0 to count-1; for example, 5 rows give positions
                    // 0..4. moveToFirst has already ensured count is at least 1.
                    random_index = new SecureRandom().nextInt(count);
                    cursor.moveToPosition(random_index);
                    String word = cursor.getString(DB_WORD_COLUMN);
                    String type = cursor.getString(DB_TYPE_COLUMN);

                    updateviews = new RemoteViews(context.getPackageName(), R.layout.widget_word);
                    updateviews.setTextViewText(R.id.word_type, word);

                    // The dbtype column must hold a decimal integer string; other text throws
                    // NumberFormatException.
                    int dicType = Integer.parseInt(type);

                    // The appId query parameter makes each widget's intent data unique. Because
                    // PendingIntent matching compares data, request code 0 with
                    // FLAG_UPDATE_CURRENT then gives each widget its own intent instead of
                    // overwriting a shared one.
                    Uri uri = Uri.parse("dictionary://AppID").buildUpon()
                            .appendQueryParameter("appId", String.valueOf(appWidgetId)).build();

                    Intent intentDetail = new Intent(Intent.ACTION_VIEW, uri);
                    intentDetail.setClassName("com.diotek.diodict",
                            "com.diotek.diodict.DioDictActivity");
                    intentDetail.putExtra("display_mode", "display_mode_view");
                    intentDetail.putExtra("search_word", word);
                 
                    intentDetail.putExtra("dic_type", dicType);
                    intentDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                            intentDetail, PendingIntent.FLAG_UPDATE_CURRENT);
                    updateviews.setOnClickPendingIntent(R.id.widget, pendingIntent);

                } else {

                    updateviews = new RemoteViews(context.getPackageName(),
                            R.layout.widget_message);
                    updateviews.setTextViewText(R.id.Error, context.getText(R.string.widget_error));

                }
                appWidgetManager.updateAppWidget(appWidgetId, updateviews);
            }
            // Cleared after all widgets are updated, so the next plain update takes the
            // single-widget path.
            add_index = false;
            if (cursor != null)
                cursor.close();
        }

        /**
         * Builds the text to be displayed to user.
         * @param context app context
         * @return RemoteViews to be displayed on widget
         */
        public RemoteViews buildUpdate(Context context) {
            RemoteViews view;
            Cursor cursor;
            String word = null;
            // Reads the whole wordbook on every update; an empty or missing provider shows the
            // error layout.
            cursor = getContentResolver().query(CONTENT_URI, PROJECTION, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                int count = cursor.getCount();
                random_index = new SecureRandom().nextInt(count);
                cursor.moveToPosition(random_index);
                word = cursor.getString(DB_WORD_COLUMN);
                String type = cursor.getString(DB_TYPE_COLUMN);
                add_index = false;

                view = new RemoteViews(context.getPackageName(), R.layout.widget_word);
                
                view.setTextViewText(R.id.word_type, word);
             
                int dicType = Integer.parseInt(type);

                // Uses the stored first widget id; this must match the id that onStart passes to
                // updateAppWidget.
                Uri uri = Uri.parse("dictionary://AppID").buildUpon()
                        .appendQueryParameter("appId", String.valueOf(mAppWidgetId)).build();

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
               
                intent.setClassName("com.diotek.diodict", "com.diotek.diodict.DioDictActivity");              
                intent.putExtra("display_mode", "display_mode_view");
                intent.putExtra("search_word", word);
                intent.putExtra("dic_type", dicType);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                view.setOnClickPendingIntent(R.id.widget, pendingIntent);

            } else {
                view = new RemoteViews(context.getPackageName(), R.layout.widget_message);
                view.setTextViewText(R.id.Error, context.getText(R.string.widget_error));

            }
            if (cursor != null)
                cursor.close();
            return view;

        }

    }
}
