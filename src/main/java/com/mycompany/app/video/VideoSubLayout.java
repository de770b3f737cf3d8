package com.mycompany.app.video;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.view.MyTextSub;

/**
 * The subtitle layer of the video player, over parentFrame (the player's frame). VideoActivity$89
 * builds its text views on first use: subText shows the subtitle line, textView and infoView are
 * the plain texts beside it. setSubStyle gives the text size (sp), colour and position: the text
 * sits at the bottom, raised by pos times a quarter of the frame's height.
 */
public class VideoSubLayout extends FrameLayout {
    public VideoActivity activity;
    public VideoActivity callback;
    public FrameLayout parentFrame;
    public AppCompatTextView textView;
    public MyTextSub subText;
    public AppCompatTextView infoView;
    public float textPos;

    public VideoSubLayout(VideoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setSubStyle(int size, int color, float pos) {
        textPos = pos;
        if (subText != null) {
            subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            subText.setTextColor(color);
        }
        if (getParent() == null && parentFrame != null) {
            parentFrame.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        placeText(getHeight());
    }

    /**
     * Shows one subtitle line ("<br />" breaks it); null or empty hides it.
     */
    public void setText(String text) {
        if (subText == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            subText.setText(null);
            subText.setVisibility(View.GONE);
            return;
        }
        subText.setText(Html.fromHtml(text));
        subText.setVisibility(View.VISIBLE);
    }

    public void clearText() {
        setText(null);
    }

    /**
     * Lays the layer out again after the screen turned; onSizeChanged places the text for the
     * new height.
     */
    public void updateLayout() {
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeText(h);
    }

    private void placeText(int height) {
        if (getChildCount() == 0) {
            return;
        }
        View group = getChildAt(0);
        if (!(group.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams params = (LayoutParams) group.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = (int) (height * textPos / 4);
        group.setLayoutParams(params);
    }
}
