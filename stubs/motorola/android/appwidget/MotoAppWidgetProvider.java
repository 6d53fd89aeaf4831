/*
 * Stand-in for the phone maker's home-screen framework class of the same name, which no
 * registry serves. It holds only what MotoShortcut uses: an app widget provider whose host
 * calls onUpdate with the shortcut's entry URI and the widget's cell span. The host is not
 * rebuilt here; whoever plays the home screen calls onUpdate directly.
 */
package motorola.android.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.net.Uri;

public class MotoAppWidgetProvider extends AppWidgetProvider {

    /** Called by the home screen when the widget for the entry at uri is placed or resized. */
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int appWidgetId, Uri uri, int widthSpan, int heightSpan) {
    }
}
