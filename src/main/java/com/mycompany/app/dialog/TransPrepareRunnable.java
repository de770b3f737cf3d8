/*
 * Turns the dialog's sourceText into readable HTML. Each non-blank line becomes a ReadItem and a
 * paragraph whose id matches the item's index. The items go to readItems, the page to transHtml
 * and a generated file name to baseUrl. It then posts TransLoadRunnable on the web view to load
 * that page.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebReadTask;

import java.util.ArrayList;

class TransPrepareRunnable implements Runnable {
    public final DialogViewTrans trans;

    public TransPrepareRunnable(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void run() {
        String text;
        String replaced;
        DialogViewTrans dialogViewTrans = this.trans;
        String sourceText = dialogViewTrans.sourceText;
        // Non-breaking spaces become plain spaces so that trim can remove them. Null or blank
        // input ends up as an empty string.
        if (!TextUtils.isEmpty(sourceText) && !TextUtils.isEmpty(replaced = sourceText.replace("\u00a0", " "))) {
            text = replaced.trim();
        } else {
            text = null;
        }
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        StringBuilder builder = WebReadTask.getHtmlHead(true, false);
        ArrayList arrayList = new ArrayList();
        // split drops trailing empty strings, so "a\n\n" yields one element and takes the
        // single-item path.
        String[] lines = text.split("\n");
        int id = 0;
        // A single line, including empty text, is kept whole as item 0, so empty text still yields
        // one empty paragraph.
        if (lines == null || lines.length <= 1) {
            WebReadTask.ReadItem readItem = new WebReadTask.ReadItem();
            readItem.index = 0;
            readItem.text = text;
            arrayList.add(readItem);
            builder.append("<p id='").append(readItem.index).append("'>");
            builder.append(TextUtils.htmlEncode(readItem.text));
            builder.append("</p>");
        } else {
            int length = lines.length;
            int lineIndex = 0;
            while (lineIndex < length) {
                String line = lines[lineIndex];
                // Blank lines are skipped without using up an id, so ids stay consecutive: "a\n\n
                // b" gives id 0 for "a" and id 1 for "b".
                if (!TextUtils.isEmpty(line)) {
                    String trimmed = line.trim();
                    if (!TextUtils.isEmpty(trimmed)) {
                        WebReadTask.ReadItem lineItem = new WebReadTask.ReadItem();
                        lineItem.index = id;
                        lineItem.text = trimmed;
                        arrayList.add(lineItem);
                        builder.append("<p id='").append(lineItem.index).append("'>");
                        // htmlEncode escapes markup characters so the text shows literally.
                        builder.append(TextUtils.htmlEncode(lineItem.text));
                        builder.append("</p>");
                        id++;
                    }
                }
                lineIndex++;
            }
        }
        // readItems and transHtml are set before the web view check, so they are stored even when
        // no load follows.
        dialogViewTrans.readItems = arrayList;
        dialogViewTrans.transHtml = builder.append("</body></html>").toString();
        dialogViewTrans.baseUrl = MainUtil.getFileName("soul_trans_", null);
        if (dialogViewTrans.webView == null) {
            return;
        }
        // Posting through the web view runs the load after this task finishes.
        dialogViewTrans.webView.post(new TransLoadRunnable(this));
    }
}
