/*
 * Fetches a URL with a single GET into memory and returns its bytes with the Content-Encoding
 * header, or null on any failure. resolveUrl() turns a possibly relative URL into an absolute one
 * against an http or https base.
 */
package com.mycompany.app.script;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class DownloadHelper
{
    /**
     * encoding holds the raw Content-Encoding header value, which may be null.
     */
    public static final class DownloadData
    {
        public byte[] data;
        public String encoding;
    }

    public static DownloadData download(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Only a 5-second read timeout is set; connecting uses the connection's default
            // timeout.
            connection.setReadTimeout(5000);
            connection.connect();
            // Any status other than 200, including other 2xx codes, ends in null.
            if (connection.getResponseCode() != 200) {
                throw new Exception("HTTP Response: " + connection.getResponseCode());
            }

            InputStream input = connection.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] bytebuf = new byte[4096];
            int readlen;
            String encoding = connection.getContentEncoding();
            // Reads 4 KB chunks until end of stream, so the whole body is held in memory.
            while ((readlen = input.read(bytebuf)) != -1) {
                output.write(bytebuf, 0, readlen);
            }

            byte[] data = output.toByteArray();
            input.close();

            DownloadData downloadData = new DownloadData();
            downloadData.data = data;
            downloadData.encoding = encoding;
            return downloadData;
        } catch (Exception e) {
            // Only I/O failures reach the error-stream path; the non-200 check throws a plain
            // Exception, which skips it.
            if (e instanceof IOException && connection != null) {
                InputStream input = null;
                try {
                    input = connection.getErrorStream();
                } catch (Exception e2) {
                }
                if (input != null) {
                    UnicodeReader reader = null;
                    try {
                        // Drain the error stream; the content is not used
                        reader = new UnicodeReader(input, null);
                        char[] buffer = new char[4096];
                        int readlen;
                        StringBuilder builder = new StringBuilder();
                        while((readlen = reader.innerReader.read(buffer, 0, buffer.length)) != -1) {
                            if (readlen > 0) {
                                builder.append(buffer, 0, readlen);
                            }
                        }
                    } catch (Exception e3) {
                    } finally {
                        try {
                            if (reader != null) {
                                reader.close();
                            }
                        } catch (Exception e4) {
                        }
                    }
                }
            }
            // Every failure, whether malformed URL, status or read error, returns null rather than
            // throwing.
            return null;
        } finally {
            try {
                if (connection != null) {
                    // Runs on success too, after the body has been fully read.
                    connection.disconnect();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A base whose path is /a/b.html with url c.png resolves to /a/c.png on the same host. A base
     * that is not an http or https URL is ignored, so url must then be absolute. A malformed url,
     * or characters that URI rejects, such as spaces, give null.
     */
    public static String resolveUrl(String url, String basePath) {
        String result = null;
        if (TextUtils.isEmpty(url)) {
            return result;
        }

        try {
            URL baseUrl = null;
            if (URLUtil.isNetworkUrl(basePath)) {
                baseUrl = new URL(basePath);
            }
            URI uri = new URL(baseUrl, url).toURI();
            result = uri.toString();
        } catch (Exception e) {
        }
        return result;
    }
}
