/*
 * Shows a bottom dialog for choosing an erase size from 1 to 40, previewed as a circle and a
 * number, and saves it on apply. The constructor first normalises the stored size. In one handler
 * post it builds a vertical layout: a preview frame, a title row, a minus/seek/plus row and an
 * apply button. A second post styles these views, wires their listeners and hands the layout to
 * setBotView, whose callback shows the dialog. Seek progress 0..39 maps to size progress+1, and
 * both the bar and the buttons route changes through setEraseSize.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCircleView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;

public class DialogEditorErase extends MyDialogBottom
{
    public Context context;
    public DialogEditorText.EditorSetListener listener;

    public MyDialogLinear contentLayout;

    public MyLineFrame frame;
    public MyCircleView circleView;
    public AppCompatTextView sizeTitle;
    public AppCompatTextView sizeLabel;
    public SeekBar seekBar;
    public MyButtonImage minusButton;
    public MyButtonImage plusButton;
    public MyLineText applyButton;

    /**
     * The chosen size, kept as the seek bar's progress plus one. It is written back to PrefRead
     * only on apply.
     */
    public int eraseSize;
    /**
     * True while a size update waits for its posted follow-up. setEraseSize ignores calls during
     * that time.
     */
    public boolean updating;

    public DialogEditorErase(Activity activity, DialogEditorText.EditorSetListener listener)
    {
        super(activity);
        bottomPad = 0;

        context = getContext();
        this.listener = listener;

        //1~40
        if (PrefRead.mEraseSize < 1 || PrefRead.mEraseSize > 40) {
            // An out-of-range stored value, such as 0 or 55, becomes 10. It is written to the
            // shared PrefRead field but persisted only on apply.
            PrefRead.mEraseSize = 10;
        }
        eraseSize = PrefRead.mEraseSize;

        if (this.handler == null) return;
        // The layout is built on a later message. If dismiss runs first, context is null and this
        // stage returns.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) return;

                MyDialogLinear contentLayout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

                //뷰
                int imageSize = (int) MainUtil.dpToPx(context, 72);
                MyLineFrame frame = new MyLineFrame(context);
                frame.setLinePad(MainApp.PAD_SIDE);
                // A full-width row imageSize tall, holding a square circle view of the same size
                // centred horizontally.
                contentLayout.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, imageSize);
                MyCircleView circleView = new MyCircleView(context);
                FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(imageSize, imageSize);
                circleParams.gravity = Gravity.CENTER_HORIZONTAL;
                frame.addView(circleView, circleParams);

                //타이틀
                int pad = (int) MainUtil.dpToPx(context, 12);
                FrameLayout labelLayout = new FrameLayout(context);
                labelLayout.setPadding(0, pad, 0, 0);
                contentLayout.addView(labelLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                //크기
                AppCompatTextView sizeTitle = LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16);
                FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.setMarginStart(MainApp.PAD_SIDE);
                labelLayout.addView(sizeTitle, titleParams);
                AppCompatTextView sizeLabel = LayoutSteps.newGravityText(context, null, Gravity.CENTER_HORIZONTAL, TypedValue.COMPLEX_UNIT_DIP, 16);
                sizeLabel.setMinWidth(MainApp.PAD_SIDE);
                FrameLayout.LayoutParams sizeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sizeParams.gravity = Gravity.END;
                sizeParams.setMarginEnd(MainApp.PAD_SIDE);
                labelLayout.addView(sizeLabel, sizeParams);

                //조절
                FrameLayout controlLayout = new FrameLayout(context);
                contentLayout.addView(controlLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);

                //빼기
                MyButtonImage minusButton = new MyButtonImage(context);
                minusButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // pad is reused here as the square edge of the minus button.
                pad = MainApp.buttonSize;
                controlLayout.addView(minusButton, pad, pad);

                //바
                SeekBar seekBar = new SeekBar(context);
                FrameLayout.LayoutParams seekParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                seekParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                // Start and end margins of buttonSize keep the bar clear of the square buttons at
                // each end of the row.
                seekParams.setMarginStart(MainApp.buttonSize);
                seekParams.setMarginEnd(MainApp.buttonSize);
                controlLayout.addView(seekBar, seekParams);

                //더하기
                MyButtonImage plusButton = LayoutSteps.newButtonImage(context, ImageView.ScaleType.CENTER_INSIDE);
                pad = MainApp.buttonSize;
                FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(pad, pad);
                plusParams.gravity = Gravity.END;
                controlLayout.addView(plusButton, plusParams);

                //적용
                MyLineText applyButton = new MyLineText(context);
                applyButton.setGravity(Gravity.CENTER);
                applyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                applyButton.setText(R.string.apply);
                applyButton.setLinePad(MainApp.PAD_SIDE);
                applyButton.setLineUp(true);
                contentLayout.addView(applyButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);

                //변수
                DialogEditorErase.this.contentLayout = contentLayout;
                DialogEditorErase.this.frame = frame;
                DialogEditorErase.this.circleView = circleView;
                DialogEditorErase.this.sizeTitle = sizeTitle;
                DialogEditorErase.this.sizeLabel = sizeLabel;
                DialogEditorErase.this.seekBar = seekBar;
                DialogEditorErase.this.minusButton = minusButton;
                DialogEditorErase.this.plusButton = plusButton;
                DialogEditorErase.this.applyButton = applyButton;

                if (DialogEditorErase.this.handler == null) return;
                DialogEditorErase.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the stored contentLayout, not the local one, so a dismiss in
                        // between stops styling and showing.
                        if (DialogEditorErase.this.contentLayout == null || context == null) return;
                        contentLayout.setBackgroundColor(-1593835520);
                        sizeTitle.setTextColor(Color.WHITE);
                        sizeLabel.setTextColor(Color.WHITE);
                        minusButton.setImageResource(R.drawable.outline_remove_white_24);
                        plusButton.setImageResource(R.drawable.outline_add_white_24);
                        minusButton.setBgPreColor(-1586137739);
                        plusButton.setBgPreColor(-1586137739);
                        seekBar.setProgressDrawable(MainUtil.getDrawableCompat(context, R.drawable.seek_progress_w));
                        seekBar.setThumb(MainUtil.getDrawableCompat(context, R.drawable.seek_thumb_w));
                        applyButton.setBackgroundResource(R.drawable.selector_view);
                        applyButton.setTextColor(Color.WHITE);

                        //리스너 설정
                        seekBar.setSplitTrack(false);
                        sizeTitle.setText(R.string.color_size);
                        circleView.setCircle(0, 0, eraseSize, false);
                        LayoutSteps.showAppended(new StringBuilder(""), eraseSize, sizeLabel);
                        // A max of 39 with progress set to size-1 maps the bar onto sizes 1..40.
                        // For example, size 10 puts the thumb at 9.
                        seekBar.setMax(39);
                        seekBar.setProgress(eraseSize - 1);
                        // Drags and the buttons' setProgress calls both arrive here, and all of
                        // them pass through setEraseSize.
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                final int index = progress;
                                setEraseSize(DialogEditorErase.this, index);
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
                                if (DialogEditorErase.this.seekBar == null) return;
                                // Steps down one size. At progress 0 (size 1) the click does
                                // nothing.
                                int progress = DialogEditorErase.this.seekBar.getProgress() - 1;
                                if (progress >= 0) {
                                    DialogEditorErase.this.seekBar.setProgress(progress);
                                }
                            }
                        });
                        plusButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DialogEditorErase.this.seekBar == null) return;
                                // Steps up one size, but never past the bar's max of 39 (size 40).
                                int progress = DialogEditorErase.this.seekBar.getProgress() + 1;
                                if (progress <= DialogEditorErase.this.seekBar.getMax()) {
                                    DialogEditorErase.this.seekBar.setProgress(progress);
                                }
                            }
                        });
                        applyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The size is stored and persisted only when it differs from the
                                // current preference. The listener is then told with code 0 and no
                                // text.
                                if (PrefRead.mEraseSize != eraseSize) {
                                    PrefRead.mEraseSize = eraseSize;
                                    PrefSet.setInt(context, 8, eraseSize, "mEraseSize");
                                }
                                if (listener != null) {
                                    listener.onTextSet(0, null);
                                }
                                dismiss();
                            }
                        });

                        // The dialog is shown only once setBotView reports the view created, and
                        // not if dismiss has cleared contentLayout by then.
                        DialogEditorErase.this.setBotView(contentLayout, new MyDialogBottom.BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (DialogEditorErase.this.contentLayout == null) return;
                                show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Turns a seek index into a size (index 9 gives size 10) and updates the circle and the label.
     * It returns early if there is no label, if the index maps to the current size, or while an
     * earlier update is pending. Trace: at size 10 the bar moves to 10, then 11. The call for 10
     * sets size 11 and raises the flag, and the call for 11 is ignored. The posted run clears the
     * flag, reads progress 11 and sets size 12.
     */
    public static void setEraseSize(final DialogEditorErase dialog, final int index) {
        if (dialog.sizeLabel == null || (index + 1) == dialog.eraseSize || dialog.updating) return;
        dialog.updating = true;
        dialog.eraseSize = index + 1;
        dialog.circleView.setSize(index + 1);
        LayoutSteps.showAppended(new StringBuilder(""), dialog.eraseSize, dialog.sizeLabel);
        // The flag clears on a later pass of the label's message queue. The re-call reads the
        // bar's current progress, so a position ignored meanwhile is still applied.
        dialog.sizeLabel.post(new Runnable() {
            @Override
            public void run() {
                dialog.updating = false;
                if (dialog.seekBar != null) {
                    setEraseSize(dialog, dialog.seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void dismiss()
    {
        // showing is cleared on every call, but the release runs once. context is nulled at the
        // end, so a repeat call returns at the check and super.dismiss is not reached again.
        showing = false;
        if (context == null) return;

        if (contentLayout != null)
        {
            contentLayout.release();
            contentLayout = null;
        }

        if (frame != null)
        {
            frame.release();
            frame = null;
        }

        if (circleView != null)
        {
            // The circle view gets no release call. Instead, its paints, bitmap and shader are
            // dropped field by field, and isInit is cleared.
            circleView.isInit = false;
            circleView.circlePaint = null;
            circleView.linePaint = null;
            circleView.backPaint = null;
            circleView.backBitmap = null;
            circleView.backShader = null;
            circleView = null;
        }

        if (minusButton != null)
        {
            minusButton.release();
            minusButton = null;
        }

        if (plusButton != null)
        {
            plusButton.release();
            plusButton = null;
        }

        if (applyButton != null)
        {
            applyButton.release();
            applyButton = null;
        }

        context = null;
        listener = null;
        // These views are only dereferenced. setEraseSize and the button handlers check sizeLabel
        // or seekBar for null, so late callbacks stop there.
        sizeTitle = null;
        sizeLabel = null;
        seekBar = null;

        super.dismiss();
    }
}
