/*
 * Second setup step: builds the menu entries, wraps them in a MainSelectAdapter attached to the
 * recycler, and hands the container to setBotView along with the listener that adds the close bar.
 * The entries depend on whether the dialog serves the home page, whether a certificate entry is
 * wanted and whether a title was given, and MainApp.isDarkMode picks the icon set. Each entry
 * carries an integer code that DialogSetUrl$3 forwards to the dialog's listener when tapped.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.google.android.gms.internal.mlkit_vision_text_common.ViewUtils;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

class DialogSetUrl$2 implements Runnable {
    public final DialogSetUrl dialog;

    public DialogSetUrl$2(DialogSetUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogSetUrl dialog = this.dialog;
        boolean showCertificate = dialog.mShowCertificate;
        boolean isHome = dialog.mIsHome;
        // dismiss() sets both mRelative and mContext to null, so these checks stop the step if the
        // dialog was dismissed after this runnable was posted.
        if (dialog.mRelative != null) {
            if (dialog.mContext != null) {
                List<MainSelectAdapter.MainSelectItem> itemList = new ArrayList<>();
                // night mode uses the dark icon set
                if (MainApp.isDarkMode) {
                    // The home variant has five fixed entries with codes 0 to 4 and no optional
                    // ones.
                    if (isHome) {
                        itemList.add(new MainSelectAdapter.MainSelectItem(0, R.drawable.outline_kid_star_dark_24, R.string.add_book));
                        itemList.add(new MainSelectAdapter.MainSelectItem(1, R.drawable.outline_add_home_dark_24, R.string.add_quick));
                        itemList.add(new MainSelectAdapter.MainSelectItem(2, R.drawable.outline_add_to_home_screen_dark_24, R.string.add_home_2));
                        itemList.add(new MainSelectAdapter.MainSelectItem(3, R.drawable.outline_home_dark_24, R.string.set_homepage));
                        itemList.add(new MainSelectAdapter.MainSelectItem(4, R.drawable.outline_electric_bolt_dark_24, R.string.set_startpage));
                    } else {
                        // Codes are fixed per action, not positions in the shown list, because
                        // entries 6 and 7 are optional. With no title and showCertificate true
                        // there are seven rows, and the last row still reports code 7.
                        itemList.add(new MainSelectAdapter.MainSelectItem(0, R.drawable.outline_link_dark_24, R.string.copy_url));
                        itemList.add(new MainSelectAdapter.MainSelectItem(1, R.drawable.outline_share_dark_24, R.string.share_url));
                        itemList.add(new MainSelectAdapter.MainSelectItem(2, R.drawable.outline_content_paste_dark_24, R.string.paste_url));
                        itemList.add(new MainSelectAdapter.MainSelectItem(3, R.drawable.outline_open_in_new_dark_24, R.string.open_copied_url));
                        itemList.add(new MainSelectAdapter.MainSelectItem(4, R.drawable.outline_tab_new_right_dark_24, R.string.open_new_tab));
                        itemList.add(new MainSelectAdapter.MainSelectItem(5, R.drawable.outline_open_with_dark_24, R.string.open_with));
                        if (!TextUtils.isEmpty(dialog.mTitle)) {
                            // The title entry uses the string itself as its label instead of a
                            // resource id; TextUtils.isEmpty skips both a null and an empty title.
                            itemList.add(new MainSelectAdapter.MainSelectItem(6, R.drawable.outline_copyright_dark_24, dialog.mTitle));
                        }
                        if (showCertificate) {
                            itemList.add(new MainSelectAdapter.MainSelectItem(7, R.drawable.outline_text_snippet_dark_24, R.string.view_certi));
                        }
                    }
                } else if (isHome) {
                    itemList.add(new MainSelectAdapter.MainSelectItem(0, R.drawable.outline_kid_star_black_24, R.string.add_book));
                    itemList.add(new MainSelectAdapter.MainSelectItem(1, R.drawable.outline_add_home_black_24, R.string.add_quick));
                    itemList.add(new MainSelectAdapter.MainSelectItem(2, R.drawable.outline_add_to_home_screen_black_24, R.string.add_home_2));
                    itemList.add(new MainSelectAdapter.MainSelectItem(3, R.drawable.outline_home_black_24, R.string.set_homepage));
                    itemList.add(new MainSelectAdapter.MainSelectItem(4, R.drawable.outline_electric_bolt_black_24, R.string.set_startpage));
                } else {
                    itemList.add(new MainSelectAdapter.MainSelectItem(0, R.drawable.outline_link_black_24, R.string.copy_url));
                    itemList.add(new MainSelectAdapter.MainSelectItem(1, R.drawable.outline_share_black_24, R.string.share_url));
                    itemList.add(new MainSelectAdapter.MainSelectItem(2, R.drawable.outline_content_paste_black_24, R.string.paste_url));
                    itemList.add(new MainSelectAdapter.MainSelectItem(3, R.drawable.outline_open_in_new_black_24, R.string.open_copied_url));
                    itemList.add(new MainSelectAdapter.MainSelectItem(4, R.drawable.outline_tab_new_right_black_24, R.string.open_new_tab));
                    itemList.add(new MainSelectAdapter.MainSelectItem(5, R.drawable.outline_open_with_black_24, R.string.open_with));
                    if (!TextUtils.isEmpty(dialog.mTitle)) {
                        itemList.add(new MainSelectAdapter.MainSelectItem(6, R.drawable.outline_copyright_black_24, dialog.mTitle));
                    }
                    if (showCertificate) {
                        itemList.add(new MainSelectAdapter.MainSelectItem(7, R.drawable.outline_text_snippet_black_24, R.string.view_certi));
                    }
                }
                // DialogSetUrl$3 is the selection listener, so the code of a tapped entry reaches
                // mListener.
                dialog.mAdapter = new MainSelectAdapter(itemList, -1, 5, false, new DialogSetUrl$3(dialog));
                ViewUtils.setRecyclerLayout(1, dialog.mRecyclerView);
                dialog.mRecyclerView.setAdapter(dialog.mAdapter);
                // The filled container goes to setBotView; its BotViewListener, DialogSetUrl$4,
                // continues setup in onViewCreated by adding the close bar.
                dialog.setBotView(dialog.mRelative, new DialogSetUrl$4(dialog));
            }
        }
    }
}
