package com.mycompany.app.compress;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Comparator;

/**
 * Helpers shared by the archive readers: local copies of content uris, whole-entry reads, entry
 * sorting and page extraction.
 */
public class CompressUtil {

    /**
     * Hears about a page extraction: isCancelled is asked before each entry and during copies,
     * onResult gets each written file with its outcome.
     */
    public interface CompressListener {
        boolean isCancelled();

        void onResult(String path, boolean result);
    }

    /**
     * Orders entries the way people number pages: runs of digits compare by value, so "2.jpg"
     * comes before "10.jpg", and other characters compare without case.
     */
    public static class CompressSort implements Comparator<SortItem> {
        @Override
        public int compare(SortItem item1, SortItem item2) {
            String key1 = item1.key;
            String key2 = item2.key;
            int len1 = key1.length();
            int len2 = key2.length();
            int i = 0;
            int j = 0;
            while (i < len1 && j < len2) {
                char ch1 = key1.charAt(i);
                char ch2 = key2.charAt(j);
                if (Character.isDigit(ch1) && Character.isDigit(ch2)) {
                    int start1 = i;
                    int start2 = j;
                    while (i < len1 && Character.isDigit(key1.charAt(i))) {
                        i++;
                    }
                    while (j < len2 && Character.isDigit(key2.charAt(j))) {
                        j++;
                    }
                    // Leading zeros are skipped, then the longer run is the larger number.
                    String num1 = trimZeros(key1.substring(start1, i));
                    String num2 = trimZeros(key2.substring(start2, j));
                    if (num1.length() != num2.length()) {
                        return num1.length() - num2.length();
                    }
                    int result = num1.compareTo(num2);
                    if (result != 0) {
                        return result;
                    }
                    continue;
                }
                if (ch1 != ch2) {
                    return ch1 - ch2;
                }
                i++;
                j++;
            }
            if (len1 - i != len2 - j) {
                return (len1 - i) - (len2 - j);
            }
            // Names equal but for case or zeros keep a fixed order.
            return item1.name.compareTo(item2.name);
        }

        private static String trimZeros(String value) {
            int k = 0;
            while (k < value.length() - 1 && value.charAt(k) == '0') {
                k++;
            }
            return value.substring(k);
        }
    }

    /**
     * A path that zip readers and PdfRenderer can open as a file. File paths are returned as they
     * are. A content uri is copied once into the cache folder, and the copy is reused while its
     * size matches the source. Null when the copy fails.
     */
    public static String getTempPath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        if (!path.startsWith("content://")) {
            return path;
        }
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String ext = MainUtil.getExtension(MainUtil.getFileName(path), true);
        String name = Integer.toHexString(path.hashCode());
        File file = new File(dir, TextUtils.isEmpty(ext) ? name : name + "." + ext);
        long size = MainUtil.getFileSize(context, path);
        if (size > 0 && file.isFile() && file.length() == size) {
            return file.getPath();
        }
        if (!MainUtil.copyFile(context, path, file.getPath())) {
            file.delete();
            return null;
        }
        return file.getPath();
    }

    /**
     * Reads a stream to its end and closes it. size is the expected length, used only to size
     * the buffer (0 or less when unknown). Null on a read error or when memory runs out.
     */
    public static byte[] readBytes(InputStream input, int size) {
        if (input == null) {
            return null;
        }
        byte[] data = null;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(size > 0 ? size : 8192);
            byte[] chunk = new byte[8192];
            int read;
            while ((read = input.read(chunk, 0, chunk.length)) != -1) {
                buffer.write(chunk, 0, read);
            }
            data = buffer.toByteArray();
        } catch (OutOfMemoryError | Exception e) {
            data = null;
        }
        close(input);
        return data;
    }

    /**
     * A sort item for an archive entry name, or null for entries that are not pages: empty names,
     * the "__MACOSX" resource folder and hidden files such as "._01.jpg".
     */
    public static SortItem createSortItem(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (name.startsWith("__MACOSX/") || name.contains("/__MACOSX/")) {
            return null;
        }
        int slash = name.lastIndexOf('/');
        String fileName = slash == -1 ? name : name.substring(slash + 1);
        if (TextUtils.isEmpty(fileName) || fileName.startsWith(".")) {
            return null;
        }
        return new SortItem(name);
    }

    /**
     * Writes an entry stream to outDir/fileName and closes the stream. True only when the whole
     * entry was written: a cancel from the listener, a write error or a length other than size
     * (when size is known) gives false and removes the partial file.
     */
    public static boolean copyEntry(Context context, InputStream input, String outDir, String fileName,
                                    long size, CompressListener listener) {
        if (input == null || TextUtils.isEmpty(outDir) || TextUtils.isEmpty(fileName)) {
            close(input);
            return false;
        }
        String outPath = outDir + "/" + fileName;
        OutputStream output = MainUtil.openOutputStream(outPath, false);
        if (output == null) {
            close(input);
            return false;
        }
        boolean result = false;
        long total = 0;
        try {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = input.read(buffer)) != -1) {
                if (listener != null && listener.isCancelled()) {
                    total = -1;
                    break;
                }
                output.write(buffer, 0, read);
                total += read;
            }
            output.flush();
            result = total >= 0 && (size <= 0 || total == size);
        } catch (Exception e) {
            result = false;
        }
        close(input);
        close(output);
        if (!result) {
            new File(outPath).delete();
        }
        return result;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
