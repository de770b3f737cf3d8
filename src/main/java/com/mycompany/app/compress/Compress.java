package com.mycompany.app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.data.DataList;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pages of one source of the image viewer: an album or archive file (zip or tar), a PDF or a
 * list of web image urls. create picks the reader. A page is named by its path: the source path,
 * "/" and the entry name for archives (the page number for PDFs, the url itself for url lists).
 */
public abstract class Compress {
    public Context context;
    /**
     * The source file or content uri.
     */
    public String path;
    /**
     * The title the viewer opened the source with, handed on to page loads.
     */
    public String source;
    /**
     * A local file copy of path for readers that need a file; see getFilePath.
     */
    public String cachePath;
    /**
     * The viewer type the source was created for: 1 album, 2 PDF, 3 archive, 12 url list.
     */
    public int compressType;
    /**
     * The file type filter of a url list.
     */
    public int fileType;
    public int loadMode;
    /**
     * The charset of entry names, and the password of an encrypted zip.
     */
    public String charset;
    public String password;
    /**
     * The extra the image downloader gets with each url.
     */
    public Object extra;

    public int itemCount;
    /**
     * Entry names in page order, filled by loadItems.
     */
    public ArrayList<String> pageNames;
    /**
     * Entries collected by loadItems before they are sorted into pageNames.
     */
    public ArrayList<SortItem> sortItems;

    // Page path to the file of its translated image, while the translation is shown.
    private final Map<String, String> transMap = new ConcurrentHashMap<>();
    // Page path to the file name the page was loaded under.
    private final Map<String, String> nameMap = new ConcurrentHashMap<>();

    public Compress(Context context, String path, String source) {
        this.context = context;
        this.path = path;
        this.source = source;
        this.pageNames = new ArrayList<>();
    }

    /**
     * The reader for a viewer type: PDFs and url lists have their own, albums and archives are
     * read as zip when the file starts with the zip signature and as tar otherwise.
     */
    public static Compress create(int type, Context context, String path, String source) {
        Compress compress;
        if (type == 2) {
            compress = new CompressUtilPdf(context, path, source);
        } else if (type == 12) {
            compress = new CompressUtilUrl(context, path, source);
        } else if (CompressUtilZip.isZipFile(context, path)) {
            compress = new CompressUtilZip(context, path, source);
        } else {
            compress = new CompressUtilTar(context, path, source);
        }
        compress.compressType = type;
        return compress;
    }

    /**
     * Lists the pages: sets itemCount and, for archives, appends the sorted entry names to
     * pageNames.
     */
    public abstract void loadItems();

    /**
     * The image of page index, decoded small enough for a list or thumbnail, or null.
     */
    public abstract Bitmap getThumbnail(int index);

    /**
     * Opens the source and tells whether it has any pages.
     */
    public boolean openArchive() {
        loadItems();
        return itemCount > 0;
    }

    /**
     * A stream of one page, named by its page path; the caller closes it. Sources without entries
     * (url lists) give null, their pages are loaded from the network.
     */
    public InputStream getItemStream(String item) {
        return null;
    }

    /**
     * The archive format: 2 for zip and tar; 0 for sources that are not archives.
     */
    public int getType() {
        return 0;
    }

    public int getCount() {
        return itemCount;
    }

    public String getPath(int index) {
        List<String> names = pageNames;
        if (TextUtils.isEmpty(path) || names == null || index < 0 || index >= names.size()) {
            return null;
        }
        return path + "/" + names.get(index);
    }

    /**
     * The index of a page path, or -1 when it is not a page of this source.
     */
    public int getItemIndex(String item) {
        List<String> names = pageNames;
        if (TextUtils.isEmpty(item) || TextUtils.isEmpty(path) || names == null) {
            return -1;
        }
        String head = path + "/";
        if (!item.startsWith(head)) {
            return -1;
        }
        return names.indexOf(item.substring(head.length()));
    }

    /**
     * The local file of the source, copied from a content uri on first use (null when that
     * fails).
     */
    public String getFilePath() {
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = CompressUtil.getTempPath(context, path);
        }
        return cachePath;
    }

    /**
     * Drops the page list and the per-page state.
     */
    public void close() {
        itemCount = 0;
        if (pageNames != null) {
            pageNames.clear();
        }
        sortItems = null;
        transMap.clear();
        nameMap.clear();
    }

    /**
     * Reads the page list again. Only url lists change while open; files keep their pages.
     */
    public void reload() {
    }

    /**
     * Puts path in place of page index. Only url lists change page paths.
     */
    public void setPagePath(int index, String path) {
    }

    /**
     * Puts newPath in place of page index when that page is oldPath; an empty newPath marks the
     * page as failed. Only url lists change page paths.
     */
    public void updatePath(int index, String oldPath, String newPath) {
    }

    // ---- the other books of the list the source was opened from ----

    private DataList getDataSource() {
        if (context == null) {
            return null;
        }
        if (compressType == 1) {
            return DataAlbum.getInstance(context);
        }
        if (compressType == 3) {
            return DataCmp.getInstance(context);
        }
        return null;
    }

    public int getDataCount() {
        DataList data = getDataSource();
        return data == null ? 0 : data.getCount();
    }

    public int getDataIndex(String item) {
        DataList data = getDataSource();
        return data == null ? -1 : data.indexOf(item);
    }

    public MainItem.ChildItem getChildItem(int position) {
        DataList data = getDataSource();
        return data == null ? null : data.getItem(position);
    }

    public List getDataList() {
        DataList data = getDataSource();
        return data == null ? null : data.items;
    }

    // ---- bitmaps and page state ----

    private static String getCacheKey(String path, int size) {
        return size + "|" + path;
    }

    /**
     * A page bitmap already in memory: the compress cache at the given size, and for web pages
     * also the image loader's memory cache. A page showing its translation gives the translated
     * image. Nothing is decoded here; null when the page is not cached.
     */
    public Bitmap getBitmap(String path, int size, boolean isUrl) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String transPath = getOriginName(path);
        if (!TextUtils.isEmpty(transPath)) {
            return getBitmap(transPath);
        }
        Bitmap bitmap = CompressCache.getInstance().lruCache.get(getCacheKey(path, size));
        if (MainUtil.isValidBitmap(bitmap)) {
            return bitmap;
        }
        if (isUrl) {
            try {
                List<Bitmap> list = MemoryCacheUtils.findCachedBitmapsForImageUri(path,
                        ImageLoader.getInstance().getMemoryCache());
                for (Bitmap cached : list) {
                    if (MainUtil.isValidBitmap(cached)) {
                        return cached;
                    }
                }
            } catch (Exception e) {
                // the image loader is not set up
            }
        }
        return null;
    }

    /**
     * Decodes an image file (such as an OCR or translation result), shrunk by powers of two to
     * the largest bitmap size. Null when the file is missing or not an image.
     */
    public static Bitmap getBitmap(String path) {
        return MainUtil.loadBitmap(null, path);
    }

    /**
     * The image of page index from the app's image cache, or null.
     */
    public Bitmap getCachedPage(int index) {
        return MainUtil.getCachedImage(getPath(index));
    }

    public CompressCache.BitmapInfo getBitmapInfo(int index) {
        String page = getPath(index);
        if (TextUtils.isEmpty(page)) {
            return null;
        }
        return CompressCache.getInstance().infoCache.get(page);
    }

    public static void putBitmapInfo(String path, CompressCache.BitmapInfo info) {
        if (TextUtils.isEmpty(path) || info == null) {
            return;
        }
        CompressCache.getInstance().infoCache.put(path, info);
    }

    /**
     * Whether page path shows its translated image.
     */
    public boolean hasTrans(String path) {
        return !TextUtils.isEmpty(getOriginName(path));
    }

    /**
     * The translated image file page path shows, or null when it shows its original.
     */
    public String getOriginName(String path) {
        return TextUtils.isEmpty(path) ? null : transMap.get(path);
    }

    /**
     * With trans, page path shows the image file transPath; without, it goes back to its original
     * image.
     */
    public void swapOrigin(String path, String transPath, boolean trans) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (trans && !TextUtils.isEmpty(transPath)) {
            transMap.put(path, transPath);
        } else {
            transMap.remove(path);
        }
    }

    /**
     * Remembers the file name page index was loaded under from url; an empty name forgets it.
     */
    public void setPageName(int index, String url, String name) {
        String page = getPath(index);
        if (TextUtils.isEmpty(page)) {
            page = url;
        }
        if (TextUtils.isEmpty(page)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            nameMap.remove(page);
        } else {
            nameMap.put(page, name);
        }
    }

    /**
     * The file name a page was loaded under, or null.
     */
    public String getPageName(String path) {
        return TextUtils.isEmpty(path) ? null : nameMap.get(path);
    }

    // ---- file types ----

    private static boolean extIn(String ext, String... list) {
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        String lower = ext.toLowerCase(Locale.US);
        for (String item : list) {
            if (item.equals(lower)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a file name, path or url names an image the viewer decodes (jpg, png, bmp, webp,
     * heic, avif); gif and svg count only when allowed.
     */
    public static boolean isImageFile(String name, boolean gif, boolean svg) {
        String ext = MainUtil.getExtension(name, true);
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        if (extIn(ext, "jpg", "jpeg", "jpe", "png", "bmp", "webp", "heic", "heif", "avif")) {
            return true;
        }
        if (gif && ext.equals("gif")) {
            return true;
        }
        return svg && ext.equals("svg");
    }

    /**
     * Whether a file name is an archive the viewer reads (zip, cbz, tar, cbt).
     */
    public static boolean isCompressFile(String name) {
        return extIn(MainUtil.getExtension(name, true), "zip", "cbz", "tar", "cbt");
    }

    public static boolean isPdfFile(String name) {
        return extIn(MainUtil.getExtension(name, true), "pdf");
    }

    public static boolean isSvg(String name) {
        return extIn(MainUtil.getExtension(name, true), "svg");
    }

    /**
     * Whether a MIME type is SVG, which loads as a PictureDrawable.
     */
    public static boolean isSvgType(String mime) {
        return mime != null && mime.toLowerCase(Locale.US).startsWith("image/svg");
    }

    /**
     * Whether a MIME type is one the viewer shows with its own views (GIF, SVG), which are decoded
     * whole rather than subsampled.
     */
    public static boolean isSpecialType(String mime) {
        return isSvgType(mime) || (mime != null && mime.equalsIgnoreCase("image/gif"));
    }

    /**
     * Whether an extension is a plain text file.
     */
    public static boolean isTextType(String ext) {
        return extIn(ext, "txt", "text");
    }

    public static boolean isVideoExt(String ext) {
        return extIn(ext, "mp4", "m4v", "webm", "mkv", "3gp", "mov", "avi", "flv", "wmv", "ts",
                "mpg", "mpeg");
    }

    public static boolean isAudioExt(String ext) {
        return extIn(ext, "mp3", "m4a", "aac", "ogg", "oga", "opus", "wav", "flac", "wma");
    }
}
