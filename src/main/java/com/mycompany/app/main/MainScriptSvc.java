/*
 * The constructor queues updateScripts through MainApp.runTask. That method collects the download
 * addresses of enabled script rows and derives a language and locale tag from MainApp.getLocale.
 * It then fetches each address with downloadText, parses the text with Script.parse and stores it
 * with DbBookScript.updateScript. The only state shared across threads is the volatile stopped
 * flag and the listener, which stop() clears; the worker checks the flag before each download and
 * once more before posting the result.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.dialog.DialogSetDesk;
import com.mycompany.app.script.Script;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Updates the enabled user scripts that came from a web address (DbBookScript rows with _enabled 1
 * and a _downurl) in the background: each is downloaded again, read as a user script and stored
 * over its row. The listener is then told on the main thread whether any script changed. stop()
 * ends the update; the listener is not told after it.
 */
public class MainScriptSvc {
    public Context context;
    public DialogSetDesk.SetDeskListener listener;
    /**
     * Written by stop() and read by the worker between downloads, so the worker sees the change
     * without locking.
     */
    public volatile boolean stopped;

    public MainScriptSvc(Context context, DialogSetDesk.SetDeskListener listener) {
        this.context = context;
        this.listener = listener;
        // With no context, nothing is queued and the listener is never called.
        if (context == null) {
            return;
        }
        MainApp.runTask(context, this::updateScripts);
    }

    public final void stop() {
        stopped = true;
        listener = null;
    }

    public final void updateScripts() {
        Context ctx = context;
        if (ctx == null || stopped) {
            return;
        }
        List<String> urls = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only _downurl is read; a row whose value is null or not an http(s) address is
            // skipped by the check below.
            cursor = DbUtil.query(DbBookScript.getInstance(ctx).getWritableDatabase(), "DbBookScript_table",
                    new String[]{"_downurl"}, "_enabled=?", new String[]{"1"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_downurl");
                do {
                    String url = cursor.getString(index);
                    if (URLUtil.isNetworkUrl(url)) {
                        urls.add(url);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // keep what was read
        }
        // Closed outside the try, so the cursor is also released after a read error; addresses
        // collected before the error are still updated.
        if (cursor != null) {
            cursor.close();
        }
        Locale locale = MainApp.getLocale();
        String language = null;
        String localeTag = null;
        // A locale of ko_KR gives language "ko" and localeTag "ko-kr"; without a country,
        // localeTag stays null.
        if (locale != null && !TextUtils.isEmpty(locale.getLanguage())) {
            language = locale.getLanguage().toLowerCase(Locale.US);
            if (!TextUtils.isEmpty(locale.getCountry())) {
                localeTag = language + "-" + locale.getCountry().toLowerCase(Locale.US);
            }
        }
        boolean changed = false;
        for (String url : urls) {
            // After stop(), no further download starts; one already in progress still runs to its
            // end.
            if (stopped) {
                return;
            }
            String content = downloadText(ctx, url);
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            Script script = Script.parse(ctx, url, null, content, language, localeTag, true);
            Script.lastError = null;
            // One stored script is enough to report a change; failed parses and failed stores are
            // skipped silently.
            if (script != null && DbBookScript.updateScript(ctx, script, null, language, localeTag) != null) {
                changed = true;
            }
        }
        if (stopped) {
            return;
        }
        boolean result = changed;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The listener is read when the posted task runs, so a stop() between the post and the
            // run suppresses the callback.
            DialogSetDesk.SetDeskListener done = listener;
            if (done != null) {
                done.onDeskChanged(result);
            }
        });
    }

    private static String downloadText(Context context, String url) {
        HttpURLConnection connection = null;
        try {
            connection = MainUtil.openConnection(context, url);
            // Any status other than 200 yields null, which the caller treats like empty content.
            if (connection == null || connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Every failure maps to null; finally still disconnects.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
