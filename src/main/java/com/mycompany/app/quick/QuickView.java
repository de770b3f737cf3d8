package com.mycompany.app.quick;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyManagerGrid;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.web.WebNestView;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Quick Access page: the grid of the stored quick items (DbBookQuick) of the current mode with
 * an add cell after them. A tap on an item opens it, a long press asks for its actions, a context
 * click opens its menu (edit, delete) and the add cell asks to add one, all through the web view's
 * quick listener.
 */
public class QuickView extends FrameLayout {
    // The news topics of the home page by PrefZtwo.newsTopic (9 is a search of newsQuery)
    public static final String[] TOPIC_CODE = {"WORLD", "NATION", "BUSINESS", "TECHNOLOGY", "ENTERTAINMENT",
            "SCIENCE", "SPORTS", "HEALTH", "LOCAL"};

    public Context context;
    public Handler handler;
    public WebNestView.WebQuickListener quickListener;
    public MyRecyclerView listView;
    public MyManagerGrid manager;
    public QuickAdapter adapter;
    // The control layer linked to this grid (QuickControl)
    public QuickControl control;
    // A load of the list is under way (loadList)
    public boolean listLoading;
    // When the news shown was loaded (DataNews), and whether a load has ended
    public long newsTime;
    public boolean newsLoaded;

    public QuickView(Context context) {
        super(context);
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        listView = new MyRecyclerView(context);
        manager = new MyManagerGrid(MainUtil.isLandscape(context) ? 6 : 4);
        // The news rows and other full rows take the whole width; quick cells one column
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                QuickAdapter.QuickItem item = adapter == null ? null : adapter.getItem(position);
                return item != null && item.type != 0 && item.type != 1 ? manager.getSpanCount() : 1;
            }
        });
        listView.setLayoutManager(manager);
        adapter = new QuickAdapter(context, 0, false, false, manager, new QuickAdapter.QuickListener() {
            @Override
            public boolean isLandscape() {
                return MainUtil.isLandscape(getContext());
            }

            @Override
            public void onItemChecked(QuickAdapter.QuickItem item, boolean isSwipe) {
            }

            @Override
            public boolean isEditMode() {
                return adapter != null && adapter.mEditMode;
            }

            @Override
            public void onItemEdit(QuickAdapter.QuickItem item) {
                if (quickListener != null) {
                    quickListener.onQuickEdit(item);
                }
            }

            @Override
            public int getSelectCount() {
                return adapter == null ? 0 : adapter.getCheckedCount();
            }

            @Override
            public void onEditStart() {
            }

            @Override
            public void onEditEnd() {
            }

            @Override
            public void onListChanged(List list) {
            }

            @Override
            public void onItemClick(QuickAdapter.QuickHolder holder, int position) {
                QuickAdapter.QuickItem item = adapter == null ? null : adapter.getItem(position);
                if (item == null || quickListener == null) {
                    return;
                }
                // A folder opens its items over the page (QuickSubView); an item or a news story
                // opens in the current tab; the add cell asks to add an item
                if (item.type == 0 && item.isFolder) {
                    if (context instanceof WebViewActivity) {
                        WebViewActivity.openQuickSub((WebViewActivity) context, item, position, 0);
                    }
                } else if (item.type == 0 || item.type == 7) {
                    quickListener.onQuickOpen(item, false);
                } else if (item.type == 1) {
                    quickListener.onQuickAction(1, null);
                } else if (item.type == 5) {
                    quickListener.onQuickHeader(holder == null ? null : holder.itemView);
                } else if (item.type == 6) {
                    quickListener.onQuickScrollTop();
                }
            }

            @Override
            public void onItemLongClick(QuickAdapter.QuickHolder holder, int position) {
                QuickAdapter.QuickItem item = adapter == null ? null : adapter.getItem(position);
                if (item != null && item.type == 0 && quickListener != null) {
                    quickListener.onQuickLongClick(item);
                } else if (item != null && item.type == 5 && holder != null && context instanceof WebViewActivity) {
                    // A long press on the news header opens the news menu (topics, search, locale)
                    WebViewActivity.showNewsMenu((WebViewActivity) context, holder.itemView);
                }
            }

            @Override
            public void onItemMenu(QuickAdapter.QuickHolder holder, int position) {
                QuickAdapter.QuickItem item = adapter == null ? null : adapter.getItem(position);
                if (item != null && item.type == 0 && quickListener != null) {
                    quickListener.onQuickMenu(item, position);
                }
            }
        });
        listView.setAdapter(adapter);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Reads the quick items of the current mode in the background and shows them.
     */
    public void loadList() {
        if (listLoading) {
            return;
        }
        listLoading = true;
        final boolean secret = PrefSync.secretMode;
        MainApp.runTask(context, () -> {
            final List<QuickAdapter.QuickItem> list = DbBookQuick.getQuickList(context, secret, true);
            handler.post(() -> {
                listLoading = false;
                if (adapter != null) {
                    adapter.setList(list, false);
                }
                loadNews();
            });
        });
    }

    /**
     * The news rows follow the grid while news is on: the first showing asks the screen to load
     * them (WebQuickListener.onNewsLoad).
     */
    public void loadNews() {
        if (!PrefZtri.newsEnable || !PrefZtwo.mNewsUse || newsLoaded || quickListener == null
                || quickListener.isNewsLoading()) {
            return;
        }
        if (adapter != null) {
            adapter.newsLoading = true;
        }
        quickListener.onNewsLoad();
    }

    /**
     * With refresh the news is read again even when it was loaded (WebViewActivity$461$1's
     * hourly check, a new region).
     */
    public void loadNews(boolean refresh) {
        if (refresh) {
            newsLoaded = false;
        }
        loadNews();
    }

    /**
     * Puts an item that was added elsewhere into the grid.
     */
    public void addItem(String name, int type, int color, String url) {
        if (adapter != null) {
            adapter.addItem(name, type, color, url);
        }
    }

    /**
     * Deletes the checked items from DbBookQuick in the background, then takes them out of the grid
     * and closes the screen's delete dialog; false when none is checked.
     */
    public boolean deleteSelected() {
        return deleteChecked(context, handler, adapter);
    }

    /**
     * Deletes the checked items of a grid (this one or a folder's, QuickSubView) as deleteSelected
     * tells.
     */
    public static boolean deleteChecked(final Context context, final Handler handler, final QuickAdapter adapter) {
        if (adapter == null || adapter.mList == null) {
            return false;
        }
        final List<QuickAdapter.QuickItem> checked = new ArrayList<>();
        for (QuickAdapter.QuickItem item : adapter.mList) {
            if (item != null && item.type == 0 && item.mChecked) {
                checked.add(item);
            }
        }
        if (checked.isEmpty()) {
            return false;
        }
        MainApp.runTask(context, () -> {
            SQLiteDatabase db = DbBookQuick.getInstance(context).getWritableDatabase();
            for (QuickAdapter.QuickItem item : checked) {
                DbUtil.delete(db, "DbBookQuick_table", "_path=?", new String[]{item.path});
            }
            handler.post(() -> {
                if (adapter.mList != null) {
                    adapter.mList.removeAll(checked);
                    adapter.setEditMode(-1, false);
                    adapter.notifyDataSetChanged();
                }
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).closeDeleteDialog();
                }
            });
        });
        return true;
    }

    /**
     * Shows the grid again after its items changed.
     */
    public void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The grid sits at the bottom of the page or at its top as PrefZtwo.quickBottom says.
     */
    public void updateDown() {
        if (adapter != null && listView != null) {
            adapter.setListHeight(listView.getHeight(), PrefZtwo.quickBottom);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws the rows again after the news changed.
     */
    public void updateView() {
        if (listView != null) {
            listView.invalidate();
        }
    }

    /**
     * The news is read from the address the user set (SettingNews) instead of the news site.
     */
    public static boolean isCustomNews() {
        return !TextUtils.isEmpty(PrefZtwo.mNewsUrl);
    }

    /**
     * The region part of the news address: the code of the chosen language (PrefZtwo.mNewsLang),
     * the first when it is out of range.
     */
    public static String getNewsCode(Context context, String[] codes) {
        if (codes == null || codes.length == 0) {
            return null;
        }
        int index = PrefZtwo.mNewsLang;
        return index >= 0 && index < codes.length ? codes[index] : codes[0];
    }
}
