/*
 * In the constructor it reads the stored text zoom and clamps it to 50..300. One posted runnable
 * then builds the views in code, colors them, maps the zoom onto the seek bar with an offset of
 * 50, sets the listeners and shows the sheet through setBotView. The seek bar, and the minus/plus
 * buttons through setProgress, all end in setTextZoom, which updates mTextZoom, the value text and
 * the web view. dismiss compares mTextZoom with mInitZoom, stores and reports a change, and
 * releases the views; the fields it nulls make later calls return early.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.web.WebNestView;

/**
 * Bottom dialog whose seek bar and minus/plus buttons set the text size of web pages, in percent
 * (PrefZone.mTextZoom, the value the browser gives its web views' text zoom). A change is applied
 * to the page's web view at once; on dismiss it is stored and the listener is told, only if it
 * differs from the opening value.
 */
public class DialogSeekWebText extends MyDialogBottom {
    /**
     * The seek bar spans MAX_ZOOM - MIN_ZOOM = 250 steps of one percent each.
     */
    public static final int MIN_ZOOM = 50;
    public static final int MAX_ZOOM = 300;

    public Context mContext;
    /**
     * May be null; the size is then only shown and stored, not applied to a page.
     */
    public WebNestView mWebView;
    /**
     * Told, with no argument, once a changed size is stored.
     */
    public DialogSetImage.ChangedListener mListener;

    public MyDialogLinear mDialogLayout;
    public AppCompatTextView mTitleText;
    public AppCompatTextView mValueText;
    public SeekBar mSeekBar;
    public MyButtonImage mMinusButton;
    public MyButtonImage mPlusButton;

    public int mInitZoom;
    public int mTextZoom;

    public DialogSeekWebText(Activity activity, WebNestView webView,
                             DialogSetImage.ChangedListener listener) {
        super(activity);

        mContext = getContext();
        mWebView = webView;
        mListener = listener;

        // A stored 40 opens at 50 and a stored 400 at 300. mInitZoom takes the raw stored value,
        // so after such a clamp the two differ, and dismiss stores and reports the clamped value
        // even if nothing was moved.
        mTextZoom = PrefZone.mTextZoom;
        if (mTextZoom < MIN_ZOOM) {
            mTextZoom = MIN_ZOOM;
        } else if (mTextZoom > MAX_ZOOM) {
            mTextZoom = MAX_ZOOM;
        }
        // Kept for the comparison in dismiss.
        mInitZoom = PrefZone.mTextZoom;

        // Without a handler no view is built and the sheet is not shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // mContext is null once dismiss has run, so a dialog dismissed before the post
                // builds nothing.
                if (mContext == null) {
                    return;
                }
                final int itemIdValue = R.id.item_seek_text;

                MyDialogLinear dialogView = new MyDialogLinear(mContext);
                dialogView.setOrientation(LinearLayout.VERTICAL);

                RelativeLayout titleView = new RelativeLayout(mContext);
                dialogView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // 12 dp in pixels, used as the top margin of the title and the value text.
                int space = (int) MainUtil.dpToPx(mContext, 12f);

                AppCompatTextView titleText = new AppCompatTextView(mContext, null);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.topMargin = space;
                titleParams.setMarginStart(MainApp.paddingSize);
                titleView.addView(titleText, titleParams);

                AppCompatTextView valueText = new AppCompatTextView(mContext, null);
                // The id lets the seek row sit BELOW this text.
                valueText.setId(itemIdValue);
                valueText.setGravity(Gravity.CENTER_HORIZONTAL);
                valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                valueText.setMinWidth(MainApp.paddingSize);
                RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                valueParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                valueParams.topMargin = space;
                valueParams.setMarginEnd(MainApp.paddingSize);
                titleView.addView(valueText, valueParams);

                FrameLayout seekView = new FrameLayout(mContext);
                RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                seekParams.addRule(RelativeLayout.BELOW, itemIdValue);
                titleView.addView(seekView, seekParams);

                MyButtonImage minusButton = new MyButtonImage(mContext);
                minusButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Added without gravity, so the minus button sits at the start of the seek row.
                seekView.addView(minusButton, MainApp.buttonSize, MainApp.buttonSize);

                SeekBar seekBar = new SeekBar(mContext);
                FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                barParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                // The bar is inset by a button width at each end so it does not run under the
                // buttons.
                barParams.setMarginStart(MainApp.buttonSize);
                barParams.setMarginEnd(MainApp.buttonSize);
                seekView.addView(seekBar, barParams);

                MyButtonImage plusButton = new MyButtonImage(mContext);
                plusButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                // The plus button sits at the end of the row.
                plusParams.gravity = Gravity.END;
                seekView.addView(plusButton, plusParams);

                // Kept in fields for the listeners, setTextZoom and dismiss; dismiss sets each
                // back to null.
                mDialogLayout = dialogView;
                mTitleText = titleText;
                mValueText = valueText;
                mSeekBar = seekBar;
                mMinusButton = minusButton;
                mPlusButton = plusButton;

                // The theme flag picks the background, text and pressed colors and the dark or
                // black icons.
                if (MainApp.isDarkMode) {
                    mDialogLayout.setBackColor(-5197648, MainApp.dialogCorner);
                    mTitleText.setTextColor(-328966);
                    mValueText.setTextColor(-328966);
                    mMinusButton.setImageResource(R.drawable.outline_remove_dark_24);
                    mPlusButton.setImageResource(R.drawable.outline_add_dark_24);
                    mMinusButton.setBgPreColor(-12632257);
                    mPlusButton.setBgPreColor(-12632257);
                } else {
                    mDialogLayout.setBackColor(Color.WHITE, MainApp.dialogCorner);
                    mTitleText.setTextColor(Color.BLACK);
                    mValueText.setTextColor(Color.BLACK);
                    mMinusButton.setImageResource(R.drawable.outline_remove_black_24);
                    mPlusButton.setImageResource(R.drawable.outline_add_black_24);
                    mMinusButton.setBgPreColor(-2039584);
                    mPlusButton.setBgPreColor(-2039584);
                }
                mSeekBar.setProgressDrawable(MainUtil.getDrawableCompat(mContext,
                        R.drawable.seek_progress_a));
                mSeekBar.setThumb(MainUtil.getDrawableCompat(mContext, R.drawable.seek_thumb_a));

                mTitleText.setText(R.string.text_size);
                mValueText.setText(mTextZoom + "%");
                // The track is drawn without a gap around the thumb.
                mSeekBar.setSplitTrack(false);
                // SeekBar clamps progress to its current max, so the max is set first.
                mSeekBar.setMax(MAX_ZOOM - MIN_ZOOM);
                // Progress is the zoom minus 50: 100% becomes 50, and 300% becomes the max of 250.
                mSeekBar.setProgress(mTextZoom - MIN_ZOOM);

                // Set after the opening progress, so opening applies nothing to the web view.
                mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress 75 gives 125%; both drags and the buttons' setProgress arrive
                        // here.
                        setTextZoom(progress + MIN_ZOOM);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Usually repeats the last value, which setTextZoom ignores.
                        setTextZoom(seekBar.getProgress() + MIN_ZOOM);
                    }
                });
                mMinusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSeekBar == null) {
                            return;
                        }
                        // setProgress fires onProgressChanged, which applies the size.
                        int progress = mSeekBar.getProgress() - 1;
                        // Minus stops at progress 0, which is 50%.
                        if (progress >= 0) {
                            mSeekBar.setProgress(progress);
                        }
                    }
                });
                mPlusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSeekBar == null) {
                            return;
                        }
                        int progress = mSeekBar.getProgress() + 1;
                        // Plus stops at the max of 250, which is 300%.
                        if (progress <= mSeekBar.getMax()) {
                            mSeekBar.setProgress(progress);
                        }
                    }
                });

                setBotView(mDialogLayout, new BotViewListener() {
                    @Override
                    public void onViewCreated(View v) {
                        // Returns if dismiss ran before the layout was attached.
                        if (mDialogLayout == null) {
                            return;
                        }
                        // The page behind is not dimmed, so the new text size shows.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        show();
                    }
                });
            }
        });
    }

    /**
     * Sets the text size, clamped to MIN_ZOOM..MAX_ZOOM, shows it in percent and applies it to the
     * page's web view.
     */
    public final void setTextZoom(int value) {
        // After dismiss the text is null, so late calls change nothing.
        if (mValueText == null) {
            return;
        }
        // Any value is brought into 50..300; for example, 20 becomes 50.
        if (value < MIN_ZOOM) {
            value = MIN_ZOOM;
        } else if (value > MAX_ZOOM) {
            value = MAX_ZOOM;
        }
        // An equal value returns before the text and the web view are touched.
        if (mTextZoom == value) {
            return;
        }
        mTextZoom = value;
        mValueText.setText(mTextZoom + "%");
        if (mWebView != null) {
            // The web view's text zoom is a percentage, the same unit as the value text.
            mWebView.getSettings().setTextZoom(mTextZoom);
        }
    }

    @Override
    public final void dismiss() {
        showing = false;
        // A second dismiss returns here, so storing and releasing happen once.
        if (mContext == null) {
            return;
        }

        // Moving from 100 to 110 and back to 100 stores and reports nothing.
        if (mInitZoom != mTextZoom) {
            // The static field is updated before the store, and the listener is told last.
            PrefZone.mTextZoom = mTextZoom;
            PrefSet.setInt(mContext, 15, mTextZoom, "mTextZoom");
            if (mListener != null) {
                mListener.onChanged();
            }
        }

        // The custom views are released before their references are dropped.
        if (mDialogLayout != null) {
            mDialogLayout.release();
            mDialogLayout = null;
        }
        if (mMinusButton != null) {
            mMinusButton.release();
            mMinusButton = null;
        }
        if (mPlusButton != null) {
            mPlusButton.release();
            mPlusButton = null;
        }

        // With these null, setTextZoom and the button listeners return early if they are still
        // called.
        mContext = null;
        mWebView = null;
        mListener = null;
        mTitleText = null;
        mValueText = null;
        mSeekBar = null;
        // The base class is dismissed last, after all state is cleared.
        super.dismiss();
    }
}
