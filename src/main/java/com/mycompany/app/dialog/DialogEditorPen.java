/*
 * Builds a bottom sheet whose rows, from top to bottom, are a preview circle, a size bar, an alpha
 * bar, a palette and an apply button; the constructor posts buildDialog to the handler to create
 * them. The bars and the palette write penSize, penAlpha and penColor and refresh the circle and
 * the labels. The apply button copies the three fields into PrefRead, saves them through PrefCore
 * when any of them differs, tells the listener and dismisses. The view fields stay null until
 * buildDialog runs, and dismiss releases the views and clears every field.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCircleView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyPaletteView;

/**
 * Bottom dialog for the pen: size 1 to 40, transparency 0 to 90 percent and colour from the
 * palette, with a preview circle. Apply stores penSize, penAlpha and penColor and calls the
 * listener with code 0 and null text, like DialogEditorErase.
 */
public class DialogEditorPen extends MyDialogBottom
{
    /**
     * Also marks the sheet as alive: buildDialog returns early and dismiss does nothing once this
     * is null.
     */
    public Context context;
    public DialogEditorText.EditorSetListener listener;

    public MyDialogLinear contentLayout;
    public MyLineFrame frame;
    public MyCircleView circleView;
    public AppCompatTextView sizeLabel;
    public AppCompatTextView alphaLabel;
    public SeekBar sizeBar;
    public SeekBar alphaBar;
    public MyPaletteView palette;
    public MyLineText applyButton;

    /**
     * These are working values that the controls edit; PrefRead takes them only when apply is
     * tapped, so closing the sheet any other way keeps the stored settings.
     */
    public int penSize;
    public int penAlpha;
    public int penColor;

    public DialogEditorPen(Activity activity, DialogEditorText.EditorSetListener listener)
    {
        super(activity);
        bottomPad = 0;

        context = getContext();
        this.listener = listener;

        // Clamped to the ranges the bars can show: a stored size of 0 becomes 1 and 55 becomes 40,
        // and an alpha of 95 becomes 90.
        penSize = Math.max(1, Math.min(40, PrefRead.penSize));
        penAlpha = Math.max(0, Math.min(90, PrefRead.penAlpha));
        penColor = PrefRead.penColor;

        // Without a handler nothing is built and the dialog is never shown.
        if (handler == null) return;
        handler.post(this::buildDialog);
    }

    /**
     * Runs on the handler after the constructor returns. It appends the rows in display order,
     * stores them in the fields, wires the listeners last, and leaves showing to the setBotView
     * callback.
     */
    private void buildDialog() {
        if (context == null) return;

        MyDialogLinear contentLayout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(0xA1000000);

        //뷰
        int imageSize = (int) MainUtil.dpToPx(context, 72);
        // The frame row and the circle are both 72 dp high, so the circle fills the row's height
        // and is centred across its width.
        MyLineFrame frame = new MyLineFrame(context);
        frame.setLinePad(MainApp.PAD_SIDE);
        contentLayout.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, imageSize);
        MyCircleView circleView = new MyCircleView(context);
        FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        circleParams.gravity = Gravity.CENTER_HORIZONTAL;
        frame.addView(circleView, circleParams);

        //크기, 투명도
        sizeLabel = addLabel(contentLayout);
        // The size bar runs from 0 to 39, and adding one maps it to sizes 1 to 40: progress 0 is
        // size 1 and 39 is size 40. The alpha bar's progress from 0 to 90 is the percent itself.
        sizeBar = addBar(contentLayout, 39, penSize - 1);
        alphaLabel = addLabel(contentLayout);
        alphaBar = addBar(contentLayout, 90, penAlpha);

        //색상
        MyPaletteView palette = new MyPaletteView(context);
        LinearLayout.LayoutParams paletteParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paletteParams.gravity = Gravity.CENTER_HORIZONTAL;
        paletteParams.topMargin = MainApp.PAD_GAP;
        contentLayout.addView(palette, paletteParams);

        //적용
        MyLineText applyButton = new MyLineText(context);
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        applyButton.setTextColor(Color.WHITE);
        applyButton.setText(R.string.apply);
        applyButton.setBackgroundResource(R.drawable.selector_view);
        applyButton.setLinePad(MainApp.PAD_SIDE);
        applyButton.setLineUp(true);
        contentLayout.addView(applyButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);

        this.contentLayout = contentLayout;
        this.frame = frame;
        this.circleView = circleView;
        this.palette = palette;
        this.applyButton = applyButton;

        // addBar set the bars' progress before any change listener existed, so no callback has
        // fired yet; the circle and the labels are filled here from the clamped values.
        circleView.setCircle(penColor, 0, penSize, false);
        updateLabels();
        palette.setColor(penColor);
        palette.setBorder(0xFF3F3F3F);
        // A palette pick changes only penColor and the circle's colour; the chosen alpha is not
        // drawn in the preview.
        palette.setListener((pos, color) -> {
            penColor = color;
            if (circleView != null) {
                circleView.setColor(color);
            }
        });
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The same listener serves both bars, and any bar other than sizeBar is handled as
                // the alpha bar.
                if (bar == sizeBar) {
                    penSize = progress + 1;
                    if (DialogEditorPen.this.circleView != null) {
                        DialogEditorPen.this.circleView.setSize(penSize);
                    }
                } else {
                    penAlpha = progress;
                }
                updateLabels();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        sizeBar.setOnSeekBarChangeListener(barListener);
        alphaBar.setOnSeekBarChangeListener(barListener);
        applyButton.setOnClickListener(v -> {
            // Preferences are written only for the values that changed.
            if (PrefRead.penSize != penSize || PrefRead.penAlpha != penAlpha || PrefRead.penColor != penColor) {
                PrefRead.penSize = penSize;
                PrefRead.penAlpha = penAlpha;
                PrefRead.penColor = penColor;
                PrefCore core = PrefRead.getPrefCore(context, false);
                core.putInt(penSize, "penSize");
                core.putInt(penAlpha, "penAlpha");
                core.putInt(penColor, "penColor");
                core.apply();
            }
            // Reached whether or not anything changed, so the listener hears code 0 with null text
            // on every apply, and it is called before dismiss clears the listener field.
            if (listener != null) {
                listener.onTextSet(0, null);
            }
            dismiss();
        });

        // The sheet is shown only if dismiss has not cleared contentLayout before the view was
        // created.
        setBotView(contentLayout, view -> {
            if (DialogEditorPen.this.contentLayout == null) return;
            show();
        });
    }

    /**
     * Appends a white 16 dp label at the end of the parent, so the order of the calls sets the
     * order of the rows.
     */
    private AppCompatTextView addLabel(LinearLayout parent) {
        AppCompatTextView label = LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16);
        label.setTextColor(Color.WHITE);
        label.setPadding(MainApp.PAD_SIDE, MainApp.PAD_GAP, MainApp.PAD_SIDE, 0);
        parent.addView(label, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return label;
    }

    /**
     * Appends a full-width bar one button-size high using the white progress and thumb drawables;
     * the bar's range is 0 to max.
     */
    private SeekBar addBar(LinearLayout parent, int max, int progress) {
        SeekBar bar = new SeekBar(context);
        bar.setSplitTrack(false);
        bar.setProgressDrawable(MainUtil.getDrawableCompat(context, R.drawable.seek_progress_w));
        bar.setThumb(MainUtil.getDrawableCompat(context, R.drawable.seek_thumb_w));
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setPadding(MainApp.PAD_SIDE, 0, MainApp.PAD_SIDE, 0);
        parent.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
        return bar;
    }

    /**
     * Does nothing until buildDialog has made both labels. For size 12 and alpha 30, the labels
     * read the color_size text followed by " 12" and the transparency text followed by " 30%".
     */
    private void updateLabels() {
        if (sizeLabel == null || alphaLabel == null) return;
        sizeLabel.setText(context.getString(R.string.color_size) + " " + penSize);
        alphaLabel.setText(context.getString(R.string.transparency) + " " + penAlpha + "%");
    }

    /**
     * A null context marks an earlier dismissal, so repeat calls return before super.dismiss().
     */
    @Override
    public void dismiss()
    {
        // Cleared before the context check, so even a repeated call leaves the sheet marked as not
        // showing.
        showing = false;
        if (context == null) return;
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (frame != null) {
            frame.release();
            frame = null;
        }
        if (palette != null) {
            palette.release();
            palette = null;
        }
        if (applyButton != null) {
            applyButton.release();
            applyButton = null;
        }
        // Cleared after the views are released; every later dismiss then stops at the check above.
        context = null;
        listener = null;
        circleView = null;
        sizeLabel = null;
        alphaLabel = null;
        sizeBar = null;
        alphaBar = null;
        super.dismiss();
    }
}
