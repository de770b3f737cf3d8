package com.mycompany.app.setting;

import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyPaletteView;

/**
 * Second step of the chain. Under one vertical container it builds the line section, the alpha
 * section, a horizontal color row and a palette, then posts the third step.
 */
class SettingVideoSub$2 implements Runnable {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$2(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void run() {
        SettingVideoSub settingVideoSub = this.settingVideoSub;
        // If contentView or itemGroup is null, this step is skipped, which also ends the chain.
        if (settingVideoSub.contentView != null) {
            ViewGroup viewGroup = settingVideoSub.itemGroup;
            if (viewGroup != null) {
                // 12 dp in pixels, used as the top padding of both the line and alpha headers.
                int topMargin = (int) MainUtil.dpToPx(settingVideoSub, 12.0f);
                LinearLayout linearLayout = new LinearLayout(settingVideoSub);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = MainApp.PADDING_LARGE;
                viewGroup.addView(linearLayout, layoutParams);

                // line section
                FrameLayout frameLayout2 = new FrameLayout(settingVideoSub);
                frameLayout2.setPadding(0, topMargin, 0, 0);
                linearLayout.addView(frameLayout2, -1, -2);
                AppCompatTextView textView = new AppCompatTextView(settingVideoSub, null);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                ViewGroup.MarginLayoutParams titleParams = LayoutSteps.setTextFrameParams(textView, R.string.sub_line, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.setMarginStart(MainApp.PADDING_LARGE);
                frameLayout2.addView(textView, titleParams);
                AppCompatTextView textView2 = new AppCompatTextView(settingVideoSub, null);
                textView2.setGravity(Gravity.CENTER_HORIZONTAL);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                textView2.setMinWidth(MainApp.PADDING_LARGE);
                FrameLayout.LayoutParams layoutParams22 = new FrameLayout.LayoutParams(-2, -2);
                // Gravity.END keeps the line value text at the trailing edge.
                layoutParams22.gravity = 8388613;
                layoutParams22.setMarginEnd(MainApp.PADDING_LARGE);
                frameLayout2.addView(textView2, layoutParams22);
                MyLineFrame myLineFrame22 = new MyLineFrame(settingVideoSub);
                myLineFrame22.setLinePad(MainApp.PADDING_LARGE);
                linearLayout.addView(myLineFrame22, -1, MainApp.iconSize);
                MyButtonImage myButtonImage22 = new MyButtonImage(settingVideoSub);
                // This one scale type is shared by all four buttons built in this step.
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                myButtonImage22.setScaleType(scaleType);
                int size2 = MainApp.iconSize;
                myLineFrame22.addView(myButtonImage22, size2, size2);
                SeekBar proSeek = new SeekBar(settingVideoSub);
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, -2);
                // Start-aligned and vertically centred. The iconSize margins on both sides leave
                // room for the minus and plus buttons.
                layoutParams4.gravity = 8388627;
                layoutParams4.setMarginStart(MainApp.iconSize);
                layoutParams4.setMarginEnd(MainApp.iconSize);
                myLineFrame22.addView(proSeek, layoutParams4);
                MyButtonImage myButtonImage32 = new MyButtonImage(settingVideoSub);
                myButtonImage32.setScaleType(scaleType);
                int size3 = MainApp.iconSize;
                FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(size3, size3);
                layoutParams6.gravity = 8388613;
                myLineFrame22.addView(myButtonImage32, layoutParams6);

                // alpha section
                FrameLayout frameLayout4 = new FrameLayout(settingVideoSub);
                // The alpha section repeats the line section's layout, with its own title, value
                // text, seek bar and buttons.
                frameLayout4.setPadding(0, topMargin, 0, 0);
                linearLayout.addView(frameLayout4, -1, -2);
                AppCompatTextView textView3 = new AppCompatTextView(settingVideoSub, null);
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                ViewGroup.MarginLayoutParams layoutParams24 = LayoutSteps.setTextFrameParams(textView3, R.string.color_alpha, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams24.setMarginStart(MainApp.PADDING_LARGE);
                frameLayout4.addView(textView3, layoutParams24);
                AppCompatTextView textView4 = new AppCompatTextView(settingVideoSub, null);
                textView4.setGravity(Gravity.CENTER_HORIZONTAL);
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                textView4.setMinWidth(MainApp.PADDING_LARGE);
                FrameLayout.LayoutParams layoutParams35 = new FrameLayout.LayoutParams(-2, -2);
                layoutParams35.gravity = 8388613;
                layoutParams35.setMarginEnd(MainApp.PADDING_LARGE);
                frameLayout4.addView(textView4, layoutParams35);
                MyLineFrame myLineFrame3 = new MyLineFrame(settingVideoSub);
                myLineFrame3.setLinePad(MainApp.PADDING_LARGE);
                linearLayout.addView(myLineFrame3, -1, MainApp.iconSize);
                MyButtonImage myButtonImage2 = new MyButtonImage(settingVideoSub);
                myButtonImage2.setScaleType(scaleType);
                int size = MainApp.iconSize;
                myLineFrame3.addView(myButtonImage2, size, size);
                SeekBar alphaSeek = new SeekBar(settingVideoSub);
                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-1, -2);
                layoutParams5.gravity = 8388627;
                layoutParams5.setMarginStart(MainApp.iconSize);
                layoutParams5.setMarginEnd(MainApp.iconSize);
                myLineFrame3.addView(alphaSeek, layoutParams5);
                MyButtonImage myButtonImage4 = new MyButtonImage(settingVideoSub);
                myButtonImage4.setScaleType(scaleType);
                int size4 = MainApp.iconSize;
                FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(size4, size4);
                layoutParams7.gravity = 8388613;
                myLineFrame3.addView(myButtonImage4, layoutParams7);

                // color row and palette
                LinearLayout linearLayout2 = new LinearLayout(settingVideoSub);
                int padding = MainApp.PADDING_LARGE;
                linearLayout2.setPadding(padding, 0, padding, 0);
                // Horizontal row of rowHeight with padLarge on both sides. It is left empty here;
                // updateLineColor later shows the text colour on it.
                linearLayout2.setBaselineAligned(false);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, MainApp.rowHeight);
                layoutParams8.topMargin = MainApp.PADDING_MEDIUM;
                linearLayout.addView(linearLayout2, layoutParams8);
                MyPaletteView myPaletteView2 = new MyPaletteView(settingVideoSub);
                LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-2, -2);
                // Below the color row, the palette wraps its content and is centred horizontally.
                layoutParams10.gravity = 1;
                layoutParams10.topMargin = MainApp.padSmall;
                linearLayout.addView(myPaletteView2, layoutParams10);

                // lineLayout contains the line, alpha, color row and palette views, so any
                // visibility change on it applies to all of them.
                settingVideoSub.lineLayout = linearLayout;
                settingVideoSub.lineTitle = textView;
                settingVideoSub.lineText = textView2;
                settingVideoSub.lineSeek = proSeek;
                settingVideoSub.lineMinus = myButtonImage22;
                settingVideoSub.linePlus = myButtonImage32;
                settingVideoSub.alphaTitle = textView3;
                settingVideoSub.alphaText = textView4;
                settingVideoSub.alphaSeek = alphaSeek;
                settingVideoSub.alphaMinus = myButtonImage2;
                settingVideoSub.alphaPlus = myButtonImage4;
                settingVideoSub.colorLayout = linearLayout2;
                settingVideoSub.colorPalette = myPaletteView2;
                // As in the first step, without a handler the third step is never posted.
                Handler handler = settingVideoSub.handler;
                if (handler != null) {
                    handler.post(new SettingVideoSub$3(settingVideoSub));
                }
            }
        }
    }
}
