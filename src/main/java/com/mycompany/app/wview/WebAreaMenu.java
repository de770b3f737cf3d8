package com.mycompany.app.wview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Small floating menu of the area-clean mode: one button turns the mode for the touched spot
 * (onMenuChanged), the other opens its settings (onMenuCleanSetting).
 */
public class WebAreaMenu extends WebFltView {

    public interface WebAreaMenuListener {
        void onMenuChanged();

        void onMenuCleanSetting();
    }

    public WebAreaMenuListener menuListener;
    public AppCompatTextView changeButton;
    public AppCompatTextView settingButton;

    public WebAreaMenu(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        changeButton = makeButton(context, R.string.clean_mode);
        changeButton.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onMenuChanged();
            }
        });
        settingButton = makeButton(context, R.string.setting);
        settingButton.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onMenuCleanSetting();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        layout.addView(changeButton, params);
        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        layout.addView(settingButton, params);
        addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        updateTheme();
    }

    public static AppCompatTextView makeButton(Context context, int textId) {
        AppCompatTextView button = new AppCompatTextView(context, null);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button.setText(textId);
        return button;
    }

    public void setFltListener(WebAreaMenuListener listener) {
        menuListener = listener;
    }

    @Override
    public void updateTheme() {
        super.updateTheme();
        setBackgroundResource(darkMode ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
        int color = darkMode ? 0xFFDCDCDC : 0xFF202020;
        if (changeButton != null) {
            changeButton.setTextColor(color);
            settingButton.setTextColor(color);
        }
    }

    @Override
    public int getViewWidth() {
        return (int) MainUtil.dpToPx(getContext(), 200);
    }
}
