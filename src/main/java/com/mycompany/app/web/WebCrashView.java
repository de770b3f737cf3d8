package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.soulbrowser.R;

/**
 * Laid over a page whose renderer died (layout web_crash_view): it tells that the page crashed
 * and keeps its address, which a reload loads again.
 */
public class WebCrashView extends AppCompatTextView {
    public String crashUrl;

    public WebCrashView(Context context) {
        this(context, null);
    }

    public WebCrashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public final void setCrashUrl(String url) {
        crashUrl = url;
    }

    public final String getCrashUrl() {
        return crashUrl;
    }

    /**
     * Shows the notice with the address of the crashed page.
     */
    public final void refresh() {
        String text = getContext().getString(R.string.page_crashed);
        if (!TextUtils.isEmpty(crashUrl)) {
            text = text + "\n" + crashUrl;
        }
        setText(text);
    }
}
