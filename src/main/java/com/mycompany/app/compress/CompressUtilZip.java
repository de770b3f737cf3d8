/*
 * Reads a zip archive as an ordered list of image pages, using one of two backends. openArchive
 * uses zip4j, through CompressUtilZip2 in zipUtil, when a password is set or the file is at least
 * 2146435072 bytes; otherwise it uses Apache Commons Compress in zipArchive. loadItems opens the
 * archive, filters and sorts the entry names and appends them to pageNames. The thumbnail and
 * stream readers then look entries up by name, checking zipUtil before zipArchive. getThumbnail()
 * and getFirstStream() can set up zip4j themselves when pageNames is empty, and close releases
 * both backends.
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

import net.lingala.zip4j.io.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

public class CompressUtilZip extends Compress {
    /**
     * ZipFile
     */
    public ZipFile zipArchive;

    /**
     * Zip4J
     */
    public CompressUtilZip2 zipUtil;

    /**
     * Looks only at the first two bytes. A null context, a stream that cannot be opened, or a file
     * shorter than two bytes all give false.
     */
    public static boolean isZipFile(Context context, String path) {
        if (context == null) {
            return false;
        }
        InputStream stream = null;
        boolean result = false;
        try {
            stream = MainUtil.openInputStream(context, path);
            byte[] headerBuf = new byte[2];
            int readLen = stream.read(headerBuf, 0, 2);
            // zip archives start with the "PK" signature
            if (readLen == 2 && headerBuf[0] == 'P' && headerBuf[1] == 'K') {
                result = true;
            }
        } catch (Exception e) {
            // ignore
        }
        // Closing is done after the try block, so the stream is released whether the read
        // succeeded or threw.
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e2) {
                // ignore
            }
        }
        return result;
    }

    public CompressUtilZip(Context context, String path, String cachePath) {
        super(context, path, cachePath);
    }

    @Override
    public final boolean openArchive() {
        // Reset first so a failed open reports zero items and the method returns false.
        itemCount = 0;
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.isEmpty(charset)) {
            charset = MainConst.defaultCharsetName;
        }
        // Cleared so that, when the Commons backend is chosen, the readers that test zipUtil first
        // fall through to zipArchive.
        zipUtil = null;
        // password-protected or very large archives are opened with zip4j
        if (!TextUtils.isEmpty(password)
                || MainUtil.getFileSize(context, path) >= 2146435072L) {
            zipUtil = new CompressUtilZip2();
            // Both backends open cachePath, not path. When no cachePath was given, it is
            // derived from path.
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = CompressUtil.getTempPath(context, path);
            }
            // The first attempt uses the configured charset for entry names. If it fails and that
            // charset was not UTF-8, one more attempt is made with UTF-8.
            if (zipUtil.open(cachePath, charset, password)) {
                net.lingala.zip4j.core.ZipFile zipFile = zipUtil.zipFile;
                ArrayList<FileHeader> headerList = null;
                if (zipFile != null) {
                    try {
                        headerList = (ArrayList<FileHeader>) zipFile.getFileHeaders();
                    } catch (Exception e) {
                        // ignore
                    }
                }
                // Counts every header, directories included. loadItems later replaces this with
                // the filtered count.
                itemCount = headerList == null ? 0 : headerList.size();
            } else if (!"UTF-8".equals(charset)) {
                // The charset stays UTF-8 after this retry, so later calls that pass charset use
                // it too.
                charset = "UTF-8";
                if (zipUtil.open(cachePath, charset, password)) {
                    net.lingala.zip4j.core.ZipFile zipFile = zipUtil.zipFile;
                    ArrayList<FileHeader> headerList = null;
                    if (zipFile != null) {
                        try {
                            headerList = (ArrayList<FileHeader>) zipFile.getFileHeaders();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    itemCount = headerList == null ? 0 : headerList.size();
                }
            }
        } else {
            // Set only when the first constructor call throws and the charset was not already
            // UTF-8, so UTF-8 is tried at most once.
            boolean isRetry = false;
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = CompressUtil.getTempPath(context, path);
            }
            try {
                zipArchive = new ZipFile(cachePath, charset);
                // The enumeration is copied into a list only to count the entries, directories
                // included.
                itemCount = Collections.list(zipArchive.getEntries()).size();
            } catch (Exception e) {
                isRetry = !"UTF-8".equals(charset);
            }
            if (isRetry) {
                try {
                    charset = "UTF-8";
                    zipArchive = new ZipFile(cachePath, charset);
                    itemCount = Collections.list(zipArchive.getEntries()).size();
                } catch (Exception e2) {
                    // ignore
                }
            }
        }
        // An archive that opens but lists no entries is treated the same as one that fails to
        // open.
        return itemCount > 0;
    }

    @Override
    public final void close() {
        // zip4j's ZipFile is only dereferenced here, while the Commons ZipFile is closed
        // explicitly, with any exception ignored.
        super.close();
        if (zipUtil != null) {
            zipUtil.zipFile = null;
            zipUtil = null;
        }
        if (zipArchive != null) {
            try {
                zipArchive.close();
            } catch (Exception e) {
                // ignore
            }
            zipArchive = null;
        }
    }

    @Override
    public int getType() {
        // Not final. loadItems takes its album branch only when getType() returns 3, so in this
        // class that branch runs only through an overriding subclass.
        return 2;
    }

    @Override
    public final void loadItems() {
        // Opens the archive itself. If that fails, it returns with itemCount 0 and no pages added.
        itemCount = 0;
        if (!openArchive()) {
            return;
        }
        boolean isAlbum = getType() == 3;
        sortItems = new ArrayList<SortItem>();
        // Reset again because openArchive left the raw entry count here, and the filtered count
        // must replace it.
        itemCount = 0;
        if (zipUtil != null) {
            net.lingala.zip4j.core.ZipFile zipFile = zipUtil.zipFile;
            ArrayList<FileHeader> headerList = null;
            if (zipFile != null) {
                try {
                    headerList = (ArrayList<FileHeader>) zipFile.getFileHeaders();
                } catch (Exception e) {
                    // ignore
                }
            }
            if (headerList == null || headerList.isEmpty()) {
                return;
            }
            // True only until the first file entry is seen, so "icon_album" is skipped only when
            // it is the first non-directory entry. In album mode every other file is kept without
            // the image check.
            boolean isAlbumIcon = isAlbum;
            for (FileHeader header : headerList) {
                if (header == null || header.isDirectory()) {
                    continue;
                }
                String fileName = header.getFileName();
                if (isAlbum) {
                    if (isAlbumIcon) {
                        if ("icon_album".equals(fileName)) {
                            isAlbumIcon = false;
                            continue;
                        }
                        isAlbumIcon = false;
                    }
                } else if (!Compress.isImageFile(fileName, true, true)) {
                    continue;
                }
                // Names for which createSortItem returns null are dropped.
                SortItem item = CompressUtil.createSortItem(fileName);
                if (item == null) {
                    continue;
                }
                if (sortItems == null) {
                    sortItems = null;
                    return;
                }
                sortItems.add(item);
            }
        } else if (zipArchive != null) {
            Enumeration<ZipArchiveEntry> enu = zipArchive.getEntries();
            if (enu == null) {
                return;
            }
            boolean isAlbumIcon = isAlbum;
            for (; enu.hasMoreElements();) {
                ZipArchiveEntry zipEntry = enu.nextElement();
                if (zipEntry == null || zipEntry.isDirectory()) {
                    continue;
                }
                String fileName = zipEntry.getName();
                if (isAlbum) {
                    if (isAlbumIcon) {
                        if ("icon_album".equals(fileName)) {
                            isAlbumIcon = false;
                            continue;
                        }
                        isAlbumIcon = false;
                    }
                } else if (!Compress.isImageFile(fileName, true, true)) {
                    continue;
                }
                SortItem item = CompressUtil.createSortItem(fileName);
                if (item == null) {
                    continue;
                }
                if (sortItems == null) {
                    sortItems = null;
                    return;
                }
                sortItems.add(item);
            }
        } else {
            return;
        }
        if (sortItems == null || sortItems.isEmpty()) {
            return;
        }
        // itemCount becomes the number of names that passed the filters, not the number of entries
        // in the archive.
        itemCount = sortItems.size();
        // pageNames must already exist. If it is null, no names are added and sortItems is left in
        // place.
        if (itemCount <= 0 || sortItems == null || pageNames == null) {
            return;
        }
        // Album mode keeps archive order. Other types are sorted with CompressSort, and a failure
        // inside the sort is ignored.
        if (getType() != 3) {
            ArrayList<SortItem> tempList = sortItems;
            CompressUtil.CompressSort compSort = new CompressUtil.CompressSort();
            try {
                Collections.sort(tempList, compSort);
            } catch (Exception e2) {
                // ignore
            }
        }
        for (SortItem item : sortItems) {
            if (sortItems == null) {
                return;
            }
            if (pageNames == null) {
                return;
            }
            pageNames.add(item.name);
        }
        // The temporary sort list is dropped once its names have been copied into pageNames.
        sortItems = null;
    }

    /**
     * Works only with the zip4j backend and returns false when zipUtil is null. Files are written
     * under numbered names ending in ".jpg", whatever the entry's real type.
     */
    public final boolean extractPages(String outDir, CompressUtil.CompressListener listener) {
        if (TextUtils.isEmpty(path) || zipUtil == null) {
            return false;
        }
        Context context = this.context;
        net.lingala.zip4j.core.ZipFile zipFile = zipUtil.zipFile;
        ArrayList<FileHeader> headerList = null;
        if (zipFile != null) {
            try {
                headerList = (ArrayList<FileHeader>) zipFile.getFileHeaders();
            } catch (Exception e) {
                // ignore
            }
        }
        if (headerList == null || headerList.isEmpty()) {
            return false;
        }
        // The width of the number format comes from the total header count, which includes
        // directories and the skipped first header.
        String nameFormat = MainUtil.getNumberFormat(
                MainUtil.getDigitCount(headerList.size()));
        int i = 0;
        for (FileHeader header : headerList) {
            // Cancellation is checked before each header and returns false, leaving any files
            // already written in place.
            if (listener != null && listener.isCancelled()) {
                return false;
            }
            if (header == null) {
                continue;
            }
            // The first non-null header is never extracted. Numbering starts at 1, so headers A, B
            // and C give no file for A, 1 for B and 2 for C.
            if (i == 0) {
                i++;
                continue;
            }
            String fileName = null;
            boolean result = false;
            try {
                // A directory does not use a number, but it still reports to the listener with
                // result false and a file name of null.
                if (!header.isDirectory()) {
                    StringBuilder nameBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(nameFormat)) {
                        nameBuilder.append(String.format(Locale.US, nameFormat, i));
                    } else {
                        nameBuilder.append(i);
                    }
                    nameBuilder.append(".jpg");
                    fileName = nameBuilder.toString();
                    i++;
                    result = CompressUtil.copyEntry(context, zipUtil.zipFile.getInputStream(header),
                            outDir, fileName, header.getUncompressedSize(), listener);
                }
            } catch (Exception e) {
                // ignore
            }
            if (listener != null) {
                listener.onResult(outDir + "/" + fileName, result);
            }
        }
        // Returns true even if some copies failed. The result for each entry goes to the listener
        // through onResult.
        return true;
    }

    public final Bitmap getThumbnail() {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (pageNames == null || pageNames.isEmpty()) {
            // Replaces any existing zipUtil, so getThumbnail(int) reads through zip4j even if
            // zipArchive is still open.
            zipUtil = new CompressUtilZip2();
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = CompressUtil.getTempPath(context, path);
            }
            // No charset is passed here, so zip4j's default name encoding applies. The first
            // header becomes the only page, without the directory or image checks that loadItems
            // applies.
            if (zipUtil.open(cachePath, null, password)) {
                net.lingala.zip4j.core.ZipFile zipFile = zipUtil.zipFile;
                ArrayList<FileHeader> headerList = null;
                if (zipFile != null) {
                    try {
                        headerList = (ArrayList<FileHeader>) zipFile.getFileHeaders();
                    } catch (Exception e) {
                        // ignore
                    }
                }
                if (headerList == null || headerList.isEmpty()) {
                    return null;
                }
                pageNames = new ArrayList<String>();
                pageNames.add(headerList.get(0).getFileName());
            }
        }
        if (pageNames == null || pageNames.isEmpty()) {
            return null;
        }
        return getThumbnail(0);
    }

    @Override
    public final Bitmap getThumbnail(int index) {
        if (TextUtils.isEmpty(path)
                || pageNames == null || index < 0 || index > pageNames.size() - 1) {
            return null;
        }
        // A cached page is returned first, after rotation is applied. The archive is read only
        // when no valid cached bitmap exists.
        Bitmap bitmap = MainUtil.fixRotation(getCachedPage(index));
        if (MainUtil.isValidBitmap(bitmap)) {
            return bitmap;
        }
        String pageName = pageNames.get(index);
        byte[] pageData = null;
        if (!TextUtils.isEmpty(pageName)) {
            // The zip4j branch reads the whole entry into memory in 8 KB chunks. An
            // OutOfMemoryError is caught as well, leaving pageData null so the method returns
            // null.
            if (zipUtil != null) {
                net.lingala.zip4j.core.ZipFile zipFile = zipUtil.zipFile;
                if (zipFile != null) {
                    ZipInputStream zipStream = null;
                    try {
                        zipStream = zipFile.getInputStream(zipFile.getFileHeader(pageName));
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        int nRead;
                        byte[] data = new byte[8192];
                        while ((nRead = zipStream.read(data, 0, data.length)) != -1) {
                            buffer.write(data, 0, nRead);
                        }
                        buffer.flush();
                        buffer.close();
                        pageData = buffer.toByteArray();
                    } catch (OutOfMemoryError | Exception e) {
                        //ignore
                    }
                    if (zipStream != null) {
                        try {
                            zipStream.close();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            } else if (zipArchive != null) {
                ZipArchiveEntry zipEntry = zipArchive.getEntry(pageName);
                if (zipEntry != null) {
                    try {
                        // The Commons branch passes the entry's declared size, cast to int, to
                        // CompressUtil.readBytes.
                        pageData = CompressUtil.readBytes(zipArchive.getInputStream(zipEntry), (int) zipEntry.getSize());
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
        if (pageData == null) {
            return null;
        }
        // The first decode reads only the dimensions. If either side exceeds MainApp.maxImageSize,
        // MainUtil.getSampleSize picks a subsampling factor before the real decode.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapUtil.decodeByteArrayWithOptions(pageData, pageData.length, option);
        int outWidth = option.outWidth;
        int outHeight = option.outHeight;
        int DEFINITION = MainApp.maxImageSize;
        if (outWidth > DEFINITION || outHeight > DEFINITION) {
            option.inSampleSize = MainUtil.getSampleSize(
                    outWidth, outHeight, DEFINITION, DEFINITION);
        }
        option.inJustDecodeBounds = false;
        return BitmapUtil.decodeByteArrayWithOptions(pageData, pageData.length, option);
    }

    public final InputStream getFirstStream() {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Sets up pages the same way as getThumbnail(), except that the configured charset is
        // passed when opening.
        if (pageNames == null || pageNames.isEmpty()) {
            zipUtil = new CompressUtilZip2();
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = CompressUtil.getTempPath(context, path);
            }
            if (zipUtil.open(cachePath, charset, password)) {
                net.lingala.zip4j.core.ZipFile zipFile = zipUtil.zipFile;
                ArrayList<FileHeader> headerList = null;
                if (zipFile != null) {
                    try {
                        headerList = (ArrayList<FileHeader>) zipFile.getFileHeaders();
                    } catch (Exception e) {
                        // ignore
                    }
                }
                if (headerList == null || headerList.isEmpty()) {
                    return null;
                }
                pageNames = new ArrayList<String>();
                pageNames.add(headerList.get(0).getFileName());
            }
        }
        if (pageNames == null || pageNames.isEmpty()) {
            return null;
        }
        // Builds the name in the path + "/" + entry form that getItemStream expects.
        return getItemStream(path + "/" + pageNames.get(0));
    }

    @Override
    public final InputStream getItemStream(String item) {
        if (TextUtils.isEmpty(item)) {
            return null;
        }
        String itemName = null;
        // item must be path + "/" + entry name. Any other prefix, or path + "/" alone,
        // gives null.
        String pageHead = path + "/";
        if (item.startsWith(pageHead)) {
            itemName = item.substring(pageHead.length());
        }
        if (TextUtils.isEmpty(itemName)) {
            return null;
        }
        // zip4j is preferred. If zipUtil exists but holds no ZipFile, the result is null and
        // zipArchive is not tried.
        if (zipUtil != null) {
            net.lingala.zip4j.core.ZipFile zipFile = zipUtil.zipFile;
            if (zipFile != null) {
                InputStream stream = null;
                try {
                    // Any exception, including a lookup of an unknown name, gives null. A returned
                    // stream is open and is left for the caller to close.
                    FileHeader header = zipFile.getFileHeader(itemName);
                    stream = zipFile.getInputStream(header);
                } catch (Exception e) {
                    // ignore
                }
                return stream;
            }
        } else if (zipArchive != null) {
            ZipArchiveEntry zipEntry = zipArchive.getEntry(itemName);
            if (zipEntry != null) {
                try {
                    return zipArchive.getInputStream(zipEntry);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return null;
    }
}
