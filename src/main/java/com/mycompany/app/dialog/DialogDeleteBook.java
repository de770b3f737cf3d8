/*
 * Deletes a list of items from one of many stores chosen by deleteType, behind a MyDialogBottom
 * dialog with a single action button. The constructor stores its arguments and posts
 * DialogDeleteBook$1, which builds the views and posts DialogDeleteBook$2 to fill and show them; a
 * click then starts a DialogTask that deletes in doInBackground and reports progress and its end
 * through the dialog's views and listener. The task holds the dialog weakly, reads context,
 * stopMode and webClean from it when it runs, and clears deleteTask when done. cancel,
 * cancelDelete and dismiss stop work only by setting the task's cancelled flag, which its loops
 * check between items.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookAds;
import com.mycompany.app.data.book.DataBookAlbum;
import com.mycompany.app.data.book.DataBookBlock;
import com.mycompany.app.data.book.DataBookCmp;
import com.mycompany.app.data.book.DataBookDc;
import com.mycompany.app.data.book.DataBookDown;
import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.data.book.DataBookHistory;
import com.mycompany.app.data.book.DataBookJava;
import com.mycompany.app.data.book.DataBookLink;
import com.mycompany.app.data.book.DataBookOver;
import com.mycompany.app.data.book.DataBookPdf;
import com.mycompany.app.data.book.DataBookPms;
import com.mycompany.app.data.book.DataBookPop;
import com.mycompany.app.data.book.DataBookScript;
import com.mycompany.app.data.book.DataBookTmem;
import com.mycompany.app.data.book.DataBookTrans;
import com.mycompany.app.data.book.DataBookUser;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAds;
import com.mycompany.app.db.book.DbBookAgent;
import com.mycompany.app.db.book.DbBookAlbum;
import com.mycompany.app.db.book.DbBookBlock;
import com.mycompany.app.db.book.DbBookCmp;
import com.mycompany.app.db.book.DbBookDc;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookJava;
import com.mycompany.app.db.book.DbBookLink;
import com.mycompany.app.db.book.DbBookMemo;
import com.mycompany.app.db.book.DbBookOver;
import com.mycompany.app.db.book.DbBookPage;
import com.mycompany.app.db.book.DbBookPdf;
import com.mycompany.app.db.book.DbBookPms;
import com.mycompany.app.db.book.DbBookPop;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.db.book.DbBookSearch;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.db.book.DbBookTmem;
import com.mycompany.app.db.book.DbBookTrans;
import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.torrent.TorrentStream;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.web.WebClean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DialogDeleteBook extends MyDialogBottom {
    /**
     * onDeleteStart fires just before a task is launched; onDeleteEnd fires from both task end
     * callbacks, after deleteTask has been cleared.
     */
    public interface DeleteBookListener {
        void onDeleteStart();
        void onDeleteEnd();
    }

    /**
     * Null after dismiss, and also null when the constructor got an empty list; every posted step
     * and the task check it and stop early.
     */
    public Context context;
    public DeleteBookListener listener;
    /**
     * The running task, if any: replaced when a deletion starts, and set to null by cancelDelete,
     * dismiss and both task end callbacks.
     */
    public DialogTask deleteTask;
    /**
     * Selects the store, the icon rules and the button label; DialogDeleteBook$2, updateSmallIcon
     * and DialogTask all branch on the same values.
     */
    public int deleteType;
    /**
     * Raw list whose entries are cast to MainItem.ChildItem where used; the task copies the list
     * before iterating, but the item objects stay shared.
     */
    public List itemList;
    /**
     * When non-empty, replaces the per-item title and icon in the header with the folder's name
     * and drawable.
     */
    public String folderName;
    /**
     * When true the task empties the whole store for deleteType instead of removing the items one
     * at a time.
     */
    public boolean bulkMode;
    /**
     * For type 32, decides whether files go along with the records and whether the button reads
     * delete file or delete record.
     */
    public boolean deleteFile;
    /**
     * Fetched only for type 23; the task drops its image map in bulk mode or removes each block
     * from it per item.
     */
    public WebClean webClean;
    /**
     * Set by DialogDeleteBook$2 for a single in-progress type 32 download; the task then stops
     * that download instead of deleting it.
     */
    public boolean stopMode;
    /**
     * Set by a click and cleared by DialogDeleteBook$3$1, so clicks between the two are ignored.
     */
    public boolean starting;

    public MyDialogLinear contentLayout;
    public MyRoundImage iconImage;
    public AppCompatTextView titleView;
    public MyLineLinear totalLayout;
    public AppCompatTextView totalLabel;
    public AppCompatTextView countView;
    public MyProgressBar progressBar;
    public MyLineText actionButton;

    /**
     * Both are created lazily by DialogDeleteBook$2 for icon loading; dismiss releases the loader
     * and drops the options.
     */
    public MainListLoader listLoader;
    public DisplayImageOptions imageOptions;

    public DialogDeleteBook(Activity activity, int delType, List itemList,
            String folder, boolean bulk, boolean delFile, DeleteBookListener listener) {
        super(activity);
        // A null or empty list returns before context is set or DialogDeleteBook$1 is posted, so
        // no views are built and this code never shows the dialog.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // context comes from the dialog itself; whether it is non-null is what each later step
        // tests to know the dialog is still live.
        context = getContext();

        this.listener = listener;
        deleteType = delType;
        this.itemList = itemList;
        folderName = folder;
        bulkMode = bulk;
        deleteFile = delFile;
        // Only the block type needs WebClean, so the task can update its block data alongside the
        // stores.
        if (deleteType == 23) {
            webClean = MainApp.getWebClean(context, false);
        }

        // View building is deferred to the handler inherited from MyDialogBottom; with no handler
        // the dialog stays empty.
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new DialogDeleteBook$1(this));
        }
    }

    /**
     * A cancel, as on a back press, goes through cancelDelete: with no running task it dismisses,
     * with one it only requests cancellation and keeps the dialog open.
     */
    @Override
    public final void cancel() {
        cancelDelete();
    }

    /**
     * The task is flagged before the views are released, so a late progress update finds countView
     * null and returns. context is nulled after the views, and because it is the first thing
     * checked, a second dismiss does nothing at all, super.dismiss included; clearing it also
     * makes DialogDeleteBook$1, DialogDeleteBook$2 and a task not yet working return early.
     */
    @Override
    public final void dismiss() {
        //미리 설정
        showing = false;

        //변수 초기화
        if (context == null) {
            return;
        }

        // The flag is only checked between items, so the item being processed still completes and
        // nothing already deleted comes back.
        if (deleteTask != null) {
            deleteTask.cancelled = true;
        }
        deleteTask = null;
        if (listLoader != null) {
            listLoader.release();
            listLoader = null;
        }

        // Each custom view is released before its field is nulled; the plain text views are only
        // nulled further down.
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (iconImage != null) {
            iconImage.release();
            iconImage = null;
        }
        if (totalLayout != null) {
            totalLayout.release();
            totalLayout = null;
        }
        if (progressBar != null) {
            progressBar.release();
            progressBar = null;
        }
        if (actionButton != null) {
            actionButton.release();
            actionButton = null;
        }

        //내부 변수 초기화
        context = null;
        listener = null;
        itemList = null;
        folderName = null;
        titleView = null;
        totalLabel = null;
        countView = null;
        imageOptions = null;
        webClean = null;

        //부모 호출
        super.dismiss();
    }

    //삭제시 취소를 누를 때
    public final void cancelDelete() {
        // Called by cancel and by a click on the activated button. With no views built or no task
        // running there is nothing to stop, so the dialog simply closes.
        if (contentLayout == null || deleteTask == null) {
            dismiss();
            return;
        }

        // While cancellation is pending the content shows a progress indicator, and the button is
        // disabled, kept activated, labelled canceling and greyed.
        contentLayout.showProgress(0, 0, true, false);

        actionButton.setEnabled(false);
        actionButton.setActivated(true);
        actionButton.setText(R.string.canceling);
        actionButton.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);

        if (deleteTask != null) {
            deleteTask.cancelled = true;
        }
        // The old task keeps its weak reference, so when it finishes, its end callback still
        // clears deleteTask and calls onDeleteEnd.
        deleteTask = null;
    }

    //작은 아이콘 설정
    public final void updateSmallIcon() {
        if (iconImage == null) {
            return;
        }
        // Called just before a loaded bitmap is set in DialogDeleteBook$2 and DialogDeleteBook$5.
        // The listed types always use the small icon size; type 32 does so only when its first
        // item is of type 8, and every other case leaves the size unchanged.
        if (deleteType == 17
                || deleteType == 18
                || deleteType == 19
                || deleteType == 20
                || deleteType == 21
                || deleteType == 22
                || deleteType == 23
                || deleteType == 24
                || deleteType == 28
                || deleteType == 29
                || deleteType == 30
                || deleteType == 35
                || deleteType == 36) {
            iconImage.setIconSmall(true);
            return;
        }
        if (deleteType == 32 && itemList != null && !itemList.isEmpty()) {
            MainItem.ChildItem item = (MainItem.ChildItem) itemList.get(0);
            if (item != null && item.type == 8) {
                iconImage.setIconSmall(true);
            }
        }
    }

    //진행 작업
    public static class DialogTask extends MyAsyncTask {
        /**
         * The task runs the deletion: doInBackground either empties a whole store (bulk) or
         * removes each item, counting finished items and publishing progress, onProgressUpdate
         * shows done of total, and both end callbacks clear the dialog's deleteTask and call
         * onDeleteEnd. The dialog is held weakly so a running task does not keep a dismissed
         * dialog alive; each callback fetches it and stops on null.
         */
        public final WeakReference<DialogDeleteBook> bookRef;
        public int deleteType;
        public List<MainItem.ChildItem> items;
        public boolean bulk;
        public boolean deleteFile;
        /**
         * totalCount is the size of the copied list, nulls included; doneCount rises once per
         * processed item.
         */
        public int totalCount;
        public int doneCount;

        /**
         * deleteType, the list, bulk and deleteFile are snapshots taken here, while stopMode,
         * webClean and context are read from the dialog when the work runs.
         */
        public DialogTask(DialogDeleteBook dialog) {
            bookRef = new WeakReference<>(dialog);
            DialogDeleteBook bookDialog = bookRef.get();
            if (bookDialog == null) {
                return;
            }
            deleteType = bookDialog.deleteType;
            items = bookDialog.itemList;
            bulk = bookDialog.bulkMode;
            deleteFile = bookDialog.deleteFile;
        }

        @Override
        public final void doInBackground() {
            if (bookRef == null) {
                return;
            }
            DialogDeleteBook bookDialog = bookRef.get();
            // A task flagged cancelled before it starts does no work at all.
            if (bookDialog == null || cancelled) {
                return;
            }
            Context context = bookDialog.context;
            if (context == null) {
                return;
            }
            if (items == null || items.isEmpty()) {
                return;
            }
            // The copy keeps later changes to the dialog's list from disturbing the loops; the
            // items themselves are shared with that list.
            items = new ArrayList<>(items);
            // Null entries count toward the total but are skipped without advancing doneCount,
            // e.g. three entries with one null end at 2 of 3.
            totalCount = items.size();
            // Bulk mode: one branch empties the store for deleteType, then a loop below only
            // evicts cached bitmaps and advances progress.
            if (bulk) {
                // For most types the in-memory list is cleared before all rows are deleted from
                // the matching table.
                if (deleteType == 14) {
                    DataBookAlbum.getInstance(context).clearList();
                    DbUtil.delete(DbBookAlbum.getInstance(context).getWritableDatabase(), "DbBookAlbum_table", null, null);
                } else if (deleteType == 15) {
                    DataBookPdf.getInstance(context).clearList();
                    DbUtil.delete(DbBookPdf.getInstance(context).getWritableDatabase(), "DbBookPdf_table", null, null);
                } else if (deleteType == 16) {
                    DataBookCmp.getInstance(context).clearList();
                    DbUtil.delete(DbBookCmp.getInstance(context).getWritableDatabase(), "DbBookCmp_table", null, null);
                } else if (deleteType == 17) {
                    DbBookWeb instance = DbBookWeb.instance;
                    // Only rows whose _secret column matches the current secret mode are deleted:
                    // "1" in secret mode, "0" otherwise.
                    String[] args = {PrefSync.secretMode ? "1" : "0"};
                    DbUtil.delete(DbBookWeb.getInstance(context).getWritableDatabase(), "DbBookWeb_table", "_secret=?", args);
                } else if (deleteType == 18) {
                    DataBookHistory.getInstance(context).clearList();
                    // History goes through DbBookHistory.deleteAll with the current secret mode
                    // rather than a direct table delete.
                    DbBookHistory.deleteAll(context, PrefSync.secretMode);
                } else if (deleteType == 19) {
                    // Types with a keyList have it set to null before their list is cleared.
                    DataBookAds.getInstance(context).keyList = null;
                    DataBookAds.getInstance(context).clearList();
                    DbUtil.delete(DbBookAds.getInstance(context).getWritableDatabase(), "DbBookAds_table", null, null);
                } else if (deleteType == 20) {
                    DataBookOver.getInstance(context).keyList = null;
                    DataBookOver.getInstance(context).clearList();
                    DbUtil.delete(DbBookOver.getInstance(context).getWritableDatabase(), "DbBookOver_table", null, null);
                } else if (deleteType == 21) {
                    DataBookPop.getInstance(context).keyList = null;
                    DataBookPop.getInstance(context).clearList();
                    DbUtil.delete(DbBookPop.getInstance(context).getWritableDatabase(), "DbBookPop_table", null, null);
                } else if (deleteType == 22) {
                    DataBookLink.getInstance(context).keyList = null;
                    DataBookLink.getInstance(context).clearList();
                    DbUtil.delete(DbBookLink.getInstance(context).getWritableDatabase(), "DbBookLink_table", null, null);
                } else if (deleteType == 23) {
                    WebClean webClean = bookDialog.webClean;
                    if (webClean != null) {
                        // WebClean's image map is dropped before the block list and rows are
                        // cleared.
                        webClean.mImgMap = null;
                    }
                    DataBookBlock.getInstance(context).clearList();
                    DbUtil.delete(DbBookBlock.getInstance(context).getWritableDatabase(), "DbBookBlock_table", null, null);
                } else if (deleteType == 24) {
                    DataBookDc.getInstance(context).itemList = null;
                    DataBookDc.getInstance(context).clearList();
                    DbUtil.delete(DbBookDc.getInstance(context).getWritableDatabase(), "DbBookDc_table", null, null);
                } else if (deleteType == 25) {
                    DataBookFilter.getInstance(context).clearList();
                    // Every item's file on disk is deleted with failures ignored, and
                    // DbBookUser_table is emptied as well as the filter table.
                    List<MainItem.ChildItem> files = items;
                    DbUtil.delete(DbBookFilter.getInstance(context).getWritableDatabase(), "DbBookFilter_table", null, null);
                    if (files != null && !files.isEmpty()) {
                        for (MainItem.ChildItem item : files) {
                            try {
                                if (!TextUtils.isEmpty(item.filePath)) {
                                    File file = new File(item.filePath);
                                    file.delete();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    DbUtil.delete(DbBookUser.getInstance(context).getWritableDatabase(), "DbBookUser_table", null, null);
                } else if (deleteType == 26) {
                    // Clearing the user entries also removes the user filter entry from the filter
                    // list and from its table.
                    DataBookUser.getInstance(context).clearList();
                    DbUtil.delete(DbBookUser.getInstance(context).getWritableDatabase(), "DbBookUser_table", null, null);
                    DataBookFilter.getInstance(context).removeUserItem();
                    DbBookFilter instance = DbBookFilter.instance;
                    if (!TextUtils.isEmpty("sb_user_filter_path")) {
                        String[] args = {"sb_user_filter_path"};
                        DbUtil.delete(DbBookFilter.getInstance(context).getWritableDatabase(), "DbBookFilter_table", "_path=?", args);
                    }
                } else if (deleteType == 27) {
                    DataBookScript.getInstance(context).clearList();
                    DbUtil.delete(DbBookScript.getInstance(context).getWritableDatabase(), "DbBookScript_table", null, null);
                } else if (deleteType == 28) {
                    DataBookJava.getInstance(context).keyList = null;
                    DataBookJava.getInstance(context).clearList();
                    DbUtil.delete(DbBookJava.getInstance(context).getWritableDatabase(), "DbBookJava_table", null, null);
                } else if (deleteType == 29) {
                    DataBookTmem.getInstance(context).keyList = null;
                    DataBookTmem.getInstance(context).clearList();
                    DbUtil.delete(DbBookTmem.getInstance(context).getWritableDatabase(), "DbBookTmem_table", null, null);
                } else if (deleteType == 30) {
                    DataBookTrans.getInstance(context).keyList = null;
                    DataBookTrans.getInstance(context).clearList();
                    DbUtil.delete(DbBookTrans.getInstance(context).getWritableDatabase(), "DbBookTrans_table", null, null);
                } else if (deleteType == 31) {
                    DataBookPms.getInstance(context).clearList();
                    DbUtil.delete(DbBookPms.getInstance(context).getWritableDatabase(), "DbBookPms_table", null, null);
                } else if (deleteType == 35) {
                    // Types 35, 36 and 37 have no in-memory list cleared here; only their tables
                    // are emptied.
                    DbUtil.delete(DbBookSearch.getInstance(context).getWritableDatabase(), "DbBookSearch_table", null, null);
                } else if (deleteType == 36) {
                    DbUtil.delete(DbBookAgent.getInstance(context).getWritableDatabase(), "DbBookAgent_table", null, null);
                } else if (deleteType == 37) {
                    DbUtil.delete(DbBookMemo.getInstance(context).getWritableDatabase(), "DbBookMemo_table", null, null);
                } else if (deleteType == 32) {
                    // For type 32, a single item in stopMode is stopped rather than deleted: the
                    // stored download item is marked state 3 and not running, its database row is
                    // stopped, and a bound download service cancels it with true.
                    MainItem.ChildItem childItem = null;
                    // stopMode only applies when the copied list has exactly one item.
                    if (bookDialog.stopMode && totalCount == 1) {
                        childItem = items.get(0);
                    }
                    if (childItem != null) {
                        MainItem.ChildItem workItem = DataBookDown.getInstance(context).getItem(childItem.id);
                        if (workItem != null) {
                            workItem.state = 3;
                            workItem.running = false;
                        }
                        DbBookDown.stopItem(context, childItem.id);
                        MainApp mainApp = MainApp.getApp(context);
                        // The service is only asked to cancel when it is bound; the stored state
                        // changes happen either way.
                        if (mainApp != null && mainApp.downSvcBound) {
                            MainDownSvc downSvc = mainApp.downSvc;
                            if (downSvc != null) {
                                downSvc.cancelDown(childItem.id, true);
                            }
                        }
                    } else {
                        // Otherwise every download and page record for the current secret mode is
                        // deleted and the bound service's queue is drained.
                        DataBookDown.getInstance(context).clearList();
                        DbBookPage pageInstance = DbBookPage.instance;
                        String[] pageArgs = {PrefSync.secretMode ? "1" : "0"};
                        DbUtil.delete(DbBookPage.getInstance(context).getWritableDatabase(), "DbBookPage_table", "_secret=?", pageArgs);
                        boolean secretMode = PrefSync.secretMode;
                        DbBookDown downInstance = DbBookDown.instance;
                        String[] downArgs = {secretMode ? "1" : "0"};
                        DbUtil.delete(DbBookDown.getInstance(context).getWritableDatabase(), "DbBookDown_table", "_secret=?", downArgs);
                        MainApp mainApp = MainApp.getApp(context);
                        if (mainApp != null && mainApp.downSvcBound) {
                            MainDownSvc downSvc = mainApp.downSvc;
                            if (downSvc != null && downSvc.worker != null) {
                                synchronized (downSvc.lock) {
                                    // The queue is taken and replaced with null while holding the
                                    // service lock; each entry is set to state 6, its torrent
                                    // stream stopped and the entry finished, then the service is
                                    // refreshed once, and only when the queue had entries.
                                    ArrayList<MainDownSvc.DownItem> list = downSvc.downQueue;
                                    downSvc.downQueue = null;
                                    if (list != null && !list.isEmpty()) {
                                        try {
                                            for (MainDownSvc.DownItem downItem : list) {
                                                if (downItem == null) {
                                                    continue;
                                                }
                                                downItem.state = 6;
                                                TorrentStream stream = downItem.torrentStream;
                                                if (stream != null) {
                                                    stream.stop();
                                                }
                                                downSvc.finishItem(downItem);
                                            }
                                            downSvc.refreshService(false);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Type 32 then walks the items: files are deleted when deleteFile is set, cached
                // bitmaps for filePath are evicted, and progress advances per item.
                if (deleteType == 32) {
                    for (MainItem.ChildItem item : items) {
                        // Cancellation is checked before each item, so items already handled stay
                        // deleted.
                        if (cancelled) {
                            return;
                        }
                        if (item == null) {
                            continue;
                        }
                        if (deleteFile && !TextUtils.isEmpty(item.path)) {
                            MainUtil.deleteFile(context, item.path);
                        }
                        if (!TextUtils.isEmpty(item.filePath)) {
                            MemoryCacheUtils.removeFromCache(item.filePath, ImageLoader.getInstance().getMemoryCache());
                        }
                        doneCount++;
                        publishProgress();
                    }
                    return;
                }
                // Types 17 and 18 end without publishing any progress, so the count stays at 0 of
                // n.
                if (deleteType == 17 || deleteType == 18) {
                    return;
                }
                // Other bulk types then only evict each item's cached bitmap from ImageLoader's
                // memory cache and count it.
                for (MainItem.ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(item.filePath)) {
                        MemoryCacheUtils.removeFromCache(item.filePath, ImageLoader.getInstance().getMemoryCache());
                    }
                    doneCount++;
                    publishProgress();
                }
                return;
            }
            // Per-item mode: each non-null item is removed from its store, and doneCount advances
            // after every one, even for a type with no branch.
            for (MainItem.ChildItem item : items) {
                if (cancelled) {
                    return;
                }
                if (item == null) {
                    continue;
                }
                if (deleteType == 14) {
                    DataBookAlbum.getInstance(context).removeItem(item.id);
                    String filePath = item.filePath;
                    DbBookAlbum instance = DbBookAlbum.instance;
                    // Here and in the two branches below, only ids above 0 get their row deleted,
                    // and only then is the cached bitmap evicted.
                    if (item.id > 0) {
                        if (!TextUtils.isEmpty(filePath)) {
                            MemoryCacheUtils.removeFromCache(filePath, ImageLoader.getInstance().getMemoryCache());
                        }
                        DbUtil.deleteId(DbBookAlbum.getInstance(context).getWritableDatabase(), "DbBookAlbum_table", item.id);
                    }
                } else if (deleteType == 15) {
                    DataBookPdf.getInstance(context).removeItem(item.id);
                    String filePath = item.filePath;
                    DbBookPdf instance = DbBookPdf.instance;
                    if (item.id > 0) {
                        if (!TextUtils.isEmpty(filePath)) {
                            MemoryCacheUtils.removeFromCache(filePath, ImageLoader.getInstance().getMemoryCache());
                        }
                        DbUtil.deleteId(DbBookPdf.getInstance(context).getWritableDatabase(), "DbBookPdf_table", item.id);
                    }
                } else if (deleteType == 16) {
                    DataBookCmp.getInstance(context).removeItem(item.id);
                    String filePath = item.filePath;
                    DbBookCmp instance = DbBookCmp.instance;
                    if (item.id > 0) {
                        if (!TextUtils.isEmpty(filePath)) {
                            MemoryCacheUtils.removeFromCache(filePath, ImageLoader.getInstance().getMemoryCache());
                        }
                        DbUtil.deleteId(DbBookCmp.getInstance(context).getWritableDatabase(), "DbBookCmp_table", item.id);
                    }
                } else if (deleteType == 17) {
                    // Type 17 hands the whole removal to DbBookWeb.deleteItem by id, with no list
                    // update here.
                    DbBookWeb.deleteItem(context, item.id);
                } else if (deleteType == 18) {
                    DataBookHistory.getInstance(context).removeItem(item.id);
                    DbBookHistory instance = DbBookHistory.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookHistory.getInstance(context).getWritableDatabase(), "DbBookHistory_table", item.id);
                    }
                } else if (deleteType == 19) {
                    DataBookAds ads = DataBookAds.getInstance(context);
                    String path = item.path;
                    try {
                        // The path is also dropped from keyList, with any error ignored, before
                        // the item is removed by id; types 20, 21, 22, 28, 29 and 30 repeat this.
                        if (ads.keyList != null && !ads.keyList.isEmpty() && !TextUtils.isEmpty(path)) {
                            ads.keyList.remove(path);
                        }
                    } catch (Exception e) {
                    }
                    DataBookAds.getInstance(context).removeItem(item.id);
                    DbBookAds instance = DbBookAds.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookAds.getInstance(context).getWritableDatabase(), "DbBookAds_table", item.id);
                    }
                } else if (deleteType == 20) {
                    DataBookOver over = DataBookOver.getInstance(context);
                    String path = item.path;
                    try {
                        if (over.keyList != null && !over.keyList.isEmpty() && !TextUtils.isEmpty(path)) {
                            over.keyList.remove(path);
                        }
                    } catch (Exception e) {
                    }
                    DataBookOver.getInstance(context).removeItem(item.id);
                    DbBookOver instance = DbBookOver.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookOver.getInstance(context).getWritableDatabase(), "DbBookOver_table", item.id);
                    }
                } else if (deleteType == 21) {
                    DataBookPop pop = DataBookPop.getInstance(context);
                    String path = item.path;
                    try {
                        if (pop.keyList != null && !pop.keyList.isEmpty() && !TextUtils.isEmpty(path)) {
                            pop.keyList.remove(path);
                        }
                    } catch (Exception e) {
                    }
                    DataBookPop.getInstance(context).removeItem(item.id);
                    long id = item.id;
                    String popPath = item.path;
                    SQLiteDatabase db = DbBookPop.getInstance(context).getWritableDatabase();
                    // Without a positive id the row is matched by path instead, e.g. id 0 with a
                    // non-empty path deletes the rows whose _path equals it.
                    if (id > 0) {
                        DbUtil.deleteId(db, "DbBookPop_table", id);
                    } else if (!TextUtils.isEmpty(popPath)) {
                        DbUtil.delete(db, "DbBookPop_table", "_path=?", new String[]{popPath});
                    }
                } else if (deleteType == 22) {
                    DataBookLink link = DataBookLink.getInstance(context);
                    String path = item.path;
                    try {
                        if (link.keyList != null && !link.keyList.isEmpty() && !TextUtils.isEmpty(path)) {
                            link.keyList.remove(path);
                        }
                    } catch (Exception e) {
                    }
                    DataBookLink.getInstance(context).removeItem(item.id);
                    DbBookLink instance = DbBookLink.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookLink.getInstance(context).getWritableDatabase(), "DbBookLink_table", item.id);
                    }
                } else if (deleteType == 23) {
                    WebClean webClean = bookDialog.webClean;
                    if (webClean != null) {
                        // WebClean's own block data is updated with the item's path and title
                        // before the stored row goes.
                        webClean.removeBlock(item.path, item.title);
                    }
                    DataBookBlock.getInstance(context).removeItem(item.id);
                    long id = item.id;
                    String path = item.path;
                    String image = item.title;
                    SQLiteDatabase db = DbBookBlock.getInstance(context).getWritableDatabase();
                    // Block rows without an id are matched by both path and image, and only when
                    // both are non-empty.
                    if (id > 0) {
                        DbUtil.deleteId(db, "DbBookBlock_table", id);
                    } else if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(image)) {
                        DbUtil.delete(db, "DbBookBlock_table", "_path=? AND _image=?", new String[]{path, image});
                    }
                } else if (deleteType == 24) {
                    // An id of 0 is resolved by looking up _id by path; if no row is found the id
                    // stays 0 and the item is skipped but still counted.
                    if (item.id == 0) {
                        //경로로 ID를 찾는다
                        String path = item.path;
                        DbBookDc instance = DbBookDc.instance;
                        long id = 0;
                        if (!TextUtils.isEmpty(path)) {
                            Cursor cursor = null;
                            try {
                                cursor = DbUtil.query(DbBookDc.getInstance(context).getWritableDatabase(),
                                        "DbBookDc_table", new String[]{"_id"}, "_path=?", new String[]{path}, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    id = cursor.getLong(cursor.getColumnIndex("_id"));
                                }
                            } catch (Exception e) {
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // The found id is written into the item object, which is shared with the
                        // dialog's list.
                        item.id = id;
                    }
                    if (item.id != 0) {
                        DataBookDc dataDc = DataBookDc.getInstance(context);
                        String path = item.path;
                        try {
                            // The first entry in the store's itemList with the same path is
                            // removed, then the item is removed again by id.
                            if (dataDc.itemList != null && !dataDc.itemList.isEmpty() && !TextUtils.isEmpty(path)) {
                                ArrayList list = dataDc.itemList;
                                int size = list.size();
                                for (int index = 0; index < size; index++) {
                                    MainItem.ChildItem dcItem = (MainItem.ChildItem) list.get(index);
                                    if (dcItem != null && path.equals(dcItem.path)) {
                                        dataDc.itemList.remove(dcItem);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        DataBookDc.getInstance(context).removeItem(item.id);
                        DbBookDc instance = DbBookDc.instance;
                        if (item.id > 0) {
                            DbUtil.deleteId(DbBookDc.getInstance(context).getWritableDatabase(), "DbBookDc_table", item.id);
                        }
                    }
                } else if (deleteType == 25) {
                    DataBookFilter.getInstance(context).removeItem(item.id);
                    String filePath = item.filePath;
                    DbBookFilter instance = DbBookFilter.instance;
                    // The filter's file on disk and its row are removed only for ids above 0; the
                    // list entry goes regardless.
                    if (item.id > 0) {
                        if (!TextUtils.isEmpty(filePath)) {
                            try {
                                new File(filePath).delete();
                            } catch (Exception e) {
                            }
                        }
                        DbUtil.deleteId(DbBookFilter.getInstance(context).getWritableDatabase(), "DbBookFilter_table", item.id);
                    }
                    // Deleting the user filter entry also empties DbBookUser_table.
                    if ("sb_user_filter_path".equals(item.path)) {
                        DbUtil.delete(DbBookUser.getInstance(context).getWritableDatabase(), "DbBookUser_table", null, null);
                    }
                } else if (deleteType == 26) {
                    DataBookUser.getInstance(context).removeItem(item.id);
                    DbBookUser instance = DbBookUser.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookUser.getInstance(context).getWritableDatabase(), "DbBookUser_table", item.id);
                    }
                } else if (deleteType == 27) {
                    DataBookScript.getInstance(context).removeItem(item.id);
                    // Scripts are deleted from the database by title and info, not by id.
                    DbBookScript.deleteItem(context, item.title, item.info);
                } else if (deleteType == 28) {
                    DataBookJava java = DataBookJava.getInstance(context);
                    String path = item.path;
                    try {
                        if (java.keyList != null && !java.keyList.isEmpty() && !TextUtils.isEmpty(path)) {
                            java.keyList.remove(path);
                        }
                    } catch (Exception e) {
                    }
                    DataBookJava.getInstance(context).removeItem(item.id);
                    DbBookJava instance = DbBookJava.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookJava.getInstance(context).getWritableDatabase(), "DbBookJava_table", item.id);
                    }
                } else if (deleteType == 29) {
                    DataBookTmem tmem = DataBookTmem.getInstance(context);
                    String path = item.path;
                    try {
                        if (tmem.keyList != null && !tmem.keyList.isEmpty() && !TextUtils.isEmpty(path)) {
                            tmem.keyList.remove(path);
                        }
                    } catch (Exception e) {
                    }
                    DataBookTmem.getInstance(context).removeItem(item.id);
                    DbBookTmem instance = DbBookTmem.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookTmem.getInstance(context).getWritableDatabase(), "DbBookTmem_table", item.id);
                    }
                } else if (deleteType == 30) {
                    DataBookTrans trans = DataBookTrans.getInstance(context);
                    String path = item.path;
                    try {
                        if (trans.keyList != null && !trans.keyList.isEmpty() && !TextUtils.isEmpty(path)) {
                            trans.keyList.remove(path);
                        }
                    } catch (Exception e) {
                    }
                    DataBookTrans.getInstance(context).removeItem(item.id);
                    DbBookTrans instance = DbBookTrans.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookTrans.getInstance(context).getWritableDatabase(), "DbBookTrans_table", item.id);
                    }
                } else if (deleteType == 31) {
                    DataBookPms.getInstance(context).removeItem(item.id);
                    DbBookPms instance = DbBookPms.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookPms.getInstance(context).getWritableDatabase(), "DbBookPms_table", item.id);
                    }
                } else if (deleteType == 35) {
                    DbBookSearch instance = DbBookSearch.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookSearch.getInstance(context).getWritableDatabase(), "DbBookSearch_table", item.id);
                    }
                } else if (deleteType == 36) {
                    DbBookAgent instance = DbBookAgent.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookAgent.getInstance(context).getWritableDatabase(), "DbBookAgent_table", item.id);
                    }
                } else if (deleteType == 37) {
                    DbBookMemo instance = DbBookMemo.instance;
                    if (item.id > 0) {
                        DbUtil.deleteId(DbBookMemo.getInstance(context).getWritableDatabase(), "DbBookMemo_table", item.id);
                    }
                } else if (deleteType == 32) {
                    // Type 8 items are page records: they are removed from the download list under
                    // the negated id, e.g. id 5 as -5, and their row, with the file when
                    // deleteFile is set, goes only when the id is above 0.
                    if (item.type == 8) {
                        DataBookDown.getInstance(context).removeItem(-item.id);
                        String path = item.path;
                        DbBookPage instance = DbBookPage.instance;
                        if (item.id > 0) {
                            if (deleteFile && !TextUtils.isEmpty(path)) {
                                MainUtil.deleteFile(context, path);
                            }
                            DbUtil.deleteId(DbBookPage.getInstance(context).getWritableDatabase(), "DbBookPage_table", item.id);
                        }
                    } else if (bookDialog.stopMode) {
                        // In stopMode the download is stopped exactly as in bulk mode, instead of
                        // being deleted.
                        MainItem.ChildItem workItem = DataBookDown.getInstance(context).getItem(item.id);
                        if (workItem != null) {
                            workItem.state = 3;
                            workItem.running = false;
                        }
                        DbBookDown.stopItem(context, item.id);
                        MainApp mainApp = MainApp.getApp(context);
                        if (mainApp != null && mainApp.downSvcBound) {
                            MainDownSvc downSvc = mainApp.downSvc;
                            if (downSvc != null) {
                                downSvc.cancelDown(item.id, true);
                            }
                        }
                    } else {
                        // Otherwise the record is deleted with deleteFile passed along, and a
                        // bound service cancels the download with false, where stopping passes
                        // true.
                        DataBookDown.getInstance(context).removeItem(item.id);
                        DbBookDown.deleteItem(item.id, context, item.path, item.filePath, deleteFile);
                        MainApp mainApp = MainApp.getApp(context);
                        if (mainApp != null && mainApp.downSvcBound) {
                            MainDownSvc downSvc = mainApp.downSvc;
                            if (downSvc != null) {
                                downSvc.cancelDown(item.id, false);
                            }
                        }
                    }
                } else if (deleteType == 42) {
                    DbBookTab.deleteTab(context, item.tabId);
                }
                doneCount++;
                publishProgress();
            }
            //사용자 필터 삭제 후 남은 사용자 데이터가 있으면 user 필터를 추가하고, 없으면 제거한다.
            if (deleteType == 26) {
                // The user table is scanned for any row with a non-empty _path; a query error
                // leaves the result false, which removes the user filter.
                boolean isUserData = false;
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookUser.getInstance(context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookUser_table", null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int pathIdx = cursor.getColumnIndex("_path");
                        do {
                            if (!TextUtils.isEmpty(cursor.getString(pathIdx))) {
                                isUserData = true;
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (isUserData) {
                    // The same string is passed for both values of the new filter entry, which is
                    // then added to the in-memory list.
                    MainItem.ChildItem filterItem = DbBookFilter.insertItem(context, "sb_user_filter_path", "sb_user_filter_path");
                    DataBookFilter.getInstance(context).addItem(filterItem);
                } else {
                    DataBookFilter.getInstance(context).removeUserItem();
                    DbBookFilter instance = DbBookFilter.instance;
                    if (!TextUtils.isEmpty("sb_user_filter_path")) {
                        String[] args = {"sb_user_filter_path"};
                        DbUtil.delete(DbBookFilter.getInstance(context).getWritableDatabase(), "DbBookFilter_table", "_path=?", args);
                    }
                }
            }
        }

        /**
         * Both end callbacks do the same: clear the dialog's deleteTask and call onDeleteEnd, so
         * the listener hears of the end from either one.
         */
        @Override
        public final void onCancelled() {
            if (bookRef == null) {
                return;
            }
            DialogDeleteBook bookDialog = bookRef.get();
            if (bookDialog == null) {
                return;
            }
            bookDialog.deleteTask = null;
            if (bookDialog.listener != null) {
                bookDialog.listener.onDeleteEnd();
            }
        }

        @Override
        public final void onPostExecute() {
            if (bookRef == null) {
                return;
            }
            DialogDeleteBook bookDialog = bookRef.get();
            if (bookDialog == null) {
                return;
            }
            bookDialog.deleteTask = null;
            if (bookDialog.listener != null) {
                bookDialog.listener.onDeleteEnd();
            }
        }

        /**
         * Shows doneCount of totalCount and moves the bar; it returns once dismiss has nulled
         * countView.
         */
        @Override
        public final void onProgressUpdate() {
            if (bookRef == null) {
                return;
            }
            DialogDeleteBook bookDialog = bookRef.get();
            if (bookDialog == null || bookDialog.countView == null) {
                return;
            }
            // doneCount is clamped to totalCount, e.g. 6 with a total of 5 shows 5 of 5.
            if (doneCount > totalCount) {
                doneCount = totalCount;
            }
            bookDialog.countView.setText(MainUtil.getCountText(doneCount, totalCount));
            // The maximum is set again on each update, to the same count that was set when the
            // deletion started.
            bookDialog.progressBar.setMax(totalCount);
            bookDialog.progressBar.setProgress(doneCount);
        }
    }
}
