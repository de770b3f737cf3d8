/*
 * Builds the rows of the bookmark list widgets. The service hands each widget a factory that
 * carries the service's dark flag. The factory reloads its list from the bookmark table in
 * onDataSetChanged, and getCount, getViewAt and getItemId then read that list. Each row holds a
 * fill-in intent with the bookmark's path, which merges into the pending intent template that
 * WidgetBookProviderBody sets on the list.
 */
package com.mycompany.app.widget;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the rows of the bookmark widgets: the bookmarks of the normal mode (never the secret
 * ones, as the home screen is open to anyone), by title.
 */
public class WidgetBookServiceBody extends RemoteViewsService
{
    //다크 테마 위젯 여부
    public boolean dark;

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent)
    {
        // The factory copies the dark value at this moment, so a later change to the field does
        // not reach a factory already made.
        return new BookFactory(getApplicationContext(), dark);
    }

    public static class BookItem
    {
        public long id;
        public String path;
        public String title;
        /**
         * Stays null when the blob is empty or cannot be decoded; getViewAt then shows a default
         * drawable instead.
         */
        public Bitmap icon;
    }

    public static class BookFactory implements RemoteViewsService.RemoteViewsFactory
    {
        public final Context context;
        public final boolean dark;
        /**
         * Null before the first onDataSetChanged and after onDestroy; every reader treats null as
         * an empty list.
         */
        public List<BookItem> items;

        public BookFactory(Context context, boolean dark)
        {
            this.context = context;
            this.dark = dark;
        }

        @Override
        public void onCreate()
        {
        }

        //위젯이 목록을 요청하면 북마크를 다시 읽음
        @Override
        public void onDataSetChanged()
        {
            List<BookItem> list = new ArrayList<>();
            Cursor cursor = null;
            try
            {
                // Only rows with _secret and _isdir both 0 are kept, sorted by title without
                // regard to case, so "apple" comes before "Banana".
                cursor = DbUtil.query(DbBookWeb.getInstance(context).getWritableDatabase(), "DbBookWeb_table",
                        new String[]{"_id", "_path", "_title", "_icon"}, "_secret=? AND _isdir=?",
                        new String[]{"0", "0"}, "_title COLLATE NOCASE ASC");
                if (cursor != null && cursor.moveToFirst())
                {
                    int idIdx = cursor.getColumnIndex("_id");
                    int pathIdx = cursor.getColumnIndex("_path");
                    int titleIdx = cursor.getColumnIndex("_title");
                    int iconIdx = cursor.getColumnIndex("_icon");
                    do
                    {
                        String path = cursor.getString(pathIdx);
                        // Inside do-while, continue jumps to the moveToNext condition, so a row
                        // with an empty path is skipped without ending the loop.
                        if (TextUtils.isEmpty(path))
                            continue;
                        BookItem item = new BookItem();
                        item.id = cursor.getLong(idIdx);
                        item.path = path;
                        item.title = cursor.getString(titleIdx);
                        byte[] bytes = cursor.getBlob(iconIdx);
                        if (bytes != null && bytes.length > 0)
                            item.icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        list.add(item);
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception e)
            {
                // On failure the rows read before it are still published, so the widget may show a
                // partial list.
                e.printStackTrace();
            }
            if (cursor != null)
                cursor.close();
            // The list is swapped in by one assignment, so readers see either the old list or the
            // complete new one.
            items = list;
        }

        @Override
        public void onDestroy()
        {
            items = null;
        }

        @Override
        public int getCount()
        {
            return items == null ? 0 : items.size();
        }

        @Override
        public RemoteViews getViewAt(int position)
        {
            RemoteViews views = new RemoteViews(context.getPackageName(), dark ? R.layout.widget_book_item_dark : R.layout.widget_book_item_light);
            // A position outside the list gives an empty row in the right theme, not an exception.
            BookItem item = (items == null || position < 0 || position >= items.size()) ? null : items.get(position);
            if (item == null)
                return views;

            // A bookmark without a title shows its address.
            views.setTextViewText(R.id.title_view, TextUtils.isEmpty(item.title) ? item.path : item.title);
            if (item.icon != null)
                views.setImageViewBitmap(R.id.icon_view, item.icon);
            else
                views.setImageViewResource(R.id.icon_view, dark ? R.drawable.outline_public_dark_24 : R.drawable.outline_public_black_24);

            //클릭하면 템플릿 인텐트에 주소를 채워 메인 화면을 연다.
            Intent fillIntent = new Intent();
            fillIntent.putExtra("EXTRA_PATH", item.path);
            // The fill-in intent is attached to back_view, so a tap on that view opens the
            // bookmark.
            views.setOnClickFillInIntent(R.id.back_view, fillIntent);
            return views;
        }

        @Override
        public RemoteViews getLoadingView()
        {
            return null;
        }

        @Override
        public int getViewTypeCount()
        {
            // One type is enough because a factory builds only light rows or only dark rows.
            return 1;
        }

        @Override
        public long getItemId(int position)
        {
            // Out of range, the position stands in for the id; otherwise the database _id keeps
            // ids stable.
            return (items == null || position < 0 || position >= items.size()) ? position : items.get(position).id;
        }

        @Override
        public boolean hasStableIds()
        {
            return true;
        }
    }
}
