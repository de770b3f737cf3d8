package com.mycompany.app.wview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Floating bubble that tells how the touched item can be moved (textId names the hint shown).
 */
public class WebMoveText extends WebFltView {
    public AppCompatTextView textView;
    public int textId;

    public WebMoveText(Context context) {
        super(context);
        textView = new AppCompatTextView(context, null);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        updateTheme();
    }

    public void setText(int resId) {
        textView.setText(resId);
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
        return (int) MainUtil.dpToPx(getContext(), 160);
    }
}
