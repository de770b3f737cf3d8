/*
 * Shows a bottom dialog with a seek bar for choosing a whole-second time offset between -100 and
 * +100, starting from a millisecond offset given by the video activity. The constructor turns that
 * offset into a progress value, then posts two steps to the dialog's handler. The first step
 * builds the view tree and stores the widgets in fields. The second colours them for the current
 * theme, wires the seek bar, plus, minus, apply and reset controls, and shows the dialog once its
 * bottom view is created. Seek and button changes only update progress and the label; the listener
 * hears the offset, converted back to milliseconds, only on Apply or a confirmed Reset.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.video.VideoActivity;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;

public class DialogSeekSub extends MyDialogBottom {
    public static final int ZERO = 0;
    /**
     * Title string resource; 0 selects the default sync title in the styling step.
     */
    public final int titleResId;

    public VideoActivity activity;
    public Context context;
    public MyDialogLinear container;
    public AppCompatTextView titleText;
    public MyButtonImage minusButton;
    public AppCompatTextView valueText;
    public MyButtonImage plusButton;
    public SeekBar seekBar;
    public AppCompatTextView applyText;
    public MyLineText resetText;
    /**
     * Current position on a 0 to 200 scale where 100 is zero offset; it is kept in step with the
     * seek bar by updateOffset and converted back to milliseconds as (progress - 100) * 1000.
     */
    public int progress;
    public String timeUnit;

    /**
     * Confirmation dialog opened by Reset; it is non-null while that dialog is open, which blocks
     * opening a second one.
     */
    public DialogSetMsg resetDialog;

    public DialogSeekAudio.DialogSeekListener listener;

    public DialogSeekSub(VideoActivity activity, int titleId, int offset, DialogSeekAudio.DialogSeekListener listener) {
        super(activity);

        this.activity = activity;
        context = getContext();
        this.listener = listener;
        titleResId = titleId;
        // Progress 100 means no offset, each step is one second
        int newValue = offset / 1000 + 100;
        if (newValue < 0) {
            newValue = 0;
        } else if (newValue > 200) {
            newValue = 200;
        }
        progress = newValue;
        timeUnit = context.getString(R.string.time_s);
        // Without a handler nothing is built or shown, so all widget fields stay null.
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) return;
                // First posted step: it only builds the layout. Styling and listeners wait for the
                // second post, which reads the fields assigned at the end of this step.
                MyDialogLinear linearView = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                RelativeLayout titleLayout = new RelativeLayout(context);
                linearView.addView(titleLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int textPad = (int) MainUtil.dpToPx(context, 12.0F);
                AppCompatTextView textBox = LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.topMargin = textPad;
                textParams.setMarginStart(MainApp.paddingSize);
                titleLayout.addView(textBox, textParams);
                // The value label gets an id so the seek row can be placed under it with
                // RelativeLayout.BELOW.
                AppCompatTextView valueView = new AppCompatTextView(context, null);
                valueView.setId(R.id.item_seek_text);
                valueView.setGravity(Gravity.CENTER_HORIZONTAL);
                valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                valueView.setMinWidth(MainApp.paddingSize);
                textParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                textParams.topMargin = textPad;
                textParams.setMarginEnd(MainApp.paddingSize);
                titleLayout.addView(valueView, textParams);
                FrameLayout valueLayout = new FrameLayout(context);
                RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemSize);
                valueParams.addRule(RelativeLayout.BELOW, R.id.item_seek_text);
                titleLayout.addView(valueLayout, valueParams);
                MyButtonImage minusView = new MyButtonImage(context);
                minusView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                valueLayout.addView(minusView, MainApp.itemSize, MainApp.itemSize);
                SeekBar seekView = new SeekBar(context);
                FrameLayout.LayoutParams seekParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                seekParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                // Start and end margins of one item size leave room for the minus button at the
                // start and the plus button at the end of the same frame.
                seekParams.setMarginStart(MainApp.itemSize);
                seekParams.setMarginEnd(MainApp.itemSize);
                valueLayout.addView(seekView, seekParams);
                MyButtonImage plusView = LayoutSteps.newButtonImage(context, ImageView.ScaleType.CENTER_INSIDE);
                valueLayout.addView(plusView, new FrameLayout.LayoutParams(MainApp.itemSize,
                        MainApp.itemSize, Gravity.END));
                MyLineLinear linearButton = new MyLineLinear(context);
                linearButton.setBaselineAligned(false);
                linearButton.setOrientation(LinearLayout.HORIZONTAL);
                linearButton.setLinePad(MainApp.paddingSize);
                linearButton.setLineUp(true);
                MyLineText resetView = LayoutSteps.addAndNewLineText(linearView, linearButton,
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemSize, context);
                resetView.setGravity(Gravity.CENTER);
                resetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                LinearLayout.LayoutParams buttonParams = LayoutSteps.setLineTextParams(resetView, R.string.reset, context, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                // Reset and Apply each get weight 1 with zero width, so they split the button row
                // equally.
                buttonParams.weight = 1;
                AppCompatTextView applyView = LayoutSteps.addAndNewText(linearButton, resetView, buttonParams, context, null);
                applyView.setGravity(Gravity.CENTER);
                applyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                buttonParams = LayoutSteps.setTextLinearParams(applyView, R.string.apply, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                buttonParams.weight = 1;
                linearButton.addView(applyView, buttonParams);
                // Publishing the widgets to fields is what the second posted step and all later
                // callbacks rely on.
                container = linearView;
                titleText = textBox;
                DialogSeekSub.this.valueText = valueView;
                DialogSeekSub.this.seekBar = seekView;
                DialogSeekSub.this.minusButton = minusView;
                DialogSeekSub.this.plusButton = plusView;
                DialogSeekSub.this.applyText = applyView;
                DialogSeekSub.this.resetText = resetView;
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may have been dismissed between the two posts, which nulls
                        // container and context.
                        if (container == null || context == null) return;
                        if (MainApp.isDarkMode) {
                            titleText.setTextColor(-328966);
                            DialogSeekSub.this.valueText.setTextColor(-328966);
                            minusButton.setImageResource(R.drawable.outline_remove_dark_24);
                            plusButton.setImageResource(R.drawable.outline_add_dark_24);
                            seekBar.setProgressDrawable(MainUtil.getDrawableCompat(context, R.drawable.seek_progress_a));
                            seekBar.setThumb(MainUtil.getDrawableCompat(context, R.drawable.seek_thumb_a));
                            applyText.setBackgroundResource(R.drawable.selector_normal_dark);
                            resetText.setBackgroundResource(R.drawable.selector_normal_dark);
                            applyText.setTextColor(-328966);
                            resetText.setTextColor(-328966);
                            minusButton.setBgPreColor(-12632257);
                            plusButton.setBgPreColor(-12632257);
                        } else {
                            titleText.setTextColor(Color.BLACK);
                            valueText.setTextColor(Color.BLACK);
                            minusButton.setImageResource(R.drawable.outline_remove_black_24);
                            plusButton.setImageResource(R.drawable.outline_add_black_24);
                            seekBar.setProgressDrawable(MainUtil.getDrawableCompat(context, R.drawable.seek_progress_a));
                            seekBar.setThumb(MainUtil.getDrawableCompat(context, R.drawable.seek_thumb_a));
                            applyText.setBackgroundResource(R.drawable.selector_normal);
                            resetText.setBackgroundResource(R.drawable.selector_normal);
                            applyText.setTextColor(-14784824);
                            resetText.setTextColor(Color.BLACK);
                            minusButton.setBgPreColor(-2039584);
                            plusButton.setBgPreColor(-2039584);
                        }
                        if (titleResId != 0) {
                            titleText.setText(titleResId);
                        } else {
                            titleText.setText(R.string.sub_sync);
                        }
                        // The label is filled from the initial progress here because the seek
                        // listener is not attached yet, so the setProgress call below does not
                        // reach updateOffset.
                        updateValueText();
                        seekBar.setSplitTrack(false);
                        // The max must be set before setProgress, because the SeekBar default
                        // maximum is 100 and would cap an initial progress above it.
                        seekBar.setMax(200);
                        seekBar.setProgress(progress);
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Fires for drags and for the setProgress calls from plus, minus
                                // and reset alike; it updates the stored progress and label but
                                // does not notify the listener.
                                updateOffset(DialogSeekSub.this, progress);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }
                        });
                        minusButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (seekBar != null) {
                                    // One step is one second; at 0 the click is ignored, so the
                                    // value never goes below -100 s.
                                    int minusProgress = seekBar.getProgress() - 1;
                                    if (minusProgress < 0) return;
                                    seekBar.setProgress(minusProgress);
                                }
                            }
                        });
                        plusButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (seekBar != null) {
                                    int plusProgress = seekBar.getProgress() + 1;
                                    // The upper bound is read from the seek bar's max (200), so
                                    // the value never exceeds +100 s.
                                    if (plusProgress > seekBar.getMax()) return;
                                    seekBar.setProgress(plusProgress);
                                }
                            }
                        });
                        applyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // For example, progress 102 sends 2000 ms and progress 95
                                    // sends -5000 ms; the dialog is dismissed whether or not a
                                    // listener is set.
                                    listener.onVolumeChanged((progress - 100) * 1000);
                                }
                                dismiss();
                            }
                        });
                        resetText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opening is skipped after dismissal, which nulls activity, or
                                // while a confirmation dialog is already up.
                                if (activity == null || resetDialog != null) return;
                                dismissResetDialog();
                                resetDialog = new DialogSetMsg(activity, R.string.reset_setting,
                                        R.string.reset, new DialogSetFull.DialogApplyListener() {
                                    @Override
                                    public void onApply() {
                                        // On confirm, progress returns to 100 and the label is
                                        // refreshed; setProgress then reaches updateOffset, which
                                        // returns early because the value already matches. The
                                        // listener is told 0 even when progress was already 100.
                                        dismissResetDialog();
                                        if (seekBar == null) return;
                                        if (progress != 100) {
                                            progress = 100;
                                            updateValueText();
                                            seekBar.setProgress(progress);
                                        }
                                        if (listener != null) {
                                            listener.onVolumeChanged((progress - 100) * 1000);
                                        }
                                    }
                                });
                                // Clearing the field on any dismissal lets Reset open a new
                                // confirmation later.
                                resetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        dismissResetDialog();
                                    }
                                });
                            }
                        });
                        // show() runs only after the bottom view reports creation, and not if the
                        // dialog was dismissed before that.
                        setBotView(container, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (container == null) return;
                                show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Static so the seek listener can pass the dialog in. It clamps again to 0..200, returns when
     * the label is gone after dismiss or the value is unchanged, and otherwise stores the value
     * and refreshes the label.
     */
    public static void updateOffset(DialogSeekSub dialog, int progress) {
        if (dialog.valueText == null) return;
        int newValue = progress;
        if (newValue < 0) {
            newValue = 0;
        } else if (newValue > 200) {
            newValue = 200;
        }
        if (dialog.progress == newValue) return;
        dialog.progress = newValue;
        dialog.updateValueText();
    }

    /**
     * Does nothing when no confirmation dialog is open; otherwise it dismisses that dialog and
     * clears the field.
     */
    public final void dismissResetDialog() {
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
    }

    /**
     * Shows progress - 100 as a signed whole number of seconds: 105 becomes "+5" plus the unit, 97
     * becomes "-3", and 100 becomes "0" with no sign.
     */
    public final void updateValueText() {
        if (valueText == null) return;
        int startNum = progress - 100;
        String startStr = "";
        if (startNum > 0) {
            startStr = "+";
        } else if (startNum < 0) {
            startStr = "-";
        }
        valueText.setText(startStr + Math.abs(startNum) + timeUnit);
    }

    @Override
    public final void dismiss() {
        // The showing flag is cleared first; once an earlier call has nulled context, later calls
        // stop here and do nothing more.
        showing = false;
        if (context == null) return;
        // The confirmation dialog is closed before the views it could act on are released.
        dismissResetDialog();
        if (container != null) {
            container.release();
            container = null;
        }
        if (minusButton != null) {
            minusButton.release();
            minusButton = null;
        }
        if (plusButton != null) {
            plusButton.release();
            plusButton = null;
        }
        if (resetText != null) {
            resetText.release();
            resetText = null;
        }
        // Nulling these makes the guards in the posted steps, updateOffset and updateValueText
        // return instead of touching released views.
        activity = null;
        context = null;
        listener = null;
        titleText = null;
        valueText = null;
        seekBar = null;
        timeUnit = null;
        applyText = null;
        super.dismiss();
    }
}
