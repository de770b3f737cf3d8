/*
 * In the constructor it reads the level and mode from the store of its type, clamps the level to
 * 0..100 and keeps a copy of both. It then builds its views in code in a runnable posted to the
 * handler. A second posted runnable colors the views, sets their texts and listeners and hands the
 * layout to setBotView, which shows the sheet. The seek bar and the minus/plus buttons all end in
 * setBright, and the automatic row and check end in setAuto. dismiss compares the current values
 * with the opening copies, saves through saveBright and releases the views; the fields it nulls
 * make later calls return early.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;

/**
 * Bottom dialog whose seek bar, minus/plus buttons and automatic check set the brightness of the
 * window it was given, in percent of full brightness. Type 1 (full-screen web video, WebVideoFull)
 * keeps its level in PrefVideo (mBright, mBrightOn), the other types in PrefPdf (mBright,
 * mBrightAuto). A change is applied to the window at once; on dismiss it is stored and reported
 * once to the listener, only if it differs from the opening state.
 */
public class DialogSeekBright extends MyDialogBottom {
    public static final int TYPE_VIDEO = 1;
    /**
     * The upper end of the level and the seek bar's max, so the progress is the level in percent
     * with no offset.
     */
    public static final int MAX_BRIGHT = 100;

    public Context mContext;
    /**
     * The caller's window whose brightness changes; the one-argument form passes the activity's.
     */
    public Window mWindow;
    /**
     * Any value other than TYPE_VIDEO uses the PrefPdf store.
     */
    public int mType;
    /**
     * Receives the new level through onVolumeChanged on dismiss; null in the one-argument form.
     */
    public DialogSeekAudio.DialogSeekListener mListener;
    // Set by WebVideoFull after construction; nothing reads it.
    public boolean videoMode;

    public MyDialogLinear mDialogLayout;
    public AppCompatTextView mTitleText;
    public AppCompatTextView mValueText;
    public SeekBar mSeekBar;
    public MyButtonImage mMinusButton;
    public MyButtonImage mPlusButton;
    public MyLineFrame mAutoFrame;
    public AppCompatTextView mAutoText;
    public MyButtonCheck mAutoCheck;

    public int mInitBright;
    public boolean mInitAuto;
    /**
     * Live level and mode; setBright and setAuto change them, and dismiss compares them with
     * mInitBright and mInitAuto.
     */
    public int mBright;
    public boolean mAuto;

    /**
     * The text viewer's form: the activity's own window, type 0, no listener.
     */
    public DialogSeekBright(Activity activity) {
        this(activity, activity.getWindow(), 0, null);
    }

    public DialogSeekBright(Activity activity, Window window, int type,
                            DialogSeekAudio.DialogSeekListener listener) {
        super(activity);

        mContext = getContext();
        mWindow = window;
        mType = type;
        mListener = listener;

        // The video store keeps the reverse flag: mBrightOn true means a fixed level, so it
        // becomes mAuto false, and saveBright writes the reverse back.
        if (mType == TYPE_VIDEO) {
            mBright = PrefVideo.mBright;
            mAuto = !PrefVideo.mBrightOn;
        } else {
            mBright = PrefPdf.mBright;
            mAuto = PrefPdf.mBrightAuto;
        }
        // A stored 120 opens at 100 and a stored -5 at 0; the copies below take the clamped
        // values, so clamping alone does not count as a change.
        if (mBright < 0) {
            mBright = 0;
        } else if (mBright > MAX_BRIGHT) {
            mBright = MAX_BRIGHT;
        }
        // Kept for the comparison in dismiss.
        mInitBright = mBright;
        mInitAuto = mAuto;

        // Without a handler no view is built and the sheet is not shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // mContext is null once dismiss has run, so a dialog dismissed before this
                // runnable builds nothing.
                if (mContext == null) {
                    return;
                }
                final int itemIdValue = R.id.item_seek_text;

                MyDialogLinear dialogView = new MyDialogLinear(mContext);
                dialogView.setOrientation(LinearLayout.VERTICAL);

                RelativeLayout titleView = new RelativeLayout(mContext);
                dialogView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // 12 dp in pixels, used as the top margin of both the title and the value text.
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

                // 설정값
                FrameLayout seekView = new FrameLayout(mContext);
                RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                seekParams.addRule(RelativeLayout.BELOW, itemIdValue);
                titleView.addView(seekView, seekParams);

                // -
                MyButtonImage minusButton = new MyButtonImage(mContext);
                minusButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Added with no gravity, so the minus button sits at the start of the seek row.
                seekView.addView(minusButton, MainApp.buttonSize, MainApp.buttonSize);

                SeekBar seekBar = new SeekBar(mContext);
                FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                barParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                // One button width on each side leaves room for the minus and plus buttons.
                barParams.setMarginStart(MainApp.buttonSize);
                barParams.setMarginEnd(MainApp.buttonSize);
                seekView.addView(seekBar, barParams);

                // +
                MyButtonImage plusButton = new MyButtonImage(mContext);
                plusButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                // The plus button sits at the end, opposite the minus button.
                plusParams.gravity = Gravity.END;
                seekView.addView(plusButton, plusParams);

                // 자동 밝기
                MyLineFrame autoFrame = new MyLineFrame(mContext);
                autoFrame.setLinePad(MainApp.linePad);
                autoFrame.setLineUp(true);
                // The automatic row goes below the title block in the vertical layout, at the
                // shared item height.
                dialogView.addView(autoFrame, ViewGroup.LayoutParams.MATCH_PARENT,
                        MainApp.itemHeight);

                AppCompatTextView autoText = new AppCompatTextView(mContext, null);
                autoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                FrameLayout.LayoutParams autoTextParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                autoTextParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                autoTextParams.setMarginStart(MainApp.paddingSize);
                autoFrame.addView(autoText, autoTextParams);

                MyButtonCheck autoCheck = new MyButtonCheck(mContext);
                autoCheck.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                checkParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                checkParams.setMarginEnd(MainApp.itemMargin);
                autoFrame.addView(autoCheck, checkParams);

                // Kept in fields so the listeners, setBright, setAuto and dismiss can reach them;
                // dismiss sets each back to null.
                mDialogLayout = dialogView;
                mTitleText = titleText;
                mValueText = valueText;
                mSeekBar = seekBar;
                mMinusButton = minusButton;
                mPlusButton = plusButton;
                mAutoFrame = autoFrame;
                mAutoText = autoText;
                mAutoCheck = autoCheck;
                if (handler == null) {
                    return;
                }
                // Colors, texts and listeners are set in a later run of the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because dismiss may have cleared the fields between the
                        // two posts.
                        if (mDialogLayout == null || mContext == null) {
                            return;
                        }
                        // The theme flag picks the background, text and pressed colors and the
                        // dark or black icon set.
                        if (MainApp.isDarkMode) {
                            mDialogLayout.setBackColor(-5197648, MainApp.dialogCorner);
                            mTitleText.setTextColor(-328966);
                            mValueText.setTextColor(-328966);
                            mAutoText.setTextColor(-328966);
                            mMinusButton.setImageResource(R.drawable.outline_remove_dark_24);
                            mPlusButton.setImageResource(R.drawable.outline_add_dark_24);
                            mAutoCheck.setImageRes(R.drawable.baseline_check_circle_dark_24,
                                    R.drawable.outline_radio_button_unchecked_dark_24);
                            mMinusButton.setBgPreColor(-12632257);
                            mPlusButton.setBgPreColor(-12632257);
                            mAutoCheck.setBgPreColor(-12632257);
                        } else {
                            mDialogLayout.setBackColor(Color.WHITE, MainApp.dialogCorner);
                            mTitleText.setTextColor(Color.BLACK);
                            mValueText.setTextColor(Color.BLACK);
                            mAutoText.setTextColor(Color.BLACK);
                            mMinusButton.setImageResource(R.drawable.outline_remove_black_24);
                            mPlusButton.setImageResource(R.drawable.outline_add_black_24);
                            mAutoCheck.setImageRes(R.drawable.baseline_check_circle_black_24,
                                    R.drawable.outline_radio_button_unchecked_black_24);
                            mMinusButton.setBgPreColor(-2039584);
                            mPlusButton.setBgPreColor(-2039584);
                            mAutoCheck.setBgPreColor(-2039584);
                        }
                        mSeekBar.setProgressDrawable(MainUtil.getDrawableCompat(mContext,
                                R.drawable.seek_progress_a));
                        mSeekBar.setThumb(MainUtil.getDrawableCompat(mContext,
                                R.drawable.seek_thumb_a));

                        mTitleText.setText(R.string.brightness);
                        mAutoText.setText(R.string.automatic);
                        mValueText.setText(mBright + "%");
                        // The track is drawn without a gap around the thumb.
                        mSeekBar.setSplitTrack(false);
                        // SeekBar clamps progress to its current max, so the max is set first.
                        mSeekBar.setMax(MAX_BRIGHT);
                        // The listener is set only after this, so the opening progress applies no
                        // level to the window.
                        mSeekBar.setProgress(mBright);
                        mAutoCheck.setCheck(mAuto, false);
                        // With auto on, the manual controls are disabled and dimmed; the level is
                        // kept for when auto is turned off.
                        setSeekEnabled(!mAuto);

                        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // All three callbacks pass the bar's current progress; setBright
                                // ignores a value equal to mBright, so the repeats at the start
                                // and stop of a drag do nothing.
                                setBright(DialogSeekBright.this, seekBar.getProgress());
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                setBright(DialogSeekBright.this, seekBar.getProgress());
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                setBright(DialogSeekBright.this, seekBar.getProgress());
                            }
                        });
                        mMinusButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mSeekBar == null) {
                                    return;
                                }
                                // setProgress fires onProgressChanged, which applies the level.
                                int progress = mSeekBar.getProgress() - 1;
                                // Minus stops at 0: at progress 0 the computed -1 fails this check
                                // and nothing changes.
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
                                // Plus stops at the bar's max: from 100 the computed 101 is
                                // refused.
                                if (progress <= mSeekBar.getMax()) {
                                    mSeekBar.setProgress(progress);
                                }
                            }
                        });
                        // The whole row and its check share one listener, which flips the current
                        // mode.
                        View.OnClickListener autoListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAuto(!mAuto);
                            }
                        };
                        mAutoFrame.setOnClickListener(autoListener);
                        mAutoCheck.setOnClickListener(autoListener);

                        setBotView(mDialogLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View v) {
                                // Returns if dismiss ran before the layout was attached.
                                if (mDialogLayout == null) {
                                    return;
                                }
                                // The window behind is not dimmed, so the new brightness shows.
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 밝기 설정: clamped to 0..MAX_BRIGHT, shown in percent and applied to the window unless the
     * automatic (system) brightness is on.
     */
    public static void setBright(DialogSeekBright dialog, int value) {
        // After dismiss the text is null, so late calls change nothing.
        AppCompatTextView valueText = dialog.mValueText;
        if (valueText == null) {
            return;
        }
        // Any value is brought into 0..100 here; for example, 130 becomes 100.
        if (value < 0) {
            value = 0;
        } else if (value > MAX_BRIGHT) {
            value = MAX_BRIGHT;
        }
        // An equal value returns before the text and the window are touched.
        if (dialog.mBright == value) {
            return;
        }
        dialog.mBright = value;
        valueText.setText(dialog.mBright + "%");
        // In auto mode the level is only recorded and shown, and the window is not changed here;
        // setAuto later passes the level to the window with the new mode.
        if (!dialog.mAuto) {
            MainUtil.setScreenBright(dialog.mWindow, false, dialog.mBright);
        }
    }

    /**
     * Switches between the system brightness (auto) and the level of the seek bar, which can be
     * moved only while auto is off.
     */
    public final void setAuto(boolean auto) {
        // Returns after dismiss, when the check is null, and when the mode is already the one
        // asked for.
        if (mAutoCheck == null || mAuto == auto) {
            return;
        }
        mAuto = auto;
        mAutoCheck.setCheck(mAuto, true);
        setSeekEnabled(!mAuto);
        // The window gets the new mode together with the current level on the bar.
        MainUtil.setScreenBright(mWindow, mAuto, mBright);
    }

    /**
     * Enables or disables the seek bar and both buttons, and sets them and the value text to full
     * or 0.2 alpha; the title and the automatic row stay as they are. Only mSeekBar is checked,
     * since all these views are set together in the builder and cleared together in dismiss.
     */
    public final void setSeekEnabled(boolean enabled) {
        if (mSeekBar == null) {
            return;
        }
        float alpha = enabled ? 1.0f : 0.2f;
        mSeekBar.setEnabled(enabled);
        mMinusButton.setEnabled(enabled);
        mPlusButton.setEnabled(enabled);
        mSeekBar.setAlpha(alpha);
        mMinusButton.setAlpha(alpha);
        mPlusButton.setAlpha(alpha);
        mValueText.setAlpha(alpha);
    }

    /**
     * Stores the level and mode in the store of the dialog's type.
     */
    public final void saveBright() {
        // The static fields change first and in every case; if the store cannot be opened, nothing
        // is persisted.
        if (mType == TYPE_VIDEO) {
            PrefVideo.mBright = mBright;
            // Written as the reverse of auto, the form the constructor reads back.
            PrefVideo.mBrightOn = !mAuto;
            PrefCore core = PrefCore.open(mContext, 13, false);
            if (core != null) {
                core.putInt(mBright, "mBright");
                core.putBoolean("mBrightOn", !mAuto);
                core.apply();
            }
        } else {
            PrefPdf.mBright = mBright;
            PrefPdf.mBrightAuto = mAuto;
            PrefCore core = PrefPdf.getPrefCore(mContext, false);
            if (core != null) {
                core.putInt(mBright, "mBright");
                core.putBoolean("mBrightAuto", mAuto);
                core.apply();
            }
        }
    }

    @Override
    public final void dismiss() {
        // Cleared before the null check so a repeated dismiss also leaves the dialog marked
        // hidden.
        showing = false;
        // A second dismiss finds mContext null and returns here, so saving and releasing happen
        // once.
        if (mContext == null) {
            return;
        }

        // Moving from 50 to 60 and back to 50 stores and reports nothing.
        if (mInitBright != mBright || mInitAuto != mAuto) {
            // The level is saved before the listener is told. A change of mode alone also reaches
            // the listener, with the unchanged level.
            saveBright();
            if (mListener != null) {
                mListener.onVolumeChanged(mBright);
            }
        }

        // 뷰 해제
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
        if (mAutoFrame != null) {
            mAutoFrame.release();
            mAutoFrame = null;
        }
        if (mAutoCheck != null) {
            mAutoCheck.release();
            mAutoCheck = null;
        }

        // With these null, setBright, setAuto, setSeekEnabled and the button listeners return
        // early if they are still called.
        mContext = null;
        mWindow = null;
        mListener = null;
        mTitleText = null;
        mValueText = null;
        mAutoText = null;
        mSeekBar = null;
        // The base class is dismissed last, after all state is cleared.
        super.dismiss();
    }
}
