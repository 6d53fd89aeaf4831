/*
 * Checks the searched-word widget, which is handed a wordbook entry URI and a cell span. It covers
 * which layout each span picks, whether the word and meaning appear, and the error layout for an
 * entry the wordbook lacks. setUp gives each test a fresh wordbook holding only apple.
 */
package com.motorola.dictionary_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotoShortcutTest {

    private Application app;
    private Uri apple;

    @Before
    public void setUp() {
        app = HomeScreen.wordbook();
        // apple is the first row, so its _id is 1.
        apple = HomeScreen.addWord(app, "apple", "a round fruit", "1");
    }

    private View place(Uri entry, int widthSpan, int heightSpan) {
        return HomeScreen.placeSearchedWord(app, entry, widthSpan, heightSpan);
    }

    @Test
    public void placedWidgetShowsEntryWordAndMeaning() {
        View widget = place(apple, 2, 2);
        assertEquals("apple", HomeScreen.text(widget, R.id.word_title));
        assertEquals("a round fruit", HomeScreen.text(widget, R.id.message));
    }

    @Test
    public void spanPicksTheLayout() {
        // At 1x1 the word is shown but the layout has no message view, so text() gives null.
        View small = place(apple, 1, 1);
        assertEquals(R.layout.oneby1_searched_word, small.getSourceLayoutResId());
        assertEquals("apple", HomeScreen.text(small, R.id.word_title));
        assertNull(HomeScreen.text(small, R.id.message));

        // Traced by width then height: 1x3 and 2x3 give n3by1_2, 3x3 gives nbyn and 2x1 gives
        // onebyn.
        assertEquals(R.layout.n3by1_2searched_word, place(apple, 1, 3).getSourceLayoutResId());
        assertEquals(R.layout.n3by1_2searched_word, place(apple, 2, 3).getSourceLayoutResId());
        assertEquals(R.layout.nbyn_searched_word, place(apple, 3, 3).getSourceLayoutResId());
        assertEquals(R.layout.onebyn_searched_word, place(apple, 2, 1).getSourceLayoutResId());
    }

    @Test
    public void entryMissingFromWordbookShowsError() {
        // _id 99 is absent because only apple, with _id 1, exists.
        View widget = place(ContentUris.withAppendedId(MotoShortcut.CONTENT_URI, 99), 2, 2);
        assertEquals(R.layout.shortcut_message, widget.getSourceLayoutResId());
        assertEquals(app.getString(R.string.widget_error), HomeScreen.text(widget, R.id.Error));
    }
}
