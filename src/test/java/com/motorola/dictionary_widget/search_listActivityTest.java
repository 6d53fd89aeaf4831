/*
 * Tests the shortcut picker. With words in the wordbook it lists them and, for a tapped row,
 * returns an ACTION_EDIT shortcut carrying that entry's URI and the app icon, then finishes. With
 * an empty wordbook the list is made INVISIBLE and the noword view is shown. Every test builds its
 * own wordbook through HomeScreen.
 */
package com.motorola.dictionary_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class search_listActivityTest {

    @Test
    public void listsWordbookAndReturnsEditShortcutForTappedWord() throws Exception {
        Application app = HomeScreen.wordbook();
        HomeScreen.addWord(app, "apple", "a round fruit", "1");
        Uri river = HomeScreen.addWord(app, "river", "a large stream", "2");

        Activity picker = HomeScreen.openShortcutPicker(app);
        ListView list = picker.findViewById(R.id.list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.noword).getVisibility());
        // Rows come back in insertion order here: apple at 0 and river at 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("river", HomeScreen.text(list.getAdapter().getView(1, null, list), R.id.title));
        // The activity closes the list's cursor at destroy; Robolectric only records it.
        assertEquals(List.of(((CursorAdapter) list.getAdapter()).getCursor()),
                shadowOf(picker).getManagedCursors());

        // The view passed is null, so the picker's click handling must work from the position and
        // row id alone.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Intent.ACTION_EDIT, shortcut.getAction());
        assertEquals(river, shortcut.getData());
        Intent.ShortcutIconResource icon =
                result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The icon is given by resource name, so it is compared with the full name of app_icon.
        assertEquals(app.getResources().getResourceName(R.drawable.app_icon), icon.resourceName);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void emptyWordbookHidesListAndShowsNoWord() throws Exception {
        Activity picker = HomeScreen.openShortcutPicker(HomeScreen.wordbook());
        // An empty wordbook gives INVISIBLE, whereas a filled list hides noword with GONE.
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.noword).getVisibility());
    }
}
