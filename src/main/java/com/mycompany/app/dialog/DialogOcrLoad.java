/*
 * Shows a bottom dialog that tells the user OCR data is loading, with an optional progress bar and
 * one button that cancels while loading and reads as translate once loading is finished. The
 * constructor posts one task that builds the views, then a second that styles them, wires the
 * button and attaches them, after which the dialog is shown and a one-second timeout check is
 * armed. The caller marks completion with setFinished, which swaps the texts, and the button then
 * reports onComplete instead of onCancel. The finished flag is read by every step, so setFinished
 * may run before or after the views exist. The button and dismiss both clear the listener before
 * calling it, so each reports to a given listener at most once.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyProgressBar;

/**
 * Relies on the handler, showing flag, setBotView, show and dismiss inherited from MyDialogBottom.
 */
public class DialogOcrLoad extends MyDialogBottom {

    public Context context;
    public OcrLoadListener listener;
    public MyDialogLinear linear;
    public AppCompatTextView msgView;
    public MyLineText cancelView;
    public MyProgressBar progressBar;

    /**
     * Value drawn on the bar when progress is shown; the bar appears only when maxProgress is
     * non-zero.
     */
    public int progress;
    public final int maxProgress;
    /**
     * Set while a tap's posted callback is pending, so further taps before it runs are ignored.
     */
    public boolean cancelling;
    /**
     * Once true it never goes back to false; the build task, showProgress, the timeout and the
     * button all read it to choose loading or finished behaviour.
     */
    public boolean finished;

    public DialogOcrLoad(Activity activity, int progress, int maxProgress, OcrLoadListener listener) {
        super(activity);

        context = getContext();
        this.listener = listener;
        this.progress = progress;
        this.maxProgress = maxProgress;

        // Without a handler nothing is built or shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                final int itemMsgView = R.id.item_msg_view;
                MyDialogLinear viewGroup = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

                // 메시지
                RelativeLayout msgFrame = new RelativeLayout(context);
                msgFrame.setPadding(MainApp.paddingSize, 0, MainApp.paddingSize, 0);
                msgFrame.setMinimumHeight((int) MainUtil.dpToPx(context, 72.0f));
                viewGroup.addView(msgFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int pad2 = (int) MainUtil.dpToPx(context, 24.0f);
                AppCompatTextView msgView = new AppCompatTextView(context, null);
                msgView.setId(itemMsgView);
                msgView.setPadding(0, pad2, 0, pad2);
                msgView.setGravity(Gravity.CENTER);
                msgView.setLineSpacing(MainApp.lineSize, 1.0f);
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                msgFrame.addView(msgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                MyProgressBar progressBar = new MyProgressBar(context);
                // Starts hidden; showProgress reveals it only when maxProgress is non-zero.
                progressBar.setVisibility(View.GONE);
                RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.lineSize);
                // The bar is laid out under the message through its id, which is why msgView gets
                // itemMsgView before being added.
                progressBarLayoutParams.addRule(RelativeLayout.BELOW, itemMsgView);
                progressBarLayoutParams.bottomMargin = pad2;
                msgFrame.addView(progressBar, progressBarLayoutParams);

                // 취소
                MyLineText cancelView = new MyLineText(context);
                cancelView.setGravity(Gravity.CENTER);
                cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                cancelView.setLinePad(MainApp.paddingSize);
                cancelView.setLineUp(true);
                viewGroup.addView(cancelView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

                // Fields are assigned only after every view is built; the next task checks linear,
                // and setFinished checks msgView, before touching them.
                linear = viewGroup;
                DialogOcrLoad.this.msgView = msgView;
                DialogOcrLoad.this.cancelView = cancelView;

                DialogOcrLoad.this.progressBar = progressBar;
                if (handler == null) {
                    return;
                }
                // Styling and wiring run in a separate posted task that follows the build task.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (linear == null || context == null) {
                            return;
                        }
                        // dark theme colors
                        linear.setBackgroundColor(-14606047);
                        DialogOcrLoad.this.msgView.setTextColor(-328966);
                        MyProgressBar bar = DialogOcrLoad.this.progressBar;
                        Paint barPaint = bar.barPaint;
                        if (barPaint != null && bar.backPaint != null) {
                            bar.barColor = -328966;
                            bar.backColor = -12632257;
                            barPaint.setColor(-328966);
                            bar.barPaint.setAlpha(200);
                            bar.backPaint.setColor(bar.backColor);
                        }
                        // setMax receives maxProgress even when it is zero; the bar then stays
                        // hidden because showProgress skips it.
                        bar.setMax(maxProgress);
                        DialogOcrLoad.this.cancelView.setTextColor(-328966);
                        Paint linePaint = DialogOcrLoad.this.cancelView.linePaint;
                        if (linePaint != null) {
                            linePaint.setColor(-12632257);
                        }
                        DialogOcrLoad.this.cancelView.setBackgroundResource(R.drawable.selector_normal_dark);
                        String msg = context.getString(R.string.ocr_load_1) + '\n' + context.getString(R.string.ocr_load_2);
                        // Covers setFinished running before this task: if loading completes before
                        // the views exist, setFinished's task returns on a null msgView and this
                        // branch shows the finished text instead.
                        if (finished) {
                            DialogOcrLoad.this.msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                            DialogOcrLoad.this.msgView.setText(R.string.ocr_load_3);
                            DialogOcrLoad.this.cancelView.setText(R.string.translate);
                        } else {
                            DialogOcrLoad.this.msgView.setText(msg);
                            DialogOcrLoad.this.cancelView.setText(R.string.cancel);
                        }
                        DialogOcrLoad.this.cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View cancelView = DialogOcrLoad.this.cancelView;
                                if (cancelView == null || cancelling) {
                                    return;
                                }
                                cancelling = true;
                                cancelView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        OcrLoadListener listener = DialogOcrLoad.this.listener;
                                        // The listener is cleared before the callback, so the
                                        // dismiss below, which calls onCancel only on a non-null
                                        // listener, does not report a second time.
                                        DialogOcrLoad.this.listener = null;
                                        if (listener != null) {
                                            if (finished) {
                                                listener.onComplete();
                                            } else {
                                                listener.onCancel();
                                            }
                                            // Reached only when a listener was still set;
                                            // otherwise the tap just resets cancelling.
                                            dismiss();
                                        }
                                        cancelling = false;
                                    }
                                });
                            }
                        });
                        setBotView(linear, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (linear == null) {
                                    return;
                                }
                                // show runs only once the bottom view exists; the bar is revealed
                                // only while loading, and the timeout is armed afterwards.
                                show();
                                if (!finished) {
                                    showProgress(true);
                                }
                                scheduleTimeout();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Returns without touching the views when linear is null, as after dismiss. Hiding always
     * hides the bar; showing sets it to the current progress and reveals it only when maxProgress
     * is non-zero, so with maxProgress 0 only linear.showProgress is called.
     */
    public final void showProgress(boolean show_progress) {
        if (linear != null) {
            linear.showProgress(0, MainApp.itemHeight, show_progress, true);
        } else {
            return;
        }
        if (!show_progress) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (maxProgress != 0) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A second call returns at once. The flag is set before posting, so even if the posted task
     * finds no views yet, the build task will show the finished state.
     */
    public final void setFinished() {
        if (finished) {
            return;
        }
        finished = true;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (msgView == null) {
                    return;
                }
                // Hides the bar and switches to the finished message and the translate label,
                // matching the finished branch of the build task.
                showProgress(false);
                cancelView.setTextColor(-328966);
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                msgView.setText(R.string.ocr_load_3);
                cancelView.setText(R.string.translate);
            }
        });
    }

    /**
     * Arms a single check 1000 ms later that calls onTimeout only if loading is still unfinished
     * and the listener is still set, so a finished or dismissed dialog gets no timeout.
     */
    public final void scheduleTimeout() {
        if (finished) {
            return;
        }
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!finished && listener != null) {
                    listener.onTimeout();
                }
            }
        }, 1000);
    }

    @Override
    public final void dismiss() {
        // showing is cleared on every call, but the rest runs once: context serves as the guard
        // and is nulled on the first pass, so super.dismiss is reached only then.
        showing = false;
        if (context == null) {
            return;
        }
        context = null;
        // Any listener still set gets onCancel, so closing from outside while loading counts as a
        // cancel; after the button path the listener is already null.
        OcrLoadListener listener = this.listener;
        this.listener = null;
        if (listener != null) {
            listener.onCancel();
        }
        if (linear != null) {
            linear.release();
            linear = null;
        }
        if (progressBar != null) {
            progressBar.release();
            progressBar = null;
        }
        if (cancelView != null) {
            cancelView.release();
            cancelView = null;
        }
        // Views are released and dropped so that showProgress and later posted tasks find null and
        // return.
        msgView = null;
        super.dismiss();
    }

    /**
     * onCancel comes from the button while loading or from dismiss, onComplete from the button
     * once finished, and onTimeout from the delayed check.
     */
    public interface OcrLoadListener {
        void onCancel();
        void onTimeout();
        void onComplete();
    }
}
