/*
 * Plays the home screen for this app's shortcut picker and widgets, printing what each one shows.
 * It also provides the static helpers that the three test classes reuse. start() seeds the
 * wordbook, opens the shortcut picker, taps one row and reads back the shortcut intent. It then
 * places a searched-word widget for that intent's data URI, and finally places two word-a-day
 * widgets, taps the first and updates both. wordbook() must run first in each test, because
 * addWord and the widgets reach the provider it registers. The word-a-day widgets show nothing
 * useful until runStartedService consumes the service their provider started.
 */
package com.motorola.dictionary_widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.diotek.diodict.provider.WordbookProvider;

import motorola.android.appwidget.MotoAppWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The start: plays the home screen's part for this app under Robolectric (see README.md).
 * System properties: words ("word|meaning|dbtype" entries joined by ';'), tap (the row of the
 * picker to tap, 0 by default), width and height (the searched-word widget's span, 1 by default).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

    /** Registers the wordbook stand-in, as the dictionary app's install would. */
    static Application wordbook() {
        // Robolectric creates the provider, calls its onCreate and routes resolver calls for this
        // authority to it. Each call builds a new provider, and its helper has no database name,
        // so the wordbook table starts empty.
        Robolectric.setupContentProvider(WordbookProvider.class, WordbookProvider.AUTHORITY);
        return RuntimeEnvironment.getApplication();
    }

    /** Adds a word to the wordbook, as the dictionary app does, and returns its entry URI. */
    static Uri addWord(Context context, String word, String mean, String dbtype) {
        ContentValues values = new ContentValues();
        values.put("word", word);
        values.put("mean", mean);
        values.put("dbtype", dbtype);
        // The provider's insert only accepts the wordbook path and throws IllegalArgumentException
        // on any other URI. It returns that URI with the new row's _id appended, so in an empty
        // table the first word gets _id 1 and a URI ending in /1.
        return context.getContentResolver().insert(search_listActivity.CONTENT_URI, values);
    }

    /** Opens the activity that answers the home screen's request for a new shortcut. */
    static Activity openShortcutPicker(Context context) throws ClassNotFoundException {
        Intent create = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        // The picker is found through its ACTION_CREATE_SHORTCUT intent filter rather than by
        // class. If no activity declares that filter, get(0) throws IndexOutOfBoundsException.
        String name = context.getPackageManager().queryIntentActivities(create, 0)
                .get(0).activityInfo.name;
        // setup() takes the activity through create, start and resume, so the list and its adapter
        // exist before this returns.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), create)
                .setup().get();
    }

    /** Runs the service that the widget asked for; Robolectric only records a started service. */
    static void runStartedService(Application app) {
        // Pops the oldest recorded start, so each call consumes exactly one; with nothing recorded
        // this gives null.
        Intent service = shadowOf(app).getNextStartedService();
        // onStartCommand is called with flags 0 and start id 1.
        Robolectric.buildService(word_a_day.UpdateService.class, service).create()
                .startCommand(0, 1);
    }

    /** Places a searched-word widget and hands it the shortcut's entry and span. */
    static View placeSearchedWord(Application app, Uri entry, int widthSpan, int heightSpan) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager home = shadowOf(manager);
        // The 1x1 layout is only the starting view. The onUpdate call below, with the entry and
        // span, lets the provider push the layout it picks. getViewFor then returns the latest
        // view pushed for this id.
        int id = home.createWidget(MotoShortcut.class, R.layout.oneby1_searched_word);
        ((MotoAppWidgetProvider) home.getAppWidgetProviderFor(id))
                .onUpdate(app, manager, id, entry, widthSpan, heightSpan);
        return home.getViewFor(id);
    }

    /** Places a word-a-day widget, which sends it APPWIDGET_UPDATE, and runs the service. */
    static int placeWordADay(Application app) {
        // createWidget calls the provider's standard onUpdate for the new id, which starts
        // UpdateService. Running that service builds the widget's real view before the id is
        // returned.
        int id = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(word_a_day.class, R.layout.widget_word);
        runStartedService(app);
        return id;
    }

    /**
     * Gives null when the layout has no view with this id, which callers use to tell layouts
     * apart; for example, the 1x1 searched-word layout has no message view.
     */
    static String text(View widget, int id) {
        TextView view = widget.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** What a word-a-day widget shows: its word, or else its error message. */
    static String shown(View widget) {
        String word = text(widget, R.id.word_type);
        return word != null ? word : text(widget, R.id.Error);
    }

    @Test
    public void start() throws Exception {
        Application app = wordbook();
        for (String entry : System.getProperty("words", "").split(";")) {
            if (!entry.isBlank()) {
                // The limit of -1 keeps trailing empty fields, so "apple|fruit|" gives three
                // fields with an empty dbtype. An entry with fewer than two '|' throws
                // ArrayIndexOutOfBoundsException.
                String[] field = entry.split("\\|", -1);
                addWord(app, field[0].trim(), field[1].trim(), field[2].trim());
            }
        }

        System.out.println("== Shortcut picker");
        Activity picker = openShortcutPicker(app);
        ListView list = picker.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        // An empty wordbook leaves the list invisible and shows the noword text instead.
        if (list.getVisibility() != View.VISIBLE) {
            System.out.println(text(picker.getWindow().getDecorView(), R.id.noword));
        }
        for (int i = 0; i < rows.getCount(); i++) {
            // getView with a null convertView inflates a fresh row for each position.
            System.out.println(i + ": " + text(rows.getView(i, null, list), R.id.title));
        }
        if (rows.getCount() > 0) {
            // A tap outside 0 to count-1 makes getView fail.
            int tap = Integer.getInteger("tap", 0);
            // This runs the list's item click listener, which sets the picker's result intent; the
            // shadow keeps that intent for reading.
            list.performItemClick(rows.getView(tap, null, list), tap, rows.getItemId(tap));
            Intent result = shadowOf(picker).getResultIntent();
            Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            System.out.println("tapped " + tap + ", shortcut "
                    + result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) + ": "
                    + shortcut.getAction() + " " + shortcut.getData());

            int width = Integer.getInteger("width", 1);
            int height = Integer.getInteger("height", 1);
            System.out.println("== Searched-word widget, " + width + "x" + height);
            // The shortcut's data is the tapped wordbook entry's URI, which becomes the widget's
            // entry.
            View widget = placeSearchedWord(app, shortcut.getData(), width, height);
            System.out.println("word: " + text(widget, R.id.word_title));
            String meaning = text(widget, R.id.message);
            System.out.println(meaning == null ? "no meaning at this size" : "meaning: " + meaning);
        }

        System.out.println("== Word-a-day widget");
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        int first = placeWordADay(app);
        View widget = home.getViewFor(first);
        System.out.println("widget " + first + ": " + shown(widget));
        View tapTarget = widget.findViewById(R.id.widget);
        // Skipped when the layout shown has no R.id.widget view.
        if (tapTarget != null) {
            tapTarget.performClick();
            // Pops the intent that the widget's click started.
            Intent opened = shadowOf(app).getNextStartedActivity();
            System.out.println("tap opens " + opened.getComponent().getClassName()
                    + " search_word=" + opened.getStringExtra("search_word")
                    + " dic_type=" + opened.getIntExtra("dic_type", -1));
        }
        int second = placeWordADay(app);
        System.out.println("widget " + second + ": " + shown(home.getViewFor(second)));
        // FLAG_FROM_BACKGROUND has the value 4. word_a_dayTest shows that with this flag every
        // listed id is rebuilt, whereas with flags 0 only the first is.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { first, second })
                .setFlags(Intent.FLAG_FROM_BACKGROUND);
        // Delivered straight to the first widget's provider instance rather than broadcast, so no
        // looper has to run.
        home.getAppWidgetProviderFor(first).onReceive(app, update);
        // onReceive only starts the service, so the widgets change only once the service is run
        // here.
        runStartedService(app);
        for (int id : new int[] { first, second }) {
            widget = home.getViewFor(id);
            System.out.println("after update (FLAG_FROM_BACKGROUND), widget " + id + ": "
                    + shown(widget));
        }
    }
}
