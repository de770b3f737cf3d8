package com.mycompany.app.wview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Floating bubble that shows the link under the touched spot in area mode.
 */
public class WebAreaText extends WebFltView {
    public AppCompatTextView textView;

    public WebAreaText(Context context) {
        super(context);
        textView = new AppCompatTextView(context, null);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int pad = (int) MainUtil.dpToPx(context, 12);
        textView.setPadding(pad, 0, pad, 0);
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        updateTheme();
    }

    public void setLinkText(String link) {
        textView.setText(link);
    }

    @Override
    public void updateTheme() {
        super.updateTheme();
        setBackgroundResource(darkMode ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
        if (textView != null) {
            textView.setTextColor(darkMode ? 0xFFDCDCDC : 0xFF202020);
        }
    }

    @Override
    public int getViewWidth() {
        return (int) MainUtil.dpToPx(getContext(), 240);
    }
}
