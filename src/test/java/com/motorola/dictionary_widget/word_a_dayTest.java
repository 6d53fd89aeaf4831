/*
 * Tests the word-a-day widget. With a word in the wordbook, the widget shows that word, and a tap
 * starts the dictionary's activity with the word and its dbtype as dic_type. With an empty
 * wordbook it shows widget_error. An APPWIDGET_UPDATE sent as a real broadcast rebuilds only the
 * first listed widget when flags are 0, and both when flags are FLAG_FROM_BACKGROUND (value 4).
 * setUp gives each test a new wordbook and the widget manager's shadow.
 */
package com.motorola.dictionary_widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class word_a_dayTest {

    private Application app;
    private ShadowAppWidgetManager home;

    @Before
    public void setUp() {
        app = HomeScreen.wordbook();
        home = shadowOf(AppWidgetManager.getInstance(app));
    }

    private int place() {
        return HomeScreen.placeWordADay(app);
    }

    @Test
    public void placedWidgetShowsWordbookWordAndTapOpensIt() throws Exception {
        HomeScreen.addWord(app, "river", "a large stream", "2");
        View widget = home.getViewFor(place());
        assertEquals("river", HomeScreen.text(widget, R.id.word_type));

        widget.findViewById(R.id.widget).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.diotek.diodict.DioDictActivity", opened.getComponent().getClassName());
        assertEquals("display_mode_view", opened.getStringExtra("display_mode"));
        assertEquals("river", opened.getStringExtra("search_word"));
        // The dbtype stored as the text "2" reaches the activity as the int 2.
        assertEquals(2, opened.getIntExtra("dic_type", 0));
        // The manifest must declare the service that onUpdate starts.
        app.getPackageManager().getServiceInfo(
                new ComponentName(app, word_a_day.UpdateService.class), 0);
    }

    @Test
    public void updateRebuildsOneWidgetUnlessItsFlagsAreFour() {
        int first = place();
        int second = place();
        String error = app.getString(R.string.widget_error);
        // Both widgets were placed while the wordbook was empty, so both show the error.
        assertEquals(error, HomeScreen.text(home.getViewFor(first), R.id.Error));
        assertEquals(error, HomeScreen.text(home.getViewFor(second), R.id.Error));

        HomeScreen.addWord(app, "river", "a large stream", "2");
        // With flags 0 only the first id is rebuilt, so the second keeps its error even though a
        // word now exists.
        update(first, second, 0);
        assertEquals("river", HomeScreen.text(home.getViewFor(first), R.id.word_type));
        assertEquals(error, HomeScreen.text(home.getViewFor(second), R.id.Error));

        // With FLAG_FROM_BACKGROUND both ids are rebuilt.
        update(first, second, Intent.FLAG_FROM_BACKGROUND);
        assertEquals("river", HomeScreen.text(home.getViewFor(first), R.id.word_type));
        assertEquals("river", HomeScreen.text(home.getViewFor(second), R.id.word_type));
    }

    /** Broadcasts APPWIDGET_UPDATE to the receiver that the manifest declares. */
    private void update(int first, int second, int flags) {
        // setClass makes the broadcast explicit, so it reaches word_a_day through the manifest
        // rather than through a direct onReceive call.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app, word_a_day.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { first, second })
                .setFlags(flags));
        // Robolectric delivers the broadcast on the main looper, so the looper must idle before
        // the receiver has started the service.
        shadowOf(Looper.getMainLooper()).idle();
        HomeScreen.runStartedService(app);
    }
}
