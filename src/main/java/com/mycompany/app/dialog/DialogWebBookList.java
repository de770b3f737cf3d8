package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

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
 * opens it; a row's menu opens, edits, moves and deletes it. The header's add button makes a
 * folder, and the list's menu imports and exports a bookmark HTML file.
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
    // the new folder of the header's add button, the import of the menu, and the file picker of
    // the menu's import and export
    public DialogWebBookDir dirDialog;
    public DialogWebBookLoad loadDialog;
    public ActivityResultLauncher<Intent> fileLauncher;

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
        contentLayout.setBackgroundColor(MainApp.isDarkMode ? 0xFF202020 : Color.WHITE);
        if (selMode == 0) {
            rootLayout = new RelativeLayout(context);
            contentLayout.addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight * 9);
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
            config.showExtraButton = true;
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

                @Override
                public void onAddClick(View anchor) {
                    openDirDialog();
                }

                @Override
                public void openListEdit(boolean isEdit) {
                    // menu id 3: a bookmark HTML file to import (id 5, the normal bookmarks, is not here)
                    if (isEdit) {
                        pickFile(Intent.ACTION_OPEN_DOCUMENT);
                    }
                }

                @Override
                public void openListSetting() {
                    // menu id 4: the HTML file the bookmarks are exported to
                    pickFile(Intent.ACTION_CREATE_DOCUMENT);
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
        contentLayout.addView(pathText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        contentLayout.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight * 8);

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

    /**
     * A new folder in the folder in view (DialogWebBookDir); the list then shows it.
     */
    public final void openDirDialog() {
        if (mainListView == null) {
            return;
        }
        if (dirDialog != null) {
            dirDialog.dismiss();
        }
        dirDialog = new DialogWebBookDir(activity, mainListView.currentPath, new DialogWebBookMove.BookMoveListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(ArrayList<Long> resultList, String path) {
                if (dirDialog != null) {
                    dirDialog.dismiss();
                    dirDialog = null;
                }
                if (mainListView != null) {
                    mainListView.loadList(path, resultList);
                }
            }
        });
    }

    /**
     * Asks the system for a bookmark HTML file: ACTION_OPEN_DOCUMENT to import it, else
     * ACTION_CREATE_DOCUMENT to export the bookmarks to it.
     */
    public final void pickFile(String action) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/html");
        if (Intent.ACTION_CREATE_DOCUMENT.equals(action)) {
            intent.putExtra(Intent.EXTRA_TITLE, "bookmarks.html");
        }
        if (fileLauncher != null) {
            fileLauncher.unregister();
        }
        fileLauncher = activity.getActivityResultRegistry().register("DialogWebBookList",
                new ActivityResultContracts.StartActivityForResult(), result -> onFileResult(action, result));
        fileLauncher.launch(intent);
    }

    /**
     * The file picked: imported through DialogWebBookLoad (the list reloads), or the bookmarks
     * written to it (DialogWebBookSave) with "success" or "fail".
     */
    public final void onFileResult(String action, ActivityResult result) {
        Uri uri = result.getData() == null ? null : result.getData().getData();
        if (result.getResultCode() != Activity.RESULT_OK || uri == null || context == null) {
            return;
        }
        if (Intent.ACTION_OPEN_DOCUMENT.equals(action)) {
            if (loadDialog != null) {
                loadDialog.dismiss();
            }
            loadDialog = new DialogWebBookLoad(activity, uri.toString(), () -> {
                if (mainListView != null) {
                    mainListView.reloadList();
                }
            });
            return;
        }
        Context appContext = context.getApplicationContext();
        MainApp.runTask(appContext, () -> {
            boolean saved = DialogWebBookSave.saveHtml(appContext, uri);
            MainApp.runOnUi(appContext, () -> MainUtil.showToast(appContext, saved ? R.string.success : R.string.fail));
        });
    }

    @Override
    public void dismiss() {
        if (dirDialog != null) {
            dirDialog.dismiss();
            dirDialog = null;
        }
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        if (fileLauncher != null) {
            fileLauncher.unregister();
            fileLauncher = null;
        }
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
