package com.mycompany.app.web;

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
        // This is the second setup stage, run from the handler after WebEmgDialog$1 built the
        // views. It is skipped if the layout, context or activity is null.
        WebEmgDialog webEmgDialog = this.dialog;
        MyMainRelative myMainRelative = webEmgDialog.mainLayout;
        if (myMainRelative == null || webEmgDialog.context == null || webEmgDialog.activity == null) {
            return;
        }
        myMainRelative.setWindow(webEmgDialog.getWindow());
        webEmgDialog.activity.initMainView(webEmgDialog.mainLayout, true);
        // Colours are ARGB ints applied once here, where -16777216 is opaque black. A theme change
        // after setup is not reapplied by this method.
        if (MainApp.isDarkMode) {
            WebEmgDialog webEmgDialog2 = this.dialog;
            webEmgDialog2.titleText.setTextColor(-328966);
            webEmgDialog2.infoText.setTextColor(-328966);
            webEmgDialog2.backIcon.setImageResource(R.drawable.outline_chevron_left_dark_24);
            webEmgDialog2.filterIcon.setImageResource(R.drawable.outline_filter_list_dark_24);
            webEmgDialog2.refreshIcon.setImageResource(R.drawable.outline_refresh_dark_24);
            webEmgDialog2.listView.setBackgroundColor(-14606047);
            webEmgDialog2.downloadText.setBackgroundResource(R.drawable.selector_normal_dark);
            webEmgDialog2.zipText.setBackgroundResource(R.drawable.selector_normal_dark);
            webEmgDialog2.albumText.setBackgroundResource(R.drawable.selector_normal_dark);
            webEmgDialog2.countText.setBackgroundColor(-16777216);
            webEmgDialog2.countText.setTextColor(-328966);
            webEmgDialog2.checkButton.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
            webEmgDialog2.backIcon.setBgPreColor(-12632257);
            webEmgDialog2.filterIcon.setBgPreColor(-12632257);
            webEmgDialog2.refreshIcon.setBgPreColor(-12632257);
            webEmgDialog2.checkButton.setBgPreColor(-12632257);
        } else {
            WebEmgDialog webEmgDialog3 = this.dialog;
            webEmgDialog3.titleText.setTextColor(-16777216);
            webEmgDialog3.infoText.setTextColor(-16777216);
            webEmgDialog3.backIcon.setImageResource(R.drawable.outline_chevron_left_black_24);
            webEmgDialog3.filterIcon.setImageResource(R.drawable.outline_filter_list_black_24);
            webEmgDialog3.refreshIcon.setImageResource(R.drawable.outline_refresh_black_24);
            webEmgDialog3.listView.setBackgroundColor(-328966);
            webEmgDialog3.downloadText.setBackgroundResource(R.drawable.selector_normal_gray);
            webEmgDialog3.zipText.setBackgroundResource(R.drawable.selector_normal_gray);
            webEmgDialog3.albumText.setBackgroundResource(R.drawable.selector_normal_gray);
            webEmgDialog3.countText.setBackgroundColor(-460552);
            webEmgDialog3.countText.setTextColor(-14784824);
            webEmgDialog3.checkButton.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
            webEmgDialog3.backIcon.setBgPreColor(553648128);
            webEmgDialog3.filterIcon.setBgPreColor(553648128);
            webEmgDialog3.refreshIcon.setBgPreColor(553648128);
            webEmgDialog3.checkButton.setBgPreColor(553648128);
        }
        this.dialog.backIcon.setOnClickListener(new WebEmgDialog$3(this.dialog));
        this.dialog.filterIcon.setOnClickListener(new WebEmgDialog$4(this.dialog));
        this.dialog.refreshIcon.setOnClickListener(new WebEmgDialog$5(this.dialog));
        this.dialog.checkButton.setOnClickListener(new WebEmgDialog$6(this.dialog));
        WebEmgDialog webEmgDialog4 = this.dialog;
        // itemSize must be set before the adapter is built, since the adapter takes it. The grid
        // manager takes spanCount as it stands at this point.
        webEmgDialog4.itemSize = webEmgDialog4.getItemSize();
        WebEmgDialog webEmgDialog5 = this.dialog;
        webEmgDialog5.gridManager = new MyManagerGrid(webEmgDialog5.spanCount);
        this.dialog.gridManager.gridListener = new WebEmgDialog$7(this.dialog);
        WebEmgDialog webEmgDialog6 = this.dialog;
        webEmgDialog6.gridAdapter = new WebGridAdapter(webEmgDialog6.context, webEmgDialog6.pageUrl, webEmgDialog6.itemSize, webEmgDialog6.gridManager, 1);
        this.dialog.gridAdapter.adapterListener = new WebEmgDialog$8(this.dialog);
        this.dialog.listView.setSizeListener(new WebEmgDialog$9(this.dialog));
        this.dialog.listView.setLayoutManager(this.dialog.gridManager);
        this.dialog.listView.setAdapter(this.dialog.gridAdapter);
        this.dialog.listView.addOnScrollListener(new WebEmgDialog$10(this.dialog));
        this.dialog.scrollBar.setListener(new WebEmgDialog$11(this.dialog));
        // The download, zip and album actions all start disabled with a greyed text colour.
        this.dialog.downloadText.setEnabled(false);
        this.dialog.downloadText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        this.dialog.downloadText.setOnClickListener(new WebEmgDialog$12(this.dialog));
        this.dialog.zipText.setEnabled(false);
        this.dialog.zipText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        this.dialog.zipText.setOnClickListener(new WebEmgDialog$13(this.dialog));
        this.dialog.albumText.setEnabled(false);
        this.dialog.albumText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        this.dialog.albumText.setOnClickListener(new WebEmgDialog$14(this.dialog));
        // The count starts at "0 / 0" and becomes visible, replacing the GONE state set in
        // WebEmgDialog$1.
        this.dialog.countText.setText("0 / 0");
        this.dialog.countText.setVisibility(0);
        this.dialog.countText.setOnClickListener(new WebEmgDialog$15(this.dialog));
        // setBotView comes last because its callback, WebEmgDialog$16, shows the dialog. All views
        // are styled and wired before that can run.
        this.dialog.setBotView(this.dialog.mainLayout, new WebEmgDialog$16(this.dialog));
    }
}
