/*
 * Downloads one or more filter lists inside a bottom dialog, one item at a time. The constructor
 * builds the queue and posts the view-building step, and that step starts a DialogTask for
 * taskIndex. The task's background work calls downloadList and stores the item; its completion
 * step either shows retry and skip on failure, or fills the bar and posts a follow-up step.
 * startNextTask advances taskIndex until the queue runs out, then reports success and dismisses.
 * cancel, cancelDownload and dismiss share the canceled flag and closeStreams, and the download
 * loops poll that flag through isCanceled. Dismiss also notifies the apply listener when anything
 * was stored, and it releases the views.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyProgressBar;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DialogUpdateFilter extends MyDialogBottom {
    /**
     * Taken from the dialog at construction. Dismiss sets it to null, and the posted steps return
     * early when it is null.
     */
    public Context context = getContext();

    public DialogSetFull.DialogApplyListener applyListener;
    /**
     * Queue of MainItem.ChildItem entries, indexed by taskIndex.
     */
    public List items;

    public MyDialogLinear contentLayout;
    public MyLineRelative headerLayout;
    public AppCompatTextView titleView;
    public AppCompatTextView indexView;
    public AppCompatTextView countView;
    public RelativeLayout progressLayout;
    public FrameLayout sizeLayout;
    public AppCompatTextView sizeLabel;
    public AppCompatTextView sizeValue;
    public MyProgressBar progressBar;
    public AppCompatTextView failView;
    public MyCoverView coverView;
    public MyLineText skipButton;
    public AppCompatTextView cancelButton;

    /**
     * The current task, or null once it has finished, been cancelled or been dropped by dismiss;
     * isCanceled also reads its cancelled flag.
     */
    public DialogTask task;
    /**
     * Zero-based index of the item being fetched; only startNextTask advances it, and a retry
     * reuses it.
     */
    public int taskIndex;
    /**
     * Expected size of the current transfer; it is 0 when the server gives no length and is raised
     * to downloadedBytes whenever progress is shown.
     */
    public long totalBytes;
    /**
     * Set by cancelDownload and dismiss; the download loops stop at their next check once it is
     * true.
     */
    public boolean canceled;
    /**
     * True after a failed download, which turns the cancel button into retry.
     */
    public boolean retryPending;
    public boolean actionPending;
    /**
     * Set once any item is stored; on dismiss it decides whether the apply listener is told.
     */
    public boolean changed;

    /**
     * Connection and streams of the current transfer, held in fields so that cancel and dismiss
     * can close them through closeStreams.
     */
    public HttpURLConnection connection;
    public InputStream inputStream;
    public OutputStream outputStream;
    public long downloadedBytes;
    /**
     * While true, closeStreams leaves outputStream open, so every included list is written into
     * the same file.
     */
    public boolean keepOutput;
    
    public DialogUpdateFilter(Activity activity, List list, final String url,
                           final String name, DialogSetFull.DialogApplyListener listener) {
        super(activity);
        applyListener = listener;
        // A non-empty url takes priority over list and queues just that one item.
        if (!TextUtils.isEmpty(url)) {
            MainItem.ChildItem item = new MainItem.ChildItem();
            item.url = url;
            item.name = name;
            List<MainItem.ChildItem> itemList = new ArrayList<>();
            itemList.add(item);
            items = itemList;
        } else {
            items = list;
        }
        // Without a handler the views are never built and no download starts.
        if (handler == null) {
            return;
        }
        handler.post(new DialogUpdateFilter$1(this));
    }
    
    /**
     * One download of the item at taskIndex. It holds the dialog only through a weak reference, so
     * each step ends early once the dialog has been collected.
     */
    public static class DialogTask extends MyAsyncTask {
        public final WeakReference<DialogUpdateFilter> dialogRef;
        public List<MainItem.ChildItem> items;
        public String url;
        public String name;
        public boolean data;
        
        public DialogTask(DialogUpdateFilter dialog) {
            dialogRef = new WeakReference<>(dialog);
            DialogUpdateFilter filterDialog = dialogRef.get();
            if (filterDialog == null) {
                return;
            }
            items = filterDialog.items;
            int i = filterDialog.taskIndex;
            // When the index is past the end or the item is null, url and name stay unset and the
            // views are left as they were.
            if (items == null || i >= items.size()) {
                return;
            }
            MainItem.ChildItem item = items.get(i);
            if (item == null) {
                return;
            }
            url = item.url;
            name = item.name;
            filterDialog.totalBytes = 0;
            filterDialog.downloadedBytes = 0;
            // Example: the second of five items gives getCountText(2, 5), which is shown in both
            // the index and the count view.
            String index = MainUtil.getCountText(i + 1, items.size());
            filterDialog.titleView.setText(name);
            filterDialog.indexView.setText(index);
            filterDialog.countView.setText(index);
            filterDialog.sizeValue.setText("");
            filterDialog.progressBar.setMax(100);
            filterDialog.progressBar.setProgress(0.0f);
            filterDialog.headerLayout.setVisibility(View.VISIBLE);
            filterDialog.indexView.setVisibility(View.VISIBLE);
            filterDialog.progressLayout.setVisibility(View.VISIBLE);
            filterDialog.sizeLayout.setVisibility(View.VISIBLE);
            filterDialog.progressBar.setVisibility(View.VISIBLE);
            filterDialog.failView.setVisibility(View.GONE);
            // Clears the failure and cancel state so the cancel button acts as cancel again;
            // outside touches cannot close the dialog while the download runs.
            filterDialog.canceled = false;
            filterDialog.retryPending = false;
            filterDialog.skipButton.setVisibility(View.GONE);
            filterDialog.cancelButton.setEnabled(true);
            filterDialog.cancelButton.setText(R.string.cancel);
            filterDialog.setCanceledOnTouchOutside(false);
        }
        
        @Override
        public final void doInBackground() {
            if (dialogRef == null) {
                return;
            }
            DialogUpdateFilter dialog = dialogRef.get();
            if (dialog == null || cancelled) {
                return;
            }
            if (items == null || items.isEmpty()) {
                return;
            }
            // Only http and https urls are fetched. Any other url counts as success with 1 of 1
            // byte, so the item is still stored.
            if (URLUtil.isNetworkUrl(url)) {
                data = dialog.downloadList(dialog.context, url, url);
                if (data) {
                    // After a full download the bar values are set to complete. Example: length 0
                    // with 3000 bytes read gives 3000 of 3000.
                    dialog.totalBytes = Math.max(dialog.totalBytes, dialog.downloadedBytes);
                    dialog.downloadedBytes = dialog.totalBytes;
                }
            } else {
                data = true;
                dialog.totalBytes = 1;
                dialog.downloadedBytes = 1;
            }
            if (data) {
                // The item is saved in the database and added to the cached list only when that
                // list already holds keys.
                MainItem.ChildItem item = DbBookFilter.insertItem(dialog.context, url, name);
                DataBookList dataBookList = DataBookFilter.getInstance(dialog.context);
                List dataItems = dataBookList.keys;
                if (dataItems != null && dataItems.size() > 0) {
                    dataBookList.putItem(item);
                }
                dialog.changed = true;
            }
            Context context = dialog.context;
            // Only the first item also refreshes the separate test list; the result of that extra
            // fetch is ignored.
            if (dialog.taskIndex == 0) {
                // Refresh the cached test list when it is missing or older than an hour
                String path = MainUtil.getFilterPath(context,
                        "https://files.example/app/Image/test.txt");
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (!file.exists() || System.currentTimeMillis() - file.lastModified() >= 3600000L) {
                        // The counters are saved and restored so this extra fetch does not change
                        // what the bar shows for the item.
                        long total = dialog.totalBytes;
                        long downloaded = dialog.downloadedBytes;
                        dialog.downloadList(context,
                                "https://files.example/app/Image/test.txt",
                                "https://files.example/app/Image/test.txt");
                        dialog.totalBytes = total;
                        dialog.downloadedBytes = downloaded;
                    }
                }
            }
        }
        
        @Override
        public final void onPostExecute() {
            if (dialogRef == null) {
                return;
            }
            DialogUpdateFilter dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            // Cleared first, so isCanceled below reads only the dialog's own canceled flag.
            dialog.task = null;
            if (dialog.isCanceled()) {
                MainUtil.showToast(dialog.context, R.string.cancelled);
                dialog.dismiss();
                return;
            }
            if (items == null || items.isEmpty()) {
                dialog.dismiss();
                return;
            }
            if (!data) {
                dialog.failView.setText(R.string.update_fail);
                dialog.retryPending = true;
                // INVISIBLE keeps the progress area's height, so the centered failure text
                // replaces the size row and bar in place.
                dialog.sizeLayout.setVisibility(View.INVISIBLE);
                dialog.progressBar.setVisibility(View.INVISIBLE);
                dialog.failView.setVisibility(View.VISIBLE);
                // Skip is offered whenever the queue holds more than one item.
                if (items.size() > 1) {
                    dialog.skipButton.setVisibility(View.VISIBLE);
                } else {
                    dialog.skipButton.setVisibility(View.GONE);
                }
                dialog.cancelButton.setEnabled(true);
                dialog.cancelButton.setText(R.string.retry);
                // After a failure the dialog may again be closed by an outside touch.
                dialog.setCanceledOnTouchOutside(true);
                return;
            }
            String size = MainUtil.formatSize(dialog.totalBytes);
            dialog.sizeValue.setText(MainUtil.getProgressText(size, size));
            dialog.progressBar.setProgress(100.0f);
            // The follow-up step runs later from the bar's message queue, after this method has
            // returned.
            dialog.progressBar.post(new DialogUpdateFilter$DialogTask$1(dialog));
        }
        
        @Override
        public final void onCancelled() {
            if (dialogRef == null) {
                return;
            }
            DialogUpdateFilter dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            // Clears the task field first, then reports the cancel and closes the dialog.
            dialog.task = null;
            MainUtil.showToast(dialog.context, R.string.cancelled);
            dialog.dismiss();
        }
    }

    /**
     * Advances to the next queued item and starts its task; past the last item it shows the
     * success toast and dismisses. Example: with 3 items, taskIndex 1 moves to 2 and downloads,
     * while taskIndex 2 moves to 3 and finishes.
     */
    public static void startNextTask(DialogUpdateFilter dialog) {
        if (dialog.context == null) {
            return;
        }
        dialog.taskIndex++;
        if (dialog.items != null && dialog.taskIndex < dialog.items.size()) {
            if (dialog.task != null) {
                dialog.task.cancelled = true;
            }
            dialog.task = null;
            dialog.task = new DialogTask(dialog);
            dialog.task.execute(dialog.context);
            return;
        }
        MainUtil.showToast(dialog.context, R.string.success);
        dialog.dismiss();
    }

    /**
     * True after a dialog-level cancel or when the current task has been flagged; both download
     * loops poll it between reads.
     */
    public final boolean isCanceled() {
        if (canceled) {
            return true;
        }
        if (task != null && task.cancelled) {
            return true;
        }
        return false;
    }

    public final void cancelDownload() {
        // With no button or no running task there is nothing to stop, so the dialog simply closes.
        if (cancelButton == null || task == null) {
            dismiss();
            return;
        }
        // The button is disabled and relabeled while the task winds down. When the task's
        // onPostExecute later sees canceled, it shows the cancelled toast and dismisses.
        cancelButton.setEnabled(false);
        cancelButton.setText(R.string.canceling);
        cancelButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        canceled = true;
        // Passing false hands the connection's disconnect to a background runnable instead of
        // calling it here.
        closeStreams(false);
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    /**
     * Downloads url into a temp file and writes the result to the filter path for name. It returns
     * false when there is no connection, no temp path, an I/O error or a cancel, deleting the temp
     * file in that case. A list with a version and "!#include " lines gets each include fetched under that
     * version and merged in.
     */
    public final boolean downloadList(Context context, String url, String name) {
        // Any streams and connection left from an earlier transfer are closed first.
        closeStreams(true);
        if (context == null) {
            return false;
        }
        HttpURLConnection httpURLConnection = MainUtil.openConnection(context, url);
        if (httpURLConnection == null) {
            return false;
        }
        connection = httpURLConnection;
        String path = MainUtil.getTempPath(context);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        boolean data = false;
        try {
            // A stale temp file from an earlier run is removed before writing.
            MainUtil.deleteFile(context, path);
            connection.setDoInput(true);
            connection.connect();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                totalBytes = connection.getContentLengthLong();
            } else {
                totalBytes = connection.getContentLength();
            }
            // A missing length reads as -1 and is stored as 0; the progress runnables then raise
            // it to the bytes read.
            if (totalBytes < 0) {
                totalBytes = 0;
            }
            downloadedBytes = 0;
            inputStream = connection.getInputStream();
            outputStream = MainUtil.openOutputStream(path, false);
            byte[] bytesArray = new byte[1024];
            long currTime = 0;
            while (true) {
                if (isCanceled()) {
                    break;
                }
                // Cancel is checked both before and after each read of up to 1024 bytes.
                int read = inputStream.read(bytesArray, 0, 1024);
                if (read == -1 || isCanceled()) {
                    break;
                }
                outputStream.write(bytesArray, 0, read);
                downloadedBytes += read;
                long nowTime = System.currentTimeMillis();
                // Progress is posted about once per 500 ms at most, and the first chunk always
                // posts because currTime starts at 0. Example: chunks at 100, 400 and 700 ms post
                // at 100 and 700.
                if (currTime != 0 && nowTime - currTime <= 500) {
                    continue;
                }
                if (progressBar == null) {
                    // Once the bar is gone the loop stops; data is then true unless a cancel flag
                    // is set.
                    break;
                }
                progressBar.post(new DialogUpdateFilter$6(this));
                currTime = nowTime;
            }
            data = !isCanceled();
        } catch (Exception e) {
            data = false;
        }
        if (!data) {
            MainUtil.deleteFile(context, path);
            closeStreams(true);
            return false;
        }
        // Both the output path and the list version are derived from name, not from url.
        String outputPath = MainUtil.getFilterPath(context, name);
        String filterVer = DialogSetFilter.getTagName(name);
        // Without a version tag the download is copied as is; includes are handled only for tagged
        // lists.
        if (TextUtils.isEmpty(filterVer)) {
            boolean result = MainUtil.copyFile(context, path, outputPath);
            MainUtil.deleteFile(context, path);
            closeStreams(true);
            return result;
        }
        boolean isCdnLink = false;
        if (!TextUtils.isEmpty(name)) {
            isCdnLink = name.startsWith("https://cdn.jsdelivr.net/gh/");
        }
        // The download streams are closed before the temp file is read again line by line.
        closeStreams(true);
        List<String> tempList = null;
        InputStream inputStreamTemp = null;
        BufferedReader bufferedReader = null;
        boolean include = false;
        try {
            inputStreamTemp = MainUtil.openInputStream(path);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStreamTemp, StandardCharsets.UTF_8));
            String line;
            boolean exclude = false;
            while ((line = bufferedReader.readLine()) != null) {
                if (isCanceled()) {
                    break;
                }
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // Skip blocks of "!#if" conditions that are not meant for android
                if (line.startsWith("!#if")) {
                    // An "!#if" line that mentions android keeps the lines that follow; any other
                    // condition drops them up to the next "!#endif". Blocks are not counted, so
                    // the first "!#endif" ends the exclusion.
                    exclude = !line.contains("android");
                    continue;
                } else if (line.startsWith("!#endif")) {
                        exclude = false;
                        continue;
                }
                if (exclude) {
                    continue;
                }
                // Kept lines stay in order, and include records whether any of them is an include
                // directive.
                if (line.startsWith("!#include ")) {
                    include = true;
                }
                if (tempList == null) {
                    tempList = new ArrayList<>();
                }
                tempList.add(line);
            }
        } catch (Exception e) {
            // keep the lines read so far
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Exception e) {
                // ignore
            }
        }
        if (inputStreamTemp != null) {
            try {
                inputStreamTemp.close();
            } catch (Exception e) {
                // ignore
            }
        }
        // A list with no include lines is copied unchanged.
        if (!include) {
            tempList = null;
        }
        if (tempList == null || tempList.isEmpty()) {
            boolean result = MainUtil.copyFile(context, path, outputPath);
            MainUtil.deleteFile(context, path);
            closeStreams(true);
            return result;
        }
        // The list's own lines go to the "kr1" file, the included lists to the "kr2" file
        String kr1Path = android.support.v4.media.StringSteps.join(path, "kr1");
        String kr2Path = path + "kr2";
        MainUtil.deleteFile(context, kr1Path);
        MainUtil.deleteFile(context, kr2Path);
        // From here on, include means that at least one of the list's own lines was written to
        // kr1.
        include = false;
        if (!tempList.isEmpty()) {
            OutputStream outputStreamTemp = null;
            BufferedWriter bufferedWriter = null;
            try {
                outputStreamTemp = MainUtil.openOutputStream(kr1Path, false);
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStreamTemp, StandardCharsets.UTF_8));
                for (String m : tempList) {
                    if (isCanceled()) {
                        break;
                    }
                    // Include directives and empty lines are left out; the fetched lists take
                    // their place in kr2.
                    if (TextUtils.isEmpty(m) || m.startsWith("!#include ")) {
                        continue;
                    }

                    bufferedWriter.write(m);
                    bufferedWriter.write("\n");
                    include = true;
                }
            } catch (Exception e) {
                // keep the lines written so far
            }
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (Exception e) {
                    // ignore
                }
            }
            if (outputStreamTemp != null) {
                try {
                    outputStreamTemp.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // Keeps the "kr2" output open across the included downloads
        keepOutput = true;
        // From here on, data means that at least one include was fetched.
        data = false;
        for (String entry : tempList) {
            // An entry is fetched only when it starts with "!#include " and has non-blank text
            // after that 10-character prefix. Example: "!#include /a.txt" gives "/a.txt", which is
            // appended right after the version.
            boolean download = TextUtils.isEmpty(entry) || !entry.startsWith("!#include ") ? false : (!TextUtils.isEmpty(entry.substring(10)) ? !TextUtils.isEmpty(entry.substring(10).trim()) : false);
            if (download) {
                closeStreams(true);
                String filterUrl = null;
                // The base address depends on where name comes from: one prefix for CDN names,
                // another for all other names.
                if (isCdnLink) {
                    filterUrl = "https://cdn.jsdelivr.net/gh/List-KR/List-KR@" + filterVer + entry.substring(10).trim();
                } else {
                    filterUrl = "https://raw.githubusercontent.com/List-KR/List-KR/" + filterVer + entry.substring(10).trim();
                }

                connection = MainUtil.openConnection(context, filterUrl);
                download = false;
                if (connection != null) {
                    try {
                        connection.setDoInput(true);
                        connection.connect();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            totalBytes = connection.getContentLengthLong();
                        } else {
                            totalBytes = connection.getContentLength();
                        }
                        if (totalBytes < 0) {
                            totalBytes = 0;
                        }
                        downloadedBytes = 0;
                        inputStream = connection.getInputStream();
                        // kr2 is opened only for the first include; keepOutput stops closeStreams
                        // from closing it, so each later include is written after the earlier
                        // ones.
                        if (outputStream == null) {
                            outputStream = MainUtil.openOutputStream(kr2Path, false);
                        }
                        byte[] bytesArray = new byte[1024];
                        long currTime = 0;
                        while (true) {
                            if (isCanceled()) {
                                break;
                            }
                            int read = inputStream.read(bytesArray, 0, 1024);
                            if (read == -1 || isCanceled()) {
                                break;
                            }
                            outputStream.write(bytesArray, 0, read);
                            downloadedBytes += read;
                            long nowTime = System.currentTimeMillis();
                            if (currTime != 0 && nowTime - currTime <= 500) {
                                continue;
                            }
                            if (progressBar == null) {
                                break;
                            }
                            currTime = nowTime;
                            progressBar.post(new DialogUpdateFilter$8(this));
                        }
                        // A transfer that ends because of a cancel still counts here; the cancel
                        // check after the loop decides the result.
                        download = true;
                    } catch (Exception e) {
                        download = false;
                    }
                    closeStreams(true);
                }
                if (download) {
                    data = true;
                }
            }
        }
        keepOutput = false;
        boolean result = false;
        closeStreams(true);
        // A cancel leaves the stored list as it was. If no include arrived, the original download
        // is used unchanged.
        if (isCanceled()) {
            result = false;
        } else if (!data) {
            result = MainUtil.copyFile(context, path, outputPath);
        } else {
            // When kr1 holds the list's own lines, kr2 is appended to it, so the stored list has
            // its own lines first and the included lists after them. If kr1 got nothing or the
            // append fails, only the included lists are stored.
            if (include && MainUtil.appendFile(context, kr1Path, kr2Path)) {
                result = MainUtil.copyFile(context, kr1Path, outputPath);
            } else {
                result = MainUtil.copyFile(context, kr2Path, outputPath);
            }
        }
        // The three temp files are removed whatever the result.
        MainUtil.deleteFile(context, kr1Path);
        MainUtil.deleteFile(context, kr2Path);
        MainUtil.deleteFile(context, path);
        closeStreams(true);
        return result;
    }

    /**
     * Closes the output stream (unless keepOutput holds it open) and the input stream, then ends
     * the connection. With disconnect true this happens directly; otherwise it goes through a
     * runnable on the background executor.
     */
    public final void closeStreams(boolean disconnect) {
        if (!keepOutput && outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception xe) {
                // ignore
            }
            outputStream = null;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception xe) {
                // ignore
            }
            inputStream = null;
        }
        if (disconnect) {
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        } else {
            // The field is cleared before the runnable is queued, so later calls will not
            // disconnect the same connection again.
            HttpURLConnection connectionTemp = connection;
            connection = null;
            if (connectionTemp != null) {
                runAsync(new DialogUpdateFilter$7(connectionTemp));
            }
        }
    }

    /**
     * Runs task on the app's background executor.
     */
    public final void runAsync(Runnable task) {
        MainApp.runTask(context, task);
    }

    /**
     * Sends any dialog cancel through cancelDownload rather than closing the dialog at once.
     */
    @Override
    public final void cancel() {
        cancelDownload();
    }

    /**
     * Stops any download, reports changes and releases the views. It then clears the fields, so
     * posted steps and task callbacks that arrive later return early on their null checks.
     */
    @Override
    public final void dismiss() {
        showing = false;
        // A null context means dismiss has already run, so a repeated call stops here.
        if (context == null) {
            return;
        }

        canceled = true;
        closeStreams(false);

        if (task != null) {
            task.cancelled = true;
        }
        task = null;

        if (applyListener != null) {
            // The listener is told only when at least one item was stored, and at most once,
            // because it is cleared right after.
            if (changed) {
                applyListener.onApply();
            }
            applyListener = null;
        }

        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (headerLayout != null) {
            headerLayout.release();
            headerLayout = null;
        }

        if (progressBar != null) {
            progressBar.release();
            progressBar = null;
        }
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }
        if (skipButton != null) {
            skipButton.release();
            skipButton = null;
        }

        context = null;
        items = null;
        titleView = null;
        indexView = null;
        countView = null;
        progressLayout = null;
        sizeLayout = null;
        sizeLabel = null;
        sizeValue = null;
        failView = null;
        cancelButton = null;
        super.dismiss();
    }

}
