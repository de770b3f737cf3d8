/*
 * Builds the home-screen search widget, whose background opens WidgetSearchActivity for typed
 * search and whose icon opens it for voice search, in a light or dark layout. onUpdate, or a
 * broadcast with the SRCHGET_UPDATE action, calls startUpdate, which stores the context, manager
 * and ids in fields and schedules updateNext through MainApp.runTask. updateNext updates one id
 * per run, advances index and schedules itself again. It clears the stored fields once the ids run
 * out or an exception occurs. Because the fields live on the receiver instance, a running chain
 * reads whatever startUpdate stored last.
 */
package com.mycompany.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

public class WidgetSearchProviderBody extends AppWidgetProvider
{
    //다크 테마 위젯 여부
    public boolean dark;
    //업데이트에 필요한 변수들
    public Context context;
    public AppWidgetManager widgetManager;
    /**
     * Ids of the widgets to update, read from index onward; null when no chain is running.
     */
    public int[] widgetIds;
    /**
     * Position in widgetIds of the next widget to update.
     */
    public int index;

    //검색 위젯 갱신 요청을 받은 Context
    public Context pendingContext;

    //예약된 위젯 하나를 업데이트하고 남은 위젯이 있으면 다음 업데이트를 예약
    public static void updateNext(final WidgetSearchProviderBody body)
    {
        // Throws NullPointerException here, outside the try, if body is null.
        body.getClass();
        try
        {
            int i = body.index;
            // -1234 means no id at this index: a null array or an out-of-range index leaves it
            // unchanged and ends the chain, so ids {5,7} with index 2 only clear the fields.
            int widgetId = -1234;
            if (i >= 0 && body.widgetIds != null && i < body.widgetIds.length)
            {
                widgetId = body.widgetIds[i];
            }
            if (widgetId == -1234)
            {
                body.context = null;
                body.widgetManager = null;
                body.widgetIds = null;
                return;
            }

            body.updateWidget(body.context, body.widgetManager, widgetId);
            body.index++;
            // Reset so the id just updated cannot pass the check below.
            widgetId = -1234;
            // Only hands the next step to MainApp.runTask while an id remains. Three ids give three
            // updates and then the chain stops.
            if (body.index >= 0 && body.widgetIds != null
                    && body.index < body.widgetIds.length)
            {
                widgetId = body.widgetIds[body.index];
            }
            if (widgetId == -1234)
            {
                body.context = null;
                body.widgetManager = null;
                body.widgetIds = null;
                return;
            }

            // The next step goes through runTask instead of a direct call, so each widget is
            // updated in its own task.
            MainApp.runTask(body.context, new Runnable()
            {
                @Override
                public void run()
                {
                    updateNext(body);
                }
            });
        }
        catch (Exception e)
        {
            // Any failure drops the stored references, so the chain stops and holds no context.
            e.printStackTrace();
            body.context = null;
            body.widgetManager = null;
            body.widgetIds = null;
        }
    }

    //위젯 업데이트를 예약
    public final void startUpdate(Context context, AppWidgetManager widgetManager, int[] widgetIds)
    {
        // Null context or an empty id list clears the state and schedules nothing; a null manager
        // is still stored, and updateWidget then returns at once for every id.
        if (context == null || widgetIds == null || widgetIds.length == 0)
        {
            this.context = null;
            this.widgetManager = null;
            this.widgetIds = null;
            return;
        }

        this.context = context;
        this.widgetManager = widgetManager;
        this.widgetIds = widgetIds;
        // Restart at the first id; a chain already scheduled continues from here with the new
        // array.
        index = 0;
        MainApp.runTask(context, new Runnable()
        {
            @Override
            public void run()
            {
                updateNext(WidgetSearchProviderBody.this);
            }
        });
    }

    //주어진 아이디의 위젯을 업데이트
    public final void updateWidget(Context context, AppWidgetManager manager, int widgetId)
    {
        if (manager == null)
            return;

        //일반 클릭과 음성 검색은 요청코드로 구분함.
        Intent intent = new Intent(context, WidgetSearchActivity.class);
        intent.putExtra("EXTRA_VOICE", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The data URI is the intent's own URI form, which carries the extras, so the two intents
        // differ under filterEquals and keep separate PendingIntents.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 8, intent, MainUtil.getPendingIntentFlags());

        intent = new Intent(context, WidgetSearchActivity.class);
        intent.putExtra("EXTRA_VOICE", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingVoice = PendingIntent.getActivity(context, 9, intent, MainUtil.getPendingIntentFlags());

        // The layout follows the dark flag set by the subclass before it calls in; both layouts
        // need back_view and icon_view.
        RemoteViews views = new RemoteViews(context.getPackageName(), dark ? R.layout.widget_search_layout_dark : R.layout.widget_search_layout_light);
        views.setOnClickPendingIntent(R.id.back_view, pendingIntent);
        views.setOnClickPendingIntent(R.id.icon_view, pendingVoice);

        manager.updateAppWidget(widgetId, views);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The base class turns the standard widget broadcasts into calls to onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);

        String action = intent.getAction();
        // Throws NullPointerException for a broadcast with no action, before any comparison.
        action.getClass();
        //검색 위젯 갱신
        if (action.equals("com.mycompany.app.soulbrowser.ACTION_SRCHGET_UPDATE"))
        {
            // The context goes through a field that the task reads once and clears; if two
            // broadcasts arrive before either task runs, the first task uses the second context
            // and the second task finds null and returns.
            pendingContext = context;
            MainApp.runTask(context, new Runnable()
            {
                @Override
                public void run()
                {
                    //여기에서 갱신
                    Context updateContext = pendingContext;
                    pendingContext = null;
                    if (updateContext == null)
                        return;
                    AppWidgetManager manager = AppWidgetManager.getInstance(updateContext);
                    if (manager == null)
                        return;
                    // Uses the provider class that matches this instance's dark flag, so each
                    // variant refreshes only its own widgets.
                    int[] widgetIds = manager.getAppWidgetIds(new ComponentName(updateContext, dark ? WidgetSearchProviderDark.class : WidgetSearchProviderLight.class));
                    startUpdate(updateContext, manager, widgetIds);
                }
            });
        }
    }

    //컨텐츠 자동 업데이틀 위한 위젯 ID 해당하는 조각들 업데이트 등록
    @Override
    public void onUpdate(Context context, AppWidgetManager widgetManager, int[] widgetIds)
    {
        // A light provider gets here with dark still at its default false, since only the dark
        // subclass sets it.
        startUpdate(context, widgetManager, widgetIds);
    }
}
