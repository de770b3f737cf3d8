/*
 * Prepares the text the link dialog needs before any view is built. It fills titles for the link
 * and image URLs, derives the placeholder icon text from the link's host, and marks which of the
 * two lists exist. It then posts the view-building step to the dialog's handler. It writes only
 * fields of the shared dialog object, so later steps rely on hasFirstList, hasSecondList,
 * linkTitle, imageTitle and linkIconText being set here first.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class DialogUrlLink$1 implements Runnable {
    public final DialogUrlLink dialog;

    public DialogUrlLink$1(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.dialog.linkUrl)) {
            this.dialog.hasFirstList = true;
            // The decoded URL is preferred for the title; if decoding gives an empty or null
            // result, the raw URL is used instead.
            String decoded = MainUtil.decodeUrl(this.dialog.linkUrl);
            DialogUrlLink target = this.dialog;
            String title = decoded;
            if (TextUtils.isEmpty(decoded)) {
                title = this.dialog.linkUrl;
            }

            // Titles are capped at 100 characters; for example, a 250-character decoded URL keeps
            // only its first 100.
            if (title != null) {
                if (title.length() > 100) {
                    title = title.substring(0, 100);
                }
            }

            target.linkTitle = title;
            // The icon text comes from the host, or from the whole URL when no host is found.
            String host = MainUtil.getHost(this.dialog.linkUrl, true);
            String url = this.dialog.linkUrl;
            String name = url;
            if (!TextUtils.isEmpty(host)) {
                // drop a one-letter sub domain or a "www." prefix from the host
                if (host.length() > 2 && host.startsWith(".", 1)) {
                    name = host.substring(2);
                } else {
                    name = host;
                    if (host.length() > 4) {
                        if (host.startsWith("www.")) {
                            name = host.substring(4);
                        }
                    }
                }
            }

            this.dialog.linkIconText = MainUtil.getIconText(name, (String)null);
        }

        // The image URL gets the same decode, fallback and 100-character cap, but no icon text.
        if (!TextUtils.isEmpty(this.dialog.imageUrl)) {
            this.dialog.hasSecondList = true;
            String decodedImage = MainUtil.decodeUrl(this.dialog.imageUrl);
            DialogUrlLink imageTarget = this.dialog;
            String imageTitle = decodedImage;
            if (TextUtils.isEmpty(decodedImage)) {
                imageTitle = this.dialog.imageUrl;
            }

            if (imageTitle != null) {
                if (imageTitle.length() > 100) {
                    imageTitle = imageTitle.substring(0, 100);
                }
            }

            imageTarget.imageTitle = imageTitle;
        }

        // View construction is posted to the handler, so it runs after this preparation finishes;
        // with no handler the chain stops here.
        if (this.dialog.handler != null) {
            this.dialog.handler.post(new DialogUrlLink$2(this.dialog));
        }
    }
}
