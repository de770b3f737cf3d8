package com.mycompany.app.down;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Saves images of a page as one zip file in the download folder (the zip download of the
 * page-images dialog, WebViewActivity$538). Each image is fetched with the page as referer and
 * becomes the entry name_N.ext, N counting from 1 as the files of an album are named
 * (DialogCreateAlbum$21$1). The zip is written as a ".part" file and renamed once complete; an
 * image that cannot be fetched is left out, and a toast tells how it went.
 */
public class DownSaveZip
{
    public static void saveZip(Context context, String name, List<String> urls, String referer)
    {
        if (context == null || TextUtils.isEmpty(name) || urls == null || urls.isEmpty())
        {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final List<String> list = new ArrayList<>(urls);
        final String dir = PrefPath.getDownPath(appContext);
        MainApp.runTask(appContext, () -> {
            File file = getZipFile(dir, name);
            boolean saved = file != null && writeZip(appContext, file, name, list, referer);
            MainApp.runOnUi(appContext, () ->
                    MainUtil.showToast(appContext, saved ? R.string.down_complete : R.string.down_fail));
        });
    }

    /**
     * Downloads the items from startIndex up to endIndex (ChildItem: url, fetched with its referer,
     * to path) on the calling thread, the album images of DialogCreateAlbum$23. Each item ends in
     * state 3 (saved) or 4 (failed); mode 1 leaves the items already saved as they are. The
     * listener gets the whole list after each item and stops the run once it is no longer running.
     */
    public static void start(Context context, ArrayList items, int startIndex, int endIndex, int mode,
                             MainDownSvc.DownZipListener listener)
    {
        if (context == null || items == null || listener == null)
        {
            return;
        }
        byte[] buffer = new byte[8192];
        for (int i = Math.max(startIndex, 0); i < endIndex && i < items.size(); i++)
        {
            if (!listener.isRunning())
            {
                return;
            }
            MainItem.ChildItem item = (MainItem.ChildItem) items.get(i);
            if (item == null || (mode == 1 && item.state == 3))
            {
                continue;
            }
            item.state = saveFile(context, item, buffer) ? 3 : 4;
            listener.onZipResult(items);
        }
    }

    // The item's url to its path, through a ".part" file renamed once complete
    private static boolean saveFile(Context context, MainItem.ChildItem item, byte[] buffer)
    {
        if (TextUtils.isEmpty(item.url) || TextUtils.isEmpty(item.path))
        {
            return false;
        }
        HttpURLConnection conn = MainUtil.openConnection(0, 0, context, item.url, item.referer, false);
        if (conn == null)
        {
            return false;
        }
        File file = new File(item.path);
        File part = new File(item.path + ".part");
        try
        {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300)
            {
                return false;
            }
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(part))
            {
                int read;
                while ((read = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, read);
                }
            }
            return part.renameTo(file);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            part.delete();
            conn.disconnect();
        }
    }

    // name.zip in dir, or name (2).zip and on when that file is there already
    public static File getZipFile(String dir, String name)
    {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs())
        {
            return null;
        }
        File file = new File(folder, name + ".zip");
        for (int i = 2; file.exists(); i++)
        {
            file = new File(folder, name + " (" + i + ").zip");
        }
        return file;
    }

    /**
     * True when at least one image went into the zip; with none the part file is deleted.
     */
    private static boolean writeZip(Context context, File file, String name, List<String> urls, String referer)
    {
        File part = new File(file.getPath() + ".part");
        String format = name + "_" + MainUtil.getNumberFormat(MainUtil.getDigitCount(urls.size()));
        int count = 0;
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(part)))
        {
            byte[] buffer = new byte[8192];
            for (int i = 0; i < urls.size(); i++)
            {
                String url = urls.get(i);
                HttpURLConnection conn = MainUtil.openConnection(0, 0, context, url, referer, false);
                if (conn == null)
                {
                    continue;
                }
                try
                {
                    int code = conn.getResponseCode();
                    if (code < 200 || code >= 300)
                    {
                        continue;
                    }
                    String entry = String.format(Locale.US, format, i + 1);
                    String ext = MainUtil.getExtension(url, true);
                    if (!TextUtils.isEmpty(ext))
                    {
                        entry += "." + ext;
                    }
                    try (InputStream in = conn.getInputStream())
                    {
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        int read;
                        while ((read = in.read(buffer)) != -1)
                        {
                            data.write(buffer, 0, read);
                        }
                        zip.putNextEntry(new ZipEntry(entry));
                        data.writeTo(zip);
                        zip.closeEntry();
                        count++;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    conn.disconnect();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            count = 0;
        }
        if (count == 0 || !part.renameTo(file))
        {
            part.delete();
            return false;
        }
        return true;
    }
}
