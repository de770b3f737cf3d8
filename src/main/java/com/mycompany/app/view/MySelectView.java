package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.mycompany.app.main.MainApp;

/**
 * Highlight laid over a selected row. show fades it in (after a delay in ms) and keeps it;
 * showSelected flashes it once to point at the row just selected; hide takes it away.
 */
public class MySelectView extends View {
    public float maxAlpha = 0.3f;
    public int selectedId;

    public MySelectView(Context context) {
        super(context);
        initView();
    }

    public MySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundColor(MainApp.isDarkMode ? Color.WHITE : 0xFF2196F3);
        setAlpha(0f);
    }

    public void setMaxAlpha(float alpha) {
        maxAlpha = alpha;
        if (getVisibility() == View.VISIBLE) {
            setAlpha(alpha);
        }
    }

    public void show(int delay) {
        animate().cancel();
        setVisibility(View.VISIBLE);
        setAlpha(0f);
        animate().alpha(maxAlpha).setStartDelay(delay).setDuration(200).withEndAction(null).start();
    }

    public void showSelected(int id) {
        selectedId = id;
        animate().cancel();
        setVisibility(View.VISIBLE);
        setAlpha(0f);
        animate().alpha(maxAlpha).setStartDelay(0).setDuration(200).withEndAction(() ->
                animate().alpha(0f).setDuration(400).withEndAction(() -> setVisibility(View.GONE)).start())
                .start();
    }

    public void hide() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(View.GONE);
    }
}
