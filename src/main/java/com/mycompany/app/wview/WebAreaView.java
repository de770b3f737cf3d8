package com.mycompany.app.wview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyWebBody;

/**
 * Floating tool bar of the area mode, with four buttons: edit the picked area (onAreaEdit), pick
 * areas on the page (onAreaScript), the guide (onAreaGuide) and close (onAreaClose). Without a
 * touch point (a negative x or y) it sits at the bottom centre of its parent.
 */
public class WebAreaView extends WebFltView {

    public interface WebAreaListener {
        void onAreaEdit();

        void onAreaScript();

        void onAreaGuide();

        void onAreaClose();
    }

    public WebAreaListener areaListener;
    public MyButtonImage editButton;
    public MyButtonImage scriptButton;
    public MyButtonImage guideButton;
    public MyButtonImage closeButton;

    public WebAreaView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        editButton = addButton(context, layout);
        editButton.setOnClickListener(v -> {
            if (areaListener != null) {
                areaListener.onAreaEdit();
            }
        });
        scriptButton = addButton(context, layout);
        scriptButton.setOnClickListener(v -> {
            if (areaListener != null) {
                areaListener.onAreaScript();
            }
        });
        guideButton = addButton(context, layout);
        guideButton.setOnClickListener(v -> {
            if (areaListener != null) {
                areaListener.onAreaGuide();
            }
        });
        closeButton = addButton(context, layout);
        closeButton.setOnClickListener(v -> {
            if (areaListener != null) {
                areaListener.onAreaClose();
            }
        });
        addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        updateTheme();
    }

    public void setFltListener(WebAreaListener listener) {
        areaListener = listener;
    }

    @Override
    public void updateTheme() {
        super.updateTheme();
        setBackgroundResource(darkMode ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
        if (editButton == null) {
            return;
        }
        editButton.setImageResource(darkMode ? R.drawable.outline_edit_dark_24 : R.drawable.outline_edit_black_24);
        scriptButton.setImageResource(darkMode ? R.drawable.outline_file_save_dark_24
                : R.drawable.outline_file_save_black_24);
        guideButton.setImageResource(darkMode ? R.drawable.outline_help_dark_24 : R.drawable.outline_help_black_24);
        closeButton.setImageResource(darkMode ? R.drawable.outline_close_dark_24 : R.drawable.outline_close_black_24);
    }

    @Override
    public int getViewWidth() {
        return MainApp.iconSize * 4;
    }

    // x 나 y 가 음수면 부모 아래쪽 가운데
    public void initPosition(ViewGroup parent, int x, int y) {
        if (parent == null) {
            return;
        }
        int w = getWidth() > 0 ? getWidth() : getViewWidth();
        int h = getHeight() > 0 ? getHeight() : getViewHeight();
        if (x < 0 || y < 0) {
            setX((parent.getWidth() - w) / 2f);
            setY(parent.getHeight() - h - MainApp.iconSize / 2f);
        } else {
            setX(Math.max(0, Math.min(x - w / 2, parent.getWidth() - w)));
            setY(Math.max(0, Math.min(y - h, parent.getHeight() - h)));
        }
        viewShown = true;
    }

    @Override
    public void showView(MyWebBody body, int x, int y) {
        if (x < 0 || y < 0) {
            initPosition(body, x, y);
            return;
        }
        super.showView(body, x, y);
    }

    public void release() {
        areaListener = null;
        releaseView();
    }
}
