package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mycompany.app.list.ListTask;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListListener;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainListView2;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmark list of the web screen (main menu code 29): the bookmarks and folders of one
 * folder of DbBookWeb, as ListBookWeb (list type 17) loads them into a MainListView2. A tapped
 * folder opens in the list, ".." goes back up; a tapped bookmark goes to the listener, which
 * opens it; a row's menu opens, edits, moves and deletes it.
 * In pick mode (selMode not 0: the folder of a bookmark move, MainListView2.moveItems) a plain
 * list shows the folder: a tapped folder opens, a long-pressed folder is the one picked.
 */
public class DialogWebBookList extends MyDialogBottom {

    public interface BookListListener {
        /**
         * The path of a long-pressed folder: the folder picked (pick mode).
         */
        void onBookUrl(String url);

        /**
         * Opens a tapped bookmark; action 0 lets the screen choose the tab, 3 a new tab, 4 a
         * background tab, 5 the other tab.
         */
        void onBookOpen(int action, String url);
    }

    /**
     * The current page of the screen: the list marks its bookmark.
     */
    public interface BookInfoListener {
        Bitmap getIcon();

        String getTitle();

        String getUrl();
    }

    public MainActivity activity;
    public Context context;
    public BookListListener listener;
    public BookInfoListener itemListener;

    public String bookPath;
    public int selMode;
    public LinearLayout contentLayout;
    // the bookmark list (selMode 0)
    public RelativeLayout rootLayout;
    public MainListView2 mainListView;
    // the folder list of pick mode
    public TextView pathText;
    public ListView listView;
    public ArrayAdapter<String> titleAdapter;
    public List<MainItem.ChildItem> items = new ArrayList<>();
    public ListTask listTask;

    /**
     * path is the folder to list first (PrefAlbum.bookPath, or secretBookPath in secret mode).
     * The main menu passes null and 0 for selUrl and selMode: no row to pick for a move; a move
     * (MainListView2.moveItems) passes selMode 3.
     */
    public DialogWebBookList(MainActivity activity, String path, String selUrl, int selMode,
                             BookListListener listener) {
        super(activity);
        this.activity = activity;
        this.context = getContext();
        this.listener = listener;
        this.bookPath = path;
        this.selMode = selMode;

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(MainApp.isDarkMode ? 0xFF202020 : 0xFFFFFFFF);
        if (selMode == 0) {
            rootLayout = new RelativeLayout(context);
            contentLayout.addView(rootLayout, -1, MainApp.itemHeight * 9);
            MainListView.ListViewConfig config = new MainListView.ListViewConfig();
            config.listType = 17;
            config.holder = new MainListView.ListViewHolder();
            config.holder.rootLayout = rootLayout;
            config.titleResId = R.string.bookmark;
            config.listOption = MainApp.listOption;
            config.showHeader = true;
            config.allowSort = true;
            config.allowEdit = true;
            config.allowDelete = true;
            mainListView = new MainListView2(activity, context, config, new MainListListener() {
                @Override
                public void onClose() {
                    dismiss();
                }

                @Override
                public void openUrl(int action, MainItem.ChildItem item) {
                    if (DialogWebBookList.this.listener != null) {
                        DialogWebBookList.this.listener.onBookOpen(action, item.path);
                    }
                }
            });
            mainListView.initList();
            setBotView(contentLayout, view -> {
                if (mainListView == null) {
                    return;
                }
                setCanceledOnTouchOutside(true);
                show();
                mainListView.loadList(bookPath, null);
            });
            return;
        }
        pathText = new TextView(context);
        pathText.setPadding(MainApp.padding, MainApp.padding, MainApp.padding, MainApp.padding);
        contentLayout.addView(pathText, -1, -2);
        listView = new ListView(context);
        titleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new ArrayList<>());
        listView.setAdapter(titleAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            MainItem.ChildItem item = getItem(position);
            if (item == null || !item.isDir || this.listener == null) {
                return false;
            }
            this.listener.onBookUrl(item.path);
            return true;
        });
        contentLayout.addView(listView, -1, MainApp.itemHeight * 8);

        listTask = ListTask.create(context, 17, new ListTask.ListTaskSimpleListener() {
            @Override
            public void onConfig(ListTask.ListTaskConfig config) {
                setItems(config.path, config.selected);
            }
        });
        loadFolder(path);

        setBotView(contentLayout, view -> {
            if (contentLayout == null) {
                return;
            }
            setCanceledOnTouchOutside(true);
            show();
        });
    }

    public final MainItem.ChildItem getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Lists a folder; an empty path is the top folder.
     */
    public final void loadFolder(String path) {
        if (listTask == null) {
            return;
        }
        listTask.refreshList(true, TextUtils.isEmpty(path) ? "/" : path, null, null);
    }

    /**
     * The rows of the loaded folder; the current page's bookmark is scrolled to.
     */
    public final void setItems(String path, List rows) {
        if (titleAdapter == null) {
            return;
        }
        if (path != null) {
            bookPath = path;
        }
        items = new ArrayList<>();
        titleAdapter.clear();
        String pageUrl = itemListener == null ? null : itemListener.getUrl();
        int pagePos = -1;
        if (rows != null) {
            for (Object row : rows) {
                MainItem.ChildItem item = (MainItem.ChildItem) row;
                // the footer row (view type 2) is the list engine's space below the rows
                if (item.viewType == 2) {
                    continue;
                }
                if (pagePos < 0 && !item.isDir && MainUtil.isSameText(pageUrl, item.path)) {
                    pagePos = items.size();
                }
                items.add(item);
                titleAdapter.add(TextUtils.isEmpty(item.title) ? item.path : item.title);
            }
        }
        titleAdapter.notifyDataSetChanged();
        pathText.setText(TextUtils.isEmpty(bookPath) || "/".equals(bookPath)
                ? context.getString(R.string.bookmark) : bookPath);
        if (pagePos >= 0) {
            listView.setSelection(pagePos);
        }
    }

    public final void onItemClick(int position) {
        MainItem.ChildItem item = getItem(position);
        if (item == null) {
            return;
        }
        if (item.isDir) {
            loadFolder(item.path);
            return;
        }
        if (listener != null) {
            listener.onBookOpen(0, item.path);
        }
    }

    @Override
    public void dismiss() {
        if (mainListView != null) {
            mainListView.release();
            mainListView = null;
        }
        if (listTask != null) {
            listTask.onStart();
            listTask = null;
        }
        titleAdapter = null;
        super.dismiss();
    }
}
