package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Bottom dialog that picks the theme of the app and its web pages: follow the system's night
 * mode, light or dark (PrefWeb.themeSys, themeUi and themeWeb, which MainUtil.checkDarkMode
 * reads). A pick is stored, the listener is told whether the theme changed, and the dialog
 * closes.
 */
public class DialogSetDark extends MyDialogBottom {

    /**
     * Told after a pick; changed is false when the pick was the theme already in use.
     */
    public interface SetDarkListener {
        void onDarkChanged(boolean changed);
    }

    // Item ids
    public static final int ITEM_SYSTEM = 0;
    public static final int ITEM_LIGHT = 1;
    public static final int ITEM_DARK = 2;

    public Context context;
    public SetDarkListener listener;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public MainSelectAdapter adapter;

    public DialogSetDark(Activity activity, SetDarkListener listener) {
        super(activity);
        context = getContext();
        this.listener = listener;

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss() nulls context, so a post that runs after it builds nothing.
                if (context == null) {
                    return;
                }
                MyDialogLinear layout = new MyDialogLinear(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                MyRecyclerView listView = new MyRecyclerView(context);
                listView.initScroll(true, false);
                layout.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                dialogLayout = layout;
                recyclerView = listView;

                ArrayList<MainSelectAdapter.MainSelectItem> list = new ArrayList<>();
                list.add(new MainSelectAdapter.MainSelectItem(ITEM_SYSTEM, R.string.follow_system));
                list.add(new MainSelectAdapter.MainSelectItem(ITEM_LIGHT, R.string.light_mode));
                list.add(new MainSelectAdapter.MainSelectItem(ITEM_DARK, R.string.dark_mode));
                adapter = new MainSelectAdapter(list, getTheme(), 3, true,
                        new MainSelectAdapter.MainSelectListener() {
                            @Override
                            public void onItemSelected(int value) {
                                // A null adapter means the dialog is already dismissed.
                                if (adapter == null) {
                                    return;
                                }
                                boolean changed = setTheme(value);
                                if (listener != null) {
                                    listener.onDarkChanged(changed);
                                }
                                dismiss();
                            }
                        });
                recyclerView.setLayoutManager(new MyManagerLinear(1));
                recyclerView.setAdapter(adapter);

                setBotView(dialogLayout, new BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
                        if (dialogLayout == null) {
                            return;
                        }
                        show();
                    }
                });
            }
        });
    }

    /**
     * The item of the theme in use.
     */
    public static int getTheme() {
        if (PrefWeb.themeSys) {
            return ITEM_SYSTEM;
        }
        return PrefWeb.themeUi == 1 ? ITEM_DARK : ITEM_LIGHT;
    }

    /**
     * Stores the picked theme for the app and its pages; false when it was already in use.
     */
    public final boolean setTheme(int item) {
        boolean themeSys = item == ITEM_SYSTEM;
        int theme = item == ITEM_DARK ? 1 : 0;
        if (PrefWeb.themeSys == themeSys && (themeSys
                || (PrefWeb.themeUi == theme && PrefWeb.themeWeb == theme))) {
            return false;
        }
        PrefWeb.themeSys = themeSys;
        PrefWeb.themeUi = theme;
        PrefWeb.themeWeb = theme;
        PrefCore core = PrefWeb.getPrefCore(context, false);
        if (core != null) {
            core.putBoolean("mThemeSys", PrefWeb.themeSys);
            core.putInt(PrefWeb.themeUi, "mThemeUi");
            core.putInt(PrefWeb.themeWeb, "mThemeWeb");
            core.apply();
        }
        return true;
    }

    @Override
    public final void dismiss() {
        showing = false;
        // A null context means an earlier call already released everything.
        if (context == null) {
            return;
        }
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        adapter = null;
        context = null;
        listener = null;
        super.dismiss();
    }
}
