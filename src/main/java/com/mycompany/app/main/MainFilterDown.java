/*
 * Downloads a filter list from listUrl into a temp file, then stores it at the path given for
 * koreanUrl. When that URL has a tag name, it reads the list and drops "!#if" blocks whose
 * condition lacks "android". If any "!#include" lines remain, it fetches each include from a base
 * URL plus tag plus path into one append file. It writes the other lines to a second temp file and
 * joins the two. The cancel listener is polled between reads and steps, and a cancel deletes the
 * temp files and returns false.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.support.v4.media.StringSteps;
import android.text.TextUtils;

import com.mycompany.app.dialog.DialogSetFilter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class MainFilterDown {

    /**
     * May be null, meaning the download is never cancelled.
     */
    public final MainUtil.LoopCancelListener cancelListener;
    /**
     * Opened on the first include download and reused for all later ones, so every include is
     * written in order to one file. It is closed and cleared after the include loop.
     */
    public OutputStream outputStream;

    public MainFilterDown(MainUtil.LoopCancelListener listener) {
        cancelListener = listener;
    }

    public final boolean isCancelled() {
        return cancelListener == null ? false : cancelListener.isCancelled();
    }

    /**
     * Returns true only when the final move succeeds. It returns false for a null context, a
     * failed connection, an empty temp path, a failed first download or a cancel.
     */
    public final boolean download(Context context, String listUrl, String koreanUrl) {
        if (isCancelled() || context == null) {
            return false;
        }
        HttpURLConnection connection = MainUtil.openConnection(context, listUrl);
        if (connection == null) {
            return false;
        }

        String listPath = MainUtil.getTempPath(context);
        if (TextUtils.isEmpty(listPath)) {
            return false;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean resList = false;
        try {
            // Clears any leftover temp file before writing.
            MainUtil.deleteFile(context, listPath);

            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            outputStream = MainUtil.openOutputStream(listPath, false);
            byte[] buffer = new byte[1024];
            while (true) {
                // Cancellation is checked before and after each blocking read, so a chunk read
                // after a cancel is not written.
                if (isCancelled()) {
                    break;
                }
                int readSize = inputStream.read(buffer, 0, 1024);
                if (readSize == -1) {
                    break;
                }
                if (isCancelled()) {
                    break;
                }
                outputStream.write(buffer, 0, readSize);
            }
            // Also reached when the loop breaks on cancel, hence the cancel check below.
            resList = true;
        } catch (Exception e) {
            // Empty exception
        }

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
                // Empty exception
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                // Empty exception
            }
        }
        connection.disconnect();
        if (!resList || isCancelled()) {
            MainUtil.deleteFile(context, listPath);
            return false;
        }

        resList = false;
        // The destination is derived from koreanUrl, not listUrl.
        String fileName = MainUtil.getFilterPath(context, koreanUrl);
        String tagName = DialogSetFilter.getTagName(koreanUrl);
        // Without a tag name the downloaded list is stored as is, with no parsing.
        if (TextUtils.isEmpty(tagName)) {
            resList = MainUtil.moveFile(context, listPath, fileName);
            MainUtil.deleteFile(context, listPath);
            return resList;
        }

        // Picks which of the two base URLs the include paths are appended to.
        boolean isJsDelivr = false;
        if (!TextUtils.isEmpty(koreanUrl) && koreanUrl.startsWith("https://cdn.jsdelivr.net/gh/")) {
            isJsDelivr = true;
        }
        if (isCancelled()) {
            MainUtil.deleteFile(context, listPath);
            return false;
        }
        ArrayList<String> pathArray = null;
        BufferedReader reader = null;

        inputStream = null;

        boolean hasInclude = false;
        // listPath was checked non-empty above, so only cancellation can skip the parse.
        if (!isCancelled() && !TextUtils.isEmpty(listPath)) {
            boolean iffAndroid = false;
            try {
                inputStream = MainUtil.openInputStream(listPath);
                reader = new BufferedReader(new InputStreamReader(inputStream,
                        StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (isCancelled()) {
                        break;
                    }

                    line = line.trim();
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    }

                    // Lines inside a "!#if" block that does not target android are skipped
                    if (line.startsWith("!#if")) {
                        // Example: "!#if env_android" keeps the following lines, while "!#if
                        // ext_ublock" skips them until "!#endif".
                        iffAndroid = !line.contains("android");
                        continue;
                    }
                    if (line.startsWith("!#endif")) {
                        // No nesting is tracked: the first "!#endif" resumes keeping lines.
                        iffAndroid = false;
                        continue;
                    }
                    if (iffAndroid) {
                        continue;
                    }

                    // The prefix includes its trailing space, matching the checks used when
                    // writing and fetching below.
                    if (line.startsWith("!#include ")) {
                        hasInclude = true;
                    }
                    if (pathArray == null) {
                        pathArray = new ArrayList<>();
                    }
                    pathArray.add(line);
                }
            } catch (Exception e2) {
                // Empty exception
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e3) {
                    // Empty exception
                }
            }
            if (inputStream != null) {

                try {
                    inputStream.close();
                } catch (Exception e4) {
                    // Empty exception

                }

            }
            // With no include line, the parsed lines are dropped and the raw file is moved at the
            // end, so "!#if" blocks stay in it.
            if (!hasInclude) {
                pathArray = null;
            }
        }

        if (pathArray != null && !pathArray.isEmpty()) {
            // tempList receives the non-include lines and appendFile the fetched includes. Both
            // are deleted first so earlier leftovers cannot mix in.
            String tempList = StringSteps.join(listPath, "kr1");
            String appendFile = listPath + "kr2";

            MainUtil.deleteFile(context, tempList);

            MainUtil.deleteFile(context, appendFile);

            boolean resInclude = false;
            boolean resTemp = false;

            if (!isCancelled() && !pathArray.isEmpty()) {
                OutputStream tempStream = null;
                BufferedWriter tempWriter = null;

                try {
                    tempStream = MainUtil.openOutputStream(tempList, false);
                    tempWriter = new BufferedWriter(new OutputStreamWriter(tempStream,
                            StandardCharsets.UTF_8));

                    // resTemp turns true once any line is written.
                    for (String line : pathArray) {
                        if (isCancelled()) {
                            break;
                        }

                        if (TextUtils.isEmpty(line)
                                || line.startsWith("!#include ")) {
                            continue;
                        }

                        tempWriter.write(line);
                        tempWriter.write("\n");

                        resTemp = true;
                    }
                } catch (Exception e5) {
                    // Empty exception
                }

                if (tempWriter != null) {
                    try {
                        tempWriter.close();
                    } catch (Exception e6) {
                        // Empty exception

                    }

                }
                if (tempStream != null) {

                    try {
                        tempStream.close();
                    } catch (Exception e7) {
                        // Empty exception

                    }
                }
            }

            for (String line : pathArray) {
                if (isCancelled()) {
                    break;
                }
                if (TextUtils.isEmpty(line)
                        || !line.startsWith("!#include ")) {

                } else {
                    // Drops the 10-character "!#include " prefix, e.g. "!#include filters/a.txt"
                    // gives "filters/a.txt", which is trimmed and appended to base plus tagName.
                    String subUrl = line.substring(10);
                    if (!TextUtils.isEmpty(subUrl)
                            && !TextUtils.isEmpty(subUrl = subUrl.trim())) {
                        StringBuilder appendUrl = (new StringBuilder());
                        if (isJsDelivr) {

                            appendUrl.append("https://cdn.jsdelivr.net/gh/List-KR/List-KR@");
                        } else {

                            appendUrl.append("https://raw.githubusercontent.com/List-KR/List-KR/");
                        }

                        appendUrl.append(tagName)
                                .append(subUrl);
                        HttpURLConnection connectionSub;
                        // An include whose connection cannot be opened is skipped without failing
                        // the whole download.
                        if ((connectionSub = MainUtil.openConnection(context, appendUrl.toString())) != null) {
                            inputStream = null;
                            int readSize;
                            byte[] buffer;
                            try {
                                connectionSub.setDoInput(true);
                                connectionSub.connect();
                                inputStream = connectionSub.getInputStream();

                                if (this.outputStream == null) {
                                    this.outputStream = MainUtil.openOutputStream(appendFile, false);
                                }

                                buffer = new byte[1024];
                                while (true) {
                                    if (isCancelled()) {
                                        // Set on normal end or cancel; an exception leaves it as
                                        // it was, so one completed include is enough to count.
                                        resInclude = true;
                                        break;
                                    }

                                    if ((readSize = inputStream.read(buffer, 0, 1024)) == -1) {
                                        resInclude = true;
                                        break;
                                    }
                                    if (isCancelled()) {
                                        resInclude = true;
                                        break;
                                    }

                                    this.outputStream.write(buffer, 0, readSize);
                                }
                            } catch (Exception e8) {
                                // Empty exception
                            }

                            if (inputStream != null) {

                                try {
                                    inputStream.close();
                                } catch (Exception e9) {

                                    // Empty exception
                                }
                            }

                            connectionSub.disconnect();
                        }
                    }
                }

            }

            if (this.outputStream != null) {
                try {
                    this.outputStream.close();
                } catch (Exception e11) {
                    // Empty exception
                }
                this.outputStream = null;
            }
            // A cancel during the include stage removes all three temp files.
            if (isCancelled()) {
                MainUtil.deleteFile(context, tempList);
                MainUtil.deleteFile(context, appendFile);
                MainUtil.deleteFile(context, listPath);
                return false;
            }

            // With no completed include the raw list is stored. With includes but no other lines,
            // only appendFile is stored. With both, MainUtil.appendFile joins them and tempList is
            // stored, or appendFile alone if the join fails.
            if (!resInclude) {
                resList = MainUtil.moveFile(context, listPath, fileName);
            } else if (!resTemp) {
                resList = MainUtil.moveFile(context, appendFile, fileName);
            } else {
                if (!MainUtil.appendFile(context, tempList, appendFile)) {
                    resList = MainUtil.moveFile(context, appendFile, fileName);

                } else {
                    resList = MainUtil.moveFile(context, tempList, fileName);
                }

            }

            // All temp paths are removed after the move, whichever one was used.
            MainUtil.deleteFile(context, tempList);

            MainUtil.deleteFile(context, appendFile);
            MainUtil.deleteFile(context, listPath);
            return resList;
        }
        // Reached when no include was found or parsing was skipped.
        resList = MainUtil.moveFile(context, listPath, fileName);
        MainUtil.deleteFile(context, listPath);
        return resList;
    }

}
