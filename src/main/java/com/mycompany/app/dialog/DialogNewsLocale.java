package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * News region picker: a bottom sheet listing the region names it is given; a pick reports its
 * position to the listener. With no list it shows an empty sheet.
 */
public class DialogNewsLocale extends MyDialogBottom {
    public Context context;
    public String[] langList;
    public MainSelectAdapter.MainSelectListener listener;
    // The info button's listener, set by the caller after construction.
    public View.OnClickListener infoListener;
    public MyDialogRelative contentView;
    public MyRecyclerView recyclerView;
    public MainSelectAdapter langAdapter;

    public DialogNewsLocale(Activity activity, String[] list, MainSelectAdapter.MainSelectListener listener) {
        super(activity);
        this.context = getContext();
        this.langList = list;
        this.listener = listener;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (context == null) {
                return;
            }
            contentView = new MyDialogRelative(context, 0);
            recyclerView = new MyRecyclerView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = MainApp.listMarginTop;
            params.bottomMargin = MainApp.listMarginBottom;
            contentView.addView(recyclerView, params);
            ArrayList<MainSelectAdapter.MainSelectItem> items = new ArrayList<>();
            if (langList != null) {
                for (int i = 0; i < langList.length; i++) {
                    items.add(new MainSelectAdapter.MainSelectItem(i, langList[i]));
                }
            }
            langAdapter = new MainSelectAdapter(items, id -> {
                if (this.listener != null) {
                    this.listener.onItemSelected(id);
                }
            });
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
            recyclerView.setAdapter(langAdapter);
            setBotView(contentView, view -> show());
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        context = null;
        listener = null;
        infoListener = null;
    }
}
