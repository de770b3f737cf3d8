package com.mycompany.app.subtitle;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Subtitle files: the endings they are known by (EXTENSIONS; a saved page source whose name ends in one
 * keeps it) and the reading of one file into its items.
 */
public class Subtitle {
    public static final String[] EXTENSIONS = {".vtt", ".srt"};

    /**
     * Asked between lines while a file is read; true stops the reading.
     */
    public interface SubtitleListener {
        boolean isCancelled();
    }

    /**
     * Reads the subtitle at path (a content or file uri, or a plain file path) as UTF-8. The
     * reader is FormatVTT, the format the package reads; null when the file cannot be opened.
     */
    public static ArrayList<List<SubtitleItem>> read(Context context, String path, SubtitleListener listener) {
        if (context == null || path == null) {
            return null;
        }
        Uri uri = path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path);
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            return FormatVTT.parseVTT(input, "UTF-8", listener);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
}
