package com.mycompany.app.wview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

/**
 * Scroll-to-top button over the page. showButton fades it in and asks the UpViewListener to
 * update its look and place (updateUpView); hideButton fades it out. A tap calls onUpViewShow,
 * which scrolls the page to the top.
 */
public class WebUpView extends FrameLayout {

    public interface UpViewListener {
        void onUpViewShow();

        void updateUpView();
    }

    public UpViewListener listener;
    public ImageView iconView;
    public boolean shown;

    public WebUpView(Context context) {
        super(context);
        initView(context);
    }

    public WebUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setImageResource(MainApp.isDarkMode ? R.drawable.outline_arrow_upward_dark_24
                : R.drawable.outline_arrow_upward_black_24);
        addView(iconView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setVisibility(View.GONE);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpViewShow();
            }
        });
    }

    public void setUpListener(UpViewListener listener) {
        this.listener = listener;
    }

    public void showButton() {
        if (shown) {
            return;
        }
        shown = true;
        animate().cancel();
        setVisibility(View.VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(200).start();
        if (listener != null) {
            listener.updateUpView();
        }
    }

    public void hideButton() {
        if (!shown) {
            return;
        }
        shown = false;
        animate().cancel();
        animate().alpha(0f).setDuration(200).withEndAction(() -> {
            if (!shown) {
                setVisibility(View.GONE);
            }
        }).start();
    }

    public void release() {
        animate().cancel();
        setOnClickListener(null);
        listener = null;
    }
}
