/*
 * Exposes the image entries of a tar archive as pages, each named by the archive path, a "/", and
 * the entry name. Each operation opens a new TarArchiveInputStream through openTarStream and walks
 * the entries in order from the start. openArchive counts all entries, loadItems collects and
 * sorts the image names into pageNames, and getThumbnail and getItemStream search for one entry by
 * name. The charset field set in openTarStream persists between calls, so a switch to UTF-8
 * applies to every later open.
 */
package com.mycompany.app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mycompany.app.main.BitmapUtil;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

public class CompressUtilTar extends Compress {

    public CompressUtilTar(Context context, String path, String zipName) {
        super(context, path, zipName);
    }

    /**************************************************************************
     * 아이템 이미지 스트림
     *****************************************************************************/
    @Override
    public final InputStream getItemStream(String item) {
        if (TextUtils.isEmpty(item)) {
            return null;
        }
        // For path "/x/a.tar", the item "/x/a.tar/img/01.jpg" gives the entry name "img/01.jpg".
        String itemPre = path + "/";
        // An item outside this archive, or one naming nothing after the prefix, gives no name and
        // a null result.
        String name = item.startsWith(itemPre) ? item.substring(itemPre.length()) : null;
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        TarArchiveInputStream tis = null;
        try {
            tis = openTarStream(path);
            if (tis == null) {
                return null;
            }
            ArchiveEntry entry;
            while ((entry = tis.getNextEntry()) != null) {
                if (name.equals(entry.getName())) {
                    // The stream is returned positioned at the matching entry, so reads yield only
                    // that entry's bytes; the caller must close it, which also closes the
                    // underlying file stream.
                    return tis;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        // Reached when no entry matched or reading failed; only then is the stream closed here.
        if (tis != null) {
            try {
                tis.close();
            } catch (Exception e) {
                // ignore
            }
        }
        return null;
    }

    /**************************************************************************
     * 아이템 썸네일 생성
     *****************************************************************************/
    @Override
    public final Bitmap getThumbnail(int index) {
        // The index must fall inside pageNames, which loadItems fills.
        if (TextUtils.isEmpty(path) || this.pageNames == null
                || index < 0 || index > this.pageNames.size() - 1) {
            return null;
        }

        // A cached image for this page's path is used before the archive is opened.
        Bitmap cacheBitmap = MainUtil.getCachedImage(getPath(index));
        if (MainUtil.isValidBitmap(cacheBitmap)) {
            return cacheBitmap;
        }

        String name = this.pageNames.get(index);
        byte[] data = null;
        if (!TextUtils.isEmpty(name)) {
            TarArchiveInputStream tis = null;
            boolean found = false;
            try {
                tis = openTarStream(path);
                if (tis == null) {
                    return null;
                }

                ArchiveEntry entry;
                // The archive has no index, so the entries are scanned from the start until the
                // name matches.
                while ((entry = tis.getNextEntry()) != null) {
                    if (name.equals(entry.getName())) {
                        // The entry's declared size, cast to int, is the length given to
                        // readBytes.
                        data = CompressUtil.readBytes(tis, (int) entry.getSize());
                        found = true;
                        break;
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            if (!found && tis != null) {
                try {
                    tis.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        if (data != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first decode only fills outWidth and outHeight, so the sample size can be
            // chosen before any pixels are decoded.
            BitmapUtil.decodeByteArrayWithOptions(data, data.length, options);
            if (options.outWidth > MainApp.thumbSize || options.outHeight > MainApp.thumbSize) {
                // A sample size is set only when a side exceeds thumbSize; smaller images are
                // decoded at full size.
                options.inSampleSize = MainUtil.getSampleSize(options.outWidth, options.outHeight,
                        MainApp.thumbSize, MainApp.thumbSize);
            }
            options.inJustDecodeBounds = false;
            return BitmapUtil.decodeByteArrayWithOptions(data, data.length, options);
        }
        return null;
    }

    @Override
    public final int getType() {
        return 2;
    }

    /**************************************************************************
     * 이미지 항목 목록 생성
     *****************************************************************************/
    @Override
    public final void loadItems() {
        // Image entries are collected, sorted with CompressSort and appended to pageNames.
        // Directories, non-images and names rejected by makeSortItem are skipped.
        itemCount = 0;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A fresh list for this scan; the names are collected here and sorted once the whole
        // archive has been read.
        this.sortItems = new ArrayList<>();
        itemCount = 0;

        boolean err = true;
        TarArchiveInputStream tis = null;
        try {
            tis = openTarStream(path);
            if (tis == null) {
                return;
            }

            ArchiveEntry entry;
            while ((entry = tis.getNextEntry()) != null) {
                // Directory entries are never pages.
                if (entry.isDirectory()) {
                    continue;
                }

                String name = entry.getName();
                if (!isImageFile(name, true, true)) {
                    continue;
                }

                SortItem sortItem = CompressUtil.createSortItem(name);
                if (sortItem == null) {
                    continue;
                }

                // sortItems is checked on each entry, and collection stops if it has become null.
                if (this.sortItems == null) {
                    break;
                }
                this.sortItems.add(sortItem);
            }
            // err is cleared only when the archive was read to its end.
            err = false;
        } catch (Exception e) {
            // ignore
        }
        if (tis != null) {
            try {
                tis.close();
            } catch (Exception e) {
                // ignore
            }
        }

        // A read failure part-way through discards the partial list, and itemCount stays 0.
        if (err) {
            this.sortItems = null;
            return;
        }

        if (this.sortItems == null || this.sortItems.isEmpty()) {
            return;
        }

        itemCount = this.sortItems.size();
        if (itemCount <= 0) {
            return;
        }

        // pageNames is appended to, not created here. If it is null, itemCount stays set but no
        // names are added.
        if (this.sortItems == null || this.pageNames == null) {
            return;
        }

        CompressUtil.CompressSort compressSort = new CompressUtil.CompressSort();
        try {
            // If the comparator throws, the names are still appended in their current order.
            Collections.sort(this.sortItems, compressSort);
        } catch (Exception e) {
            // ignore
        }

        for (Object object : this.sortItems) {
            SortItem sortItem = (SortItem) object;
            if (this.sortItems == null) {
                return;
            }
            if (this.pageNames == null) {
                return;
            }

            this.pageNames.add(sortItem.name);
        }
        // The sorted list is dropped once its names are in pageNames.
        this.sortItems = null;
    }

    /**************************************************************************
     * 항목 수 확인
     *****************************************************************************/
    @Override
    public final boolean openArchive() {
        // Every entry is counted, including directories and non-images, so this count can be
        // higher than the one loadItems sets later.
        itemCount = 0;
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        boolean err = true;
        TarArchiveInputStream tis = null;
        int count = 0;
        try {
            tis = openTarStream(path);
            if (tis == null) {
                return false;
            }

            // Only entry headers are walked; no entry data is decoded.
            while (tis.getNextEntry() != null) {
                count++;
            }
            err = false;
        } catch (Exception e) {
            // ignore
        }
        if (tis != null) {
            try {
                tis.close();
            } catch (Exception e) {
                // ignore
            }
        }
        if (err) {
            return false;
        }

        itemCount = count;
        // An empty archive gives false, as does one that failed to open, and itemCount is then 0.
        if (itemCount <= 0) {
            return false;
        }
        return true;
    }

    /**************************************************************************
     * 실패시 UTF-8로 다시 시도
     *****************************************************************************/
    public final TarArchiveInputStream openTarStream(String path) {
        // Entry names are decoded with charset, which defaults to
        // MainConst.defaultCharsetName. If building the stream throws and the charset was not
        // UTF-8, it retries once with UTF-8. The field keeps UTF-8 for later opens.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        boolean retry = false;
        InputStream inStream = null;
        TarArchiveInputStream tis = null;
        try {
            if (TextUtils.isEmpty(charset)) {
                charset = MainConst.defaultCharsetName;
            }
            // Only an exception while opening or constructing the stream leads to the retry; a
            // charset that decodes names wrongly without throwing is not caught here.
            inStream = MainUtil.openInputStream(context, path);
            tis = new TarArchiveInputStream(inStream, charset);
        } catch (Exception e) {
            // The first stream is closed before the retry opens a new one.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception ex) {
                    // ignore
                }
            }
            retry = !"UTF-8".equals(charset);
        }
        if (retry) {
            try {
                charset = "UTF-8";
                inStream = MainUtil.openInputStream(context, path);
                tis = new TarArchiveInputStream(inStream, charset);
            } catch (Exception e) {
                // ignore
            }
        }
        // Null when both attempts failed, or when the first failed with UTF-8 already in use.
        return tis;
    }
}
