/*
 * A remote-views service for the dark book widget: before each bind or factory request it sets the
 * inherited dark flag to true, then defers to WidgetBookServiceBody.
 */
package com.mycompany.app.widget;

import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViewsService;

public class WidgetBookServiceDark extends WidgetBookServiceBody
{
    @Override
    public final IBinder onBind(Intent intent)
    {
        dark = true;
        return super.onBind(intent);
    }

    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent)
    {
        dark = true;
        return super.onGetViewFactory(intent);
    }
}
