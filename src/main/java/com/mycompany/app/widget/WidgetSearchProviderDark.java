/*
 * A dark search widget provider: each overridden callback sets the inherited dark flag to true and
 * then delegates, so the layouts built and the provider class used to look up widget ids are the
 * dark ones. onUpdate calls startUpdate directly, as the body's onUpdate does.
 */
package com.mycompany.app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WidgetSearchProviderDark extends WidgetSearchProviderBody
{
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager widgetManager, int widgetId, Bundle newOptions)
    {
        dark = true;
        super.onAppWidgetOptionsChanged(context, widgetManager, widgetId, newOptions);
    }

    @Override
    public final void onDeleted(Context context, int[] widgetIds)
    {
        dark = true;
        super.onDeleted(context, widgetIds);
    }

    @Override
    public final void onDisabled(Context context)
    {
        dark = true;
        super.onDisabled(context);
    }

    @Override
    public final void onEnabled(Context context)
    {
        dark = true;
        super.onEnabled(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Set before super.onReceive because the base class may call onUpdate from inside it, and
        // the refresh task reads dark later.
        dark = true;
        super.onReceive(context, intent);
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds)
    {
        dark = true;
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    //컨텐츠 자동 업데이틀 위한 위젯 ID 해당하는 조각들 업데이트 등록
    @Override
    public final void onUpdate(Context context, AppWidgetManager widgetManager, int[] widgetIds)
    {
        dark = true;
        startUpdate(context, widgetManager, widgetIds);
    }
}
