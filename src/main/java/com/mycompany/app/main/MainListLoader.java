/*
 * Loads list-row icons one at a time on a background executor and hands each result to a listener
 * on the main thread. queueLoad appends a child/view pair to pendingItems and calls startLoading,
 * which submits one worker task only when none is in flight. The worker drops entries whose view
 * no longer shows that child, builds a bitmap for the first entry that still matches according to
 * its iconType, and caches it. It then passes the result through the shared
 * loadedItem/loadedView/loadedBitmap fields to a posted runnable, which calls the listener, clears
 * loading and calls startLoading again, so the queue is worked through serially. release nulls the
 * handler, queue and listener, which makes later worker steps and posts return early.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.StringSteps;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.web.WebSearchAdapter;
import com.mycompany.app.web.WebTabAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public class MainListLoader {

    /**
     * For each entry the worker picks, one of these is called on the main looper; entries skipped
     * because their view was rebound get no callback.
     */
    public interface ListLoadListener {
        void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap);

        void onLoadFailed(MainItem.ChildItem item, View view);
    }

    /**
     * Pairs a child with the view that asked for its icon; the view's tag is checked later to see
     * whether the view still shows that child.
     */
    public static class LoadItem {
        public MainItem.ChildItem child;
        public View view;
    }

    public final Context context;
    public final boolean secure;
    /**
     * When set, file icons (iconType 1) are fetched through Glide at MainApp.iconSize; when null,
     * MainUtil.getFileBitmap is used with the secure flag instead.
     */
    public GlideRequests glideRequests;
    public PackageManager packageManager;

    /**
     * Bound to the main looper; release sets it to null, and the worker, the posted runnable and
     * startLoading all treat null as the signal to stop.
     */
    public Handler handler;
    /**
     * FIFO queue appended by queueLoad and drained from the front by the worker, both under a lock
     * on this instance; null until the first queueLoad and after release.
     */
    public ArrayList<LoadItem> pendingItems;
    public ExecutorService executor;
    /**
     * True from the moment a task is submitted until its result has been delivered, so
     * startLoading never has two tasks running.
     */
    public boolean loading;
    public ListLoadListener listener;

    /**
     * Hold one result between the worker and the posted runnable; the runnable reads and clears
     * them before startLoading can begin the next task.
     */
    public MainItem.ChildItem loadedItem;
    public View loadedView;
    public Bitmap loadedBitmap;

    public MainListLoader(Context context, boolean secure, ListLoadListener listener) {
        this.context = context;
        this.secure = secure;
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Looks up an already built icon without loading. URL icons (iconType 11) in list types 18 and
     * 40 use MainUtil's image cache; every other item uses the Universal Image Loader memory
     * cache, taking the first bitmap stored for the path at any size. This mirrors where the
     * worker writes its results. An empty path returns null.
     */
    public static Bitmap getCachedBitmap(MainItem.ChildItem child) {
        if (TextUtils.isEmpty(child.path)) return null;
        if (child.iconType == 11 && (child.listType == 18 || child
                .listType == 40)) {
            return MainUtil.getCachedImage(MainUtil.getImageCacheKey(child.path));
        }
        java.util.List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(child.path, ImageLoader.getInstance().getMemoryCache());
        return cached.isEmpty() ? null : cached.get(0);
    }

    /**
     * Reads a disk-cached icon under the makeCacheKey key; returns null when the key is empty, no
     * file exists or decoding throws.
     */
    public static Bitmap getDiskBitmap(String url, boolean secure) {
        try {
            String uri = makeCacheKey(url, secure);
            if (!TextUtils.isEmpty(uri)) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                File file = imageLoader.getDiskCache().get(uri);
                return file == null ? null : BitmapFactory.decodeFile(file.getPath());
            }
        } catch (Exception e) {
            // Do nothing
        }
        return null;
    }

    /**
     * Adds a ".sec" or ".nor" suffix to the url so secure and normal icons for the same url are
     * kept as separate cache entries; an empty url gives null.
     */
    public static String makeCacheKey(String url, boolean secure) {
        if (TextUtils.isEmpty(url)) return null;
        return StringSteps.newBuilder(url).append(secure ? ".sec" : ".nor").toString();
    }

    /**
     * Counterpart of getDiskBitmap, used by the worker for listType 33; failures are swallowed so
     * a cache write never stops the loading chain.
     */
    public static void putDiskBitmap(String url, Bitmap bitmap, boolean secure) {
        try {
            String uri = makeCacheKey(url, secure);
            if (!TextUtils.isEmpty(uri)) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.getDiskCache().save(uri, bitmap);
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    public final void startLoading() {
        if (handler == null || (loading)) return;
        loading = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (handler == null) return;
                MainItem.ChildItem tempItem;
                View tempView;
                Bitmap tempBitmap = null;
                try {
                    // An empty or released queue ends the chain; loading is reset so the next
                    // queueLoad can start a new task.
                    if (pendingItems == null || pendingItems.isEmpty()) {
                        loading = false;
                        return;
                    }
                    tempItem = null;
                    tempView = null;
                    // Same lock as queueLoad's add, so an append from another thread cannot
                    // disturb this iteration.
                    synchronized (MainListLoader.this) {
                    Iterator<LoadItem> iter = pendingItems.iterator();
                    while (iter.hasNext()) {
                        if (pendingItems == null) {
                            loading = false;
                            return;
                        }
                        LoadItem item = iter.next();
                        // Each entry is removed as soon as it is examined, so stale entries are
                        // discarded and the matched one is not loaded twice. If nothing matches,
                        // the loop has emptied the queue.
                        iter.remove();
                        if (item == null || item.child == null || item.view == null) continue;
                        Object tag = item.view.getTag();
                        if (tag == null) continue;
                        // Only load for views still bound to this item
                        if (tag instanceof WebSearchAdapter.SearchHolder) {
                            WebSearchAdapter.SearchHolder holder =
                                    (WebSearchAdapter.SearchHolder) tag;
                            if (holder.position == item.child.position) {
                                tempItem = item.child;
                                tempView = item.view;
                                break;
                            }
                        } else if (tag instanceof WebTabAdapter.WebTabHolder) {
                            WebTabAdapter.WebTabHolder holder = (WebTabAdapter.WebTabHolder) tag;
                            // Tab holders are matched by item id instead of position.
                            if (holder.getItemId() == item.child.id) {
                                tempItem = item.child;
                                tempView = item.view;
                                break;
                            }
                        } else if (tag instanceof MainListAdapter.ChildHolder) {
                            MainListAdapter.ChildHolder holder = (MainListAdapter.ChildHolder) tag;
                            if (holder.position == item.child.position) {
                                tempItem = item.child;
                                tempView = item.view;
                                break;
                            }
                        } else if (tag instanceof MainListAdapter2.MainListHolder) {
                            MainListAdapter2.MainListHolder holder =
                                    (MainListAdapter2.MainListHolder) tag;
                            if (holder.position == item.child.position) {
                                tempItem = item.child;
                                tempView = item.view;
                                break;
                            }
                        } else if (tag instanceof Integer) {
                            int tagValue = (int) tag;
                            if (tagValue == item.child.position) {
                                tempItem = item.child;
                                tempView = item.view;
                                break;
                            }
                        } else if (tag instanceof RecyclerView.ViewHolder) {
                            // Any other ViewHolder is matched by its current binding adapter
                            // position.
                            int position = ((RecyclerView.ViewHolder) tag).getBindingAdapterPosition();
                            if (position == item.child.position) {
                                tempItem = item.child;
                                tempView = item.view;
                                break;
                            }
                        }
                    }
                    }
                } catch (Exception e) {
                    tempItem = null;
                    tempView = null;
                }
                // No matching entry: no callback is made and loading is cleared, so the next
                // queueLoad starts a new task.
                if (tempItem == null || tempView == null) {
                    loading = false;
                    return;
                }
                try {
                    // iconType selects the source; type 5 and any type without a case leave the
                    // bitmap null, which is reported through onLoadFailed.
                    switch (tempItem.iconType) {
                        case 1:
                            if (glideRequests == null) {
                                tempBitmap = MainUtil.getFileBitmap(tempItem, secure);
                            } else {
                                // SVG files are decoded to a PictureDrawable and rasterized at
                                // iconSize; other files are decoded as an iconSize square bitmap.
                                // submit().get() blocks until Glide finishes, which is acceptable
                                // only because this runs on the executor.
                                boolean isSvg = Compress.isSvg(tempItem.fileName);
                                if (isSvg) {
                                    RequestBuilder<PictureDrawable> builder =
                                            glideRequests.as(PictureDrawable.class)
                                                         .load(tempItem.path)
                                                         .override(MainApp.iconSize, MainApp.iconSize);
                                    PictureDrawable svgDrawable =
                                            builder.submit().get();
                                    tempBitmap = MainUtil.drawableToBitmap(svgDrawable, MainApp.iconSize);
                                } else {
                                    RequestBuilder<Bitmap> builder = glideRequests.asBitmap()
                                                                                  .load(tempItem.path)
                                                                                  .override(MainApp.iconSize,
                                                                                          MainApp.iconSize);
                                    tempBitmap = builder.submit().get();
                                }
                            }
                            break;
                        case 6:
                            // Items that carry ApplicationInfo use the installed app's icon;
                            // otherwise the icon is derived from the path.
                            if (tempItem.appInfo != null) {
                                if (packageManager == null) packageManager =
                                        context.getPackageManager();
                                Drawable appDrawable = tempItem.appInfo.loadIcon(packageManager);
                                tempBitmap = MainUtil.drawableToBitmap(appDrawable, MainApp.iconSize);
                            } else {
                                tempBitmap = MainUtil.getAppIcon(context, tempItem.path);
                            }
                            break;
                        case 4:
                            tempBitmap = MainUtil.getButtonIcon(context, tempItem);
                            break;
                        case 8:
                            // Archive entries take a thumbnail by position from their compress
                            // object; without one the bitmap stays null.
                            if (tempItem.compress == null) break;
                            tempBitmap = tempItem.compress.getThumbnail(tempItem.position);
                            break;
                        case 2:
                            tempBitmap = MainUtil.getLetterIcon(context, tempItem);
                            break;
                        case 5:
                            break;
                        case 3:
                            tempBitmap = MainUtil.getSmallIcon(context, tempItem);
                            break;
                        case 11:
                            tempBitmap = MainUtil.getUrlIcon(tempItem.listType, tempItem.id, context, tempItem.path);
                            break;
                    }
                } catch (Exception e) {
                    // A failed decode is reported as onLoadFailed rather than thrown.
                    tempBitmap = null;
                }
                if (MainUtil.isValidBitmap(tempBitmap)) {
                    // listType 33 goes to the disk cache under the item's own secure flag, where
                    // getDiskBitmap can read it.
                    if (tempItem.listType == 33) {
                        putDiskBitmap(tempItem.path, tempBitmap, tempItem.secure);
                    } else if (!TextUtils.isEmpty(tempItem.path)) {
                        // Same branch as getCachedBitmap, so later lookups for this path find the
                        // bitmap just built.
                        if (tempItem.iconType == 11 && (
                                tempItem.listType == 18 || tempItem.listType ==
                                        40)) {
                            MainUtil.putCachedImage(MainUtil.getImageCacheKey(tempItem.path), tempBitmap);
                        } else {
                            // The key includes the iconSize dimensions; getCachedBitmap's
                            // path-based lookup matches it whatever the size.
                            String uri = MemoryCacheUtils.generateKey(tempItem.path,
                                    new ImageSize(MainApp.iconSize, MainApp.iconSize));
                            ImageLoader.getInstance().getMemoryCache().put(uri, tempBitmap);
                        }
                    }
                }
                loadedItem = tempItem;
                loadedView = tempView;
                loadedBitmap = tempBitmap;
                // Local copy because release can set handler to null from the main thread at any
                // time.
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // After release the result is dropped and no callback is made.
                            if (handler == null) return;
                            MainItem.ChildItem tempItem = loadedItem;
                            View tempView = loadedView;
                            Bitmap tempBitmap = loadedBitmap;
                            loadedItem = null;
                            loadedView = null;
                            loadedBitmap = null;
                            if (MainUtil.isValidBitmap(tempBitmap)) {
                                if (listener != null) {
                                    listener.onLoadComplete(tempItem, tempView, tempBitmap);
                                }
                            } else {
                                if (listener != null) listener.onLoadFailed(tempItem, tempView);
                            }
                            // The next queued item is started only after this result has been
                            // delivered; the chain ends once the queue is empty.
                            loading = false;
                            startLoading();
                        }
                    });
                }
            }
        };
        // The executor is fetched lazily and replaced if it was shut down; if none is available,
        // loading is reset so a later call can retry.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = MainApp.getExecutor(context);
            if (executor == null) { loading = false; return; }
        }
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * A null view is ignored, while a null child is queued but skipped by the worker. When a task
     * is already running, the startLoading call returns at once, and the running chain reaches the
     * new entry.
     */
    public final void queueLoad(MainItem.ChildItem child, View view) {
        if (view == null) return;
        try {
            if (pendingItems == null) {
                pendingItems = new ArrayList<>();
            }
            LoadItem item = new LoadItem();
            item.child = child;
            item.view = view;
            synchronized (this) { pendingItems.add(item); }
            startLoading();
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * After this the loader cannot restart, because startLoading returns while handler is null. A
     * worker that is still running stops at its next check of handler or pendingItems.
     */
    public final void release() {
        if (glideRequests != null) {
            glideRequests = null;
        }
        pendingItems = null;
        listener = null;
        MainUtil.clearHandler(handler);
        handler = null;
        executor = null;
        loadedItem = null;
        loadedView = null;
        loadedBitmap = null;
        packageManager = null;
    }
}
