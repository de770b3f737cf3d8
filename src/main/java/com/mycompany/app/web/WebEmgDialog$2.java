/*
 * Second setup step, posted by WebEmgDialog$1 after it has stored the views. It attaches the
 * window, colours the views for the current theme, and sets click, scroll and scroll-bar
 * listeners. It builds the grid layout manager and adapter, starts the three action texts disabled
 * under a "0 / 0" count bar, and passes the root to setBotView with WebEmgDialog$16. That callback
 * shows the dialog and starts the load, so showing always follows this wiring.
 */
package com.mycompany.app.web;

import android.graphics.Color;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyManagerGrid;

class WebEmgDialog$2 implements Runnable {
    public final WebEmgDialog dialog;

    public WebEmgDialog$2(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void run() {
        WebEmgDialog webEmgDialog = this.dialog;
        MyMainRelative myMainRelative = webEmgDialog.mainLayout;
        // Only these three fields are checked. Every other view field is used directly, so they
        // must all have been set by WebEmgDialog$1.
        if (myMainRelative == null || webEmgDialog.context == null || webEmgDialog.activity == null) {
            return;
        }
        myMainRelative.setWindow(webEmgDialog.getWindow());
        // The root layout is handed to the activity's keep-screen handling with true while the
        // dialog is up.
        webEmgDialog.activity.swapKeepScreenView(webEmgDialog.mainLayout, true);
        // Colours are ARGB ints applied once here. A theme change
        // after setup is not reapplied by this method.
        if (MainApp.isDarkMode) {
            webEmgDialog.titleView.setTextColor(-328966);
            webEmgDialog.countView.setTextColor(-328966);
            webEmgDialog.backButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
            webEmgDialog.filterButton.setImageResource(R.drawable.outline_filter_list_dark_24);
            webEmgDialog.refreshButton.setImageResource(R.drawable.outline_refresh_dark_24);
            webEmgDialog.recyclerView.setBackgroundColor(-14606047);
            webEmgDialog.firstActionText.setBackgroundResource(R.drawable.selector_normal_dark);
            webEmgDialog.secondActionText.setBackgroundResource(R.drawable.selector_normal_dark);
            webEmgDialog.thirdActionText.setBackgroundResource(R.drawable.selector_normal_dark);
            webEmgDialog.emptyView.setBackgroundColor(Color.BLACK);
            webEmgDialog.emptyView.setTextColor(-328966);
            webEmgDialog.checkButton.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
            webEmgDialog.backButton.setBgPreColor(-12632257);
            webEmgDialog.filterButton.setBgPreColor(-12632257);
            webEmgDialog.refreshButton.setBgPreColor(-12632257);
            webEmgDialog.checkButton.setBgPreColor(-12632257);
        } else {
            webEmgDialog.titleView.setTextColor(Color.BLACK);
            webEmgDialog.countView.setTextColor(Color.BLACK);
            webEmgDialog.backButton.setImageResource(R.drawable.outline_chevron_left_black_24);
            webEmgDialog.filterButton.setImageResource(R.drawable.outline_filter_list_black_24);
            webEmgDialog.refreshButton.setImageResource(R.drawable.outline_refresh_black_24);
            webEmgDialog.recyclerView.setBackgroundColor(-328966);
            webEmgDialog.firstActionText.setBackgroundResource(R.drawable.selector_normal_gray);
            webEmgDialog.secondActionText.setBackgroundResource(R.drawable.selector_normal_gray);
            webEmgDialog.thirdActionText.setBackgroundResource(R.drawable.selector_normal_gray);
            webEmgDialog.emptyView.setBackgroundColor(-460552);
            webEmgDialog.emptyView.setTextColor(-14784824);
            webEmgDialog.checkButton.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
            webEmgDialog.backButton.setBgPreColor(553648128);
            webEmgDialog.filterButton.setBgPreColor(553648128);
            webEmgDialog.refreshButton.setBgPreColor(553648128);
            webEmgDialog.checkButton.setBgPreColor(553648128);
        }
        // The back button closes the dialog.
        this.dialog.backButton.setOnClickListener(v -> this.dialog.closeDialog());
        this.dialog.filterButton.setOnClickListener(new WebEmgDialog$4(this.dialog));
        this.dialog.refreshButton.setOnClickListener(new WebEmgDialog$5(this.dialog));
        this.dialog.checkButton.setOnClickListener(new WebEmgDialog$6(this.dialog));
        // calcColumnCount's result becomes itemSize. The grid manager below is then built from
        // whatever columnCount holds at that point. WebEmgDialog$10 skips size updates while
        // either value is 0.
        webEmgDialog.itemSize = webEmgDialog.calcColumnCount();
        webEmgDialog.layoutManager = new MyManagerGrid(webEmgDialog.columnCount);
        // WebEmgDialog$7 decides how many columns each item spans.
        this.dialog.layoutManager.setSpanSizeLookup(new WebEmgDialog$7(this.dialog));
        // The adapter gets the current URL, the item size, the same layout manager and the value
        // 1.
        webEmgDialog.gridAdapter = new WebGridAdapter(webEmgDialog.context, webEmgDialog.currentUrl, webEmgDialog.itemSize, webEmgDialog.layoutManager, 1);
        this.dialog.gridAdapter.adapterListener = new WebEmgDialog$8(this.dialog);
        this.dialog.recyclerView.setSizeListener(new WebEmgDialog$9(this.dialog));
        // The layout manager is set before the adapter, so the first adapter bind happens with the
        // grid already in place.
        this.dialog.recyclerView.setLayoutManager(this.dialog.layoutManager);
        this.dialog.recyclerView.setAdapter(this.dialog.gridAdapter);
        this.dialog.recyclerView.addOnScrollListener(new WebEmgDialog$10(this.dialog));
        this.dialog.scrollBar.setListener(new WebEmgDialog$11(this.dialog));
        // The three action texts start disabled with a greyed text colour chosen by theme.
        this.dialog.firstActionText.setEnabled(false);
        this.dialog.firstActionText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        this.dialog.firstActionText.setOnClickListener(new WebEmgDialog$12(this.dialog));
        this.dialog.secondActionText.setEnabled(false);
        this.dialog.secondActionText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        this.dialog.secondActionText.setOnClickListener(new WebEmgDialog$13(this.dialog));
        this.dialog.thirdActionText.setEnabled(false);
        this.dialog.thirdActionText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        this.dialog.thirdActionText.setOnClickListener(new WebEmgDialog$14(this.dialog));
        // The count bar starts at "0 / 0" and is visible, covering the disabled buttons before any
        // image is known.
        this.dialog.emptyView.setText("0 / 0");
        this.dialog.emptyView.setVisibility(View.VISIBLE);
        this.dialog.emptyView.setOnClickListener(new WebEmgDialog$15(this.dialog));
        // WebEmgDialog$16 shows the dialog only once the bottom-sheet view exists.
        this.dialog.setBotView(this.dialog.mainLayout, new WebEmgDialog$16(this.dialog));
    }
}
