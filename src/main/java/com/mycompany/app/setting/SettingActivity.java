package com.mycompany.app.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.dialog.DialogSetReset;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;

import java.util.List;

/**
 * Base of the settings screens. initMainView builds the screen in code: a title bar (back button,
 * title text, the cast slot and the optional reset and title buttons), a vertical list and a
 * bottom slot for the cast mini controller. A screen then fills the list in a post to mainHandler
 * from getSettingItems, sets listAdapter on listView and calls onListSet.
 */
public abstract class SettingActivity extends CastActivity {

    // 화면
    public MyMainRelative mainLayout;
    public MyRecyclerView listView;
    public MyManagerLinear layoutManager;
    public SettingListAdapter listAdapter;

    // Title bar buttons; each is null when initMainView was told to leave it out.
    public MyButtonImage resetButton;
    public MyButtonImage titleButton;

    /**
     * The popup menu the screen shows now, if any. The screen sets it when it opens a popup and
     * clears it on dismiss.
     */
    public MyPopupMenu activePopup;

    // Settings-screen values a screen copies from MainApp in onCreate
    public int appConfig;
    public int viewConfig;
    public int optionValue;

    // 초기화
    public int resetFlags;
    public DialogSetReset.DialogResetListener resetListener;
    public DialogSetReset dialogSetReset;

    /**
     * The rows of the screen, in display order. Called once to build the list and again when the
     * screen refreshes it.
     */
    public abstract List<SettingListAdapter.SettingItem> getSettingItems();

    /**
     * Builds the screen and sets it as the content. The back button closes the screen. useReset
     * adds the reset button, which opens DialogSetReset for the listener given to
     * setResetListener. useButton adds a title button that stays hidden until setTitleButton
     * shows it.
     */
    public void initMainView(int titleRes, boolean useReset, boolean useButton) {
        MainUtil.prepareActivity(this);
        boolean darkMode = MainApp.isDarkMode;
        int preColor = darkMode ? 0xFF3F3F3F : 0x21000000;

        mainLayout = new MyMainRelative(this);

        RelativeLayout titleLayout = new RelativeLayout(this);
        titleLayout.setId(View.generateViewId());
        mainLayout.addView(titleLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

        MyButtonImage backButton = new MyButtonImage(this);
        backButton.setId(View.generateViewId());
        backButton.setImageResource(darkMode ? R.drawable.outline_chevron_left_dark_24
                : R.drawable.outline_chevron_left_black_24);
        backButton.setBgPreColor(preColor);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                MainApp.barHeight, MainApp.barHeight);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        titleLayout.addView(backButton, backParams);

        // The buttons at the end of the bar, in order: cast slot, reset, title button.
        LinearLayout endLayout = new LinearLayout(this);
        endLayout.setId(View.generateViewId());
        endLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        endParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        titleLayout.addView(endLayout, endParams);

        // setupCastView puts the route button here and shows the slot while cast is on.
        FrameLayout castFrame = new FrameLayout(this);
        castFrame.setVisibility(View.GONE);
        endLayout.addView(castFrame, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (useReset) {
            resetButton = new MyButtonImage(this);
            resetButton.setImageResource(darkMode ? R.drawable.outline_replay_dark_20
                    : R.drawable.outline_replay_black_20);
            resetButton.setBgPreColor(preColor);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only one reset dialog at a time, and none before a listener is set.
                    if (resetListener == null || dialogSetReset != null) {
                        return;
                    }
                    dialogSetReset = new DialogSetReset(SettingActivity.this, resetFlags,
                            resetListener);
                    dialogSetReset.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (dialogSetReset != null) {
                                dialogSetReset.dismiss();
                                dialogSetReset = null;
                            }
                        }
                    });
                }
            });
            endLayout.addView(resetButton, MainApp.barHeight, MainApp.barHeight);
        }

        if (useButton) {
            titleButton = new MyButtonImage(this);
            titleButton.setImageResource(darkMode ? R.drawable.outline_help_dark_24
                    : R.drawable.outline_help_black_24);
            titleButton.setBgPreColor(preColor);
            titleButton.setVisibility(View.GONE);
            endLayout.addView(titleButton, MainApp.barHeight, MainApp.barHeight);
        }

        AppCompatTextView titleView = new AppCompatTextView(this);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setTextColor(darkMode ? 0xFFFAFAFA : Color.BLACK);
        titleView.setText(titleRes);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.END_OF, backButton.getId());
        titleParams.addRule(RelativeLayout.START_OF, endLayout.getId());
        titleLayout.addView(titleView, titleParams);

        // setupCastView puts the mini controller here; it takes no room while cast is off.
        FrameLayout castBottom = new FrameLayout(this);
        castBottom.setId(View.generateViewId());
        castBottom.setVisibility(View.GONE);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.addView(castBottom, bottomParams);

        // The divider under the title shows once the list is scrolled away from the top.
        listView = new MyRecyclerView(this);
        listView.initScroll(true, false);
        layoutManager = new MyManagerLinear(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
        listParams.addRule(RelativeLayout.ABOVE, castBottom.getId());
        mainLayout.addView(listView, listParams);

        setContentViews(mainLayout, castFrame, castBottom);
        mainLayout.setWindow(getWindow());
        initMainScreenOn(mainLayout);
    }

    /**
     * Shows or hides the title button made by initMainView and sets its click listener.
     */
    public void setTitleButton(boolean show, View.OnClickListener listener) {
        if (titleButton == null) {
            return;
        }
        titleButton.setOnClickListener(listener);
        titleButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The reset button opens DialogSetReset with these flags (rows the reset affects, see the
     * dialog) and runs the listener's reset from it.
     */
    public void setResetListener(int flags, DialogSetReset.DialogResetListener listener) {
        resetFlags = flags;
        resetListener = listener;
    }

    /**
     * Called by the screen once listAdapter is set on listView. A screen opened with EXTRA_NOTI
     * (from a settings search result or a guide) scrolls to the row whose id is EXTRA_INDEX, and
     * the adapter flashes that row when it binds it.
     */
    public void onListSet() {
        if (listView == null || listAdapter == null) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null || !intent.getBooleanExtra("EXTRA_NOTI", false)) {
            return;
        }
        int position = listAdapter.findPositionById(intent.getIntExtra("EXTRA_INDEX", -1));
        SettingListAdapter.SettingItem item = listAdapter.getItem(position);
        if (item == null) {
            return;
        }
        item.flashPending = true;
        listAdapter.notifyItemChanged(position);
        listView.scrollToPosition(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reset dialog is closed only when the screen is finishing.
        if (isFinishing()) {
            if (dialogSetReset != null) {
                dialogSetReset.dismiss();
                dialogSetReset = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listView != null) {
            listView.release();
            listView = null;
        }
        if (listAdapter != null) {
            listAdapter.release();
            listAdapter = null;
        }
        if (resetButton != null) {
            resetButton.release();
            resetButton = null;
        }
        if (titleButton != null) {
            titleButton.release();
            titleButton = null;
        }
        mainLayout = null;
        layoutManager = null;
        activePopup = null;
        resetListener = null;
        if (dialogSetReset != null) {
            dialogSetReset.dismiss();
            dialogSetReset = null;
        }
    }
}
