package com.mycompany.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Shared body of the bookmark list widgets. The list rows come from WidgetBookServiceLight or
 * WidgetBookServiceDark; a tap on a row opens the main screen with the bookmark's EXTRA_PATH.
 */
public class WidgetBookProviderBody extends AppWidgetProvider {
    //다크 테마 위젯 여부
    public boolean isDark;

    //컨텐츠 자동 업데이틀 위한 위젯 ID 해당하는 조각들 업데이트 등록
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    /******************************************************************************************
     * 주어진 아이디의 위젯들을 업데이트
     * ****************************************************************************************/
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (context == null || appWidgetManager == null || appWidgetIds == null || appWidgetIds.length == 0)
            return;

        //목록 항목의 클릭은 채움 인텐트의 EXTRA_PATH로 메인 화면을 연다.
        Intent mainIntent = MainUtil.getMainIntent(context);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The template stays mutable so that the row's fill-in intent can add its EXTRA_PATH.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            flags |= PendingIntent.FLAG_MUTABLE;
        PendingIntent pendingTemplate = PendingIntent.getActivity(context, 10, mainIntent, flags);

        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, isDark ? WidgetBookServiceDark.class : WidgetBookServiceLight.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The data keeps the adapter intents of the widgets apart.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews views = new RemoteViews(context.getPackageName(), isDark ? R.layout.widget_book_layout_dark : R.layout.widget_book_layout_light);
            views.setRemoteAdapter(R.id.list_view, intent);
            views.setEmptyView(R.id.list_view, R.id.empty_view);
            views.setPendingIntentTemplate(R.id.list_view, pendingTemplate);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        //목록 다시 읽기
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.list_view);
    }
}
