/*
 * Handles WebNestView callbacks for the activity: opening settings screens, pull gestures and
 * scroll changes. canPull decides per page whether a pull may start and caches that choice in
 * pullUrl and pullType. Moves, state changes and the end or load of a pull then go to the
 * activity's pull view and helpers. Scroll changes collapse into one posted scrollTask while
 * scrollPosted is set.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pull.MyPullView;
import com.mycompany.app.setting.SettingAdvanced;
import com.mycompany.app.setting.SettingMain;

class WebNestListener implements WebNestView.WebViewListener {
    public final WebViewActivity activity;

    public WebNestListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdvanced() {
        // Opens SettingAdvanced directly with startActivity, using the fixed index 12 and the
        // EXTRA_NOTI flag.
        Intent intent = new Intent(this.activity.context, SettingAdvanced.class);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", 12);
        this.activity.startActivity(intent);
    }

    @Override
    public final void onSetting(int value) {
        // onSetting passes the caller's value as EXTRA_INDEX, along with a path derived from the
        // current URL, and goes through startSetting with code 1.
        String path = WebViewActivity.getExtraPath(this.activity.getCurrentUrl(false));
        Intent intent = new Intent(this.activity.context, SettingMain.class);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", value);
        intent.putExtra("EXTRA_PATH", path);
        this.activity.startSetting(intent, 1);
    }

    @Override
    public final boolean onPullMove(float x, float y, int orientation) {
        MyPullView pullView = this.activity.pullView;
        // Without a pull view, a move is not consumed and false is returned.
        if (pullView == null) {
            return false;
        }
        return pullView.movePull(x, y, orientation);
    }

    @Override
    public final void onPullEnd() {
        this.activity.hidePull();
    }

    @Override
    public final boolean canPull() {
        MyPullView pullView = this.activity.pullView;
        if (pullView == null) {
            return false;
        }
        // A non-zero touchMode cancels any pull in progress and refuses a new one.
        if (this.activity.touchMode != 0) {
            this.activity.pullView.cancelPull();
            return false;
        }
        int pullFunc;
        // The pull type is recomputed only when the page URL changes; for the same URL the cached
        // pullType is reused.
        if (MainUtil.isSameUrl(this.activity.pullUrl, this.activity.pageUrl)) {
            pullFunc = this.activity.pullType;
        } else {
            this.activity.pullUrl = this.activity.pageUrl;
            // Classification uses the suffix of the page host. Type 1 blocks pulling, while 0 and
            // 2 allow it, and an empty host always gives 0.
            String replace = this.activity.pageHost;
            if (!TextUtils.isEmpty(replace)) {
                if (replace.endsWith("youtube.com")) {
                    // For this host, only URLs that MainUtil.isYoutubeShort accepts get type 1.
                    pullFunc = MainUtil.isYoutubeShort(this.activity.pullUrl) ? 1 : 0;
                } else if (replace.endsWith("pornhub.com")) {
                    pullFunc = 0;
                    if (this.activity.pullUrl != null) {
                        int len = this.activity.pullUrl.length();
                        if (len != 0) {
                            // Type 1 needs text after "shorties/" that comes after the host and
                            // slash. pos skips the 12-character host-and-slash prefix, then the 9
                            // characters of "shorties/". Example: a URL ending right at
                            // "shorties/" leaves pos equal to len, so the type stays 0.
                            int pos = this.activity.pullUrl.indexOf("pornhub.com/");
                            if (pos != -1) {
                                pos += 12;
                                pos = this.activity.pullUrl.indexOf("shorties/", pos);
                                if (pos != -1) {
                                    pos += 9;
                                    if (pos < len) {
                                        pullFunc = 1;
                                    }
                                }
                            }
                        }
                    }
                } else if (replace.endsWith("tiktok.com")) {
                    // Every page on this host blocks pulling.
                    pullFunc = 1;
                } else if (replace.endsWith("flipkart.com")) {
                    // Type 2 is stored but, like 0, still allows the pull.
                    pullFunc = 2;
                } else {
                    pullFunc = 0;
                }
            } else {
                pullFunc = 0;
            }
            this.activity.pullType = pullFunc;
        }
        // Only type 1 cancels the pull and returns false.
        if (pullFunc == 1) {
            this.activity.pullView.cancelPull();
            return false;
        }
        return true;
    }

    @Override
    public final void onPullState(int state) {
        this.activity.setPullState(state, false);
    }

    @Override
    public final void onScrollChanged(int state) {
        // scrollPosted keeps a single scrollTask queued, and removeCallbacks drops any stale copy
        // before posting. The flag is not cleared here, so later changes are ignored until other
        // code resets it.
        if (this.activity.webView != null && !this.activity.scrollPosted) {
            this.activity.scrollPosted = true;
            this.activity.webFrame.removeCallbacks(this.activity.scrollTask);
            this.activity.webFrame.post(this.activity.scrollTask);
        }
    }

    @Override
    public final void onPullLoad(String url) {
        // The pull is hidden even when url is empty. Loading goes through the current WebNestView
        // with null as the second argument.
        this.activity.hidePull();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebNestView nestView = this.activity.webView;
        if (nestView != null) {
            nestView.loadPage(url, null);
        }
    }
}
