/*
 * Bottom sheet dialog for choosing a text size between 50 and 500, using a seek bar, minus and
 * plus buttons, a reset button and an apply button. The constructor reads the stored size, builds
 * the views in one posted task, then styles and wires them in a second task, and shows the dialog
 * only when the bottom view reports that it is shown. Every size change passes through
 * applyTextSize, which clamps the value, updates the percent label, notifies seekListener and
 * throttles repeated updates with progressUpdater. Apply saves the size and closes the dialog;
 * otherwise dismiss restores savedSize, notifies the listener again and releases every view.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;

public class DialogSeekText extends MyDialogBottom {
    public static final int DEFAULT_INDEX = 0;

    public Activity activity;
    public Context context;
    public DialogSeekAudio.DialogSeekListener seekListener;

    public MyDialogLinear mainLayout;
    public AppCompatTextView titleText;
    public AppCompatTextView percentText;
    public SeekBar seekBar;
    public MyButtonImage minusButton;
    public MyButtonImage plusButton;
    public AppCompatTextView applyButton;
    public MyLineText resetButton;

    public DialogSetMsg resetDialog;

    /**
     * currentSize is the size in effect now and stays within minSize..maxSize after the
     * constructor clamps it; savedSize is the value dismiss falls back to when the dialog closes
     * without apply or reset.
     */
    public int currentSize;
    public int savedSize;
    public final int minSize;
    public final int maxSize;

    /**
     * isTracking is set and cleared by the seek bar's touch callbacks. isUpdatePending makes
     * applyTextSize ignore calls while a progressUpdater run is queued.
     */
    public boolean isTracking;
    public boolean isUpdatePending;
    /**
     * Runs 100 ms after a non-tracking update. It re-reads the bar and applies any value that was
     * skipped while the pending flag was set. For example, a fast move from 120 to 130 applies 120
     * at once, skips 121 to 130, and this run then applies 130.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            SeekBar seekBar = DialogSeekText.this.seekBar;
            if (seekBar == null) {
                return;
            }
            // The flag must be cleared before applyTextSize is called, or that call would be
            // rejected by its own pending guard. If the bar has not moved, the flag just stays
            // cleared.
            isUpdatePending = false;
            int progress = seekBar.getProgress();
            progress += minSize;
            if (currentSize != progress) {
                applyTextSize(DialogSeekText.this, progress);
            }
        }
    };

    public DialogSeekText(Activity activity, DialogSeekAudio.DialogSeekListener listener) {
        super(activity);

        this.activity = activity;
        context = getContext();
        seekListener = listener;

        // savedSize keeps the raw stored value and only currentSize is clamped. A stored 30 gives
        // currentSize 50 but savedSize 30, so dismiss can report 30 back to the listener.
        int savedIndex = PrefRead.mTextSize;

        currentSize = savedIndex;
        savedSize = savedIndex;
        minSize = 50;
        maxSize = 500;
        if (savedIndex < minSize) {
            currentSize = minSize;
        } else if (savedIndex > maxSize) {
            currentSize = maxSize;
        }

        // Without the inherited handler none of the view setup below runs, and show() is never
        // reached.
        if (handler == null) {
            return;
        }
        final DialogSeekText dialog = this;
        // The first posted task only creates and arranges the views. Styling and listeners wait
        // for a second post.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (context == null) {
                    return;
                }

                int item_seek_text = R.id.item_seek_text;

                MyDialogLinear mainLayout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

                RelativeLayout titleView = new RelativeLayout(context);
                mainLayout.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int padding_top = (int) MainUtil.dpToPx(context, 12.0f);

                AppCompatTextView titleText = LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.topMargin = padding_top;
                titleParams.setMarginStart(MainApp.paddingSize);
                titleView.addView(titleText, titleParams);

                AppCompatTextView percentText = new AppCompatTextView(context, null);
                // The id exists so that lineFrame can be placed below the percent label by the
                // BELOW rule further down.
                percentText.setId(item_seek_text);
                percentText.setGravity(Gravity.CENTER_HORIZONTAL);
                percentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                percentText.setMinWidth(MainApp.paddingSize);
                RelativeLayout.LayoutParams percentParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                percentParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                percentParams.topMargin = padding_top;
                percentParams.setMarginEnd(MainApp.paddingSize);
                titleView.addView(percentText, percentParams);

                // One row of ICON_SIZE height: the minus button at the start, the plus button at
                // the end, and the seek bar between them, inset by ICON_SIZE margins on both sides
                // so it does not overlap either button.
                FrameLayout lineFrame = new FrameLayout(context);
                RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.iconSize);
                frameParams.addRule(RelativeLayout.BELOW, item_seek_text);
                titleView.addView(lineFrame, frameParams);

                MyButtonImage minusButton = new MyButtonImage(context);
                minusButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                lineFrame.addView(minusButton, MainApp.iconSize, MainApp.iconSize);

                SeekBar seekBar = new SeekBar(context);
                FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                barParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                barParams.setMarginStart(MainApp.iconSize);
                barParams.setMarginEnd(MainApp.iconSize);
                lineFrame.addView(seekBar, barParams);

                MyButtonImage plusButton = LayoutSteps.newButtonImage(context, ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(
                        MainApp.iconSize, MainApp.iconSize);
                plusParams.gravity = Gravity.END;
                lineFrame.addView(plusButton, plusParams);

                MyLineLinear buttonLinear = new MyLineLinear(context);
                buttonLinear.setBaselineAligned(false);
                buttonLinear.setOrientation(LinearLayout.HORIZONTAL);
                buttonLinear.setLinePad(MainApp.paddingSize);
                buttonLinear.setLineUp(true);

                MyLineText resetButton = LayoutSteps.addAndNewLineText(mainLayout, buttonLinear,
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.iconSize, context);
                resetButton.setGravity(Gravity.CENTER);
                resetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                LinearLayout.LayoutParams resetParams = LayoutSteps.setLineTextParams(resetButton, R.string.reset, context,
                        0, ViewGroup.LayoutParams.MATCH_PARENT);
                resetParams.weight = 1;

                AppCompatTextView applyButton = LayoutSteps.addAndNewText(buttonLinear, resetButton, resetParams, context, null);
                applyButton.setGravity(Gravity.CENTER);
                applyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                LinearLayout.LayoutParams applyParams = LayoutSteps.setTextLinearParams(applyButton, R.string.apply,
                        0, ViewGroup.LayoutParams.MATCH_PARENT);
                applyParams.weight = 1;
                buttonLinear.addView(applyButton, applyParams);

                // The views are stored on the dialog only after the whole tree is built. The
                // second task, the listeners and dismiss all read these fields and treat null as
                // "not built" or "already released".
                dialog.mainLayout = mainLayout;
                dialog.titleText = titleText;
                dialog.percentText = percentText;
                dialog.seekBar = seekBar;
                dialog.minusButton = minusButton;
                dialog.plusButton = plusButton;
                dialog.applyButton = applyButton;
                dialog.resetButton = resetButton;

                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // dismiss may have run before this task; a null mainLayout or context then
                        // stops any styling of released views.
                        if (dialog.mainLayout == null || context == null) {
                            return;
                        }
                        // The two branches set the same views with different colors and drawables;
                        // only the seek bar drawables are the same in both themes.
                        if (MainApp.isDarkMode) {
                            mainLayout.setLineColor(-5197648, MainApp.lineSize);
                            titleText.setTextColor(-328966);
                            percentText.setTextColor(-328966);
                            minusButton.setImageResource(R.drawable.outline_remove_dark_24);
                            plusButton.setImageResource(R.drawable.outline_add_dark_24);

                            seekBar.setProgressDrawable(MainUtil.getDrawableCompat(context, R.drawable.seek_progress_a));
                            seekBar.setThumb(MainUtil.getDrawableCompat(context, R.drawable.seek_thumb_a));

                            applyButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            resetButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            applyButton.setTextColor(-328966);
                            resetButton.setTextColor(-328966);
                            minusButton.setBgPreColor(-12632257);
                            plusButton.setBgPreColor(-12632257);
                        } else {
                            mainLayout.setLineColor(Color.BLACK, MainApp.lineSize);
                            titleText.setTextColor(Color.BLACK);
                            percentText.setTextColor(Color.BLACK);
                            minusButton.setImageResource(R.drawable.outline_remove_black_24);
                            plusButton.setImageResource(R.drawable.outline_add_black_24);

                            seekBar.setProgressDrawable(MainUtil.getDrawableCompat(context, R.drawable.seek_progress_a));
                            seekBar.setThumb(MainUtil.getDrawableCompat(context, R.drawable.seek_thumb_a));

                            applyButton.setBackgroundResource(R.drawable.selector_normal);
                            resetButton.setBackgroundResource(R.drawable.selector_normal);
                            applyButton.setTextColor(-14784824);
                            resetButton.setTextColor(Color.BLACK);
                            minusButton.setBgPreColor(-2039584);
                            plusButton.setBgPreColor(-2039584);
                        }

                        titleText.setText(R.string.text_size);
                        StringBuilder in = new StringBuilder();
                        PercentFormatter.setPercent(in, currentSize, "%", percentText);
                        seekBar.setSplitTrack(false);
                        // setMax must come before setProgress. The default maximum of 100 would
                        // clip the progress: a size of 300 needs progress 250.
                        seekBar.setMax(maxSize - minSize);
                        seekBar.setProgress(currentSize - minSize);
                        // The listener is attached after the initial setProgress, so building the
                        // dialog does not call applyTextSize or notify seekListener.
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Bar progress 0..450 maps to sizes 50..500 by adding minSize, so
                                // progress 50 means a size of 100.
                                progress = seekBar.getProgress();
                                progress += minSize;
                                applyTextSize(dialog, progress);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                int progress = seekBar.getProgress();
                                progress += minSize;
                                applyTextSize(dialog, progress);
                                // isTracking is set only after this first update, so the
                                // touch-down value still goes through the throttled path. The next
                                // change during the drag sees the flag and clears it in
                                // applyTextSize.
                                isTracking = true;
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // Releasing the thumb always pushes the final bar value, then ends
                                // tracking.
                                int progress = seekBar.getProgress();
                                progress += minSize;
                                applyTextSize(dialog, progress);
                                isTracking = false;
                            }
                        });

                        minusButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog.seekBar == null) {
                                    return;
                                }
                                // Steps the bar down by one, stopping at 0. setProgress fires
                                // onProgressChanged, which then applies the new size.
                                int progress = dialog.seekBar.getProgress();
                                progress -= 1;
                                if (progress < 0) {
                                    return;
                                }
                                dialog.seekBar.setProgress(progress);
                            }
                        });

                        plusButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog.seekBar == null) {
                                    return;
                                }
                                // Steps the bar up by one, up to getMax() (450). This reaches
                                // applyTextSize through onProgressChanged, like the minus button.
                                int progress = dialog.seekBar.getProgress();
                                progress += 1;
                                if (progress > dialog.seekBar.getMax()) {
                                    return;
                                }
                                dialog.seekBar.setProgress(progress);
                            }
                        });

                        resetButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A non-null resetDialog means a confirmation is already open, so
                                // repeated taps do not stack dialogs.
                                if (activity == null || resetDialog != null) {
                                    return;
                                }
                                dismissResetDialog();
                                resetDialog = new DialogSetMsg(activity, R.string.reset_setting,
                                        R.string.reset, new DialogSetFull.DialogApplyListener() {
                                    @Override
                                    public void onApply() {
                                        dismissResetDialog();
                                        if (dialog.percentText == null) {
                                            return;
                                        }
                                        // Reset always targets 100. The label, bar and listener
                                        // are only updated when the size actually changes.
                                        if (currentSize != 100) {
                                            currentSize = 100;
                                            StringBuilder in = new StringBuilder();
                                            PercentFormatter.setPercent(in, currentSize, "%", dialog.percentText);
                                            // This setProgress(50) fires onProgressChanged, but
                                            // applyTextSize then finds currentSize already equal
                                            // to 100 and returns early.
                                            dialog.seekBar.setProgress(currentSize - minSize);
                                            if (seekListener != null) {
                                                seekListener.onVolumeChanged(currentSize);
                                            }
                                        }
                                        // Called with false, so the dialog stays open: the
                                        // in-memory preference becomes 100 and the stored key is
                                        // removed instead of being written.
                                        saveTextSize(false);
                                    }
                                });
                                // Clears the reference however the confirmation is closed, so the
                                // reset button works again.
                                resetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        dismissResetDialog();
                                    }
                                });
                            }
                        });

                        applyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saves the current size and closes; since savedSize now matches,
                                // dismiss reverts nothing.
                                saveTextSize(true);
                            }
                        });

                        // The dialog is shown only from this callback, after mainLayout is
                        // attached as the bottom view. A dismiss that happened first nulls
                        // mainLayout and stops the show.
                        setBotView(mainLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (dialog.mainLayout == null) {
                                    return;
                                }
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
     * Safe to call repeatedly: dismissing and nulling the reference makes later calls no-ops.
     */
    public final void dismissResetDialog() {
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
    }

    /**
     * Shared by the seek bar callbacks, progressUpdater and the button paths. It clamps to
     * 50..500, ignores repeats, updates the label, notifies seekListener, then either ends a
     * tracking cycle or schedules progressUpdater.
     */
    public static void applyTextSize(DialogSeekText dialog, int textSize) {
        AppCompatTextView percentText = dialog.percentText;
        if (percentText == null) {
            return;
        }
        if (textSize < dialog.minSize) {
            textSize = dialog.minSize;
        } else if (textSize > dialog.maxSize) {
            textSize = dialog.maxSize;
        }

        // A call is dropped while an update is pending or when the size has not changed. Dropped
        // bar values are picked up later by progressUpdater.
        if (dialog.isUpdatePending || dialog.currentSize == textSize) {
            return;
        }
        dialog.isUpdatePending = true;
        dialog.currentSize = textSize;

        StringBuilder in = new StringBuilder();
        PercentFormatter.setPercent(in, dialog.currentSize, "%", percentText);
        if (dialog.seekListener != null) {
            dialog.seekListener.onVolumeChanged(dialog.currentSize);
        }

        // When tracking, both flags are cleared and nothing is scheduled, so the next change is
        // applied right away.
        if (dialog.isTracking) {
            dialog.isTracking = false;
            dialog.isUpdatePending = false;
            return;
        }
        // recheck the bar after a short delay to catch changes skipped while pending
        dialog.percentText.removeCallbacks(dialog.progressUpdater);
        dialog.percentText.postDelayed(dialog.progressUpdater, 100);
    }

    /**
     * isExit true writes the size through PrefSet and closes; false (the reset path) updates
     * PrefRead.mTextSize, removes the stored key and keeps the dialog open. Nothing is written
     * when the in-memory value already matches.
     */
    public final void saveTextSize(boolean isExit) {
        if (PrefRead.mTextSize != currentSize) {
            PrefRead.mTextSize = (currentSize);
            if (isExit) {
                PrefSet.setInt(context, 8, currentSize, "mTextSize");
            } else {
                PrefSet.remove(context, 8, "mTextSize");
            }
        }
        // Aligning savedSize with currentSize keeps the following dismiss from reverting the size
        // just saved.
        savedSize = currentSize;
        if (isExit) {
            dismiss();
        }
    }

    /**
     * Nulling context at the end makes a second dismiss return early, so views are released and
     * the listener is notified only once.
     */
    @Override
    public final void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }

        // Closing without apply or reset undoes the live change: the size goes back to savedSize
        // and the listener hears it, so its receiver ends on the last saved value.
        if (currentSize != savedSize) {
            currentSize = savedSize;
            if (seekListener != null) {
                seekListener.onVolumeChanged(currentSize);
            }
        }

        // Closes any open reset confirmation before its owning views are released.
        dismissResetDialog();

        if (mainLayout != null) {
            mainLayout.release();
            mainLayout = null;
        }

        if (minusButton != null) {
            minusButton.release();
            minusButton = null;
        }

        if (plusButton != null) {
            plusButton.release();
            plusButton = null;
        }

        if (resetButton != null) {
            resetButton.release();
            resetButton = null;
        }

        // Clearing these fields makes pending posted tasks, queued progressUpdater runs and late
        // listeners find null and return.
        activity = null;
        context = null;
        seekListener = null;

        titleText = null;
        percentText = null;
        seekBar = null;
        applyButton = null;
        super.dismiss();
    }
}
