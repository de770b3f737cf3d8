/*
 * Builds the whole view tree of the ads guide dialog, stores each view in a public field of the
 * dialog, then posts DialogGuideAds$2 to fill in text and colors. Views are created in layout
 * order: a fixed-height header with icon and title, a weighted scroll area holding two text
 * sections and a sample ad preview, and a fixed-height OK button at the bottom. The dialog's
 * fields are how this step hands its views to DialogGuideAds$2, which reads them. Posting that
 * step from the end of run guarantees every field is set before it runs.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundFrame;

/**
 * DialogGuideAds$1: 对话框引导广告的第一个步骤
 * - 创建对话框的基本结构
 * - 初始化界面元素
 * - 设置布局和样式
 */
class DialogGuideAds$1 implements Runnable {
    /**
     * The dialog being built; every view created below is stored in one of its public fields.
     */
    public final DialogGuideAds dialog;

    public DialogGuideAds$1(DialogGuideAds dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // dismiss sets dialogContext to null, so a dialog dismissed before this posted runnable
        // runs builds nothing and never posts the next step.
        if (dialog.dialogContext == null) {
            return;
        }
        final Context mContext = dialog.dialogContext;
        // Resource id given to sampleTitle further down and used as the anchor that places
        // sampleSubtitle below it; both uses must name the same id.
        final int layoutId = R.id.ads_view_head;
        // Vertical root that stacks three children in order: the header, the weighted scroll area
        // and the OK button.
        dialog.content = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(mContext, LinearLayout.VERTICAL);

        // 创建头部布局
        MyLineFrame linearHead = new MyLineFrame(mContext);
        linearHead.setLinePad(MainApp.PADDING_LARGE);
        // The header height is fixed at barHeight, like the OK button added last.
        dialog.content.addView(linearHead, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

        // 创建图标
        dialog.icon = new ImageView(mContext);
        dialog.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams iconFrame = new FrameLayout.LayoutParams(
                MainApp.itemSize, MainApp.itemSize);
        iconFrame.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        iconFrame.setMarginStart(MainApp.PADDING_LARGE);
        linearHead.addView(dialog.icon, iconFrame);

        // 创建标题文本
        dialog.titleView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newMaxLinesText(mContext, null, 2);
        // A title that does not fit is cut with an ellipsis at its end.
        dialog.titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The text size scales with screen density.
        dialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        FrameLayout.LayoutParams textFrame = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextFrameParams(
                dialog.titleView, R.string.tip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textFrame.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        // Icon and title share one FrameLayout, which overlays its children, so only this start
        // margin of titleStart keeps the title clear of the icon.
        textFrame.setMarginStart(MainApp.titleStart);
        textFrame.setMarginEnd(MainApp.PADDING_LARGE);
        linearHead.addView(dialog.titleView, textFrame);

        // 创建内容区域
        ViewGroup scrollView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newNestedScroll(mContext, null, View.OVER_SCROLL_NEVER);
        // Height 0 with weight 1 gives the scroll area only the space left over by the header and
        // OK button, each barHeight tall; for example, a 600 px root with barHeight 56 px leaves
        // 488 px.
        LinearLayout.LayoutParams scrollLike = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        scrollLike.weight = 1.0f;
        dialog.content.addView(scrollView, scrollLike);

        // 创建内容容器
        LinearLayout linearBody = new LinearLayout(mContext);
        int padding = MainApp.PADDING_LARGE;
        linearBody.setPadding(padding, padding, padding, padding);
        linearBody.setOrientation(LinearLayout.VERTICAL);
        // 72 dp converted to pixels for the current density, so the body keeps some height even
        // before any text is set.
        linearBody.setMinimumHeight((int) MainUtil.dpToPx(mContext, 72.0f));
        scrollView.addView(linearBody, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 创建广告标题
        dialog.adsTitle = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(mContext, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        linearBody.addView(dialog.adsTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 创建广告内容
        dialog.adsBody = new AppCompatTextView(mContext, null);
        // Adds padSmall pixels between lines; the multiplier 1.0 leaves the font's own line height
        // unchanged.
        dialog.adsBody.setLineSpacing(MainApp.padSmall, 1.0f);
        dialog.adsBody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        LinearLayout.LayoutParams bodyLike = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyLike.topMargin = MainApp.PADDING_MEDIUM;
        // Indents the body text by PADDING_LARGE relative to its section title; the same margins
        // are repeated for websiteBody below.
        bodyLike.setMarginStart(MainApp.PADDING_LARGE);
        linearBody.addView(dialog.adsBody, bodyLike);

        // 创建网站标题
        dialog.websiteTitle = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(mContext, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        LinearLayout.LayoutParams childLike = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 32 dp gap separates the second section from the first.
        childLike.topMargin = (int) MainUtil.dpToPx(mContext, 32.0f);
        linearBody.addView(dialog.websiteTitle, childLike);

        // 创建网站内容
        dialog.websiteBody = new AppCompatTextView(mContext, null);
        dialog.websiteBody.setLineSpacing(MainApp.padSmall, 1.0f);
        dialog.websiteBody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        bodyLike = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyLike.topMargin = MainApp.PADDING_MEDIUM;
        bodyLike.setMarginStart(MainApp.PADDING_LARGE);
        linearBody.addView(dialog.websiteBody, bodyLike);

        // 创建示例文本
        dialog.sampleText = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(mContext, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        childLike = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // itemSize, the header icon's size, is reused here as the gap before the sample section.
        childLike.topMargin = MainApp.itemSize;
        linearBody.addView(dialog.sampleText, childLike);

        // 创建示例框架
        dialog.roundFrame = new MyRoundFrame(mContext);
        padding = MainApp.PADDING_MEDIUM;
        dialog.roundFrame.setPadding(padding, padding, padding, padding);
        childLike = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childLike.topMargin = MainApp.PADDING_MEDIUM;
        linearBody.addView(dialog.roundFrame, childLike);

        // 创建内容框架
        dialog.frameContent = new FrameLayout(mContext);
        padding = MainApp.PADDING_MEDIUM;
        dialog.frameContent.setPadding(padding, padding, padding, padding);
        dialog.roundFrame.addView(dialog.frameContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 创建信息图标
        int iconSize = (int) MainUtil.dpToPx(mContext, 15.0f);
        dialog.infoIcon = new View(mContext);
        FrameLayout.LayoutParams glideFull = new FrameLayout.LayoutParams(
                iconSize, iconSize);
        // frameContent is a FrameLayout, so this icon overlays the top end corner of the column
        // added next rather than taking a row of its own.
        glideFull.gravity = Gravity.END;
        dialog.frameContent.addView(dialog.infoIcon, glideFull);

        // 创建内容容器
        linearBody = new LinearLayout(mContext);
        linearBody.setOrientation(LinearLayout.VERTICAL);
        dialog.frameContent.addView(linearBody, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 创建通知图标
        int shrinkLimit = (int) MainUtil.dpToPx(mContext, 25.0f);
        dialog.notiIcon = new View(mContext);
        linearBody.addView(dialog.notiIcon, shrinkLimit, iconSize);

        // 创建背景图标
        shrinkLimit = (int) MainUtil.dpToPx(mContext, 172.0f);
        dialog.backIcon = new View(mContext);
        FrameLayout.LayoutParams adFrame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, shrinkLimit);
        adFrame.topMargin = MainApp.PADDING_MEDIUM;
        linearBody.addView(dialog.backIcon, adFrame);

        // 创建广告容器
        shrinkLimit = (int) MainUtil.dpToPx(mContext, 10.0f);
        // Overlays adIcon at the start with the text block; the text's start margin of barHeight
        // is what moves it off the icon, which is itemSize wide.
        FrameLayout pureFrame = new FrameLayout(mContext);
        adFrame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adFrame.topMargin = shrinkLimit;
        linearBody.addView(pureFrame, adFrame);

        // 创建广告图标
        dialog.adIcon = new View(mContext);
        pureFrame.addView(dialog.adIcon, MainApp.itemSize, MainApp.itemSize);

        // 创建广告文本容器
        RelativeLayout linearText = new RelativeLayout(mContext);
        adFrame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adFrame.setMarginStart(MainApp.barHeight);
        pureFrame.addView(linearText, adFrame);

        // 创建广告标题
        dialog.sampleTitle = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newIdSizedText(mContext, null,
                layoutId, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        linearText.addView(dialog.sampleTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 创建广告子标题
        dialog.sampleSubtitle = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(mContext, null, TypedValue.COMPLEX_UNIT_DIP,
                12.0f);
        RelativeLayout.LayoutParams textLike =
                androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.BELOW, layoutId);
        textLike.topMargin = MainApp.padSmall;
        linearText.addView(dialog.sampleSubtitle, textLike);

        // 创建广告标签
        dialog.sampleChip = new AppCompatTextView(mContext, null);
        padding = MainApp.PADDING_MEDIUM;
        dialog.sampleChip.setPadding(padding, 0, padding, 0);
        dialog.sampleChip.setGravity(Gravity.CENTER);
        dialog.sampleChip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        dialog.sampleChip.setTextColor(Color.WHITE);
        dialog.sampleChip.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        dialog.sampleChip.setBackgroundResource(R.drawable.selector_round_theme);
        LinearLayout.LayoutParams pureLike = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemSize);
        pureLike.topMargin = shrinkLimit;
        linearBody.addView(dialog.sampleChip, pureLike);

        // 创建确定按钮
        dialog.okButton = new MyLineText(mContext);
        dialog.okButton.setGravity(Gravity.CENTER);
        dialog.okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        dialog.okButton.setText(R.string.ok);
        dialog.okButton.setLinePad(MainApp.PADDING_LARGE);
        dialog.okButton.setLineUp(true);
        // Added last, so it sits below the weighted scroll area at the bottom of the root.
        dialog.content.addView(dialog.okButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

        // 发布UI更新任务
        if (dialog.handler != null) {
            dialog.handler.post(new DialogGuideAds$2(dialog));
        }
    }
}
