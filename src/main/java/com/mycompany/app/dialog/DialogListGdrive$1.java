/*
 * Builds the dialog's view tree once the handler runs it. A full-size root holds the file list, a
 * scroll bar on the end edge, an empty-state image and a cover view, each kept below a header bar
 * that carries the back button, title, refresh and menu buttons. Every view is stored in the
 * owning dialog's public fields, which the later runnables and listeners read. When the tree is
 * done it posts the second setup step, which themes and wires these views and so must run after
 * they exist.
 */
package com.mycompany.app.dialog;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyHeaderView;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyScrollBar;

class DialogListGdrive$1 implements Runnable {
    public final DialogListGdrive owner;
    DialogListGdrive$1(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final DialogListGdrive owner = this.owner;
        // dismiss clears context, so a dialog dismissed before this posted runnable runs builds
        // nothing.
        if(owner.context == null) {
            return;
        }

        owner.layout = new MyMainRelative(owner.context);
        owner.layout.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        owner.recyclerView = new MyRecyclerView(owner.context);
        owner.recyclerView.initScroll(true, true);
        owner.recyclerView.setVerticalScrollBarEnabled(false);
        owner.recyclerView.setHorizontalScrollBarEnabled(false);
        RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin equals the header height, so the first row starts below the header bar
        // that is added later over the same strip.
        recyclerParams.topMargin = MainApp.barHeight;
        owner.layout.addView(owner.recyclerView, recyclerParams);

        owner.scrollBar = new MyScrollBar(owner.context);
        // The top offset matches the list's top margin, keeping the bar clear of the header; it
        // stays invisible until something makes it visible.
        owner.scrollBar.topOffset = MainApp.barHeight;
        owner.scrollBar.endOffset = MainApp.paddingSize;
        owner.scrollBar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                MainApp.iconWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        owner.layout.addView(owner.scrollBar, scrollParams);

        // Hidden at first; ListTask and the delete result step show it only when the list ends up
        // with no rows.
        owner.emptyImage = new MyFadeImage(owner.context);
        owner.emptyImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        owner.emptyImage.setImageResource(R.drawable.logo_gray);
        owner.emptyImage.setVisibility(View.GONE);
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyParams.topMargin = MainApp.barHeight;
        owner.layout.addView(owner.emptyImage, emptyParams);

        // ListTask and SortTask show this cover while they run and hide it when they finish.
        owner.coverView = new MyCoverView(owner.context);
        owner.coverView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        coverParams.topMargin = MainApp.barHeight;
        owner.layout.addView(owner.coverView, coverParams);

        // Added after the list, image and cover, so it is drawn above them in the top strip.
        MyHeaderView header = new MyHeaderView(owner.context);
        owner.layout.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

        owner.backButton = new MyButtonImage(owner.context);
        owner.backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                MainApp.iconWidth, MainApp.barHeight);
        // The back button takes the start edge, inset by the edge margin.
        buttonParams.setMarginStart(MainApp.edgeMargin);
        header.addView(owner.backButton, buttonParams);

        owner.titleView = new AppCompatTextView(owner.context, null);
        owner.titleView.setGravity(Gravity.CENTER_VERTICAL);
        owner.titleView.setSingleLine(true);
        owner.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        owner.titleView.setText("Google Drive");
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        titleParams.setMarginStart(MainApp.paddingSize);
        // The end margin of two icon widths leaves room for the refresh and menu buttons on the
        // end edge, so a long title cannot run under them.
        titleParams.setMarginEnd(MainApp.iconWidth * 2);
        header.addView(owner.titleView, titleParams);

        // 14 dp of padding on every side shrinks the refresh and menu icons inside their
        // icon-width by bar-height boxes.
        int buttonPadding = (int) MainUtil.dpToPx(owner.context, 14.0f);
        owner.refreshButton = new MyButtonImage(owner.context);
        owner.refreshButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        owner.refreshButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        buttonParams = new RelativeLayout.LayoutParams(MainApp.iconWidth, MainApp.barHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        // Refresh sits one icon width in from the end, just before the menu button, which takes
        // the end edge itself.
        buttonParams.setMarginEnd(MainApp.iconWidth);
        header.addView(owner.refreshButton, buttonParams);

        owner.menuButton = new MyButtonImage(owner.context);
        owner.menuButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        owner.menuButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        buttonParams = new RelativeLayout.LayoutParams(MainApp.iconWidth, MainApp.barHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        header.addView(owner.menuButton, buttonParams);

        // The second step goes through the same handler that ran this one, so it runs on a later
        // turn, after every field above is set.
        if (owner.handler != null) {
            owner.handler.post(new DialogListGdrive$2(owner));
        }
    }
}
