/*
 * Draws the scanner overlay: the area outside a square window is shaded, the window gets a faint
 * outline and bright corner marks, and a guide text sits below it. onSizeChanged computes the
 * window edges from the view size, rebuilds the text layout and tells the listener how far above
 * the bottom the pick button should sit; onDraw only reads those fields. The screen is kept on
 * while the view is visible.
 */
package com.mycompany.app.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

public class BarcodeFrame extends View
{
    /**
     * The window's edges in view pixels, set in onSizeChanged; all are zero until the first size
     * change.
     */
    public float top;
    public float right;
    public float bottom;
    public float left;
    public float cornerInset;
    public float cornerLength;
    public Paint fillPaint;
    public Paint strokePaint;
    public StaticLayout guideLayout;

    public BarcodeListener listener;

    public interface BarcodeListener
    {
        void onOffsetChanged(int offsetY);
    }

    public BarcodeFrame(Context context)
    {
        super(context);
        // The stroke is a quarter of the corner length and the inset an eighth, which is half the
        // stroke. With a text size of 48 the inset is 6 and the stroke 12, so a stroke centred on
        // the inset line spans from left to left + 12 and its outer edge lies on the window edge.
        cornerLength = MainApp.TEXT_SIZE;
        cornerInset = cornerLength / 8f;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x70000000);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(cornerLength / 4);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // Both paints are nulled by the activity's onDestroy, which makes drawing stop.
        if (fillPaint == null || strokePaint == null)
        {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        // Shade the region outside the frame
        canvas.drawRect(0, 0, width, top, fillPaint);
        canvas.drawRect(0, bottom, width, height, fillPaint);
        canvas.drawRect(0, top, left, bottom, fillPaint);
        canvas.drawRect(right, top, width, bottom, fillPaint);

        // The outline and corner marks are drawn on these inset lines.
        float ll = left + cornerInset;
        float tt = top + cornerInset;
        float rr = right - cornerInset;
        float bb = bottom - cornerInset;

        // Guide frame
        strokePaint.setColor(0x70FFFFFF);
        canvas.drawLine(ll, tt, rr, tt, strokePaint);
        canvas.drawLine(ll, bb, rr, bb, strokePaint);
        canvas.drawLine(ll, tt, ll, bb, strokePaint);
        canvas.drawLine(rr, tt, rr, bb, strokePaint);

        // Corner frame
        strokePaint.setColor(Color.WHITE);
        // Each corner has two lines that start one inset outside the outline, on the window edge,
        // and run cornerLength inward.
        canvas.drawLine(ll, tt - cornerInset, ll, tt + cornerLength, strokePaint);
        canvas.drawLine(ll - cornerInset, tt, ll + cornerLength, tt, strokePaint);
        canvas.drawLine(rr, tt - cornerInset, rr, tt + cornerLength, strokePaint);
        canvas.drawLine(rr + cornerInset, tt, rr - cornerLength, tt, strokePaint);
        canvas.drawLine(ll, bb + cornerInset, ll, bb - cornerLength, strokePaint);
        canvas.drawLine(ll - cornerInset, bb, ll + cornerLength, bb, strokePaint);
        canvas.drawLine(rr, bb + cornerInset, rr, bb - cornerLength, strokePaint);
        canvas.drawLine(rr + cornerInset, bb, rr - cornerLength, bb, strokePaint);

        // Guide text
        if (guideLayout != null)
        {
            // Centres the text horizontally, paddingSize below the outline's bottom. This is the
            // last drawing step, so the translation affects nothing else.
            canvas.translate((width - guideLayout.getWidth()) / 2f, bb + MainApp.paddingSize);
            guideLayout.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh)
    {
        super.onSizeChanged(width, height, oldw, oldh);

        // Dimension to calculate the frame area
        int length = Math.min(width, height) - (MainApp.buttonSize * 2);
        // The frame is raised by a quarter of its size
        float halfLength = length / 2f;
        // For a 1080x1920 view with a button size of 150: length = 780 and halfLength = 390,
        // giving left = 150 and right = 930. frameOffset = 195, so top = 960 − 390 − 195 = 375 and
        // bottom = 1155.
        float halfWidth = width / 2f;
        float halfHeight = height / 2f;
        float frameOffset = halfLength / 2f;

        left = halfWidth - halfLength;
        right = halfWidth + halfLength;
        top = halfHeight - halfLength - frameOffset;
        bottom = halfHeight + halfLength - frameOffset;

        // Guide text
        if (length > 0)
        {
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(MainApp.TEXT_SIZE);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            String guideText = getResources().getString(R.string.barcode_guide);
            guideLayout = MainUtil.getStaticLayout(guideText, textPaint, length);
        }

        if (listener != null)
        {
            // Halves the space left below the window after the button, so the gaps above and below
            // the button are equal; the example above gives (1920 − 1155 − 150) / 2 = 307.
            listener.onOffsetChanged((int)((height - bottom - MainApp.buttonSize) / 2f));
        }
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        // Keeps the screen awake exactly while the guide frame, and so the scanner, is visible.
        setKeepScreenOn(visibility == View.VISIBLE);
    }

    public void setListener(BarcodeListener barcodeListener)
    {
        listener = barcodeListener;
    }
}
