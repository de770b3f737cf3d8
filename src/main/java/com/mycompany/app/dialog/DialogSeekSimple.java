/*
 * A bottom-sheet dialog that lets the user pick one integer within a range set by a type code,
 * using a seek bar between minus and plus buttons, and passes the result to a DialogSeekListener.
 * The constructor fixes the range from the type and clamps the starting value. It then builds the
 * sheet in two chained handler posts: the first creates the views, and the second colours them,
 * sets texts and seek range, attaches listeners and finally shows the sheet. Slider drags and
 * minus/plus taps go through applyValue, which clamps, stores mValue and redraws the value text;
 * the listener is told only on Apply or after a confirmed reset. dismiss releases the child views
 * and nulls the context, activity and listener, and the posted steps check these fields and stop
 * once they are null.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyImageFilter;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;

/**
 * Holds one integer setting chosen with a seek bar; mType selects the range, title, value format,
 * reset default and optional extra views, and nearly every method branches on it.
 */
public class DialogSeekSimple extends MyDialogBottom {

    /**
     * Shares the value 0 with SWIPE_SENSE, so passing it selects the swipe-sensitivity range,
     * title and formatting.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Type codes from 0 to 12; a code matched by no constructor branch, CLEAR_REC_TAB and
     * CLEAR_CLOSE_TAB included, takes the 3 to 100 range of the final else.
     */
    static final int SWIPE_SENSE = 0;
    static final int QUADTAP = 1;
    static final int MULTIPLIER = 2;
    static final int REZOOM = 3;
    static final int SPDFCHK = 4;
    static final int SPDFTAP = 5;
    static final int TMTAP = 6;
    static final int RECENT = 7;
    static final int RBL = 8;
    public static final int CLEAR = 9;
    public static final int CLEAR_REC_TAB = 10;
    public static final int CLEAR_CLOSE_TAB = 11;
    public static final int CLEAR_BK = 12;

    public Context mContext;
    public Activity mActivity;
    /**
     * Receives onVolumeChanged with the value on Apply and after a confirmed reset; dismiss sets
     * it to null.
     */
    public DialogSeekAudio.DialogSeekListener mSeekListener;

    /**
     * The seek bar works in offsets from mMinValue: progress 0 means mMinValue, and getMax(), set
     * to mMaxValue - mMinValue, means mMaxValue.
     */
    public final int mType;
    public final int mMinValue;
    public final int mMaxValue;
    /**
     * Current value, kept inside mMinValue..mMaxValue by the constructor and applyValue; the reset
     * handler assigns a per-type default directly.
     */
    public int mValue;
    /**
     * Set only for TMTAP and CLEAR_BK, and read only in their branches, where it is concatenated
     * right after the number.
     */
    public String mUnitSuffix;
    /**
     * Nonzero only for QUADTAP (20) and MULTIPLIER (5); a value strictly above it turns
     * mUseFastStep on.
     */
    public int mThreshold;
    /**
     * Whether the value is over mThreshold; updateTheme reads it to choose red or normal styling,
     * and callers compare its old and new state so they restyle only when it flips.
     */
    public boolean mUseFastStep;

    /**
     * Hand-off slot for the preview bitmap between the background loader and the handler post,
     * which clears it after reading.
     */
    public Bitmap mDevBitmap;
    /**
     * Root of the sheet; set at the end of the first setup post and nulled by dismiss, and tested
     * by the second post and the show callback to tell whether the dialog is still alive.
     */
    public MyDialogLinear mDialogLayout;
    public MyLineText mGuideText;
    public MyLineText mZoomInfoText;
    public AppCompatTextView mTitleText;
    public AppCompatTextView mValueText;
    public SeekBar mSeekBar;
    public MyButtonImage mMinusButton;
    public MyButtonImage mPlusButton;
    public MyImageFilter mImageFilter;
    /**
     * mApplyButton exists for every type, while mResetButton stays null for the four CLEAR types.
     */
    public MyLineText mApplyButton;
    public MyLineText mResetButton;
    /**
     * Non-null while the reset confirmation is open; the reset button ignores taps until
     * dismissResetDialog clears it.
     */
    public DialogSetMsg mResetDialog;

    /**
     * Sets up state at once but builds no views; all view work is posted to the inherited handler,
     * so the listener must tolerate being called later, from that handler.
     */
    public DialogSeekSimple(Activity activity, int type, int value, DialogSeekAudio.DialogSeekListener listener) {
        super(activity);

        mActivity = activity;
        mContext = getContext();
        mSeekListener = listener;

        mType = type;
        mValue = value;
        // Each type has its own inclusive range; SWIPE_SENSE, for example, allows 10 to 200, so
        // its seek bar has 191 positions with max 190.
        if (mType == SWIPE_SENSE) {
            mMinValue = 10;
            mMaxValue = 200;
        } else if (mType == QUADTAP) {
            mMinValue = 2;
            mMaxValue = 30;
            mThreshold = 20;
        } else if (mType == MULTIPLIER) {
            mMinValue = 1;
            mMaxValue = 9;
            mThreshold = 5;
        } else if (mType == REZOOM) {
            mMinValue = 20;
            mMaxValue = 100;
        } else if (mType == SPDFCHK) {
            mMinValue = 0;
            mMaxValue = 100;
        } else if (mType == SPDFTAP) {
            mMinValue = 2;
            mMaxValue = 100;
        } else if (mType == TMTAP) {
            mMinValue = 1;
            mMaxValue = 5;
            // The hour label is built from a string resource with a builder seeded by a single
            // space, and is later concatenated straight after the number.
            mUnitSuffix = LayoutSteps.appendAndGetString(R.string.time_hour, mContext, new StringBuilder(" "));
        } else if (mType == RECENT) {
            mMinValue = 1;
            mMaxValue = 100;
        } else if (mType == RBL) {
            mMinValue = 1;
            mMaxValue = 50;
        } else if (mType == CLEAR) {
            mMinValue = 3;
            mMaxValue = 100;
        } else if (mType == CLEAR_BK) {
            mMinValue = 1;
            mMaxValue = 100;
            mUnitSuffix = LayoutSteps.appendAndGetString(R.string.time_day, mContext, new StringBuilder(" "));
        } else {
            // CLEAR_REC_TAB
            // CLEAR_CLOSE_TAB
            mMinValue = 3;
            mMaxValue = 100;
        }
        // Clamp before anything reads the value: CLEAR given 1 starts at 3, and QUADTAP given 50
        // starts at 30.
        if (mValue < mMinValue) {
            mValue = mMinValue;
        } else if (mValue > mMaxValue) {
            mValue = mMaxValue;
        }
        // Reads the inherited handler once; without it the dialog is never built or shown.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        // First post builds the view tree only; styling, listeners and showing follow in a second
        // post queued at its end.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss may already have run before this post executes; a null context means the
                // dialog is torn down and nothing should be built.
                if (mContext == null) {
                    return;
                }
                MyDialogLinear dialogSeek = LayoutSteps.newDialogLinear(mContext, LinearLayout.VERTICAL);
                // Guide text exists only for QUADTAP and MULTIPLIER; elsewhere the field is null,
                // which makes updateTheme return early for those types.
                if (mType == QUADTAP || mType == MULTIPLIER) {
                    mGuideText = new MyLineText(mContext);
                    mGuideText.setPadding(MainApp.padding, MainApp.padding, MainApp.padding, MainApp.padding);
                    mGuideText.setGravity(Gravity.CENTER);
                    mGuideText.setLineSpacing(MainApp.mSpacing, 1.0f);
                    mGuideText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mGuideText.setMinHeight((int) MainUtil.dpToPx(mContext, 72));
                    mGuideText.setLineDn(MainApp.padding);
                    dialogSeek.addView(mGuideText, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    mGuideText = null;
                }

                // Only REZOOM gets a preview image; for other types mImageFilter stays null, which
                // skips the brightness updates and the background image load.
                if (mType == REZOOM) {
                    MyLineFrame imageFrame = new MyLineFrame(mContext);
                    imageFrame.setPadding(MainApp.padding, MainApp.padding, MainApp.padding, MainApp.padding);
                    imageFrame.setLineDn(MainApp.padding);
                    dialogSeek.addView(imageFrame, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mImageFilter = new MyImageFilter(mContext);
                    imageFrame.addView(mImageFilter, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // Row layout: title at the start edge, value text at the end edge, and the seek
                // row placed below the value text.
                int infoPad = (int) MainUtil.dpToPx(mContext, 12);
                RelativeLayout seekLayout = new RelativeLayout(mContext);
                dialogSeek.addView(seekLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AppCompatTextView descriptionText = LayoutSteps.newSizedText(mContext, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.topMargin = infoPad;
                textParams.setMarginStart(MainApp.padding);
                seekLayout.addView(descriptionText, textParams);
                mTitleText = descriptionText;
                mValueText = new AppCompatTextView(mContext, null);
                // The id is required because the seek frame's BELOW rule refers to it; without the
                // id the seek row would not be placed under the texts.
                mValueText.setId(R.id.item_seek_text);
                mValueText.setGravity(Gravity.CENTER_HORIZONTAL);
                mValueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                mValueText.setMinWidth(MainApp.padding);
                textParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                textParams.topMargin = infoPad;
                textParams.setMarginEnd(MainApp.padding);
                seekLayout.addView(mValueText, textParams);
                // Seek frame holding the minus button at the start, the plus button at the end,
                // and the seek bar between them, kept clear of both by buttonSize margins.
                FrameLayout seekFrame = new FrameLayout(mContext);
                RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                frameParams.addRule(RelativeLayout.BELOW, R.id.item_seek_text);
                seekLayout.addView(seekFrame, frameParams);
                mMinusButton = new MyButtonImage(mContext);
                mMinusButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Added without gravity, so the minus button sits at the frame's start, matching
                // the seek bar's start margin.
                seekFrame.addView(mMinusButton, MainApp.buttonSize, MainApp.buttonSize);
                mSeekBar = new SeekBar(mContext);
                FrameLayout.LayoutParams sekbarParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sekbarParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                sekbarParams.setMarginStart(MainApp.buttonSize);
                sekbarParams.setMarginEnd(MainApp.buttonSize);
                seekFrame.addView(mSeekBar, sekbarParams);
                mPlusButton = LayoutSteps.newButtonImage(mContext, ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                plusParams.gravity = Gravity.END;
                seekFrame.addView(mPlusButton, plusParams);

                // MULTIPLIER adds an information line under the seek row; its text and colour are
                // set in the second post.
                if (mType == MULTIPLIER) {
                    mZoomInfoText = new MyLineText(mContext);
                    mZoomInfoText.setPadding(MainApp.padding, MainApp.padding, MainApp.padding, MainApp.padding);
                    mZoomInfoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mZoomInfoText.setLineUp(MainApp.padding);
                    dialogSeek.addView(mZoomInfoText, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    mZoomInfoText = null;
                }

                // The four CLEAR types get one full-width Apply button and no reset; mResetButton
                // is left null, so the reset wiring in the second post is skipped for them.
                if (mType == CLEAR || mType == CLEAR_REC_TAB || mType == CLEAR_CLOSE_TAB || mType == CLEAR_BK) {
                    MyLineText applyButton = LayoutSteps.createLineText(mContext, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                    applyButton.setText(R.string.apply);
                    applyButton.setLineUp(MainApp.padding);
                    dialogSeek.addView(applyButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                    mApplyButton = applyButton;
                    mResetButton = null;
                } else {
                    // Other types get Reset and Apply side by side, each with zero width and
                    // weight 1, so each takes half the row.
                    MyLineLinear buttonLayout = new MyLineLinear(mContext);
                    buttonLayout.setBaselineAligned(false);
                    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                    buttonLayout.setLinePad(MainApp.padding);
                    buttonLayout.setLineUp(true);
                    MyLineText resetButton = LayoutSteps.addAndNewLineText(dialogSeek, buttonLayout,
                            ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize, mContext);
                    resetButton.setGravity(Gravity.CENTER);
                    resetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    LinearLayout.LayoutParams buttonParams = LayoutSteps.setLineTextParams(resetButton, R.string.reset, mContext,
                            0, ViewGroup.LayoutParams.MATCH_PARENT);
                    buttonParams.weight = 1;
                    buttonLayout.addView(resetButton, buttonParams);
                    mResetButton = resetButton;

                    MyLineText applyButton = new MyLineText(mContext);
                    applyButton.setGravity(Gravity.CENTER);
                    applyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    applyButton.setText(R.string.apply);
                    buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    buttonParams.weight = 1;
                    buttonLayout.addView(applyButton, buttonParams);
                    mApplyButton = applyButton;
                }

                // Publish the layout before queuing the second step, which treats a null
                // mDialogLayout as a sign of dismiss.
                mDialogLayout = dialogSeek;
                Handler setupHandler = handler;
                if (setupHandler != null) {
                    // Second post: colour the views, fill title and value, set the seek range,
                    // attach listeners, start the preview load, then hand the layout to
                    // setBotView.
                    setupHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDialogLayout == null || mContext == null) {
                                return;
                            }
                            // Colours follow the global dark-mode flag as it stands when this post
                            // runs; they are not updated if the mode changes while the dialog is
                            // open.
                            if (MainApp.isDarkMode) {
                                mTitleText.setTextColor(0xfffafafa);
                                mValueText.setTextColor(0xfffafafa);
                                mMinusButton.setImageResource(R.drawable.outline_remove_dark_24);
                                mPlusButton.setImageResource(R.drawable.outline_add_dark_24);
                                mApplyButton.setBackgroundResource(R.drawable.selector_normal_dark);
                                mApplyButton.setTextColor(0xfffafafa);
                                mMinusButton.setBgPreColor(0xff3f3f3f);
                                mPlusButton.setBgPreColor(0xff3f3f3f);
                            } else {
                                mTitleText.setTextColor(Color.BLACK);
                                mValueText.setTextColor(Color.BLACK);
                                mMinusButton.setImageResource(R.drawable.outline_remove_black_24);
                                mPlusButton.setImageResource(R.drawable.outline_add_black_24);
                                mApplyButton.setBackgroundResource(R.drawable.selector_normal);
                                mApplyButton.setTextColor(0xff1e66c8);
                                mMinusButton.setBgPreColor(0xffe0e0e0);
                                mPlusButton.setBgPreColor(0xffe0e0e0);
                            }
                            // For QUADTAP and MULTIPLIER the seek drawables come from updateTheme,
                            // chosen by mUseFastStep; other types get the normal variant directly.
                            // QUADTAP opening at 25, above 20, therefore starts with red guide
                            // text and red seek styling.
                            if (mType == QUADTAP) {
                                if (mGuideText == null) {
                                    return;
                                }
                                // mUseFastStep must be computed before updateTheme, which reads
                                // it.
                                mUseFastStep = mValue > mThreshold;
                                updateTheme();
                                final StringBuilder builder = new StringBuilder();
                                LayoutSteps.appendString(mContext, R.string.fast_down_guide, builder, "\n");
                                final StringBuilder message = builder.append(
                                        mContext.getString(R.string.dark_mode_info_2));
                                mGuideText.setText(message.toString());
                            } else if (mType == MULTIPLIER) {
                                // Guard for MULTIPLIER's extra text; if it is missing, the rest of
                                // the setup in this post, listeners and showing included, does not
                                // run.
                                if (mZoomInfoText == null) {
                                    return;
                                }
                                if (MainApp.isDarkMode) {
                                    mZoomInfoText.setTextColor(0xffc1c1c1);
                                } else {
                                    mZoomInfoText.setTextColor(0xff616161);
                                }
                                mUseFastStep = mValue > mThreshold;
                                updateTheme();
                                final StringBuilder builder = new StringBuilder();
                                LayoutSteps.appendString(mContext, R.string.fast_down_guide, builder, "\n");
                                final StringBuilder message = builder.append(
                                        mContext.getString(R.string.dark_mode_info_2));
                                mGuideText.setText(message.toString());
                                final StringBuilder zoomBuilder = new StringBuilder();
                                LayoutSteps.appendString(mContext, R.string.ocr_zoom_info_1, zoomBuilder, "\n");
                                final StringBuilder zoomMessage = zoomBuilder.append(
                                        mContext.getString(R.string.ocr_zoom_info_2));
                                mZoomInfoText.setText(zoomMessage.toString());
                            } else {
                                // Types without fast-step styling always use the normal seek
                                // drawables.
                                mSeekBar.setProgressDrawable(MainUtil.getDrawableCompat(mContext, R.drawable.seek_progress_a));
                                mSeekBar.setThumb(MainUtil.getDrawableCompat(mContext, R.drawable.seek_thumb_a));
                            }

                            // Title by type; CLEAR has no branch of its own and takes the final
                            // else label.
                            if (mType == SWIPE_SENSE) {
                                mTitleText.setText(R.string.swipe_sense);
                            } else if (mType == QUADTAP) {
                                mTitleText.setText(R.string.multi);
                            } else if (mType == MULTIPLIER) {
                                mTitleText.setText(R.string.zoom_title);
                            } else if (mType == REZOOM) {
                                mTitleText.setText(R.string.img_bright);
                            } else if (mType == SPDFCHK) {
                                mTitleText.setText(R.string.retry_count);
                            } else if (mType == SPDFTAP) {
                                mTitleText.setText(R.string.down_limit);
                            } else if (mType == TMTAP) {
                                mTitleText.setText(R.string.time_limit);
                            } else if (mType == RECENT) {
                                mTitleText.setText(R.string.recent_search);
                            } else if (mType == RBL) {
                                mTitleText.setText(R.string.recent_lang);
                            } else if (mType == CLEAR_REC_TAB) {
                                mTitleText.setText(R.string.open_limit);
                            } else if (mType == CLEAR_CLOSE_TAB) {
                                mTitleText.setText(R.string.mem_limit);
                            } else if (mType == CLEAR_BK) {
                                mTitleText.setText(R.string.mem_keep);
                            } else {
                                mTitleText.setText(R.string.mem_limit);
                            }

                            // Initial value text; applyValue and the reset handler format each
                            // type the same way, so all three places must change together.
                            if (mType == SWIPE_SENSE) {
                                mValueText.setText(mValue + "%");
                            } else if (mType == QUADTAP) {
                                LayoutSteps.showAppended(new StringBuilder("x"), mValue, mValueText);
                            } else if (mType == MULTIPLIER) {
                                mValueText.setText("x" + OcrDetector.getZoomText(mValue));
                            } else if (mType == REZOOM) {
                                mValueText.setText(mValue + "%");
                            } else if (mType == SPDFCHK || mType == SPDFTAP || mType == CLEAR
                                    || mType == CLEAR_REC_TAB || mType == CLEAR_CLOSE_TAB) {
                                LayoutSteps.showAppended(new StringBuilder(""), mValue, mValueText);
                            } else if (mType == TMTAP || mType == CLEAR_BK) {
                                mValueText.setText(mValue + mUnitSuffix);
                            } else {
                                // RECENT
                                // RBL
                                LayoutSteps.showAppended(new StringBuilder(""), mValue, mValueText);
                            }

                            // setMax runs before setProgress because SeekBar clamps progress to
                            // its current max; SWIPE_SENSE at 200 needs progress 190, which the
                            // default max of 100 would cut if the order were swapped.
                            mSeekBar.setSplitTrack(false);
                            mSeekBar.setMax(mMaxValue - mMinValue);
                            mSeekBar.setProgress(mValue - mMinValue);
                            // The listener is attached after the initial setProgress, so the
                            // starting value does not pass through applyValue. Each callback
                            // converts back with + mMinValue, and repeated calls with the same
                            // value return early in applyValue.
                            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                    int progress = seekBar.getProgress() + mMinValue;
                                    applyValue(DialogSeekSimple.this, progress);
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    int progress = seekBar.getProgress() + mMinValue;
                                    applyValue(DialogSeekSimple.this, progress);
                                }

                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    applyValue(DialogSeekSimple.this, seekBar.getProgress() + mMinValue);
                                }
                            });
                            // Steps one position down; setProgress fires onProgressChanged, which
                            // routes the new value through applyValue. A tap at progress 0 is
                            // ignored.
                            mMinusButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mSeekBar == null) {
                                        return;
                                    }
                                    int progress = mSeekBar.getProgress();
                                    progress--;
                                    if (progress < 0) {
                                        return;
                                    }
                                    mSeekBar.setProgress(progress);
                                }
                            });
                            // Steps one position up through the same onProgressChanged path; a tap
                            // at the seek bar's max is ignored.
                            mPlusButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mSeekBar == null) {
                                        return;
                                    }
                                    int progress = mSeekBar.getProgress();
                                    progress++;
                                    if (progress > mSeekBar.getMax()) {
                                        return;
                                    }
                                    mSeekBar.setProgress(progress);
                                }
                            });
                            // Only Apply reports a value set with the slider or buttons; moving
                            // them changes mValue without notifying the listener. The listener
                            // runs before dismiss, which nulls mSeekListener.
                            mApplyButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mSeekListener != null) {
                                        mSeekListener.onVolumeChanged(mValue);
                                    }
                                    dismiss();
                                }
                            });
                            // Reached only for non-CLEAR types, the ones that have a reset button.
                            if (mResetButton != null) {
                                if (MainApp.isDarkMode) {
                                    mResetButton.setBackgroundResource(R.drawable.selector_normal_dark);
                                    mResetButton.setTextColor(0xfffafafa);
                                } else {
                                    mResetButton.setBackgroundResource(R.drawable.selector_normal);
                                    mResetButton.setTextColor(Color.BLACK);
                                }
                                mResetButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Only one confirmation at a time: taps are ignored while
                                        // mResetDialog is set, and after the main dialog is
                                        // dismissed.
                                        if (mActivity == null || mResetDialog != null) {
                                            return;
                                        }
                                        dismissResetDialog();
                                        // Confirmation dialog; its apply callback performs the
                                        // reset and its dismiss listener clears mResetDialog.
                                        mResetDialog = new DialogSetMsg(mActivity, R.string.reset_setting, R.string.reset,
                                                new DialogSetFull.DialogApplyListener() {
                                                    @Override
                                                    public void onApply() {
                                                        // The confirmation closes first; the value work
                                                        // below still runs after it is gone.
                                                        dismissResetDialog();

                                                        // Threshold captured for the fast-step test below;
                                                        // it matters only for QUADTAP and MULTIPLIER.
                                                        int defThresh = mThreshold;
                                                        // Per-type default; a type matched by no branch
                                                        // below falls back to mMinValue.
                                                        int defValue = mMinValue;
                                                        // mValueText is null once the main dialog has been
                                                        // dismissed, and then nothing is reset.
                                                        if (mValueText == null) {
                                                            return;
                                                        }
                                                        if (mType == SWIPE_SENSE) {
                                                            defValue = 100;
                                                        } else if (mType == QUADTAP) {
                                                            defValue = 10;
                                                        } else if (mType == MULTIPLIER) {
                                                            defValue = 1;
                                                        } else if (mType == REZOOM) {
                                                            defValue = 70;
                                                        } else if (mType == SPDFCHK) {
                                                            defValue = 10;
                                                        } else if (mType == SPDFTAP || mType == TMTAP) {
                                                            defValue = 2;
                                                        } else if (mType == RECENT) {
                                                            defValue = 20;
                                                        } else if (mType == RBL) {
                                                            defValue = 5;
                                                        } else if (mType == CLEAR || mType == CLEAR_REC_TAB) {
                                                            defValue = 5;
                                                        } else if (mType == CLEAR_CLOSE_TAB) {
                                                            defValue = 5;
                                                        } else if (mType == CLEAR_BK) {
                                                            defValue = 2;
                                                        }
                                                        // Nothing is redrawn when the value already equals
                                                        // the default. REZOOM at 40, for example, resets to
                                                        // 70, shows 70%, sets the preview brightness to 70
                                                        // and moves the seek bar to 70 - 20 = 50.
                                                        if (mValue != defValue) {
                                                            mValue = defValue;
                                                            if (mType == SWIPE_SENSE) {
                                                                mValueText.setText(mValue + "%");
                                                            } else if (mType == QUADTAP) {
                                                                LayoutSteps.showAppended(new StringBuilder("x"), mValue, mValueText);
                                                                boolean useFastStep = mUseFastStep;
                                                                mUseFastStep = mValue > defThresh;
                                                                if (useFastStep != mUseFastStep) {
                                                                    updateTheme();
                                                                }
                                                            } else if (mType == MULTIPLIER) {
                                                                mValueText.setText("x" + OcrDetector.getZoomText(mValue));
                                                                boolean useFastStep = mUseFastStep;
                                                                mUseFastStep = mValue > defThresh;
                                                                if (useFastStep != mUseFastStep) {
                                                                    updateTheme();
                                                                }
                                                            } else if (mType == REZOOM) {
                                                                mValueText.setText(mValue + "%");
                                                                if (mImageFilter != null) {
                                                                    mImageFilter.setImageBright(mValue);
                                                                }
                                                            } else if (mType == TMTAP || mType == CLEAR_BK) {
                                                                mValueText.setText(mValue + mUnitSuffix);
                                                            } else {
                                                                // SPDFCHK
                                                                // SPDFTAP
                                                                // RECENT
                                                                // RBL
                                                                // CLEAR
                                                                // CLEAR_REC_TAB
                                                                // CLEAR_CLOSE_TAB
                                                                LayoutSteps.showAppended(new StringBuilder(""), mValue, mValueText);
                                                            }
                                                            // mValue already holds the default when setProgress
                                                            // fires onProgressChanged, so applyValue sees an
                                                            // equal value and returns without redrawing again.
                                                            mSeekBar.setProgress(defValue - mMinValue);
                                                        }
                                                        // The reset is reported immediately, even when the
                                                        // value was already the default, without waiting for
                                                        // Apply.
                                                        if (mSeekListener != null) {
                                                            mSeekListener.onVolumeChanged(mValue);
                                                        }
                                                    }
                                                });
                                        // Clears the field however the confirmation closes, so the
                                        // reset button accepts taps again.
                                        mResetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                dismissResetDialog();
                                            }
                                        });
                                    }
                                });
                            }
                            // Runs only for REZOOM, the one type that creates mImageFilter.
                            if (mImageFilter != null) {
                                // loads the preview image off the UI thread, then applies it on the handler
                                runTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only a BitmapDrawable yields a bitmap here; a null
                                        // drawable or any other drawable type leaves the preview
                                        // empty.
                                        Drawable devDrawable = MainUtil.getDrawableCompat(mContext, R.drawable.dev_cat);
                                        if (devDrawable == null || !(devDrawable instanceof BitmapDrawable)) {
                                            return;
                                        }
                                        mDevBitmap = ((BitmapDrawable) devDrawable).getBitmap();
                                        Handler imageHandler = handler;
                                        if (imageHandler != null) {
                                            // Back on the handler, the bitmap is taken from the
                                            // hand-off slot and applied there.
                                            imageHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Bitmap devBitmap = mDevBitmap;
                                                    mDevBitmap = null;
                                                    // The preview is skipped if the bitmap is not valid
                                                    // or if dismiss has already nulled mImageFilter.
                                                    // Brightness is set from the current mValue before
                                                    // the bitmap is attached.
                                                    if (!MainUtil.isValidBitmap(devBitmap) || mImageFilter == null) {
                                                        return;
                                                    }
                                                    mImageFilter.setImageBright(mValue);
                                                    mImageFilter.setImageBitmap(devBitmap);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                            // setBotView calls back once the view is created; show runs only if
                            // the dialog was not dismissed in the meantime.
                            setBotView(mDialogLayout, new MyDialogBottom.BotViewListener() {
                                @Override
                                public void onViewCreated(View view) {
                                    if (mDialogLayout == null) {
                                        return;
                                    }
                                    show();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Called for every slider change. It clamps the value, stores it, and redraws the value text
     * plus any type-specific extras, but it never notifies the listener. It returns early after
     * dismiss, when mValueText is null, and when the value is unchanged.
     */
    public static void applyValue(DialogSeekSimple dialog, int value) {
        if (dialog.mValueText == null) {
            return;
        }
        // Clamp to the type's range: MULTIPLIER given 12 stores 9, and given 0 stores 1.
        if (value < dialog.mMinValue) {
            value = dialog.mMinValue;
        } else if (value > dialog.mMaxValue) {
            value = dialog.mMaxValue;
        }
        // Skipping equal values avoids redundant redraws and absorbs the repeated calls from the
        // start, stop and progress callbacks.
        if (dialog.mValue == value) {
            return;
        }
        dialog.mValue = value;
        if (dialog.mType == SWIPE_SENSE) {
            dialog.mValueText.setText(dialog.mValue + "%");
        } else if (dialog.mType == QUADTAP) {
            // The fast step flips at the threshold: QUADTAP going from 20 to 21 turns it on and
            // repaints the guide and seek bar red, while moving within 21..30 does not repaint
            // again.
            LayoutSteps.showAppended(new StringBuilder("x"), dialog.mValue, dialog.mValueText);
            final boolean useFastStep = dialog.mUseFastStep;
            dialog.mUseFastStep = dialog.mValue > dialog.mThreshold;
            if (useFastStep != dialog.mUseFastStep) {
                dialog.updateTheme();
            }
        } else if (dialog.mType == MULTIPLIER) {
            // Same flip test as QUADTAP, against MULTIPLIER's threshold of 5.
            dialog.mValueText.setText("x" + OcrDetector.getZoomText(dialog.mValue));
            final boolean useFastStep = dialog.mUseFastStep;
            dialog.mUseFastStep = dialog.mValue > dialog.mThreshold;
            if (useFastStep != dialog.mUseFastStep) {
                dialog.updateTheme();
            }
        } else if (dialog.mType == REZOOM) {
            dialog.mValueText.setText(dialog.mValue + "%");
            if (dialog.mImageFilter != null) {
                dialog.mImageFilter.setImageBright(dialog.mValue);
            }
        } else if (dialog.mType == TMTAP || dialog.mType == CLEAR_BK) {
            dialog.mValueText.setText(dialog.mValue + dialog.mUnitSuffix);
        } else {
            // SPDFCHK
            // SPDFTAP
            // RECENT
            // RBL
            // CLEAR
            // CLEAR_REC_TAB
            // CLEAR_CLOSE_TAB
            LayoutSteps.showAppended(new StringBuilder(""), dialog.mValue, dialog.mValueText);
        }
    }

    /**
     * Closes the confirmation if it is open and clears the field; with no confirmation open it
     * does nothing.
     */
    public final void dismissResetDialog() {
        if (mResetDialog != null) {
            mResetDialog.dismiss();
            mResetDialog = null;
        }
    }

    /**
     * Restyles the guide text and seek bar from mUseFastStep. Returns at once for types without a
     * guide text, leaving their seek drawables as the second setup post set them.
     */
    public final void updateTheme() {
        if (mGuideText == null) {
            return;
        }
        // Red text marks a fast step; otherwise the text follows the current dark-mode colour.
        if (mUseFastStep) {
            mGuideText.setTextColor(0xfff44336);
        } else if (MainApp.isDarkMode) {
            mGuideText.setTextColor(0xfffafafa);
        } else {
            mGuideText.setTextColor(Color.BLACK);
        }
        // The red seek_progress_r and seek_thumb_r variants pair with the red guide text; the _a
        // variants are the normal look.
        if (mUseFastStep) {
            mSeekBar.setProgressDrawable(MainUtil.getDrawableCompat(mContext, R.drawable.seek_progress_r));
            mSeekBar.setThumb(MainUtil.getDrawableCompat(mContext, R.drawable.seek_thumb_r));
        } else {
            mSeekBar.setProgressDrawable(MainUtil.getDrawableCompat(mContext, R.drawable.seek_progress_a));
            mSeekBar.setThumb(MainUtil.getDrawableCompat(mContext, R.drawable.seek_thumb_a));
        }
    }

    /**
     * Tears the dialog down: closes any reset confirmation, releases the custom views, and nulls
     * every view, the context, the activity and the listener before the base dismiss.
     */
    @Override
    public final void dismiss() {
        showing = false;
        // A null context means teardown has already happened, so a second call only clears showing
        // and returns without calling the base dismiss.
        if (mContext == null) {
            return;
        }
        dismissResetDialog();
        if (mDialogLayout != null) {
            mDialogLayout.release();
            mDialogLayout = null;
        }
        if (mGuideText != null) {
            mGuideText.release();
            mGuideText = null;
        }
        // The image filter gets no release call; its listener fields are cleared instead before
        // the reference is dropped.
        if (mImageFilter != null) {
            mImageFilter.mTouchListener = null;
            mImageFilter.mScrollListener = null;
            mImageFilter = null;
        }
        if (mMinusButton != null) {
            mMinusButton.release();
            mMinusButton = null;
        }
        if (mPlusButton != null) {
            mPlusButton.release();
            mPlusButton = null;
        }
        if (mApplyButton != null) {
            mApplyButton.release();
            mApplyButton = null;
        }
        if (mResetButton != null) {
            mResetButton.release();
            mResetButton = null;
        }
        if (mZoomInfoText != null) {
            mZoomInfoText.release();
            mZoomInfoText = null;
        }
        // Nulling the context and listener here makes pending setup posts stop and keeps later
        // callbacks from reporting values.
        mActivity = null;
        mContext = null;
        mSeekListener = null;
        mTitleText = null;
        mValueText = null;
        mSeekBar = null;
        mUnitSuffix = null;
        super.dismiss();
    }
}
