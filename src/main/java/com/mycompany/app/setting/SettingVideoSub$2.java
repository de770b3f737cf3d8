/*
 * Second posted build step; SettingVideoSub$1 posts it after the size section. It appends one
 * vertical block to the item group. The block holds a line section and an alpha section, each a
 * header row with a title and value text above a control row with minus, seek bar and plus. It
 * also holds an empty colour row and a palette view. All these views are stored in the activity's
 * line, alpha and colour fields. SettingVideoSub$3 is then posted on the handler, so the next
 * section is built in a later message.
 */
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

class SettingVideoSub$2 implements Runnable {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$2(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void run() {
        SettingVideoSub settingVideoSub = this.settingVideoSub;
        // If the content view or item group is null, nothing is built, no field is set and
        // SettingVideoSub$3 is not posted, so the chain ends here.
        if (settingVideoSub.contentView != null) {
            ViewGroup viewGroup = settingVideoSub.itemGroup;
            if (viewGroup != null) {
                // One value serves as the top padding of both header rows, so the line and alpha
                // sections get the same gap above their titles.
                int topMargin = (int) MainUtil.dpToPx(settingVideoSub, 12.0f);
                LinearLayout linearLayout = new LinearLayout(settingVideoSub);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = MainApp.PADDING_LARGE;
                // This block is appended after the size block that SettingVideoSub$1 added,
                // because that step posted this one.
                viewGroup.addView(linearLayout, layoutParams);

                // line section
                FrameLayout lineHeader = new FrameLayout(settingVideoSub);
                // This header mirrors the size header: the title uses start gravity and the value
                // text end gravity within the same FrameLayout.
                lineHeader.setPadding(0, topMargin, 0, 0);
                linearLayout.addView(lineHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AppCompatTextView lineTitle = new AppCompatTextView(settingVideoSub, null);
                lineTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                ViewGroup.MarginLayoutParams titleParams = LayoutSteps.setTextFrameParams(lineTitle, R.string.sub_line, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.setMarginStart(MainApp.PADDING_LARGE);
                lineHeader.addView(lineTitle, titleParams);
                AppCompatTextView lineText = new AppCompatTextView(settingVideoSub, null);
                lineText.setGravity(Gravity.CENTER_HORIZONTAL);
                lineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                // The minimum width keeps the value column from collapsing while its text is still
                // empty or short.
                lineText.setMinWidth(MainApp.PADDING_LARGE);
                FrameLayout.LayoutParams lineTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineTextParams.gravity = Gravity.END;
                lineTextParams.setMarginEnd(MainApp.PADDING_LARGE);
                lineHeader.addView(lineText, lineTextParams);
                MyLineFrame lineFrame = new MyLineFrame(settingVideoSub);
                lineFrame.setLinePad(MainApp.PADDING_LARGE);
                // The control row is exactly iconSize tall, matching the square minus and plus
                // buttons inside it.
                linearLayout.addView(lineFrame, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.iconSize);
                MyButtonImage lineMinus = new MyButtonImage(settingVideoSub);
                // CENTER_INSIDE scales an image down uniformly until it fits and never scales it
                // up; both sections share this one value.
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                lineMinus.setScaleType(scaleType);
                int lineMinusSize = MainApp.iconSize;
                lineFrame.addView(lineMinus, lineMinusSize, lineMinusSize);
                SeekBar lineSeek = new SeekBar(settingVideoSub);
                FrameLayout.LayoutParams lineSeekParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineSeekParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                lineSeekParams.setMarginStart(MainApp.iconSize);
                // The seek bar is inset by one icon width on each side so it sits between the
                // buttons; with iconSize 48 px and a 400 px row it gets 304 px.
                lineSeekParams.setMarginEnd(MainApp.iconSize);
                lineFrame.addView(lineSeek, lineSeekParams);
                MyButtonImage linePlus = new MyButtonImage(settingVideoSub);
                linePlus.setScaleType(scaleType);
                int linePlusSize = MainApp.iconSize;
                FrameLayout.LayoutParams linePlusParams = new FrameLayout.LayoutParams(linePlusSize, linePlusSize);
                linePlusParams.gravity = Gravity.END;
                // With end gravity the plus button sits at the far end of the row, opposite the
                // minus button, which stays at the default start corner.
                lineFrame.addView(linePlus, linePlusParams);

                // alpha section
                FrameLayout alphaHeader = new FrameLayout(settingVideoSub);
                // The alpha header uses the same padding, so both sections have equal spacing.
                alphaHeader.setPadding(0, topMargin, 0, 0);
                linearLayout.addView(alphaHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AppCompatTextView alphaTitle = new AppCompatTextView(settingVideoSub, null);
                alphaTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                ViewGroup.MarginLayoutParams alphaTitleParams = LayoutSteps.setTextFrameParams(alphaTitle, R.string.color_alpha, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                alphaTitleParams.setMarginStart(MainApp.PADDING_LARGE);
                alphaHeader.addView(alphaTitle, alphaTitleParams);
                AppCompatTextView alphaText = new AppCompatTextView(settingVideoSub, null);
                alphaText.setGravity(Gravity.CENTER_HORIZONTAL);
                alphaText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                alphaText.setMinWidth(MainApp.PADDING_LARGE);
                FrameLayout.LayoutParams alphaTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                alphaTextParams.gravity = Gravity.END;
                alphaTextParams.setMarginEnd(MainApp.PADDING_LARGE);
                alphaHeader.addView(alphaText, alphaTextParams);
                MyLineFrame alphaFrame = new MyLineFrame(settingVideoSub);
                alphaFrame.setLinePad(MainApp.PADDING_LARGE);
                // Like the line row, this control row is iconSize tall and holds the same minus,
                // seek bar and plus arrangement.
                linearLayout.addView(alphaFrame, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.iconSize);
                MyButtonImage alphaMinus = new MyButtonImage(settingVideoSub);
                alphaMinus.setScaleType(scaleType);
                int alphaMinusSize = MainApp.iconSize;
                alphaFrame.addView(alphaMinus, alphaMinusSize, alphaMinusSize);
                SeekBar alphaSeek = new SeekBar(settingVideoSub);
                FrameLayout.LayoutParams alphaSeekParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                alphaSeekParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                alphaSeekParams.setMarginStart(MainApp.iconSize);
                alphaSeekParams.setMarginEnd(MainApp.iconSize);
                // The same insets as the line seek bar keep both bars the same width and aligned
                // under each other.
                alphaFrame.addView(alphaSeek, alphaSeekParams);
                MyButtonImage alphaPlus = new MyButtonImage(settingVideoSub);
                alphaPlus.setScaleType(scaleType);
                int alphaPlusSize = MainApp.iconSize;
                FrameLayout.LayoutParams alphaPlusParams = new FrameLayout.LayoutParams(alphaPlusSize, alphaPlusSize);
                alphaPlusParams.gravity = Gravity.END;
                alphaFrame.addView(alphaPlus, alphaPlusParams);

                // color row and palette
                LinearLayout colorLayout = new LinearLayout(settingVideoSub);
                int padding = MainApp.PADDING_LARGE;
                colorLayout.setPadding(padding, 0, padding, 0);
                // Horizontal row of rowHeight with padLarge on both sides. It is left empty here;
                // updateLineColor later shows the text colour on it.
                colorLayout.setBaselineAligned(false);
                // Turning baseline alignment off stops LinearLayout from lining children up by
                // their text baseline, so children placed here later align by their layout params
                // alone.
                colorLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);
                colorParams.topMargin = MainApp.PADDING_MEDIUM;
                // This row has a fixed height of rowHeight rather than wrap content, so it keeps
                // its size even before anything is added to it.
                linearLayout.addView(colorLayout, colorParams);
                MyPaletteView colorPalette = new MyPaletteView(settingVideoSub);
                LinearLayout.LayoutParams paletteParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paletteParams.gravity = Gravity.CENTER_HORIZONTAL;
                paletteParams.topMargin = MainApp.padSmall;
                // The palette wraps its content and is centred horizontally, with a small gap
                // under the colour row.
                linearLayout.addView(colorPalette, paletteParams);

                // lineLayout is the one container for both sections, the colour row and the
                // palette, so any visibility change on it affects all of them together. The fields
                // are set only after every view exists, which is why handlers such as
                // SettingVideoSub$13 do nothing before this.
                settingVideoSub.lineLayout = linearLayout;
                settingVideoSub.lineTitle = lineTitle;
                settingVideoSub.lineText = lineText;
                settingVideoSub.lineSeek = lineSeek;
                settingVideoSub.lineMinus = lineMinus;
                settingVideoSub.linePlus = linePlus;
                settingVideoSub.alphaTitle = alphaTitle;
                settingVideoSub.alphaText = alphaText;
                settingVideoSub.alphaSeek = alphaSeek;
                settingVideoSub.alphaMinus = alphaMinus;
                settingVideoSub.alphaPlus = alphaPlus;
                settingVideoSub.colorLayout = colorLayout;
                settingVideoSub.colorPalette = colorPalette;
                Handler handler = settingVideoSub.handler;
                if (handler != null) {
                    // With no handler the next section is never built; the views above stay in
                    // place.
                    handler.post(new SettingVideoSub$3(settingVideoSub));
                }
            }
        }
    }
}
