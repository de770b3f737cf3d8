/*
 * Second setup stage, posted after the views are built. It binds the root to the dialog window,
 * applies dark or light colors and icons, and wires the header buttons, grid layout manager,
 * adapter, scroll listener and scroll bar. The three save buttons start disabled and grayed, with
 * a "0 / 0" overlay over them. Last, setBotView gets the root and WebHmgDialog$16, which shows the
 * dialog and starts loading, so that step sees fully wired views.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyManagerGrid;

class WebHmgDialog$2 implements Runnable {
    public final WebHmgDialog dialog;

    public WebHmgDialog$2(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Does nothing unless the root, context and activity are all present; the other view
        // fields are then used as if set together with the root.
        if (this.dialog.mainLayout != null) {
            if (this.dialog.context != null) {
                if (this.dialog.activity != null) {
                    this.dialog.mainLayout.setWindow(this.dialog.getWindow());
                    this.dialog.activity.swapKeepScreenView(this.dialog.mainLayout, true);
                    // Colors are ARGB ints: -328966 is 0xFFFAFAFA near-white, -14606047 is
                    // 0xFF212121, -16777216 is opaque black and -12632257 is 0xFF3F3F3F.
                    if (MainApp.isDarkMode) {
                        this.dialog.titleText.setTextColor(-328966);
                        this.dialog.countText.setTextColor(-328966);
                        this.dialog.backButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
                        this.dialog.filterButton.setImageResource(R.drawable.outline_filter_list_dark_24);
                        this.dialog.refreshButton.setImageResource(R.drawable.outline_refresh_dark_24);
                        this.dialog.recycler.setBackgroundColor(-14606047);
                        this.dialog.albumText.setBackgroundResource(R.drawable.selector_normal_dark);
                        this.dialog.zipText.setBackgroundResource(R.drawable.selector_normal_dark);
                        this.dialog.listText.setBackgroundResource(R.drawable.selector_normal_dark);
                        this.dialog.emptyText.setBackgroundColor(-16777216);
                        this.dialog.emptyText.setTextColor(-328966);
                        this.dialog.checkButton.setCheckImages(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
                        this.dialog.backButton.setBgPreColor(-12632257);
                        this.dialog.filterButton.setBgPreColor(-12632257);
                        this.dialog.refreshButton.setBgPreColor(-12632257);
                        this.dialog.checkButton.setBgPreColor(-12632257);
                    } else {
                        // Light theme: black text, a 0xFFFAFAFA list background, a 0xFFF8F8F8
                        // overlay with 0xFF1E66C8 blue text, and 553648128 (0x21000000,
                        // translucent black) for the button backgrounds.
                        this.dialog.titleText.setTextColor(-16777216);
                        this.dialog.countText.setTextColor(-16777216);
                        this.dialog.backButton.setImageResource(R.drawable.outline_chevron_left_black_24);
                        this.dialog.filterButton.setImageResource(R.drawable.outline_filter_list_black_24);
                        this.dialog.refreshButton.setImageResource(R.drawable.outline_refresh_black_24);
                        this.dialog.recycler.setBackgroundColor(-328966);
                        this.dialog.albumText.setBackgroundResource(R.drawable.selector_normal_gray);
                        this.dialog.zipText.setBackgroundResource(R.drawable.selector_normal_gray);
                        this.dialog.listText.setBackgroundResource(R.drawable.selector_normal_gray);
                        this.dialog.emptyText.setBackgroundColor(-460552);
                        this.dialog.emptyText.setTextColor(-14784824);
                        this.dialog.checkButton.setCheckImages(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
                        this.dialog.backButton.setBgPreColor(553648128);
                        this.dialog.filterButton.setBgPreColor(553648128);
                        this.dialog.refreshButton.setBgPreColor(553648128);
                        this.dialog.checkButton.setBgPreColor(553648128);
                    }

                    this.dialog.backButton.setOnClickListener(new WebHmgDialog$3(this.dialog));
                    this.dialog.filterButton.setOnClickListener(new WebHmgDialog$4(this.dialog));
                    this.dialog.refreshButton.setOnClickListener(new WebHmgDialog$5(this.dialog));
                    this.dialog.checkButton.setOnClickListener(new WebHmgDialog$6(this.dialog));
                    // The item size is computed before the adapter, which takes it; while it is 0,
                    // the scroll listener posts nothing.
                    this.dialog.itemSize = this.dialog.getItemSize();
                    // The grid uses the current columnCount, the same value the scroll bar
                    // listener multiplies rows by.
                    this.dialog.layoutManager = new MyManagerGrid(this.dialog.columnCount);
                    this.dialog.layoutManager.listener = new WebHmgDialog$7(this.dialog);
                    this.dialog.adapter = new WebGridAdapter(this.dialog.context, this.dialog.pageUrl, this.dialog.itemSize, this.dialog.layoutManager, 2);
                    this.dialog.adapter.adapterListener = new WebHmgDialog$8(this.dialog);
                    this.dialog.recycler.setSizeListener(new WebHmgDialog$9(this.dialog));
                    // The layout manager passed to the adapter is the same one set on the
                    // recycler.
                    this.dialog.recycler.setLayoutManager(this.dialog.layoutManager);
                    this.dialog.recycler.setAdapter(this.dialog.adapter);
                    this.dialog.recycler.addOnScrollListener(new WebHmgDialog$10(this.dialog));
                    this.dialog.scrollBar.setListener(new WebHmgDialog$11(this.dialog));
                    // Save buttons stay disabled until images are available
                    this.dialog.albumText.setEnabled(false);
                    // Disabled look: 0xFF808080 in dark mode and 0xFFDADADA in light mode.
                    this.dialog.albumText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
                    this.dialog.albumText.setOnClickListener(new WebHmgDialog$12(this.dialog));
                    this.dialog.zipText.setEnabled(false);
                    this.dialog.zipText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
                    this.dialog.zipText.setOnClickListener(new WebHmgDialog$13(this.dialog));
                    this.dialog.listText.setEnabled(false);
                    this.dialog.listText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
                    this.dialog.listText.setOnClickListener(new WebHmgDialog$14(this.dialog));
                    // The overlay covers the button row at the same height; taps on it only show a
                    // toast.
                    this.dialog.emptyText.setText("0 / 0");
                    this.dialog.emptyText.setVisibility(View.VISIBLE);
                    this.dialog.emptyText.setOnClickListener(new WebHmgDialog$15(this.dialog));
                    // Called last, so the callback that shows the dialog and starts loading runs
                    // against views that are already styled and wired.
                    this.dialog.setBotView(this.dialog.mainLayout, new WebHmgDialog$16(this.dialog));
                }
            }
        }
    }
}
