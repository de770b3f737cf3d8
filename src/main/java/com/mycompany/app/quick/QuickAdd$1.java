/*
 * Builds the quick-add screen once its layout exists. It runs only while the owner's mainLayout is
 * non-null, picks the dark or light drawables and colours from MainApp.isDarkMode, and pre-fills
 * the form when both a URL and a title were given. It then wires every click, focus, text and
 * editor listener to the numbered QuickAdd$ handlers and loads the first icon. Last, it posts
 * QuickAdd$16 on mainHandler, which starts the chain QuickAdd$16 → QuickAdd$16$1 → QuickAdd$16$1$1
 * that builds the pager and lists and starts the data loads.
 */
package com.mycompany.app.quick;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

/**
 * Runnable that holds the QuickAdd it styles and wires; all views are read through owner, so it
 * must run after those fields are assigned.
 */
class QuickAdd$1 implements Runnable {
    public final QuickAdd owner;

    public QuickAdd$1(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A null mainLayout means the screen has no views to touch, so the whole setup is skipped.
        if (this.owner.mainLayout != null) {
            // Both branches set the same views, so a view added to one theme must be added to the
            // other; the tab text colours here must match the ones QuickAdd$24 applies on page
            // change.
            if (MainApp.isDarkMode) {
                this.owner.backButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
                this.owner.titleText.setTextColor(-328966);
                this.owner.applyButton.setImageResource(R.drawable.outline_check_dark_24);
                this.owner.iconFrame.setBackgroundResource(R.drawable.selector_overlay_dark);
                this.owner.nameEdit.setTextColor(-328966);
                this.owner.nameClear.setImageResource(R.drawable.outline_cancel_dark_18);
                this.owner.urlEdit.setTextColor(-328966);
                this.owner.urlClear.setImageResource(R.drawable.outline_cancel_dark_18);
                this.owner.urlMore.setImageResource(R.drawable.outline_more_vert_dark_24);
                this.owner.backButton.setBgPreColor(-12632257);
                this.owner.applyButton.setBgPreColor(-12632257);
                this.owner.nameClear.setBgPreColor(-12632257);
                this.owner.urlClear.setBgPreColor(-12632257);
                this.owner.urlMore.setBgPreColor(-12632257);
                this.owner.deleteButton.setBackgroundResource(R.drawable.selector_normal_dark);
                this.owner.quickTab.setBackgroundResource(R.drawable.selector_normal_dark);
                this.owner.histTab.setBackgroundResource(R.drawable.selector_normal_dark);
                this.owner.deleteButton.setTextColor(-328966);
                this.owner.quickTab.setTextColor(-328966);
                this.owner.histTab.setTextColor(-4079167);
                this.owner.tabLayout.setSelectedTabIndicatorColor(-5197648);
            } else {
                this.owner.backButton.setImageResource(R.drawable.outline_chevron_left_black_24);
                this.owner.titleText.setTextColor(Color.BLACK);
                this.owner.applyButton.setImageResource(R.drawable.outline_check_black_24);
                this.owner.iconFrame.setBackgroundResource(R.drawable.selector_overlay);
                this.owner.nameEdit.setTextColor(Color.BLACK);
                this.owner.nameClear.setImageResource(R.drawable.outline_cancel_black_18);
                this.owner.urlEdit.setTextColor(Color.BLACK);
                this.owner.urlClear.setImageResource(R.drawable.outline_cancel_black_18);
                this.owner.urlMore.setImageResource(R.drawable.outline_more_vert_black_24);
                this.owner.backButton.setBgPreColor(553648128);
                this.owner.applyButton.setBgPreColor(553648128);
                this.owner.nameClear.setBgPreColor(-2039584);
                this.owner.urlClear.setBgPreColor(-2039584);
                this.owner.urlMore.setBgPreColor(-2039584);
                this.owner.deleteButton.setBackgroundResource(R.drawable.selector_normal);
                this.owner.quickTab.setBackgroundResource(R.drawable.selector_normal_gray);
                this.owner.histTab.setBackgroundResource(R.drawable.selector_normal_gray);
                this.owner.deleteButton.setTextColor(Color.BLACK);
                this.owner.quickTab.setTextColor(-14784824);
                this.owner.histTab.setTextColor(-10395295);
                this.owner.tabLayout.setSelectedTabIndicatorColor(-5854742);
            }

            this.owner.backButton.setOnClickListener(new QuickAdd$2(this.owner));
            // Edit mode needs both values non-empty; with only a URL or only a title the form
            // stays blank and the delete row stays hidden.
            if (!TextUtils.isEmpty(this.owner.initUrl) && !TextUtils.isEmpty(this.owner.initTitle)) {
                this.owner.nameEdit.setText(this.owner.initTitle);
                // The text watchers are attached further down, after these setText calls, so
                // QuickAdd$10 never sees this initial text; the clear and more buttons are
                // therefore set by hand to the state that watcher would choose for non-empty text.
                this.owner.nameClear.setVisibility(View.VISIBLE);
                this.owner.urlEdit.setText(this.owner.initUrl);
                this.owner.urlClear.setVisibility(View.VISIBLE);
                this.owner.urlMore.setVisibility(View.GONE);
                // The delete row and its click handler exist only in edit mode; for a new entry
                // deleteFrame keeps whatever visibility the layout gave it.
                this.owner.deleteFrame.setDrawLine(true);
                this.owner.deleteFrame.setVisibility(View.VISIBLE);
                this.owner.deleteButton.setOnClickListener(new QuickAdd$3(this.owner));
            }

            this.owner.urlEdit.setHint("example.com");
            this.owner.nameEdit.setElineColor(-14784824);
            this.owner.urlEdit.setElineColor(-2434342);
            // Select-all on focus lets a pre-filled name or URL be replaced by typing, without
            // clearing it first.
            this.owner.nameEdit.setSelectAllOnFocus(true);
            this.owner.urlEdit.setSelectAllOnFocus(true);
            this.owner.applyButton.setOnClickListener(new QuickAdd$4(this.owner));
            // The icon frame's line colour follows the theme separately from its background, which
            // was already set above.
            if (MainApp.isDarkMode) {
                this.owner.iconFrame.setLineColor(MainApp.iconLineDark);
            } else {
                this.owner.iconFrame.setLineColor(-14784824);
            }

            this.owner.iconFrame.setOnClickListener(new QuickAdd$5(this.owner));
            this.owner.nameEdit.setOnFocusChangeListener(new QuickAdd$6(this.owner));
            this.owner.nameEdit.addTextChangedListener(new QuickAdd$7(this.owner));
            this.owner.nameClear.setOnClickListener(new QuickAdd$8(this.owner));
            this.owner.urlEdit.setOnFocusChangeListener(new QuickAdd$9(this.owner));
            this.owner.urlEdit.addTextChangedListener(new QuickAdd$10(this.owner));
            this.owner.urlEdit.setOnEditorActionListener(new QuickAdd$11(this.owner));
            this.owner.urlClear.setOnClickListener(new QuickAdd$12(this.owner));
            this.owner.urlMore.setOnClickListener(new QuickAdd$13(this.owner));
            this.owner.quickTab.setOnClickListener(new QuickAdd$14(this.owner));
            this.owner.histTab.setOnClickListener(new QuickAdd$15(this.owner));
            // Loads the initial icon from initUrl and initTitle; in a new entry both may be empty.
            this.owner.loadIcon(18, this.owner.initUrl, this.owner.initTitle);
            // The rest of the setup is posted, not run inline, so this method returns and the
            // first frame can be drawn before the pager and lists are built.
            if (this.owner.mainHandler != null) {
                this.owner.mainHandler.post(new QuickAdd$16(this.owner));
            }
        }
    }
}
