/*
 * Decides what a finished long press leads to. An image from mLongImage wins over the parsed
 * mLongMedia. With neither a link nor media, it falls back after 400 ms to selecting the pressed
 * text through WebViewActivity$645 or, when PrefWeb.mLongTextSel is on, to WebViewActivity$646.
 * Otherwise it clears the long-press fields and hands link, media and text to showUrlLink.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.text.TextUtils;

import com.mycompany.app.pref.PrefWeb;

    class WebViewActivity$644 implements Runnable {
        public final WebViewActivity activity;

        public WebViewActivity$644(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // An open main menu stops the handling, and no long-press field is cleared.
            if (this.activity.mainMenu != null) {
                return;
            }
            String link = this.activity.longLink;
            boolean isVideo;
            String media;
            if (!TextUtils.isEmpty(this.activity.mLongImage)) {
                isVideo = false;
                media = this.activity.mLongImage;
            } else {
                media = this.activity.mLongMedia;
                isVideo = this.activity.mLongVideo;
                if (isVideo) {
                    // The video address now travels on as media, so the separate copy is dropped.
                    this.activity.mLongVideoUrl = null;
                }
            }
            // On this branch the long-press fields are left as they are; only text selection can
            // follow.
            if (TextUtils.isEmpty(link) && TextUtils.isEmpty(media)) {
                String text = this.activity.mLongText;
                if (!TextUtils.isEmpty(text)) {
                    if (this.activity.mLongStopped) {
                        return;
                    }
                    this.activity.mLongSelText = text;
                    Handler handler = this.activity.mainHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.postDelayed(new WebViewActivity$645(this.activity), 400L);
                    return;
                } else if (PrefWeb.mLongTextSel) {
                    if (this.activity.mLongStopped) {
                        return;
                    }
                    Handler handler = this.activity.mainHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.postDelayed(new WebViewActivity$646(this.activity), 400L);
                    return;
                } else {
                    return;
                }
            }
            // The text is saved before the long-press fields are reset. The reset comes before the
            // guards below, so the fields are cleared even when no dialog is shown.
            String text = this.activity.mLongText;
            this.activity.longLink = null;
            this.activity.mLongImage = null;
            this.activity.mLongText = null;
            this.activity.mLongPars = false;
            this.activity.mLongHtml = null;
            this.activity.mLongMedia = null;
            this.activity.mLongParsed = false;
            this.activity.mLongVideo = false;
            // Both flags are set on the first pass, so later runs stop here until they are reset.
            if (this.activity.mLongShown) {
                return;
            }
            this.activity.mLongShown = true;
            if (this.activity.mLinkPending) {
                return;
            }
            this.activity.mLinkPending = true;
            this.activity.linkUrl = link;
            this.activity.mLinkMedia = media;
            this.activity.mLinkVideo = isVideo;
            this.activity.mLinkText = text;
            this.activity.mLinkLong = true;
            Handler handler = this.activity.mainHandler;
            if (handler == null) {
                return;
            }
            // showUrlLink takes no arguments, so link, media, video type and text are handed over
            // through the mLink fields set above.
            handler.post(this.activity::showUrlLink);
        }
    }
