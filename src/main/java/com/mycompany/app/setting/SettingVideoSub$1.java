/*
 * Builds the size section of the settings screen as one posted step. When the content view and
 * item group exist, it appends a vertical block with a header row and a control row. The header
 * has a title at the start and a value text at the end. In the control row a seek bar sits between
 * a minus and a plus button. The new views go into the activity's size fields, where listeners and
 * setters reach them. SettingVideoSub$2 is then posted on the activity's handler, so sections are
 * added one message at a time in a fixed order.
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

class SettingVideoSub$1 implements Runnable {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$1(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void run() {
        SettingVideoSub settingVideoSub = this.settingVideoSub;
        // If either the content view or the item group is null, nothing is built, no field is set
        // and the next step is not posted, so the whole build chain stops here.
        if (settingVideoSub.contentView != null) {
            ViewGroup viewGroup = settingVideoSub.itemGroup;
            if (viewGroup != null) {
                // This is converted once and used as the header's top padding; the cast drops any
                // fraction of a pixel.
                int topMargin = (int) MainUtil.dpToPx(settingVideoSub, 12.0f);
                LinearLayout linearLayout = new LinearLayout(settingVideoSub);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = MainApp.PADDING_LARGE;
                // addView without an index appends, so this block lands after whatever earlier
                // steps already put in the item group.
                viewGroup.addView(linearLayout, layoutParams);
                FrameLayout frameLayout = new FrameLayout(settingVideoSub);
                frameLayout.setPadding(0, topMargin, 0, 0);
                linearLayout.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AppCompatTextView textView = new AppCompatTextView(settingVideoSub, null);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                ViewGroup.MarginLayoutParams titleParams = LayoutSteps.setTextFrameParams(textView, R.string.size, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.setMarginStart(MainApp.PADDING_LARGE);
                frameLayout.addView(textView, titleParams);
                AppCompatTextView valueText = new AppCompatTextView(settingVideoSub, null);
                valueText.setGravity(Gravity.CENTER_HORIZONTAL);
                valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                // The minimum width keeps the value column from collapsing while its text is still
                // empty or short.
                valueText.setMinWidth(MainApp.PADDING_LARGE);
                FrameLayout.LayoutParams valueParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                valueParams.gravity = Gravity.END;
                valueParams.setMarginEnd(MainApp.PADDING_LARGE);
                frameLayout.addView(valueText, valueParams);
                MyLineFrame myLineFrame = new MyLineFrame(settingVideoSub);
                myLineFrame.setLinePad(MainApp.PADDING_LARGE);
                // The control row is exactly iconSize tall, matching the square buttons placed in
                // it.
                linearLayout.addView(myLineFrame, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.iconSize);
                MyButtonImage minusImage = new MyButtonImage(settingVideoSub);
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                minusImage.setScaleType(scaleType);
                int minusSize = MainApp.iconSize;
                // FrameLayout children default to the top-start corner, so the minus button sits
                // at the start without any gravity set.
                myLineFrame.addView(minusImage, minusSize, minusSize);
                SeekBar seekBar = new SeekBar(settingVideoSub);
                FrameLayout.LayoutParams seekParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                seekParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                seekParams.setMarginStart(MainApp.iconSize);
                // The seek bar spans the whole row but is inset by one icon width on each side so
                // it does not overlap the buttons: with iconSize 48 px and a 400 px row it gets
                // 304 px.
                seekParams.setMarginEnd(MainApp.iconSize);
                myLineFrame.addView(seekBar, seekParams);
                MyButtonImage plusImage = new MyButtonImage(settingVideoSub);
                plusImage.setScaleType(scaleType);
                int plusSize = MainApp.iconSize;
                FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(plusSize, plusSize);
                plusParams.gravity = Gravity.END;
                myLineFrame.addView(plusImage, plusParams);
                // The fields are filled only after every view exists; click handlers such as
                // SettingVideoSub$10 test sizeSeek for null and do nothing before this point.
                settingVideoSub.sizeLayout = linearLayout;
                settingVideoSub.sizeTitle = textView;
                settingVideoSub.sizeText = valueText;
                settingVideoSub.sizeSeek = seekBar;
                settingVideoSub.sizeMinus = minusImage;
                settingVideoSub.sizePlus = plusImage;
                Handler handler = settingVideoSub.handler;
                if (handler != null) {
                    handler.post(new SettingVideoSub$2(settingVideoSub));
                }
            }
        }
    }
}
