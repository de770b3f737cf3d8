/*
 * Dark variant of the book widget provider. Every callback sets isDark to true before handing off,
 * so the shared handling in WidgetBookProviderBody always runs with the dark flag already set.
 * onUpdate differs: it calls updateWidgets directly instead of going through super.onUpdate.
 */
package com.mycompany.app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WidgetBookProviderDark extends WidgetBookProviderBody {

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // The flag is set first because the instance may be reused for any callback, and the base
        // code must see it before it runs.
        isDark = true;
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        isDark = true;
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public final void onDisabled(Context context) {
        isDark = true;
        super.onDisabled(context);
    }

    @Override
    public final void onEnabled(Context context) {
        isDark = true;
        super.onEnabled(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        isDark = true;
        super.onReceive(context, intent);
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        isDark = true;
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        isDark = true;
        // Bypasses super.onUpdate and drives updateWidgets itself with the dark flag set.
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }
}
