package com.mycompany.app.down;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;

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

    // name.zip in dir, or name (2).zip and on when that file is there already
    private static File getZipFile(String dir, String name)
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
                        zip.putNextEntry(new ZipEntry(entry));
                        int read;
                        while ((read = in.read(buffer)) != -1)
                        {
                            zip.write(buffer, 0, read);
                        }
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
