/*
 * Shows a seek bar from 0 to MAX_FILTER that sets a black overlay's strength in percent, and keeps
 * that strength in MainApp.filterColor. The constructor reads the current level from the colour's
 * alpha with getFilterLevel, then posts the build to the handler. The posted code lays out the
 * title, value text and seek bar and shows the sheet without dimming. Every seek bar move goes
 * through setFilter, which turns the percent back into a colour with getFilterColor, stores it
 * globally and reports it to the listener. dismiss releases the layout and nulls the views, so
 * later calls into setFilter do nothing.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;

/**
 * Bottom dialog of the screen filter (page menu code 54): its seek bar sets how strongly the page
 * is darkened, in percent (0 turns the filter off). The level becomes MainApp.filterColor (black at
 * that strength) and is reported to the listener at once, so the page shows it while the dialog is
 * open.
 */
public class DialogSetScrFil extends MyDialogBottom {
    /**
     * Highest strength offered, in percent; getFilterColor also caps at it, so the overlay alpha
     * never goes above 204 of 255.
     */
    public static final int MAX_FILTER = 80;

    public interface ScrFilListener {
        void onFilterChanged(int color);
    }

    public Context mContext;
    public ScrFilListener mListener;
    public MyDialogLinear mDialogLayout;
    public AppCompatTextView mTitleText;
    public AppCompatTextView mValueText;
    public SeekBar mSeekBar;
    /**
     * The level last applied, in percent; setFilter compares against it to skip repeats.
     */
    public int mFilter;

    public DialogSetScrFil(Activity activity, ScrFilListener listener) {
        super(activity);
        mContext = getContext();
        mListener = listener;
        // A colour of 0 reads as level 0, which is the filter off.
        mFilter = getFilterLevel(MainApp.filterColor);

        if (handler == null) {
            return;
        }
        // dismiss nulls mContext, so a post that runs after it builds nothing.
        handler.post(() -> {
            if (mContext == null) {
                return;
            }
            MyDialogLinear dialogView = new MyDialogLinear(mContext);
            dialogView.setOrientation(android.widget.LinearLayout.VERTICAL);
            RelativeLayout titleView = new RelativeLayout(mContext);
            dialogView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 12 dp top margin shared by the title and value texts.
            int space = (int) MainUtil.dpToPx(mContext, 12f);

            AppCompatTextView titleText = new AppCompatTextView(mContext, null);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = space;
            titleParams.setMarginStart(MainApp.paddingSize);
            titleView.addView(titleText, titleParams);

            AppCompatTextView valueText = new AppCompatTextView(mContext, null);
            // The id lets the seek bar be placed below this text with the BELOW rule.
            valueText.setId(R.id.item_seek_text);
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            valueParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            valueParams.topMargin = space;
            valueParams.setMarginEnd(MainApp.paddingSize);
            titleView.addView(valueText, valueParams);

            SeekBar seekBar = new SeekBar(mContext);
            RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
            seekParams.addRule(RelativeLayout.BELOW, R.id.item_seek_text);
            seekParams.setMarginStart(MainApp.paddingSize);
            seekParams.setMarginEnd(MainApp.paddingSize);
            titleView.addView(seekBar, seekParams);

            mDialogLayout = dialogView;
            mTitleText = titleText;
            mValueText = valueText;
            mSeekBar = seekBar;

            // Text and background colours both follow dark mode.
            int textColor = MainApp.isDarkMode ? -328966 : Color.BLACK;
            mDialogLayout.setBackColor(MainApp.isDarkMode ? -5197648 : Color.WHITE, MainApp.dialogCorner);
            mTitleText.setTextColor(textColor);
            mValueText.setTextColor(textColor);
            mSeekBar.setProgressDrawable(MainUtil.getDrawableCompat(mContext, R.drawable.seek_progress_a));
            mSeekBar.setThumb(MainUtil.getDrawableCompat(mContext, R.drawable.seek_thumb_a));
            mSeekBar.setSplitTrack(false);
            mTitleText.setText(R.string.screen_filter);
            mValueText.setText(mFilter + "%");
            // SeekBar clamps progress to its current max, so the max is set first.
            mSeekBar.setMax(MAX_FILTER);
            // The change listener is attached after this call, so setting the starting level
            // reports nothing.
            mSeekBar.setProgress(mFilter);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Fires for drags and for progress set by code alike; setFilter drops a level
                    // equal to the last one.
                    setFilter(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // Applies the final progress again; it normally equals the last level seen, so
                    // setFilter returns early.
                    setFilter(bar.getProgress());
                }
            });

            setBotView(mDialogLayout, new BotViewListener() {
                @Override
                public void onViewCreated(View v) {
                    // The sheet may have been dismissed while its view was being attached.
                    if (mDialogLayout == null) {
                        return;
                    }
                    // The page behind is not dimmed by the dialog, so the filter shows as it is.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    show();
                }
            });
        });
    }

    /**
     * The strength in percent that a filter colour stands for (its alpha).
     */
    public static int getFilterLevel(int color) {
        // The unsigned shift keeps alpha in 0 to 255 even when the int is negative. Example: alpha
        // 102 gives 102 * 100 / 255 = 40.
        return Math.round((color >>> 24) * 100 / 255f);
    }

    /**
     * The filter colour of a strength in percent: black at that alpha, 0 (no filter) at 0.
     */
    public static int getFilterColor(int level) {
        // A level of 0 or below gives no colour at all, which getFilterLevel reads back as level
        // 0.
        if (level <= 0) {
            return 0;
        }
        // Example: level 40 gives 40 * 255 / 100 = 102 in the alpha byte with black RGB; level 100
        // is capped to 80, giving alpha 204.
        return Math.round(Math.min(level, MAX_FILTER) * 255 / 100f) << 24;
    }

    /**
     * Takes the seek bar's strength: shown in percent, kept in MainApp.filterColor and reported.
     */
    public final void setFilter(int level) {
        // A null value text means the sheet is not built yet or is already dismissed, so nothing
        // is stored or reported.
        if (mValueText == null || mFilter == level) {
            return;
        }
        mFilter = level;
        mValueText.setText(level + "%");
        // The global is set before the listener call, so it already holds the colour the listener
        // receives.
        MainApp.filterColor = getFilterColor(level);
        if (mListener != null) {
            mListener.onFilterChanged(MainApp.filterColor);
        }
    }

    @Override
    public final void dismiss() {
        // showing is cleared even on a repeated call; the release steps run once, since the first
        // call nulls mContext.
        showing = false;
        if (mContext == null) {
            return;
        }
        if (mDialogLayout != null) {
            mDialogLayout.release();
            mDialogLayout = null;
        }
        mTitleText = null;
        mValueText = null;
        mSeekBar = null;
        mListener = null;
        mContext = null;
        super.dismiss();
    }
}
