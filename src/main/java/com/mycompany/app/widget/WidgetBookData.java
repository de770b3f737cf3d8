/*
 * Keeps one shared map from book id to widget item and mirrors the titles into the preference
 * string PrefMain.mWidgetBook as comma-separated "id#title" pairs. getTitle reads the map when it
 * has entries and otherwise parses the stored string, so titles are available even when the map is
 * empty. save writes the map back into that string, skipping untitled items. It writes only when
 * the text has changed, and an empty or null map clears the stored value.
 */
package com.mycompany.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSet;

import java.util.ArrayList;

public class WidgetBookData {
    // 싱글톤 인스턴스
    public static WidgetBookData _instance;
    /**
     * Keyed by book id; while null or empty, getTitle falls back to the preference string and save
     * clears it.
     */
    public SparseArray<WidgetBookItem> _items;

    /******************************************************************************************
     * 자신을 생성자로 생성
     * ****************************************************************************************/
    public static WidgetBookData getInstance() {
        // Double-checked locking: the outer test avoids taking the lock once created, the inner
        // test stops two threads that both saw null from each building an instance.
        if (_instance == null) {
            synchronized (WidgetBookData.class) {
                if (_instance == null)
                    _instance = new WidgetBookData();
            }
        }
        return _instance;
    }
    
    /******************************************************************************************
     * 이름 가져오기
     * ****************************************************************************************/
    public final String getTitle(int bookId) {
        // Fallback parse: with "3#Work,7#Home" stored, bookId 7 returns "Home" and bookId 5
        // returns null.
        if (_items == null || _items.size() == 0) {
            if (TextUtils.isEmpty(PrefMain.mWidgetBook))
                return null;
            String[] setSplit = PrefMain.mWidgetBook.split(",");
            if (setSplit == null || setSplit.length == 0)
                return null;
            for (String setValue : setSplit) {
                String[] tempSplit = setValue.split("#");
                // A piece that is not exactly two parts, such as a title containing '#', is
                // skipped rather than misread.
                if (tempSplit == null || tempSplit.length != 2)
                    continue;
                if (bookId == MainUtil.parseInt(tempSplit[0]))
                    return tempSplit[1];
            }
            return null;
        }
        WidgetBookItem bookItem = null;
        // Id 0 is treated as no book and yields null without a lookup.
        if (bookId != 0 && _items != null) {
            try {
                bookItem = _items.get(bookId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // SparseArray.get gives null for an absent key, so unknown ids return null.
        return bookItem == null ? null : bookItem.title;
    }

    /******************************************************************************************
     * 이름 저장
     * ****************************************************************************************/
    public final void save(Context context) {
        // An empty map means nothing to keep; the write is skipped if the stored string is already
        // empty.
        if (_items == null || _items.size() == 0) {
            if (TextUtils.isEmpty(PrefMain.mWidgetBook))
                return;
            PrefMain.mWidgetBook = "";
            PrefSet.setString(5, context, "mWidgetBook", "");
            return;
        }
        int itemSize = _items.size();
        StringBuilder widgetStr = null;
        for (int i = 0; i < itemSize; i++) {
            int bookId = 0;
            WidgetBookItem item = null;
            try {
                // keyAt walks keys in ascending order, so the saved string is ordered by book id.
                bookId = _items.keyAt(i);
                item = _items.get(bookId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (item == null)
                continue;
            if (TextUtils.isEmpty(item.title))
                continue;
            // The separator goes before every entry but the first, giving e.g. "3#Work,7#Home".
            if (widgetStr == null)
                widgetStr = new StringBuilder();
            else
                widgetStr.append(",");
            widgetStr.append(bookId).append("#").append(item.title);
        }
        // If every item lacked a title the saved text becomes "", clearing the stored list.
        String saveStr = widgetStr == null ? "" : widgetStr.toString();
        if (MainUtil.isSameText(PrefMain.mWidgetBook, saveStr))
            return;
        // The in-memory copy is updated too so getTitle's fallback matches what was persisted.
        PrefMain.mWidgetBook = saveStr;
        PrefSet.setString(5, context, "mWidgetBook", saveStr);
    }

    public static class WidgetBookItem {
        public String title;
        public ArrayList entries;
    }
}
