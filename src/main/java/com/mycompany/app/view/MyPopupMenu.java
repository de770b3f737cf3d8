/*
 * Wraps a RecyclerView of MyPopupAdapter rows in a PopupWindow held in the inherited popup field.
 * The constructor calls show at once, so fields set after construction, such as fullMode, are only
 * read later by the dismiss callback. Clicks go from the adapter to the listener, which decides
 * whether the menu closes. The dismiss callback clears popup and listener, so a new show can run
 * and onDismiss reaches the listener at most once.
 */
package com.mycompany.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup list of menu items shown below its anchor as soon as it is created. A tap on a row reports
 * the item id through onItemClick; the menu closes when that returns true. onDismiss follows every
 * close.
 */
public class MyPopupMenu extends MyPopupWrap {
    public interface MyPopupListener {
        boolean onItemClick(View view, int position);

        void onDismiss();
    }

    public Context context;
    public ViewGroup parent;
    public View anchor;
    public MyPopupListener listener;
    public ArrayList<MyPopupAdapter.PopMenuItem> items;
    public MyPopupAdapter adapter;
    public RecyclerView listView;
    public boolean dark;
    // 전체 화면(동영상) 위에 열린 메뉴: 닫힐 때 시스템 바를 다시 숨김
    public boolean fullMode;
    // 소유자가 구분하는 메뉴 종류 (0 기본 메뉴, 1 유형 선택 메뉴)
    public int menuType;

    public MyPopupMenu(Context context, ViewGroup parent, View anchor,
                       List<MyPopupAdapter.PopMenuItem> menuList, boolean dark, MyPopupListener listener) {
        this.context = context;
        this.parent = parent;
        this.anchor = anchor;
        this.dark = dark;
        this.listener = listener;
        // Copies the caller's list, so later edits to it do not change the rows. null gives an
        // empty menu.
        items = menuList == null ? new ArrayList<>() : new ArrayList<>(menuList);
        show();
    }

    public void show() {
        // Does nothing while this menu's window is already open, so repeated calls never stack
        // windows.
        if (context == null || anchor == null || popup != null && popup.isShowing()) {
            return;
        }
        boolean hasIcon = false;
        boolean hasCheck = false;
        // The flags are checked over all items, so when any row has an icon or a check, the
        // adapter can reserve that column for every row and keep them aligned.
        for (MyPopupAdapter.PopMenuItem item : items) {
            hasIcon |= item.iconRes != 0;
            hasCheck |= item.checked || item.checkable;
        }
        float density = context.getResources().getDisplayMetrics().density;
        adapter = new MyPopupAdapter();
        adapter.items = items;
        adapter.dark = dark;
        adapter.hasIcon = hasIcon;
        adapter.hasCheck = hasCheck;
        adapter.iconSize = (int) (24 * density);
        adapter.itemHeight = (int) (48 * density);
        // The listener field is read at click time, so a click that arrives after dismiss has
        // cleared it does nothing.
        adapter.listener = (view, itemId) -> {
            MyPopupListener popupListener = listener;
            if (popupListener == null) {
                return;
            }
            if (popupListener.onItemClick(view, itemId)) {
                dismiss();
            }
        };
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.setBackgroundColor(dark ? 0xFF303030 : Color.WHITE);

        int width = (int) (220 * density);
        // The window is 220 dp wide and wraps its rows in height. Passing true makes it focusable,
        // so it takes key input and back presses.
        popup = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(dark ? 0xFF303030 : Color.WHITE));
        popup.setOutsideTouchable(true);
        // Uses the app-wide elevation when one is set, or 8 dp otherwise.
        popup.setElevation(MainApp.elevation > 0 ? MainApp.elevation : 8 * density);
        popup.setOnDismissListener(() -> {
            // Clearing popup makes isShowing false and lets show run again.
            popup = null;
            // A menu opened over full-screen video brings the system bars back while it is open,
            // so they are hidden again here.
            if (fullMode && context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                if (window != null) {
                    WindowInsetsControllerCompat controller =
                            WindowCompat.getInsetsController(window, window.getDecorView());
                    controller.hide(WindowInsetsCompat.Type.systemBars());
                }
            }
            // The listener is cleared before onDismiss is called, so a second dismiss, or a click
            // that comes later, cannot reach it.
            MyPopupListener popupListener = listener;
            listener = null;
            if (popupListener != null) {
                popupListener.onDismiss();
            }
        });
        try {
            // showAsDropDown can throw when the anchor is not in a window. The catch keeps the
            // constructor from failing.
            popup.showAsDropDown(anchor);
        } catch (Exception e) {
            // 창이 없으면 표시하지 못함
            popup.dismiss();
        }
    }

    // 항목의 체크 상태
    public boolean isChecked(int id) {
        // Returns the first item with this id, or false when no item has it.
        for (MyPopupAdapter.PopMenuItem item : items) {
            if (item.id == id) {
                return item.checked;
            }
        }
        return false;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        // A local copy is used because the dismiss callback sets popup to null while dismiss runs.
        PopupWindow window = popup;
        if (window != null) {
            window.dismiss();
        }
    }
}
