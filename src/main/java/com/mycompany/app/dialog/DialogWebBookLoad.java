/*
 * Imports a bookmark HTML file into the web bookmark database from a bottom dialog, and stops to
 * ask the user when an imported link's URL is already stored in another folder. A DialogTask
 * checks the file for the Netscape bookmark header. It then parses the file with jsoup through
 * parseHtml and the recursive parseElement into the shared items list, and writes folders and
 * links to DbBookWeb, marking each item's state as it goes. When a conflict stops the loop,
 * existingItem and newItem hold the pair shown to the user. The skip or overwrite button then
 * calls startTask again, and the new task resumes over the same items list instead of parsing
 * again. LayoutBuilder, run from the constructor, builds the views, wires the buttons and starts
 * the first task; dismiss cancels any task and releases the views.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DialogWebBookLoad extends MyDialogBottom {
    public Context context;
    /**
     * Set while a posted skip or bottom-button click is pending so a second tap is ignored; the
     * posted runnable clears it.
     */
    public boolean clickBusy;
    public DialogSetFull.DialogApplyListener applyListener;
    /**
     * Content URI string of the imported file, passed again to startTask on retry, skip and
     * overwrite.
     */
    public String path;
    /**
     * The current import pass; replaced by startTask and set to null when it ends, is cancelled or
     * the dialog is dismissed.
     */
    public DialogTask task;

    public MyDialogLinear dialogLayout;
    public AppCompatTextView loadingView;

    public LinearLayout resultLayout;
    public AppCompatTextView existTitleView;
    public AppCompatTextView beforeLabelView;
    public MyRoundImage beforeImage;
    public AppCompatTextView beforeTitleView;
    public AppCompatTextView beforeUrlView;
    public AppCompatTextView afterLabelView;
    public MyRoundImage afterImage;
    public AppCompatTextView afterTitleView;
    public AppCompatTextView afterUrlView;

    public FrameLayout buttonLayout;
    public MyButtonCheck checkButton;
    public AppCompatTextView applyUrlView;

    public MyCoverView coverView;
    public MyLineText skipView;
    public AppCompatTextView cancelView;

    /**
     * Parsed folders and links in document order. The list is kept across tasks so a resumed task
     * passes over entries whose state is already 1, and it is set to null to force a fresh parse
     * on retry.
     */
    public ArrayList<DialogWebBookSave.HtmlItem> items;
    /**
     * Every href already turned into an item, so a link repeated in the file is imported only
     * once.
     */
    public ArrayList<String> urls;
    /**
     * When both this and newItem are set after a task, they are the stored bookmark and the
     * imported link with the same URL, shown side by side for the user to choose.
     */
    public DialogWebBookSave.HtmlItem existingItem;
    public DialogWebBookSave.HtmlItem newItem;
    /**
     * 0 asks the user on each URL conflict in another folder, 1 skips such links, and any other
     * value marks them for update. It is set to 1 or 2 only when the check box is ticked.
     */
    public int conflictMode;
    public MainListLoader listLoader;

    /**
     * User cancel flag, read through isCanceled and reset by each new DialogTask.
     */
    public boolean canceled;
    /**
     * Lets the bottom button start a fresh task after a failed load instead of cancelling.
     */
    public boolean retryable;
    /**
     * Set by parseHtml when jsoup runs out of memory; doInBackground then parses once more with
     * fresh lists.
     */
    public boolean outOfMemory;

    /**
     * The context field must be set before LayoutBuilder runs, because the builder returns without
     * building anything when it is null.
     */
    public DialogWebBookLoad(Context context, String path, DialogSetFull.DialogApplyListener listener) {
        super(context);
        this.context = getContext();
        this.path = path;
        this.applyListener = listener;
        new LayoutBuilder(this).run();
    }

    /**
     * Flags any previous task so its polls of cancelled stop its work, then starts a new one. The
     * DialogTask constructor resets the result fields and switches the views to the loading state,
     * so this needs the views built and runs on the UI thread.
     */
    public void startTask(String path) {
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
        task = new DialogTask(this, path);
        task.execute(context);
    }

    /**
     * With no task running, or once dismiss has cleared the views, the dialog just closes.
     * Otherwise the button is disabled and relabelled while the task, seeing canceled through
     * isCanceled, winds down; its completion callback then shows the cancelled toast and
     * dismisses.
     */
    public void cancelLoad() {
        if (cancelView == null || task == null) {
            dismiss();
            return;
        }
        cancelView.setEnabled(false);
        cancelView.setText(R.string.canceling);
        cancelView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        canceled = true;
        if (task != null) {
            task.cancelled = true;
        }
        // Dropping the reference does not stop the background work; only the flags set above make
        // the loops exit.
        task = null;
    }

    /**
     * True when the user cancelled or the task currently referenced has been flagged; the parse
     * and write loops poll this between elements.
     */
    public boolean isCanceled() {
        return canceled || (task != null && task.cancelled);
    }

    /**
     * Walks the jsoup tree depth first, carrying in prePath the folder path built from the h3
     * headings seen so far. Only elements with no child elements become items: a leaf heading
     * becomes a folder whose path and title are split from prePath, and a leaf anchor becomes a
     * link stored under prePath.
     */
    public void parseElement(String prePath, Element element) {
        if (element == null) {
            return;
        }
        Elements children = element.children();
        if (children != null && !children.isEmpty()) {
            for (Element child : children) {
                if (isCanceled()) {
                    return;
                }
                String childString = child.toString();
                // A heading child extends prePath before the recursion, and the new value stays
                // for its later siblings in this loop. With prePath "/Bar", a heading "Sub" gives
                // "/Bar/Sub" both for the heading itself and for the elements that follow it.
                if (!TextUtils.isEmpty(childString) && childString.startsWith("<h3")) {
                    String curHtml = child.text();
                    if (!TextUtils.isEmpty(curHtml)) {
                        if (TextUtils.isEmpty(prePath)) {
                            prePath = "/" + curHtml;
                        } else if (prePath.endsWith("/")) {
                            prePath = prePath + curHtml;
                        } else {
                            prePath = prePath + "/" + curHtml;
                        }
                    }
                }
                parseElement(prePath, child);
            }
            // An element with children never becomes an item itself.
            return;
        }
        String elementHtml = element.toString();
        if (TextUtils.isEmpty(elementHtml)) {
            return;
        }
        if (elementHtml.startsWith("<h3")) {
            if (TextUtils.isEmpty(prePath)) {
                return;
            }
            // For "/Bar/Sub" the last slash is at index 4, which gives folder path "/Bar/" and
            // title "Sub". A path ending in a slash has no title and is dropped.
            int index = prePath.lastIndexOf('/');
            if (index < 0 || index + 1 >= prePath.length()) {
                return;
            }
            String curPath = prePath.substring(0, index + 1);
            if (TextUtils.isEmpty(curPath)) {
                return;
            }
            String curTitle = prePath.substring(index + 1);
            if (TextUtils.isEmpty(curTitle)) {
                return;
            }
            DialogWebBookSave.HtmlItem curItem = new DialogWebBookSave.HtmlItem();
            curItem.isDir = true;
            curItem.path = curPath;
            curItem.title = curTitle;
            if (items != null) {
                items.add(curItem);
            }
        } else if (elementHtml.startsWith("<a")) {
            // Links found before any heading go to the root folder "/".
            if (TextUtils.isEmpty(prePath)) {
                prePath = "/";
            }
            String urlData = element.attr("href");
            // Anchors with no href, or with an href seen before, are skipped, so a duplicate keeps
            // only its first occurrence and that occurrence's folder.
            if (TextUtils.isEmpty(urlData) || urls == null || urls.contains(urlData)) {
                return;
            }
            urls.add(urlData);
            DialogWebBookSave.HtmlItem curItem = new DialogWebBookSave.HtmlItem();
            curItem.isDir = false;
            curItem.path = prePath;
            curItem.title = element.text();
            curItem.url = urlData;
            // The icon attribute is kept as given and decoded only during the write phase.
            curItem.icon = element.attr("icon");
            if (TextUtils.isEmpty(curItem.title)) {
                // Empty link text falls back to a title derived from the URL.
                curItem.title = MainUtil.getUrlTitle(curItem.url, false);
            }
            if (items != null) {
                items.add(curItem);
            }
        }
    }

    @Override
    public void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        if (listLoader != null) {
            listLoader.release();
            listLoader = null;
        }
        if (beforeImage != null) {
            beforeImage.release();
            beforeImage = null;
        }
        if (afterImage != null) {
            afterImage.release();
            afterImage = null;
        }
        if (checkButton != null) {
            checkButton.release();
            checkButton = null;
        }
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }
        if (skipView != null) {
            skipView.release();
            skipView = null;
        }

        context = null;
        applyListener = null;
        path = null;
        loadingView = null;

        resultLayout = null;
        existTitleView = null;
        beforeLabelView = null;
        beforeTitleView = null;
        beforeUrlView = null;
        afterLabelView = null;
        afterTitleView = null;
        afterUrlView = null;

        buttonLayout = null;
        applyUrlView = null;
        cancelView = null;

        items = null;
        urls = null;
        existingItem = null;
        newItem = null;

        super.dismiss();
    }

    @Override
    public void cancel() {
        cancelLoad();
    }

    /**
     * Runs one import pass. The constructor prepares state on the UI thread, doInBackground parses
     * and writes, and then onPostExecute or onCancelled updates the dialog. The dialog is held
     * weakly, so each step returns when it is gone.
     */
    public static class DialogTask extends MyAsyncTask {
        public final WeakReference<DialogWebBookLoad> loadRef;
        public String filePath;
        /**
         * Set once the write phase is reached, including after a conflict stop; false tells
         * onPostExecute the file was unusable or held nothing.
         */
        public boolean hasItems;
        /**
         * Picks between the no-content and invalid-file messages when nothing was imported.
         */
        public boolean isNetscape;

        public DialogTask(DialogWebBookLoad load, String path) {
            loadRef = new WeakReference<>(load);
            DialogWebBookLoad dialog = loadRef.get();
            if (dialog == null) {
                return;
            }
            filePath = path;
            // Lists are created only when absent, so a task started after a conflict keeps the
            // items and their states from the previous pass.
            if (dialog.items == null) {
                dialog.items = new ArrayList<>();
            }
            if (dialog.urls == null) {
                dialog.urls = new ArrayList<>();
            }
            dialog.existingItem = null;
            dialog.newItem = null;
            dialog.canceled = false;
            dialog.retryable = false;
            dialog.outOfMemory = false;

            // Switches to the loading state and blocks outside taps while the pass runs.
            dialog.coverView.show(true);
            dialog.loadingView.setText(R.string.loading);
            dialog.loadingView.setVisibility(View.VISIBLE);
            dialog.resultLayout.setVisibility(View.GONE);

            dialog.skipView.setVisibility(View.GONE);
            dialog.cancelView.setEnabled(true);
            dialog.cancelView.setText(R.string.cancel);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void doInBackground() {
            if (loadRef == null) {
                return;
            }
            DialogWebBookLoad load = loadRef.get();
            if (load == null || cancelled) {
                return;
            }
            if (load.items == null) {
                return;
            }
            // An empty list means nothing has been parsed yet; a resumed pass with items goes
            // straight to writing.
            if (load.items.isEmpty()) {
                // Looks for the Netscape bookmark header in the first three non-empty lines
                boolean netscape = false;
                if (!TextUtils.isEmpty(filePath)) {
                    InputStream inputStream = null;
                    BufferedReader reader = null;
                    try {
                        inputStream = load.context.getContentResolver().openInputStream(Uri.parse(filePath));
                        reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        int count = 0;
                        // Only three non-empty lines are read, so a header further down is not
                        // recognised and the file counts as invalid.
                        while (count < 3) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            if (TextUtils.isEmpty(line)) {
                                continue;
                            }
                            if (line.contains("<!DOCTYPE NETSCAPE-Bookmark-file-1>")) {
                                netscape = true;
                                break;
                            }
                            count++;
                        }
                    } catch (Exception e) {
                        // Do nothing
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            // Do nothing
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            // Do nothing
                        }
                    }
                }
                isNetscape = netscape;
                // Without the header the pass ends with hasItems false and the dialog offers a
                // retry.
                if (!isNetscape) {
                    return;
                }
                // parseHtml returns false only when cancelled; an out-of-memory parse still
                // returns true with outOfMemory set.
                if (load.isCanceled() || !parseHtml(load, filePath)) {
                    return;
                }
                // After an out-of-memory parse the partial lists and conflict state are thrown
                // away and the file is parsed once more from scratch; that second pass's result is
                // used as it stands.
                if (load.outOfMemory) {
                    load.items = new ArrayList<>();
                    load.urls = new ArrayList<>();
                    load.existingItem = null;
                    load.newItem = null;
                    load.retryable = false;
                    load.outOfMemory = false;
                    load.conflictMode = 0;
                    if (!parseHtml(load, filePath)) {
                        return;
                    }
                }
            }
            // A parse that produced nothing ends the pass with hasItems false.
            if (load.items == null || load.items.isEmpty()) {
                return;
            }
            Context context = load.context;
            ArrayList<DialogWebBookSave.HtmlItem> items = load.items;
            if (context == null || items == null || items.isEmpty()) {
                hasItems = true;
                return;
            }
            // Items are written in document order and each is marked state 1 once done, so a
            // resumed pass starts at the first unfinished item.
            for (DialogWebBookSave.HtmlItem curItem : items) {
                if (load.isCanceled()) {
                    break;
                }
                // State 1 means written or skipped, 2 means update the stored bookmark, and 0
                // means not yet checked against the database.
                if (curItem == null || curItem.state == 1) {
                    continue;
                }
                if (curItem.isDir) {
                    // Folders are created only if missing and never raise a conflict.
                    if (!DbBookWeb.hasDir(context, curItem.path, curItem.title)) {
                        DbBookWeb.insertDir(-1, context, curItem.path, curItem.title, false);
                    }
                    curItem.state = 1;
                    continue;
                }
                // 기존 url 중복 체크
                if (curItem.state == 0) {
                    String getUrl = curItem.url;
                    DialogWebBookSave.HtmlItem getItem = null;
                    if (!TextUtils.isEmpty(getUrl)) {
                        // The lookup follows the current secret mode and matches the URL against
                        // the _path column; only the first matching row is read.
                        String[] selectionArgs = {PrefSync.secretMode ? "1" : "0", getUrl};
                        Cursor cursor = null;
                        try {
                            cursor = DbUtil.query(DbBookWeb.getInstance(context).getWritableDatabase(),
                                    "DbBookWeb_table", null,
                                    "_secret=? AND _path=?", selectionArgs, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                int idIndex = cursor.getColumnIndex("_id");
                                int isDirIndex = cursor.getColumnIndex("_isdir");
                                int dirIndex = cursor.getColumnIndex("_dir");
                                int titleIndex = cursor.getColumnIndex("_title");
                                getItem = new DialogWebBookSave.HtmlItem();
                                getItem.isDir = cursor.getInt(isDirIndex) == 1;
                                getItem.path = cursor.getString(dirIndex);
                                getItem.url = getUrl;
                                getItem.title = cursor.getString(titleIndex);
                                getItem.id = cursor.getLong(idIndex);
                                if (!getItem.isDir) {
                                    getItem.icon = MainUtil.getIconUrl(getUrl);
                                }
                            }
                        } catch (Exception e) {
                            // Do nothing
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Only a stored link, not a folder, with this URL counts as a conflict.
                    if (getItem != null && !getItem.isDir) {
                        // In ask mode a link already stored under the same folder is treated as
                        // done. A different folder stops the loop and hands the pair to
                        // onPostExecute.
                        if (load.conflictMode == 0) {
                            boolean samePath = MainUtil.isSameText(getItem.path, curItem.path);
                            if (samePath) {
                                curItem.state = 1;
                                continue;
                            }
                            load.existingItem = getItem;
                            load.newItem = curItem;
                            break;
                        }
                        // Mode 1 skips conflicting links; any other mode falls through with state
                        // 2 so the stored row is updated instead of inserted.
                        if (load.conflictMode == 1) {
                            curItem.state = 1;
                            continue;
                        }
                        curItem.state = 2;
                    }
                }
                // The icon comes from the shared cache keyed by the URL, or is decoded from the
                // file's icon attribute and cached when valid. An invalid result is still passed
                // to the database call.
                String hash = MainUtil.getIconKey(curItem.url);
                Bitmap bitmap = MainUtil.getCachedIcon(hash);
                if (!MainUtil.isValidBitmap(bitmap)) {
                    bitmap = MainUtil.decodeIcon(context, curItem.icon);
                    if (MainUtil.isValidBitmap(bitmap)) {
                        MainUtil.putCachedIcon(hash, bitmap);
                    }
                }
                // 기존 url 변경
                if (curItem.state == 2) {
                    DbBookWeb.updateItem(context, curItem.path, curItem.url, curItem.title, bitmap);
                } else {
                    DbBookWeb.insertItem(context, curItem.path, curItem.url, curItem.title, bitmap);
                }
                curItem.state = 1;
            }
            // Also reached after a conflict break, so onPostExecute tells success from a pending
            // conflict by existingItem and newItem.
            hasItems = true;
        }

        @Override
        public void onCancelled() {
            if (loadRef == null) {
                return;
            }
            DialogWebBookLoad load = loadRef.get();
            if (load == null) {
                return;
            }
            load.task = null;
            load.existingItem = null;
            load.newItem = null;
            MainUtil.showToast(load.context, R.string.cancelled);
            load.dismiss();
        }

        @Override
        public void onPostExecute() {
            if (loadRef == null) {
                return;
            }
            DialogWebBookLoad load = loadRef.get();
            if (load == null) {
                return;
            }
            load.task = null;
            // The listener hears of every pass that reached the write phase, even one later
            // cancelled or stopped on a conflict, so rows written so far are picked up.
            if (hasItems) {
                if (load.applyListener != null) {
                    load.applyListener.onApply();
                }
            }
            if (load.isCanceled()) {
                MainUtil.showToast(load.context, R.string.cancelled);
                load.dismiss();
                return;
            }
            // Clearing items and urls makes the retry parse the file again, and the bottom button
            // becomes Retry.
            if (!hasItems) {
                load.retryable = true;
                load.outOfMemory = false;
                load.conflictMode = 0;
                load.items = null;
                load.urls = null;
                load.existingItem = null;
                load.newItem = null;

                load.coverView.hide(false);
                load.loadingView.setText(isNetscape ? R.string.import_no_html : R.string.invalid_file);
                load.cancelView.setEnabled(true);
                load.cancelView.setText(R.string.retry);
                load.setCanceledOnTouchOutside(true);
                return;
            }
            // 기존에 등록된 url
            if (load.existingItem == null || load.newItem == null) {
                MainUtil.showToast(load.context, R.string.success);
                load.dismiss();
                return;
            }
            // A null view here means the dialog was dismissed while the task ran.
            if (load.loadingView == null) {
                return;
            }

            load.coverView.hide(false);
            load.loadingView.setVisibility(View.GONE);
            load.resultLayout.setVisibility(View.VISIBLE);

            // The first row of each block shows the folder path, the second the bookmark title.
            String beforeHost = MainUtil.getDisplayPath(null, load.existingItem.path);
            load.beforeTitleView.setText(beforeHost);
            load.beforeUrlView.setText(load.existingItem.title);
            String afterHost = MainUtil.getDisplayPath(null, load.newItem.path);
            load.afterTitleView.setText(afterHost);
            load.afterUrlView.setText(load.newItem.title);

            if (load.beforeImage != null) {
                if (load.existingItem == null) {
                    load.beforeImage.setIconRes(-460552, R.drawable.outline_public_black_24);
                } else {
                    load.beforeImage.setIconText(-460552, R.drawable.outline_public_black_24, load.existingItem.title, null);

                    // The stored bookmark's icon is looked up in the list loader's cache through a
                    // child item built from its icon path and id. On a miss the loader fetches it,
                    // and the callback sets it unless the dialog has been dismissed.
                    MainItem.ChildItem curItem = new MainItem.ChildItem();
                    curItem.type = 17;
                    curItem.fileType = 11;
                    curItem.iconPath = curItem.path = load.existingItem.icon;
                    curItem.id = load.existingItem.id;
                    Bitmap bitmap = MainListLoader.getCachedBitmap(curItem);
                    if (MainUtil.isValidBitmap(bitmap)) {
                        load.beforeImage.setImageBitmap(bitmap);
                    } else {
                        if (load.listLoader == null) {
                            load.listLoader = new MainListLoader(load.context, false, new MainListLoader.ListLoadListener() {
                                @Override
                                public void onLoadFailed(MainItem.ChildItem item, View view) {
                                }

                                @Override
                                public void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
                                    if (load.beforeImage == null) {
                                        return;
                                    }
                                    load.beforeImage.setImageBitmap(bitmap);
                                }
                            });
                        }
                        load.beforeImage.setTag(0);
                        load.listLoader.queueLoad(curItem, load.beforeImage);
                    }
                }
            }
            if (load.afterImage != null) {
                if (load.newItem == null) {
                    load.afterImage.setIconRes(-460552, R.drawable.outline_public_black_24);
                } else {
                    load.afterImage.setIconText(-460552, R.drawable.outline_public_black_24, load.newItem.title, null);
                    // The imported link's icon is resolved as in the write phase, inside a
                    // runnable given to runTask, and the result is posted back to the view.
                    load.runTask(new Runnable() {
                        @Override
                        public void run() {
                            if (load.newItem == null) {
                                return;
                            }
                            String hash = MainUtil.getIconKey(load.newItem.url);
                            Bitmap bitmap = MainUtil.getCachedIcon(hash);
                            if (!MainUtil.isValidBitmap(bitmap)) {
                                bitmap = MainUtil.decodeIcon(load.context, load.newItem.icon);
                                if (!MainUtil.isValidBitmap(bitmap)) {
                                    return;
                                }
                                MainUtil.putCachedIcon(hash, bitmap);
                            }
                            final Bitmap loadBitmap = bitmap;
                            if (load.afterImage == null) {
                                return;
                            }
                            load.afterImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (load.afterImage == null) {
                                        return;
                                    }
                                    load.afterImage.setImageBitmap(loadBitmap);
                                }
                            });
                        }
                    });
                }
            }
            // Skip appears and the bottom button becomes Overwrite; both restart the task, which
            // resumes at the conflicting item.
            load.skipView.setVisibility(View.VISIBLE);
            load.cancelView.setEnabled(true);
            load.cancelView.setText(R.string.overwrite);
            load.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Opens the content URI, parses it with jsoup as UTF-8 with the path as base URI, and feeds
     * each top-level element to parseElement. Returns false only when cancelled between top-level
     * elements. Other failures are swallowed and keep whatever was collected, and an
     * OutOfMemoryError only sets load.outOfMemory.
     */
    public static boolean parseHtml(DialogWebBookLoad load, String path) {
        InputStream inputStream = null;
        boolean result = true;
        try {
            inputStream = load.context.getContentResolver().openInputStream(Uri.parse(path));
            Document document = Jsoup.parse(inputStream, "UTF-8", path);
            Elements children = document.children();
            for (Element child : children) {
                if (load.isCanceled()) {
                    result = false;
                    break;
                }
                load.parseElement("", child);
            }
        } catch (OutOfMemoryError e) {
            load.outOfMemory = true;
        } catch (LinkageError | Exception e) {
            // Do nothing
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        return result;
    }
}
