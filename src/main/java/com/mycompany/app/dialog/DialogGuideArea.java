/*
 * Inflates dialog_guide_area2 through setBotView and, once the view exists, fills it in initView
 * and shows it. initView colours the shared views for the theme and wires the ok button to
 * dismiss. It then branches on mType: the help type keeps the two sample frames and recolours
 * them, the filter type hides them and both icon rows, and any other value, 0 included, gets the
 * area texts plus an added help button and a settings link. dismiss clears the context, listener
 * and view each time it runs.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineView;

/**
 * Bottom sheet of guide texts on the layout dialog_guide_area2. Type 0 is the guide of the block
 * area view: how a part of the page is picked and hidden, with a help button (listener.onGuide)
 * and a link to the user filter settings (listener.onSetting). Type 1 is the area help with its
 * sample frames, type 2 the guide of the user filter commands (^, $ and *). The ok button closes
 * it.
 */
public class DialogGuideArea extends MyDialogBottom {
    public static final int TYPE_AREA = 0;
    public static final int TYPE_HELP = 1;
    public static final int TYPE_FILTER = 2;

    public interface DialogAreaListener {
        void onSetting();

        void onGuide();
    }

    /**
     * Nulled by dismiss; the view callback checks it, so a sheet dismissed before its layout is
     * created is never shown.
     */
    public Context mContext;
    public int mType;
    public DialogAreaListener mListener;
    // Opened by the area view itself (WebViewActivity$446), not by a help button
    public boolean guideMode;
    public View mContentView;

    public DialogGuideArea(Activity activity, int type, DialogAreaListener listener) {
        super(activity);
        mContext = getContext();
        mType = type;
        mListener = listener;

        setBotView(R.layout.dialog_guide_area2, new BotViewListener() {
            @Override
            public void onViewCreated(View view) {
                if (mContext == null || view == null) {
                    return;
                }
                mContentView = view;
                initView(view);
                show();
            }
        });
    }

    /**
     * Fills the layout with the texts of the type, in the colours of the theme.
     */
    public final void initView(View view) {
        // Uses the ids of dialog_guide_area2; all views found here are used without null checks,
        // so the layout must contain each of them.
        boolean dark = MainApp.isDarkMode;
        int textColor = dark ? 0xFFFAFAFA : Color.BLACK;
        ImageView iconView = view.findViewById(R.id.icon_view);
        TextView nameView = view.findViewById(R.id.name_view);
        TextView guide1View = view.findViewById(R.id.guide_1_text);
        ImageView subIcon1View = view.findViewById(R.id.sub_1_icon);
        TextView subText1View = view.findViewById(R.id.sub_1_text);
        ImageView subIcon2View = view.findViewById(R.id.sub_2_icon);
        TextView subText2View = view.findViewById(R.id.sub_2_text);
        MyLineFrame area1View = view.findViewById(R.id.area_1_view1);
        MyLineView area2View = view.findViewById(R.id.area_2_view3);
        TextView guide2View = view.findViewById(R.id.guide_2_text);
        TextView applyView = view.findViewById(R.id.apply_view);

        iconView.setImageResource(dark ? R.drawable.outline_wb_incandescent_2_dark_24
                : R.drawable.outline_wb_incandescent_2_black_24);
        subIcon1View.setImageResource(dark ? R.drawable.outline_shadow_add_dark_24
                : R.drawable.outline_shadow_add_black_24);
        subIcon2View.setImageResource(dark ? R.drawable.outline_shadow_minus_dark_24
                : R.drawable.outline_shadow_minus_black_24);
        // All five text views get the theme's text colour; the ok button and the link get the
        // accent colour instead.
        TextView[] texts = {nameView, guide1View, subText1View, subText2View, guide2View};
        for (TextView text : texts) {
            text.setTextColor(textColor);
        }
        applyView.setBackgroundResource(dark ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
        applyView.setTextColor(dark ? 0xFFFAFAFA : 0xFF1E66C8);
        applyView.setOnClickListener(v -> dismiss());

        // The help type stops here, so both sample frames stay visible, drawn in the same red line
        // colour.
        if (mType == TYPE_HELP) {
            guide1View.setText(R.string.area_guide_3);
            subText1View.setText(R.string.area_guide_4);
            subText2View.setText(R.string.area_guide_5);
            area1View.setLineColor(0xFFF44336);
            area2View.setLineColor(0xFFF44336);
            guide2View.setText(R.string.area_guide_7);
            return;
        }
        // Every type other than help reaches this point, so the sample frames are hidden.
        area1View.setVisibility(View.GONE);
        area2View.setVisibility(View.GONE);
        if (mType == TYPE_FILTER) {
            ((View) subText1View.getParent()).setVisibility(View.GONE);
            ((View) subText2View.getParent()).setVisibility(View.GONE);
            // The two filter texts are joined by a blank line.
            guide1View.setText(mContext.getString(R.string.filter_user_1) + "\n\n"
                    + mContext.getString(R.string.filter_guide_3));
            guide2View.setText(R.string.filter_user_2);
            return;
        }
        // Type 0, and any value other than 1 or 2, ends up here with the area guide texts.
        guide1View.setText(mContext.getString(R.string.area_guide_1) + "\n"
                + mContext.getString(R.string.area_guide_2));
        subText1View.setText(R.string.area_guide_4);
        subText2View.setText(R.string.area_guide_5);
        guide2View.setText(R.string.area_guide_6);

        // The help button opens the area help; the link opens the user filter settings
        MyButtonImage helpView = new MyButtonImage(mContext);
        helpView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        helpView.setImageResource(dark ? R.drawable.outline_help_dark_4_20 : R.drawable.outline_help_black_4_20);
        helpView.setBgPreColor(dark ? 0xFF3F3F3F : 0x21000000);
        LinearLayout.LayoutParams helpParams = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
        helpParams.setMarginStart(MainApp.paddingSize / 2);
        ((ViewGroup) nameView.getParent()).addView(helpView, helpParams);
        helpView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onGuide();
            }
        });

        TextView linkView = new TextView(mContext);
        linkView.setText(MainUtil.underlineText(mContext.getString(R.string.clean_mode) + " > "
                + mContext.getString(R.string.ads_filter) + " > " + mContext.getString(R.string.user_filter)));
        linkView.setTextColor(dark ? 0xFFFAFAFA : 0xFF1E66C8);
        linkView.setBackgroundResource(dark ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
        int pad = MainApp.paddingSize;
        linkView.setPadding(pad, pad / 2, pad, pad / 2);
        // The link is inserted at the ok button's index, which moves the ok button down one place
        // so the link sits directly above it.
        ViewGroup root = (ViewGroup) applyView.getParent();
        root.addView(linkView, root.indexOfChild(applyView));
        linkView.setOnClickListener(v -> {
            // Copied before dismiss because dismiss nulls mListener; onSetting therefore runs
            // after the sheet has closed.
            DialogAreaListener listener = mListener;
            dismiss();
            if (listener != null) {
                listener.onSetting();
            }
        });
    }

    @Override
    public void dismiss() {
        // Has no early return, so every call clears the fields and reaches super.dismiss.
        showing = false;
        mContentView = null;
        mListener = null;
        mContext = null;
        super.dismiss();
    }
}
