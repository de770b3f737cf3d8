/*
 * Handles a language pick from the select dialog. The dialog is always closed first. The value is
 * stored, saved and the quick view refreshed only when a news holder exists and the pick differs
 * from PrefZtwo.mNewsLang.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickView;

class WebViewActivity$325 implements MainSelectAdapter.MainSelectListener {
    public final WebViewActivity activity;

    public WebViewActivity$325(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(int lang) {
        int staticValue = WebViewActivity.sStaticValue;
        this.activity.closeSelectDialog();
        if (this.activity.mNewsHolder == null) {
        } else if (PrefZtwo.mNewsLang == lang) {
        } else {
            // The field is set before PrefSet.setInt because the save reads PrefZtwo.mNewsLang.
            // Picking the current language again skips both.
            PrefZtwo.mNewsLang = lang;
            PrefSet.setInt(this.activity.context, 16, PrefZtwo.mNewsLang, "mNewsLang2");
            QuickView quick = activity.webView.quickView;
            // A missing quick view only skips the refresh; the new language is already saved.
            if (quick != null)
                quick.refresh(true);
        }
    }
}
