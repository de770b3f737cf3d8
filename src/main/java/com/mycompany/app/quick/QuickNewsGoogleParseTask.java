/*
 * Matches the owner's quick items against downloaded page text and fills in missing icon and link
 * fields from the text near each match. The run takes the owner's content and locates each item by
 * the last path segment of its url or, failing that, by a search key built from its title,
 * recording start and end offsets. It then sorts the list with QuickNews.SortPos and scans each
 * item's section, up to the next item's start, for an image url, a link and a favicon. Any field
 * filled in sets owner.changed, and the owner then gets the built result; otherwise it gets null.
 */
package com.mycompany.app.quick;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;
import java.util.Collections;

class QuickNewsGoogleParseTask implements Runnable {
    /**
     * Shared with the owner: this task reads content, items and context from it and writes changed
     * and the items' fields back.
     */
    public final QuickNewsGoogle owner;

    public QuickNewsGoogleParseTask(QuickNewsGoogle owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        QuickNewsGoogle owner = this.owner;
        // owner.content is cleared before parsing, so the text is held only by this run and a
        // later run without new content skips parsing.
        String content = owner.content;
        owner.content = null;
        ArrayList<QuickAdapter.QuickItem> itemList = owner.items;
        // With no items the list becomes null and nothing is parsed, but the delivery at the end
        // still runs.
        if (itemList == null || itemList.isEmpty()) {
            itemList = null;
        } else if (content != null) {
            // Any exception abandons the rest of the parsing, keeping fields already filled in,
            // and delivery still follows.
            try {
                int contentLen = content.length();
                if (contentLen != 0) {
                    int totalSize = itemList.size();
                    // Each search starts where the previous match ended, so repeated text tends to
                    // match items in list order.
                    int nextPos = 0;
                    boolean isParsed = false;
                    String title;
                    // Locate each item in the content by the last path segment of its url, or by its key
                    for (int i = 0; i < totalSize; ++i) {
                        final QuickAdapter.QuickItem item = itemList.get(i);
                        // A null owner.context drops the list and clears isParsed, so neither the
                        // sort nor the section scan runs.
                        if (owner.context == null) {
                            itemList = null;
                            isParsed = false;
                            break;
                        }
                        int start = -1;
                        if (item != null) {
                            title = item.url;
                            if (TextUtils.isEmpty(title)) {
                                title = null;
                            } else {
                                int slash = title.lastIndexOf('/');
                                if (slash != -1) {
                                    int len = title.length();
                                    final int question = title.lastIndexOf('?');
                                    if (question != -1) {
                                        len = question;
                                    }
                                    if (++slash < len) {
                                        title = title.substring(slash, len);
                                    } else {
                                        title = null;
                                    }
                                } else {
                                    title = null;
                                }
                            }
                            if (TextUtils.isEmpty(title)) {
                                start = -1;
                            } else {
                                start = content.indexOf(title, nextPos);
                                // When nothing is found after nextPos, the part of the content
                                // before nextPos is searched too, so items out of text order still
                                // match.
                                if (start < 0 && nextPos > 0) {
                                    start = MainUtil.indexOfRange(content, 0, nextPos, title);
                                }
                            }
                            if (start < 0) {
                                // The title-based key is tried only when the url segment is empty
                                // or not found.
                                title = QuickNewsGoogle.getSearchKey(item.title);
                                if (!TextUtils.isEmpty(title)) {
                                    start = content.indexOf(title, nextPos);
                                    if (start < 0 && nextPos > 0) {
                                        start = MainUtil.indexOfRange(content, 0, nextPos, title);
                                    }
                                }
                            }
                            if (start < 0) continue;

                            item.startPos = start;
                            // For a match at 100 with a key of length 9, startPos is 100, endPos
                            // is 109 and the next search begins at 109.
                            nextPos = start += title.length();
                            item.endPos = nextPos;
                            isParsed = true;
                        }
                    }
                    if (isParsed) {
                        QuickNews.SortPos comparator = new QuickNews.SortPos();
                        // A failing sort is ignored and the list is used in whatever order it was
                        // left.
                        try {
                            Collections.sort(itemList, comparator);
                        } catch (Exception ignored) {
                        }
                        int size = itemList.size();
                        for (int i = 0; i < size; ++i) {
                            if (owner.context == null) {
                                itemList = null;
                                break;
                            }
                            QuickAdapter.QuickItem item = itemList.get(i);
                            if (item == null) continue;
                            int start = item.endPos;
                            // An endPos of 0 is treated as no match and the item is skipped.
                            if (start == 0) continue;
                            // The item's section ends where the next item starts
                            int end = contentLen;
                            int page = i + 1;
                            if (page >= 0 && page < itemList.size()) {
                                QuickAdapter.QuickItem nextItem = itemList.get(page);
                                if (nextItem != null) {
                                    int nextStart = nextItem.startPos;
                                    if (nextStart > start) {
                                        end = nextStart;
                                    }
                                }
                            }
                            String src = null;
                            if (TextUtils.isEmpty(item.icon)) {
                                int iconStart = -1;
                                // Looks for a '.' followed by one of the first nine entries of
                                // EXTENSIONS; the dot must come before the section's last
                                // character.
                                for (int j = start; j < end; j++) {
                                    int next = j + 1;
                                    if (next == end) break;
                                    if (content.charAt(j) == '.') {
                                        String[] iconList = QuickNewsGoogle.EXTENSIONS;

                                        for (int k = 0; k < 9; ++k) {
                                            if (content.startsWith(iconList[k], next)) {
                                                iconStart = j;
                                                break;
                                            }
                                        }
                                    }
                                    if (iconStart > 0) break;
                                }

                                // src is still null here, so an item with no image url found gets
                                // a null icon.
                                title = src;
                                // From the dot, the nearest "http before it and the next quote
                                // after it bound the url; the text between the quotes, passed
                                // through cleanUrl, becomes the icon.
                                if (iconStart >= 5) {
                                    int http = content.lastIndexOf("\"http", iconStart);
                                    if (http >= 0) {
                                        int httpEnd = http + 1;
                                        iconStart = content.indexOf("\"", iconStart);
                                        if (iconStart > httpEnd) {
                                            title = content.substring(httpEnd, iconStart);
                                            title = MainUtil.cleanUrl(title);
                                        }
                                    }
                                }
                                item.icon = title;
                                if (!TextUtils.isEmpty(title)) {
                                    owner.changed = true;
                                }
                            }

                            // The assignment inside the condition stores the findLink result even
                            // when it is empty.
                            if (TextUtils.isEmpty(item.link) && !TextUtils.isEmpty(item.link = owner.findLink(start, end, content, item.icon, false))) {
                                owner.changed = true;
                            }
                            if (!TextUtils.isEmpty(item.link) && TextUtils.isEmpty(item.icon)) {
                                // Icon fallbacks in order: findLink with the link and true, then
                                // defIcon, then a quoted url around the word "favicon" in the
                                // section.
                                if (TextUtils.isEmpty(item.icon = owner.findLink(start, end, content, item.link, true)) && TextUtils.isEmpty(item.icon = item.defIcon)) {
                                    int iconStart = MainUtil.indexOfRange(content, start, end, "favicon");
                                    if (iconStart >= 5) {
                                        int http = content.lastIndexOf("\"http", iconStart);
                                        if (http >= 0) {
                                            int httpEnd = http + 1;
                                            iconStart = content.indexOf("\"", iconStart);
                                            if (iconStart > httpEnd) {
                                                src = content.substring(httpEnd, iconStart);
                                                src = MainUtil.cleanUrl(src);
                                            }
                                        }
                                    }
                                    item.icon = src;
                                }
                                if (!TextUtils.isEmpty(item.icon)) {
                                    owner.changed = true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Only a run that filled in a field, or found changed already set, hands the owner a built
        // result.
        if (!owner.changed) {
            owner.deliver(null);
        } else {
            owner.deliver(owner.buildResult(itemList));
        }
    }
}
