/*
 * Fills the views built by DialogGuideAds$1 with text, picks the icon and colors by
 * MainApp.isDarkMode, wires the OK button to dismiss, and then hands the root to setBotView. Each
 * text block is assembled from string resources in its own StringBuilder. Showing is left to
 * DialogGuideAds$4, which setBotView receives as its listener.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * DialogGuideAds$2: 对话框引导广告的第二个步骤
 * - 设置文本内容
 * - 配置主题样式
 * - 设置按钮点击事件
 */
class DialogGuideAds$2 implements Runnable {
    public final DialogGuideAds dialog;

    public DialogGuideAds$2(DialogGuideAds dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Both fields are null once dismiss has run, and every view field was cleared along with
        // them, so stopping here avoids touching released views.
        if (dialog.content == null || dialog.dialogContext == null) {
            return;
        }

        // 准备广告说明文本
        StringBuilder sb = new StringBuilder();
        // The third call passes a double newline where the others pass a single one; the last
        // string is appended with getString directly, with no separator argument.
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.appendString(dialog.dialogContext, R.string.ads_guide_1, sb, "\n");
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.appendString(dialog.dialogContext, R.string.ads_guide_2, sb, "\n");
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.appendString(dialog.dialogContext, R.string.ads_guide_3, sb, "\n\n");
        sb.append(dialog.dialogContext.getString(R.string.ads_guide_4));
        String adsSummary = sb.toString();

        // 准备网站广告说明文本
        sb = new StringBuilder();
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.appendString(dialog.dialogContext, R.string.ads_guide_5, sb, "\n");
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.appendString(dialog.dialogContext, R.string.ads_guide_6, sb, "\n");
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.appendString(dialog.dialogContext, R.string.ads_guide_7, sb, "\n\n");
        // This block takes a fifth piece, remove_ads_info_4, between the double newline and the
        // closing string.
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.appendString(dialog.dialogContext, R.string.remove_ads_info_4, sb,
                "\n");
        sb.append(dialog.dialogContext.getString(R.string.ads_guide_8));
        String webSummary = sb.toString();

        // 准备示例广告文本
        sb = new StringBuilder();
        // The heading is wrapped in angle brackets: "<" is appended first and ">" goes in as the
        // separator argument.
        sb.append("<");
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.appendString(dialog.dialogContext, R.string.inapp_ads_sample, sb,
                ">");
        String adsSample = sb.toString();

        // 设置广告标题和内容
        dialog.adsTitle.setText(R.string.inapp_ads);
        dialog.adsBody.setText(adsSummary);
        dialog.websiteTitle.setText(R.string.website_ads);
        dialog.websiteBody.setText(webSummary);
        dialog.sampleText.setText(adsSample);

        // 根据主题设置颜色
        if (MainApp.isDarkMode) {
            dialog.icon.setImageResource(R.drawable.outline_wb_incandescent_2_dark_24);
            dialog.titleView.setTextColor(-328966);
            dialog.adsTitle.setTextColor(-328966);
            dialog.adsBody.setTextColor(-328966);
            dialog.websiteTitle.setTextColor(-328966);
            dialog.websiteBody.setTextColor(-328966);
            dialog.sampleText.setTextColor(-328966);
            dialog.okButton.setBackgroundResource(R.drawable.selector_normal_dark);
            dialog.okButton.setTextColor(-328966);
            // roundFrame gets no back color in this branch; only the light branch calls
            // setBackColor.
            dialog.frameContent.setBackgroundColor(Color.BLACK);
            dialog.sampleTitle.setTextColor(-328966);
            dialog.sampleSubtitle.setTextColor(-5197648);
        } else {
            dialog.icon.setImageResource(R.drawable.outline_wb_incandescent_2_black_24);
            dialog.titleView.setTextColor(Color.BLACK);
            dialog.adsTitle.setTextColor(Color.BLACK);
            dialog.adsBody.setTextColor(Color.BLACK);
            dialog.websiteTitle.setTextColor(Color.BLACK);
            dialog.websiteBody.setTextColor(Color.BLACK);
            dialog.sampleText.setTextColor(Color.BLACK);
            dialog.okButton.setBackgroundResource(R.drawable.selector_normal);
            dialog.okButton.setTextColor(-14784824);
            dialog.roundFrame.setBackColor(-460552, MainApp.PADDING_LARGE);
            dialog.frameContent.setBackgroundColor(Color.WHITE);
            dialog.sampleTitle.setTextColor(Color.BLACK);
            dialog.sampleSubtitle.setTextColor(Color.DKGRAY);
        }

        // 设置示例广告样式
        dialog.notiIcon.setBackgroundResource(R.drawable.ads_noti);
        dialog.infoIcon.setBackgroundResource(R.drawable.ads_info);
        dialog.backIcon.setBackgroundResource(R.drawable.ads_back);
        dialog.adIcon.setBackgroundResource(R.drawable.ads_icon);
        dialog.sampleChip.setText("Sample");
        dialog.sampleTitle.setText("Sample");
        dialog.sampleSubtitle.setText("Sample");

        MainUtil.applyViewStyle(dialog.frameContent);
        MainUtil.applyViewStyle(dialog.adIcon);

        // 设置确定按钮点击事件
        dialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 设置对话框视图，就绪后显示
        dialog.setBotView(dialog.content, new DialogGuideAds$4(dialog));
    }
}
