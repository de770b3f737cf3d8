/*
 * Shows the pages of a Compress object in a RecyclerView and loads each page's bitmap through the
 * shared ImageLoader, using a URI and options from CompressDownloader. Each bound position is
 * folded onto a page with a modulo, and loadItem draws it into its own MyImageView. When a load
 * ends, the neighbouring pages are preloaded into off-screen ImageViews listed in loadingViews,
 * and preloadNext chains further preloads one at a time until loadedPaths holds a path for every
 * page. The lock object guards both lists. A listener must be set before preloading or cancelling
 * does anything.
 */
package com.mycompany.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.data.DataPdf;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.view.MyImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemCount reports a fixed large count, so the list can scroll far, and onBindViewHolder maps
 * every position back onto a page index.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    /**
     * Guards the scans of loadingViews and the updates to loadedPaths, which run from loader
     * callbacks and from posted runnables.
     */
    public final Object lock = new Object();
    public ImageViewActivity activity;
    public Context context;
    public ViewGroup parentView;
    public Compress compress;
    /**
     * In this class 2 sets a style flag, 12 turns on path repair and needFix, and 1, 2 and 3
     * choose the album, PDF or compressed list in getNextPath.
     */
    public final int viewMode;
    public DisplayImageOptions displayOptions;
    public boolean showLabel;
    public boolean showIcon;
    public int displayMode;
    /**
     * When true the span count is 2 and the global PrefImage.reverse setting no longer flips the
     * page order.
     */
    public final boolean reverse;
    public ImageListListener listener;
    /**
     * 0 keeps failed local paths for repair or clearing; any other value loads only network URLs
     * and reports failures to the listener.
     */
    public int sourceType;
    /**
     * Changes how preloadPage bounds positions and lets positions outside visibleStart..visibleEnd
     * show placeholders.
     */
    public boolean circular;
    public int visibleStart;
    public int visibleEnd;
    /**
     * Gates both the preload chain and the recording of loaded paths.
     */
    public boolean preloadEnabled;
    /**
     * Each view is tagged with its Integer page index. The list is null until the first preload
     * and is set back to null when all loads are cancelled.
     */
    public ArrayList<ImageView> loadingViews;
    /**
     * Holds distinct, non-empty page paths. Once its size equals getPageCount the preload chain
     * stops.
     */
    public ArrayList<String> loadedPaths;

    public interface ImageListListener {
        int getCurrentIndex();

        String getCurrentPath();

        RecyclerView getRecyclerView();

        void onItemFailed(int index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MyImageView imageView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public ImageListAdapter(ImageViewActivity activity, Context context, ViewGroup parentView,
                            Compress compress, int viewMode, DisplayImageOptions displayOptions,
                            boolean showLabel, boolean showIcon, int displayMode, boolean reverse) {
        this.activity = activity;
        this.context = context;
        this.parentView = parentView;
        this.compress = compress;
        this.viewMode = viewMode;
        this.displayOptions = displayOptions;
        this.showLabel = showLabel;
        this.showIcon = showIcon;
        this.displayMode = displayMode;
        this.reverse = reverse;
    }

    /**
     * Trims preloads that are not next to the shown pages, then asks for both neighbours. For
     * index 5 that means pages 6 and 4; for index 0 the -1 goes to preloadPage, which wraps or
     * drops it depending on circular.
     */
    public static void preloadAround(ImageListAdapter adapter, MainItem.ViewItem item) {
        if (item == null || adapter.compress == null) return;
        adapter.cancelLoads(false);
        adapter.preloadPage(item.index + 1);
        adapter.preloadPage(item.index - 1);
    }

    public static void preloadNext(final ImageListAdapter adapter, final MainItem.ViewItem item) {
        if (!adapter.preloadEnabled || item == null || adapter.compress == null) return;
        adapter.addLoadedPath(item);
        // Only one preload runs at a time. The chain stops when every page is recorded, when a
        // preload is still in flight, or when there is no view to post on.
        if (adapter.loadedPaths.size() == adapter.getPageCount() || (adapter.loadingViews != null && !adapter.loadingViews.isEmpty()) || adapter.parentView == null) {
            return;
        }
        adapter.parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // State is checked again because it may change during the 200 ms delay.
                if (!adapter.preloadEnabled || item == null || adapter.compress == null) return;
                // Find the next page after the current one that has not been loaded yet
                int next = item.index + 1;
                if (adapter.loadedPaths != null && !adapter.loadedPaths.isEmpty()) {
                    int found = -1;
                    Compress compress = adapter.compress;
                    if (compress != null) {
                        int total = compress.getCount();
                        if (total != 0) {
                            synchronized (adapter.lock) {
                                for (int i = 0; i < total; i++) {
                                    try {
                                        // The scan wraps from the page after item. With total 10
                                        // and index 8 it checks 9, 0, 1 … 8, so the item's own
                                        // page comes last.
                                        int nextF = (next + i) % total;
                                        String nextPath = adapter.compress.getPath(nextF);
                                        if (!TextUtils.isEmpty(nextPath) && !adapter.loadedPaths.contains(nextPath)) {
                                            found = nextF;
                                            break;
                                        }
                                    } catch (Exception e) { break; }
                                }
                            }
                        }
                    }
                    // found stays -1 when every path is recorded or empty, and then nothing is
                    // preloaded. With an empty loadedPaths, next stays index + 1 unchecked.
                    next = found;
                }
                if (next != -1) adapter.preloadPage(next);
            }
        }, 200L);
    }

    public final void preloadPage(int position) {
        if (compress == null || listener == null) return;
        ViewGroup parent = listener.getRecyclerView();
        if (parent == null) return;
        // With circular set, out-of-range positions are skipped. Otherwise they wrap: with 10
        // pages, -1 becomes 9 and 10 becomes 0.
        if (circular) {
            if (position < 0 || position >= getPageCount()) return;
        } else {
            if (position < 0) position = getPageCount() - 1;
            else if (position >= getPageCount()) position = 0;
        }
        // Sources other than 0 preload only pages whose path is a network URL.
        if (sourceType != 0 && !URLUtil.isNetworkUrl(compress.getPath(position))) return;
        try {
            // The page is skipped if an on-screen child (tagged with a ViewItem) already shows it,
            // or if a preload view (tagged with an Integer) already loads it. Any exception in
            // these scans abandons the preload.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (child == null) continue;
                MainItem.ViewItem viewItem = (MainItem.ViewItem) child.getTag();
                if (viewItem != null && position == viewItem.index) return;
            }
            if (loadingViews != null && !loadingViews.isEmpty()) {
                synchronized (lock) {
                    for (ImageView iView : new ArrayList<>(loadingViews)) {
                        if (iView == null) continue;
                        if (position == (Integer) iView.getTag()) return;
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
        // Built like a bound item, but with no image view and no bitmap info.
        MainItem.ViewItem viewItem = new MainItem.ViewItem();
        viewItem.type = 8;
        viewItem.compress = compress;
        viewItem.source = compress.source;
        viewItem.index = position;
        viewItem.path = compress.getPath(position);
        boolean isDark = activity == null ? MainUtil.isDarkMode(context) : activity.isDarkMode();
        viewItem.viewStyle = MainUtil.getViewStyle(activity, isDark, viewMode == 2);
        viewItem.needFix = viewMode == 12;
        // The off-screen ImageView needs the activity as its context.
        if (activity == null) return;
        // Off-screen view used only to let the loader cache the page
        ImageView iView = new ImageView(activity);
        // cancelLoads and preloadPage compare against this Integer tag.
        iView.setTag(position);
        if (loadingViews == null) {
            loadingViews = new ArrayList<>();
        }
        // The view is listed before the load starts, so preloadNext sees a load in flight and does
        // not start a second chain.
        loadingViews.add(iView);
        ImageLoader.getInstance().displayImage(CompressDownloader.getUri(viewItem), iView,
                CompressDownloader.getOptions(displayOptions, viewItem), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View parentView, FailReason failReason) {
                MainItem.ViewItem item = viewItem;
                if (parentView != null && loadingViews != null) {
                    try {
                        // Removing the view first lets the preloadNext call below go on, since it
                        // returns while loadingViews is non-empty.
                        loadingViews.remove(parentView);
                    } catch (Exception e) {
                        // Ignore
                    }
                }
                // A failed page still goes to preloadNext, which records its path, so the chain
                // moves past it.
                preloadNext(ImageListAdapter.this, item);
                if (sourceType == 0) {
                    if (viewMode == 12 && compress != null && item != null && failReason != null) {
                        // Same repair as in loadItem, but without a retry: the new path is stored
                        // in compress for when the page is bound.
                        String filePath = MainUtil.getFixedPath(item.path);
                        if (!TextUtils.isEmpty(filePath) && !filePath.equals(item.path)) {
                            compress.updatePath(item.index, item.path, filePath);
                            return;
                        }
                        FailReason.FailType failType = failReason.getType();
                        if ((failType.equals(FailReason.FailType.DECODING_ERROR) || failType.equals(FailReason.FailType.IO_ERROR)) && !TextUtils.isEmpty(item.path)) {
                            // The path is cleared only for decode or IO failures on a file that
                            // Compress.isImageFile rejects.
                            if (!Compress.isImageFile(item.path, true, true)) {
                                compress.updatePath(item.index, item.path, "");
                            }
                        }
                    }
                } else if (item != null && listener != null) {
                    listener.onItemFailed(item.index);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // A cancelled preload is removed from the list but does not continue the chain.
                if (view != null && loadingViews != null) {
                    try {
                        loadingViews.remove(view);
                    } catch (Exception e) {
                        // Ignore
                    }
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View parentView, Bitmap loadedImage) {
                MainItem.ViewItem item = viewItem;
                if (parentView != null && loadingViews != null) {
                    try {
                        loadingViews.remove(parentView);
                    } catch (Exception e) {
                        // Ignore
                    }
                }
                preloadNext(ImageListAdapter.this, item);
            }
        });
    }

    /**
     * Records the path compress currently holds for item.index, not item.path. Empty paths and
     * duplicates are ignored, and nothing is added once the list is full.
     */
    public final void addLoadedPath(MainItem.ViewItem item) {
        if (!preloadEnabled || item == null || compress == null) return;
        synchronized (lock) {
            try {
                if (loadedPaths == null) loadedPaths = new ArrayList<>();
                else if (loadedPaths.size() == getPageCount()) return;
                String path = compress.getPath(item.index);
                if (TextUtils.isEmpty(path) || loadedPaths.contains(path)) return;
                loadedPaths.add(path);
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    /**
     * With cancelAll, or with no recycler view, every preload is cancelled and the list dropped.
     * Otherwise it cancels preloads for pages now on screen, since their own views load them, and
     * then those outside the shown range widened by one.
     */
    public final void cancelLoads(boolean cancelAll) {
        if (listener == null || loadingViews == null || loadingViews.isEmpty()) return;
        synchronized (lock) {
            try {
                ViewGroup parent = listener.getRecyclerView();
                if (cancelAll || parent == null) {
                    for (ImageView iView : new ArrayList<>(loadingViews)) {
                        if (iView == null) continue;
                        ImageLoader.getInstance().cancelDisplayTask(iView);
                    }
                    loadingViews = null;
                    return;
                }
                int childCount = parent.getChildCount();
                // With pages 4 and 5 on screen the kept range is 3..6, so a preload of page 7 is
                // cancelled. With no tagged children the range is empty and all preloads are
                // cancelled.
                int minPage = Integer.MAX_VALUE;
                int maxPage = 0;
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    if (child == null) continue;
                    MainItem.ViewItem viewItem = (MainItem.ViewItem) child.getTag();
                    if (viewItem == null) continue;
                    ImageView view = null;
                    for (ImageView iView : new ArrayList<>(loadingViews)) {
                        if (iView != null && viewItem.index == (Integer) iView.getTag()) {
                            view = iView;
                            break;
                        }
                    }
                    if (view != null) {
                        loadingViews.remove(view);
                        ImageLoader.getInstance().cancelDisplayTask(view);
                        // Returns as soon as the list empties, because nothing is left to trim.
                        if (loadingViews.isEmpty()) return;
                    }
                    minPage = Math.min(minPage, viewItem.index);
                    maxPage = Math.max(maxPage, viewItem.index);
                }
                minPage--;
                maxPage++;
                // Keep only the preloads next to the shown pages
                for (ImageView iView : new ArrayList<>(loadingViews)) {
                    if (iView == null) continue;
                    int tag = (Integer) iView.getTag();
                    if (tag >= minPage && tag <= maxPage) continue;
                    loadingViews.remove(iView);
                    ImageLoader.getInstance().cancelDisplayTask(iView);
                }
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    /**
     * Cancels stray preloads and then loads into the item's own view. Both failure and success
     * pass through applyBitmap and then preloadAround.
     */
    public final void loadItem(MainItem.ViewItem item) {
        if (compress == null || item == null) return;
        if (sourceType != 0 && !URLUtil.isNetworkUrl(compress.getPath(item.index))) return;
        cancelLoads(false);
        ImageLoader.getInstance().displayImage(CompressDownloader.getUri(item), item.imageView,
                CompressDownloader.getOptions(displayOptions, item), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View parentView, FailReason failReason) {
                if (sourceType == 0) {
                    if (viewMode == 12 && compress != null && item != null && failReason != null) {
                        String filePath = MainUtil.getFixedPath(item.path);
                        if (!TextUtils.isEmpty(filePath) && !filePath.equals(item.path)) {
                            compress.updatePath(item.index, item.path, filePath);
                            // The item carries the repaired path into a repeated load.
                            item.path = filePath;
                            loadItem(item);
                            return;
                        }
                        FailReason.FailType failType = failReason.getType();
                        if ((failType.equals(FailReason.FailType.DECODING_ERROR) || failType.equals(FailReason.FailType.IO_ERROR)) && !TextUtils.isEmpty(item.path)) {
                            if (!Compress.isImageFile(item.path, true, true)) {
                                compress.updatePath(item.index, item.path, "");
                            }
                        }
                    }
                } else if (item != null && listener != null) {
                    listener.onItemFailed(item.index);
                }
                // A null bitmap makes applyBitmap either retry once or show the failed state.
                applyBitmap(ImageListAdapter.this, item, null);
                preloadAround(ImageListAdapter.this, item);
            }

            @Override
            public void onLoadingComplete(String imageUri, View parentView, Bitmap loadedImage) {
                applyBitmap(ImageListAdapter.this, item, loadedImage);
                preloadAround(ImageListAdapter.this, item);
                // Only a successful load records the path here.
                addLoadedPath(item);
            }
        });
    }

    // A new compress: the loaded pages and preloads are dropped and the shown pages bound again.
    public final void reload() {
        // All preloads are cancelled before the recorded paths are cleared, so no old callback
        // refills the list.
        cancelLoads(true);
        synchronized (lock) {
            loadedPaths = null;
        }
        notifyDataSetChanged();
    }

    // The page of item got a new path (a web page was loaded): it is loaded again in its view.
    public final void updateItem(MainItem.ViewItem item) {
        if (item == null) {
            return;
        }
        // Resetting these lets applyBitmap accept the new result and allow one retry.
        item.loaded = false;
        item.preProcess = true;
        loadItem(item);
    }

    // A page that is not on screen got a new path: it shows under many positions, all are bound again.
    public final void refreshItem(int index) {
        notifyDataSetChanged();
    }

    /**
     * A valid bitmap is shown and marks the item loaded. A null or recycled one retries once while
     * preProcess is set, and otherwise sets load state 1. Items already loaded, including
     * placeholders, are left alone.
     */
    public static void applyBitmap(ImageListAdapter adapter, MainItem.ViewItem item, Bitmap bitmap) {
        if (adapter.compress == null || item == null || item.loaded || item.imageView == null) return;
        if (bitmap != null && !bitmap.isRecycled()) {
            item.loaded = true;
            item.imageView.setImageBitmap(bitmap);
            return;
        }
        if (item.loaded || item.imageView == null) return;
        // Retry the load once before showing the failed state
        if (item.preProcess) {
            item.preProcess = false;
            adapter.loadItem(item);
            return;
        }
        item.loaded = true;
        item.imageView.setLoadState(1, null);
    }

    /**
     * Never returns 0: a missing or empty compress counts as one page, so the modulo and the
     * wrapping in binding and preloading never divide by zero.
     */
    public final int getPageCount() {
        return compress == null || compress.getCount() == 0 ? 1 : compress.getCount();
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the page count, and positions are mapped onto pages by
        // modulo.
        return 100000;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (context == null) return null;
        // Two spans when reverse is set, one otherwise.
        int spanCount = reverse ? 2 : 1;
        MyImageView imageView = new MyImageView(context, 0);
        imageView.setup(context, spanCount);
        // Each page fills the whole recycler view.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        ViewHolder holder = new ViewHolder(imageView);
        holder.imageView = imageView;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.itemView == null || holder.imageView == null || compress == null) return;
        int pageCount = getPageCount();
        int page = 0;
        if (pageCount > 0) {
            // With 10 pages, position 23 gives page 3. With the global reverse on and reverse off,
            // that becomes 9 − 3 = 6.
            if (position < 0) page = pageCount - 1;
            else page = position % pageCount;
            if (PrefImage.reverse && !reverse) {
                page = (pageCount - 1) - page;
            }
        }
        // Positions outside the visible range show the neighbouring file instead of a page
        boolean isPlaceholder = circular && (position < visibleStart || position > visibleEnd);
        MainItem.ViewItem item = new MainItem.ViewItem();
        item.type = 8;
        item.compress = compress;
        item.source = compress.source;
        item.index = page;
        item.path = compress.getPath(page);
        item.bitmapInfo = compress.getBitmapInfo(page);
        item.placeholder = isPlaceholder;
        // A placeholder starts as loaded, so applyBitmap ignores its load result, and preProcess
        // is off, so there is no retry.
        item.loaded = isPlaceholder;
        item.preProcess = !isPlaceholder;
        boolean isDark = activity == null ? MainUtil.isDarkMode(context) : activity.isDarkMode();
        item.viewStyle = MainUtil.getViewStyle(activity, isDark, viewMode == 2);
        item.needFix = viewMode == 12;
        item.imageView = holder.imageView;
        item.imageView.setParentView(parentView);
        item.imageView.setPreProcess(!isPlaceholder);
        MyImageView imageView = item.imageView;
        imageView.showLabel = showLabel;
        imageView.showIcon = showIcon;
        imageView.displayMode = displayMode;
        imageView.reverseOrder = PrefImage.reverse;
        // Clears the bitmap that a recycled view still holds from its previous page.
        imageView.setImageDrawable(null);
        if (isPlaceholder) {
            item.imageView.hasSize = true;
            item.imageView.setImageSize(0, 0);
            // State 2 shows the neighbouring file found by getNextPath instead of a page.
            item.imageView.setLoadState(2, getNextPath(position));
        } else {
            if (item.bitmapInfo != null) {
                item.imageView.hasSize = true;
                item.imageView.setImageSize(item.bitmapInfo.width, item.bitmapInfo.height);
            } else {
                item.imageView.hasSize = true;
                item.imageView.setImageSize(0, 0);
            }
            item.imageView.setLoadState(0, null);
        }
        // preloadPage and cancelLoads read this ViewItem tag to know which pages are on screen.
        item.imageView.setTag(item);
        // Placeholders are loaded too, but their result is discarded because they are already
        // marked loaded.
        loadItem(item);
    }

    /**
     * Finds the file next to the current one in the list for viewMode. Positions past visibleEnd
     * look forward and others look backward, and the global reverse flips both.
     */
    private String getNextPath(int position) {
        String nextPath = null;
        String path = listener != null ? listener.getCurrentPath() : null;
        int direction;
        if (position > visibleEnd) {
            direction = 1;
        } else {
            direction = 0;
        }
        if (listener != null && !TextUtils.isEmpty(path)) {
            List<String> pathList = null;
            if (viewMode == 1) {
                pathList = DataAlbum.getInstance(context).list;
            } else if (viewMode == 2) {
                pathList = DataPdf.getInstance(context).list;
            } else if (viewMode == 3) {
                pathList = DataCmp.getInstance(context).list;
            }
            if (pathList != null && pathList.size() >= 2) {
                int index = listener.getCurrentIndex();
                // Uses the listener's index while it still matches the path; otherwise indexOf
                // searches the list and reassigns index.
                if ((index != -1 && index < pathList.size() && path.equals(pathList.get(index)))
                        || (index = pathList.indexOf(path)) != -1) {
                    int nextIndex;
                    if (direction != 0) {
                        if (PrefImage.reverse && !reverse) {
                            nextIndex = (pathList.size() + index - 1) % pathList.size();
                        } else {
                            nextIndex = (index + 1) % pathList.size();
                        }
                    } else if (PrefImage.reverse && !reverse) {
                        nextIndex = (index + 1) % pathList.size();
                    } else {
                        // Backward step wraps: with 5 entries and index 0, (5 + 0 − 1) % 5 gives
                        // 4.
                        nextIndex = (pathList.size() + index - 1) % pathList.size();
                    }
                    MainItem.ChildItem nextItem = null;
                    if (viewMode == 1) {
                        nextItem = DataAlbum.getInstance(context).getItem(nextIndex);
                    } else if (viewMode == 2) {
                        nextItem = DataPdf.getInstance(context).getItem(nextIndex);
                    } else if (viewMode == 3) {
                        nextItem = DataCmp.getInstance(context).getItem(nextIndex);
                    }
                    // Without a cached child item, the path comes from the MainUtil image helpers
                    // applied to the list entry.
                    if (nextItem != null) {
                        nextPath = nextItem.path;
                    } else if (viewMode == 1) {
                        nextPath = MainUtil.getAlbumImage(context, pathList.get(nextIndex));
                    } else {
                        nextPath = MainUtil.getFileImage(context, pathList.get(nextIndex));
                    }
                }
            }
        }
        // Null when there is no listener, the current path is empty, viewMode is not 1 to 3, the
        // list has fewer than two entries, or the path is not found.
        return nextPath;
    }
}
