/*
 * Chooses and loads the header image. When linkIconUrl is set, a visible preview is filled from
 * imageUrl; otherwise the icon view is filled from linkIconUrl. Either case first tries the
 * Universal Image Loader memory cache and then falls back to an async load whose listener sets the
 * bitmap. When no icon URL is set, a visible preview goes to loadImagePreview, while the icon view
 * shows a cached favicon for linkUrl or queues a MainListLoader load. A text placeholder is used
 * when there is no link URL. The display options are built once and kept on the dialog for reuse.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.NoneBitmapDisplayer;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

class DialogUrlLink$19 implements Runnable {
    public final DialogUrlLink dialog;

    public DialogUrlLink$19(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Both image views must exist, since either branch may touch them.
        if (this.dialog.iconView != null && this.dialog.previewView != null) {
            if (!TextUtils.isEmpty(this.dialog.linkIconUrl)) {
                if (this.dialog.previewView.getVisibility() == View.VISIBLE) {
                    if (this.dialog.previewView == null) {
                        return;
                    }

                    // With no image URL, the preview is reset with a null bitmap and the method
                    // stops.
                    if (TextUtils.isEmpty(this.dialog.imageUrl)) {
                        this.dialog.setPreviewIcon((Bitmap)null);
                        return;
                    }

                    // Only the first memory-cached bitmap for the URL is used; an empty result
                    // list gives null.
                    List<Bitmap> cachedList = MemoryCacheUtils.findCachedBitmapsForImageUri(this.dialog.imageUrl, ImageLoader.getInstance().getMemoryCache());
                    Bitmap cached = cachedList.isEmpty() ? null : cachedList.get(0);
                    if (MainUtil.isValidBitmap(cached)) {
                        this.dialog.setPreviewIcon(cached);
                    } else {
                        // The view item describes the request to CompressDownloader, which derives
                        // both the URI and the per-item options from it; the image referer is
                        // stored on the item too.
                        MainItem.ViewItem item = new MainItem.ViewItem();
                        item.type = 7;
                        item.path = this.dialog.imageUrl;
                        item.referer = this.dialog.imageReferer;
                        item.sizeType = 2;
                        // Options are created lazily and cached on the dialog: memory caching is
                        // on, RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, and
                        // NoneBitmapDisplayer sets the bitmap without any effect.
                        if (this.dialog.imageOptions == null) {
                            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                            builder.cacheInMemory(true);
                            Bitmap.Config config = Bitmap.Config.RGB_565;
                            builder.bitmapConfig(config);
                            builder.displayer(new NoneBitmapDisplayer());
                            this.dialog.imageOptions = builder.build();
                        }

                        // The preview is reset with a null bitmap before the async load starts;
                        // the DialogUrlLink$26 listener sets the loaded bitmap on success.
                        this.dialog.setPreviewIcon((Bitmap)null);
                        ImageLoader.getInstance().displayImage(CompressDownloader.getUri(item), this.dialog.previewView, CompressDownloader.getOptions(this.dialog.imageOptions, item), new DialogUrlLink$26(this.dialog));
                    }
                    return;
                }

                // The link icon follows the same cache-then-load path but without a referer; the
                // DialogUrlLink$25 listener passes the bitmap, or null on failure, to setLinkIcon.
                if (this.dialog.iconView != null) {
                    if (TextUtils.isEmpty(this.dialog.linkIconUrl)) {
                        this.dialog.setLinkIcon((Bitmap)null);
                        return;
                    }

                    List<Bitmap> cachedList = MemoryCacheUtils.findCachedBitmapsForImageUri(this.dialog.linkIconUrl, ImageLoader.getInstance().getMemoryCache());
                    Bitmap cached = cachedList.isEmpty() ? null : cachedList.get(0);
                    if (MainUtil.isValidBitmap(cached)) {
                        this.dialog.setLinkIcon(cached);
                    } else {
                        MainItem.ViewItem item = new MainItem.ViewItem();
                        item.type = 7;
                        item.path = this.dialog.linkIconUrl;
                        item.sizeType = 2;
                        if (this.dialog.imageOptions == null) {
                            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                            builder.cacheInMemory(true);
                            Bitmap.Config config = Bitmap.Config.RGB_565;
                            builder.bitmapConfig(config);
                            builder.displayer(new NoneBitmapDisplayer());
                            this.dialog.imageOptions = builder.build();
                        }

                        ImageLoader.getInstance().displayImage(CompressDownloader.getUri(item), this.dialog.iconView, CompressDownloader.getOptions(this.dialog.imageOptions, item), new DialogUrlLink$25(this.dialog));
                    }
                    return;
                }
            } else {
                // A visible preview with no icon URL is handed to loadImagePreview instead.
                if (this.dialog.previewView.getVisibility() == View.VISIBLE) {
                    DialogUrlLink.loadImagePreview(this.dialog);
                    return;
                }

                if (this.dialog.iconView != null) {
                    // The icon is reset to the full-size style first and switched to small only
                    // when a favicon bitmap is shown.
                    this.dialog.iconView.setIconSmall(false);
                    // With no link URL, the icon shows the placeholder drawable together with the
                    // text prepared from the host.
                    if (TextUtils.isEmpty(this.dialog.linkUrl)) {
                        this.dialog.iconView.setIconText(-460552, R.drawable.outline_public_black_24, this.dialog.linkIconText, null);
                        return;
                    }

                    // A child item keyed by the link URL lets MainListLoader look up a cached
                    // favicon.
                    MainItem.ChildItem item = new MainItem.ChildItem();
                    item.listType = 18;
                    item.iconType = 11;
                    item.path = this.dialog.linkUrl;
                    Bitmap favicon = MainListLoader.getCachedBitmap(item);
                    if (MainUtil.isValidBitmap(favicon)) {
                        this.dialog.iconView.setIconSmall(true);
                        this.dialog.iconView.setImageBitmap(favicon);
                    } else {
                        // On a cache miss, a new loader is created and kept on the dialog, with
                        // the icon view as its target; DialogUrlLink$20 receives the result.
                        this.dialog.listLoader = new MainListLoader(this.dialog.context, false, new DialogUrlLink$20(this.dialog));
                        this.dialog.iconView.setTag(0);
                        this.dialog.listLoader.queueLoad(item, this.dialog.iconView);
                    }
                }
            }

        }
    }
}
