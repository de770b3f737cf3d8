/*
 * Parses a WebVTT subtitle stream into one timeline of SubtitleItem entries, where each entry is a
 * start time with text or an end time with null text. parseVTT skips lines until one contains
 * "WEBVTT", then reads cue blocks, each an optional numeric identifier, a timing line and text
 * lines ending at a blank line. Each cue is given a start time not used by an earlier cue and
 * passed to addCaption, which appends to the first list of the result. Parsing stops when the
 * listener reports cancellation, and any exception while reading ends parsing with the items
 * gathered so far.
 */
package com.mycompany.app.subtitle;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FormatVTT {
    /**
     * Writes only into lists.get(0), and does nothing if the outer list is empty or its first
     * entry is null. A caption whose start is not before its end still adds its end marker but no
     * text item.
     */
    public static void addCaption(Caption caption, ArrayList<List<SubtitleItem>> lists) {
        if (lists.size() == 0) {
            return;
        }
        List<SubtitleItem> items = lists.get(0);
        if (items == null) {
            return;
        }
        if (caption.start.value < caption.end.value) {
            int size = items.size();
            if (size > 0) {
                SubtitleItem lastItem = items.get(size - 1);
                // Replace the text of an item that already starts at this time (e.g. an end marker)
                if (lastItem != null && lastItem.time == caption.start.value) {
                    lastItem.text = caption.text;
                } else {
                    items.add(new SubtitleItem(caption.start.value, caption.text));
                }
            } else {
                items.add(new SubtitleItem(caption.start.value, caption.text));
            }
        }
        // The null-text item marks where the caption's text stops showing.
        items.add(new SubtitleItem(caption.end.value, null));
    }

    /**
     * Returns null when the stream is null or the reader cannot be created, for example for an
     * unsupported charset name.
     */
    public static ArrayList<List<SubtitleItem>> parseVTT(InputStream inputStream, String charsetName, Subtitle.SubtitleListener listener) {
        Caption caption;
        if (inputStream == null) {
            return null;
        }
        boolean waitingForHeader = true;
        boolean opened = false;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, charsetName));
            opened = true;
        } catch (Exception e) {
        }
        if (!opened) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            return null;
        }
        ArrayList<List<SubtitleItem>> result = new ArrayList<>();
        List<SubtitleItem> items = new ArrayList<>();
        result.add(items);
        // Holds the start time of every cue accepted so far, as Integer values, so later cues can
        // be shifted off them.
        ArrayList startTimes = new ArrayList();
        try {
            // The byte order mark is removed only from the first line. On an empty stream readLine
            // returns null, the call to replace throws, and an empty timeline is returned.
            for (String rawLine = reader.readLine().replace("\uFEFF", ""); rawLine != null && !listener.isCancelled(); rawLine = reader.readLine()) {
                String line = rawLine.trim();
                if (!line.isEmpty()) {
                    if (waitingForHeader) {
                        if (line.contains("WEBVTT")) {
                            waitingForHeader = false;
                        }
                    } else {
                        // A numeric cue identifier precedes the timing line
                        if (TextUtils.isDigitsOnly(line)) {
                            // If the stream ends right after an identifier, trim throws and
                            // parsing ends.
                            line = reader.readLine().trim();
                        }
                        try {
                            caption = new Caption();
                            // Timestamps are taken as the first 12 characters and the 12 characters
                            // after "-->", as in "00:00:01.000 --> 00:00:04.000", ignoring any cue
                            // settings that follow. If parsing throws, the block is skipped.
                            caption.start = new Time(4, line.substring(0, 12));
                            caption.end = new Time(4, line.substring(line.indexOf("-->") + 3).trim().substring(0, 12));
                        } catch (Exception e) {
                            caption = null;
                        }
                        if (caption != null) {
                            String body = "";
                            // Lines are joined with "<br />". If the stream ends inside a block,
                            // the text read so far is kept as the caption's text.
                            for (line = reader.readLine(); line != null && !(line = line.trim()).isEmpty(); line = reader.readLine()) {
                                if (!TextUtils.isEmpty(body)) {
                                    body = body + "<br />";
                                }
                                body = body + line;
                            }
                            caption.text = body;
                            // Shift the start time until it is unique among parsed captions
                            Time time = caption.start;
                            int start = time.value;
                            // Example: if two cues both start at 1000, the second is moved to
                            // 1001, and a third would be moved to 1002.
                            while (true) {
                                if (!startTimes.contains(Integer.valueOf(time.value))) {
                                    break;
                                }
                                start++;
                                time.value = start;
                            }
                            startTimes.add(Integer.valueOf(time.value));
                            addCaption(caption, result);
                        }
                        // Skip the rest of the block up to the next blank line
                        for (; !line.isEmpty(); line = reader.readLine().trim()) {
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // The reader is closed whether parsing finished, was cancelled or threw.
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
        // The result holds exactly one list, which is empty when no valid cue was found.
        return result;
    }
}
