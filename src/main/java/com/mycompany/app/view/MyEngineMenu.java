/*
 * Builds and shows the popup as soon as it is constructed. It makes one PopMenuItem per entry of
 * MainConst.searchEngineOrder, puts them in a RecyclerView with MyPopupAdapter, and wraps that in
 * a PopupWindow 200dp wide placed under the anchor. A tap looks up the engine's name in the built
 * items, passes it with the engine's icon resource to the listener, then calls close. The dismiss
 * handler clears popup and listener before it calls onDismiss.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainConst;

import java.util.ArrayList;

/**
 * Popup list of the search engines (MainConst.searchEngineOrder), each with its icon and name,
 * shown below its anchor as soon as it is created. A tap reports the engine, its icon and its
 * name, then closes the menu; onDismiss follows every close.
 */
public class MyEngineMenu extends MyPopupWrap {

    public interface MyEngineListener {
        // favicon: 엔진 아이콘 리소스, icon: 엔진 이름
        void onEngineChanged(int engine, int favicon, String icon);

        void onDismiss();
    }

    public Context context;
    public ViewGroup parent;
    public View anchor;
    public boolean dark;
    public MyEngineListener listener;
    public RecyclerView listView;

    public MyEngineMenu(Context context, ViewGroup parent, View anchor, boolean dark, MyEngineListener listener) {
        this.context = context;
        this.parent = parent;
        this.anchor = anchor;
        this.dark = dark;
        this.listener = listener;
        show();
    }

    public void show() {
        // With no context or anchor nothing is built or shown, and no onDismiss follows.
        if (context == null || anchor == null) {
            return;
        }
        final ArrayList<MyPopupAdapter.PopMenuItem> items = new ArrayList<>();
        // Each engine value is used as an index into the icon and name-id arrays, so it must lie
        // within both.
        for (int engine : MainConst.searchEngineOrder) {
            items.add(new MyPopupAdapter.PopMenuItem(engine, MainConst.searchEngineIcons[engine],
                    context.getString(MainConst.searchEngineNameIds[engine])));
        }
        float density = context.getResources().getDisplayMetrics().density;
        MyPopupAdapter adapter = new MyPopupAdapter();
        adapter.items = items;
        adapter.dark = dark;
        adapter.hasIcon = true;
        adapter.iconSize = (int) (24 * density);
        adapter.itemHeight = (int) (48 * density);
        adapter.listener = (view, engine) -> {
            // The name stays null when no built item has the tapped id.
            String name = null;
            for (MyPopupAdapter.PopMenuItem item : items) {
                if (item.id == engine) {
                    name = item.text;
                    break;
                }
            }
            // Read once into a local because the dismiss handler sets listener to null.
            MyEngineListener engineListener = listener;
            if (engineListener != null) {
                engineListener.onEngineChanged(engine, MainConst.searchEngineIcons[engine], name);
            }
            close();
        };
        listView = new RecyclerView(context);
        listView.setLayoutManager(new MyManagerLinear(RecyclerView.VERTICAL));
        listView.setAdapter(adapter);
        int back = dark ? 0xFF303030 : Color.WHITE;
        listView.setBackgroundColor(back);
        // At density 3 the width is 600 px. The last argument makes the window focusable; with the
        // background drawable and outside touch enabled, a touch outside it closes the popup.
        popup = new PopupWindow(listView, (int) (200 * density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(back));
        popup.setOutsideTouchable(true);
        popup.setElevation(8 * density);
        popup.setOnDismissListener(() -> {
            // This runs for every dismissal, whether it comes from a tap, an outside touch or a
            // failed show.
            popup = null;
            MyEngineListener engineListener = listener;
            listener = null;
            if (engineListener != null) {
                engineListener.onDismiss();
            }
        });
        // If showing throws, dismiss still runs the handler above, so the listener gets onDismiss.
        try {
            popup.showAsDropDown(anchor);
        } catch (Exception e) {
            // 창이 없으면 표시하지 못함
            popup.dismiss();
        }
    }
}
