/*
 * Builds a bottom dialog where the user picks the tab bar position, shows a small preview of the
 * screen with status, navigation, top, bottom and tab bars, and saves the choice. The constructor
 * posts a runnable to the handler that builds the view tree, which posts a second one that colors
 * the views, wires the listeners, loads the preview images through runTask and finally attaches
 * the layout with setBotView, whose callback calls show. mTabPos is the working value shared by
 * the up and down buttons, the popup menu and the apply button, and updateLayout moves the preview
 * bars to match it. dismiss releases and nulls every view, so posted runnables and listeners that
 * run afterwards find nulls and return early.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonRelative;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineImage;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MySelectView;

import java.util.ArrayList;
import java.util.List;

public class DialogSetTabPos extends MyDialogBottom {
    // Tab bar positions in menu order; 0 hides the tab bar
    public static final int[] TAB_POS_VALUES = {1, 2, 3, 4, 0};

    /**
     * Indexed by position value, not by menu index, so index 0 is the hidden case. For example,
     * menu index 0 holds value 1, and TAB_POS_LABELS[1] is above_top.
     */
    public static final int[] TAB_POS_LABELS = {
            R.string.not_show, R.string.above_top, R.string.below_top,
            R.string.above_bot, R.string.below_bot};

    public MainActivity mActivity;
    public Context mContext;
    public DialogSetFull.DialogApplyListener mApplyListener;

    public MyDialogLinear mMainLayout;
    public FrameLayout mContentLayout;
    public MyButtonImage mHelpButton;
    public MyButtonImage mUpButton;
    public MyButtonImage mDownButton;

    public MyButtonRelative mPreviewContainer;
    public MyLineFrame mPreviewFrame;
    public ImageView mPreviewBackground;
    public MyLineImage mStatusBarImage;
    public MyLineImage mNaviBarImage;
    public MyLineImage mTopBarImage;
    public MyLineImage mBottomBarImage;
    public MyLineImage mTabBarImage;
    public MySelectView mSelectView;
    /**
     * 20dp in pixels. It is the height of each preview bar and the step unit for the bar margins
     * in updateLayout, so one margin places a bar directly below or above its neighbour.
     */
    public final int mMargin;
    /**
     * Created inside runTask. updateLayout returns early while it is null, so the preview is not
     * arranged until the images are requested.
     */
    public GlideRequests mGlide;

    public MyLineRelative mSwitchRow;
    /**
     * A 1x1 view aligned to the end of the setting row, used only as the popup menu's anchor.
     */
    public View mSwitchAnchor;
    public AppCompatTextView mSwitchTitle;

    public AppCompatTextView mTabPosLabel;
    public MyLineText mApplyButton;

    /**
     * Non-null while the position menu is open, so a second tap on the row does nothing until the
     * menu is dismissed.
     */
    public MyPopupMenu mPopupMenu;
    public DialogCastGuide mCastGuide;

    /**
     * The working position, 0 to 4, matching the TAB_POS_VALUES entries and indexing
     * TAB_POS_LABELS. It is written back to PrefWeb only by the apply button.
     */
    public int mTabPos;
    /**
     * Set when an animated relayout starts and cleared in onTransitionEnd. The up and down buttons
     * ignore taps while it is true, so steps cannot stack on a running animation.
     */
    public boolean mTransitionRunning;

    public DialogSetTabPos(MainActivity activity, DialogSetFull.DialogApplyListener listener) {
        super(activity);

        mActivity = activity;
        mContext = getContext();
        mApplyListener = listener;
        // A copy of the saved value: closing without apply leaves PrefWeb.tabBarPos as it was.
        mTabPos = PrefWeb.tabBarPos;
        mMargin = (int) MainUtil.dpToPx(mContext, 20.0F);

        // Without a handler no views are built and the dialog is never shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog may already have been dismissed before this runnable runs, and
                // dismiss clears mContext.
                if (mContext == null) {
                    return;
                }
                mMainLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(mContext, LinearLayout.VERTICAL);
                mContentLayout = new FrameLayout(mContext);
                // Height 0 with weight 1 gives the preview area all vertical space left over by
                // the setting row and the apply button.
                LinearLayout.LayoutParams viewLinear = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                viewLinear.weight = 1.0F;
                mMainLayout.addView(mContentLayout, viewLinear);
                int padding = (int) MainUtil.dpToPx(mContext, 24.0F);

                ConstraintLayout frameLayout = new ConstraintLayout(mContext);
                // The id is needed because the preview container's constraints refer to
                // R.id.item_frame_view.
                frameLayout.setId(R.id.item_frame_view);
                frameLayout.setPadding(0, padding, 0, padding);
                mContentLayout.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                int width = (int) MainUtil.dpToPx(mContext, 160.0F);
                mPreviewContainer = new MyButtonRelative(mContext);
                mPreviewContainer.setPadding(MainApp.padSizeLarge, MainApp.paddingSize,
                        MainApp.padSizeLarge, MainApp.paddingSize);
                mPreviewContainer.setBgRadius(MainApp.paddingSize, false);
                // The preview is 160dp wide and centred horizontally by constraining both sides to
                // the parent. constrainedHeight with a 300dp maximum keeps the MATCH_PARENT height
                // from growing past that.
                ConstraintLayout.LayoutParams contentParams =
                        new ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                contentParams.leftToLeft = R.id.item_frame_view;
                contentParams.rightToRight = R.id.item_frame_view;
                contentParams.constrainedHeight = true;
                contentParams.matchConstraintMaxHeight = (int) MainUtil.dpToPx(mContext, 300.0F);
                frameLayout.addView(mPreviewContainer, contentParams);

                mPreviewFrame = new MyLineFrame(mContext);
                mPreviewFrame.setLineSize(1.0F);
                mPreviewContainer.addView(mPreviewFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                mPreviewBackground = new ImageView(mContext);
                mPreviewBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mPreviewFrame.addView(mPreviewBackground, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Children are added in drawing order: the background at the bottom, then the
                // system and browser bars, with the tab bar and the select view last so they draw
                // over the bars they overlap during a move.
                mStatusBarImage = new MyLineImage(mContext);
                mStatusBarImage.setScaleType(ImageView.ScaleType.FIT_XY);
                mStatusBarImage.setTopLine();
                // The status bar keeps the default top gravity and no margin, so it fills the
                // first mMargin pixels of the frame.
                mPreviewFrame.addView(mStatusBarImage, ViewGroup.LayoutParams.MATCH_PARENT, mMargin);

                mNaviBarImage = new MyLineImage(mContext);
                mNaviBarImage.setScaleType(ImageView.ScaleType.FIT_XY);
                mNaviBarImage.setBottomLine();
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mMargin);
                frameParams.gravity = Gravity.BOTTOM;
                mPreviewFrame.addView(mNaviBarImage, frameParams);

                // The top bar starts at the very top, covering the status bar, until updateLayout
                // gives it a top margin.
                mTopBarImage = new MyLineImage(mContext);
                mTopBarImage.setScaleType(ImageView.ScaleType.FIT_XY);
                mTopBarImage.setTopLine();
                frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mMargin);
                mPreviewFrame.addView(mTopBarImage, frameParams);

                mBottomBarImage = new MyLineImage(mContext);
                mBottomBarImage.setScaleType(ImageView.ScaleType.FIT_XY);
                mBottomBarImage.setBottomLine();
                frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mMargin);
                frameParams.gravity = Gravity.BOTTOM;
                mPreviewFrame.addView(mBottomBarImage, frameParams);

                mTabBarImage = new MyLineImage(mContext);
                mTabBarImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // Hidden until updateLayout sets a position other than 0; INVISIBLE keeps it
                // measured for the bounds animation.
                mTabBarImage.setVisibility(View.INVISIBLE);
                mPreviewFrame.addView(mTabBarImage, ViewGroup.LayoutParams.MATCH_PARENT, mMargin);

                mSelectView = new MySelectView(mContext);
                // The highlight over the tab bar, kept GONE here and shown only after a move
                // animation ends.
                mSelectView.setVisibility(View.GONE);
                mPreviewFrame.addView(mSelectView, ViewGroup.LayoutParams.MATCH_PARENT, mMargin);

                int iconPadding = (int) MainUtil.dpToPx(mContext, 14.0F);
                mHelpButton = new MyButtonImage(mContext);
                mHelpButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                mHelpButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                frameParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                frameParams.gravity = Gravity.END;
                frameParams.topMargin = MainApp.padSizeLarge;
                frameParams.setMarginEnd(MainApp.padSizeLarge);
                mContentLayout.addView(mHelpButton, frameParams);

                mUpButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newButtonImage(mContext,
                        ImageView.ScaleType.CENTER_INSIDE);
                mUpButton.setTint(MainApp.tintColor, true);
                mUpButton.setBgPreRadius(MainApp.buttonRadius);
                mUpButton.setVisibility(View.GONE);
                frameParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                frameParams.gravity = Gravity.END | Gravity.BOTTOM;
                // The bottom margin stacks the up button above the down button: padding, plus one
                // button height, plus padSizeLarge of gap.
                frameParams.bottomMargin = MainApp.paddingSize + MainApp.buttonSize + MainApp.padSizeLarge;
                frameParams.setMarginEnd(MainApp.paddingSize);
                mContentLayout.addView(mUpButton, frameParams);

                mDownButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newButtonImage(mContext,
                        ImageView.ScaleType.CENTER_INSIDE);
                mDownButton.setTint(MainApp.tintColor, true);
                mDownButton.setBgPreRadius(MainApp.buttonRadius);
                mDownButton.setVisibility(View.GONE);
                frameParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                frameParams.gravity = Gravity.END | Gravity.BOTTOM;
                frameParams.bottomMargin = MainApp.paddingSize;
                frameParams.setMarginEnd(MainApp.paddingSize);
                mContentLayout.addView(mDownButton, frameParams);

                MyLineRelative settingView = new MyLineRelative(mContext);
                settingView.setPadding(MainApp.paddingSize, MainApp.paddingSize, MainApp.paddingSize, MainApp.paddingSize);
                settingView.setGravity(Gravity.CENTER_VERTICAL);
                settingView.setMinimumHeight(MainApp.itemHeight);
                settingView.setLinePad(MainApp.paddingSize);
                mMainLayout.addView(settingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mSwitchRow = settingView;

                mSwitchAnchor = new View(mContext);
                // A 1x1 size makes the anchor effectively invisible while still giving the popup a
                // position at the row's end.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(1, 1);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                settingView.addView(mSwitchAnchor, relativeParams);

                mSwitchTitle = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newIdSizedText(mContext, null,
                        R.id.item_title_view, TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                mSwitchTitle.setText(R.string.show_tab_bar);
                settingView.addView(mSwitchTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                mTabPosLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(mContext, null,
                        TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                // The position label sits below the title through the title's id
                // R.id.item_title_view.
                relativeParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.BELOW, R.id.item_title_view);
                relativeParams.topMargin = MainApp.GAP_TEXT;
                settingView.addView(mTabPosLabel, relativeParams);

                mApplyButton = new MyLineText(mContext);
                mApplyButton.setGravity(Gravity.CENTER);
                mApplyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                mApplyButton.setText(R.string.apply);
                mApplyButton.setLinePad(MainApp.paddingSize);
                mApplyButton.setLineUp(true);
                mMainLayout.addView(mApplyButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);

                // Styling and listeners are posted again, after the whole tree has been built.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Either field is null once dismiss has run between the two posts.
                            if (mMainLayout == null || mContext == null) {
                                return;
                            }
                            // Dark and light modes differ only in icon drawables and color values.
                            if (MainApp.isDarkMode) {
                                mHelpButton.setImageResource(R.drawable.outline_help_dark_24);
                                mHelpButton.setBgPreColor(-12632257);

                                mUpButton.setImageResource(R.drawable.outline_keyboard_arrow_up_dark_24);
                                mDownButton.setImageResource(R.drawable.outline_keyboard_arrow_down_dark_24);
                                mUpButton.setIconColors(Color.BLACK, -12632257);
                                mDownButton.setIconColors(Color.BLACK, -12632257);

                                mPreviewContainer.setColors(-328966, MainApp.frameLineColor);
                                mPreviewBackground.setBackgroundColor(-12632257);
                                mSwitchRow.setBackgroundResource(R.drawable.selector_normal_dark);
                                mSwitchTitle.setTextColor(-328966);
                                mTabPosLabel.setTextColor(-5126668);
                                mApplyButton.setBackgroundResource(R.drawable.selector_normal_dark);
                                mApplyButton.setTextColor(-328966);
                            } else {
                                mHelpButton.setImageResource(R.drawable.outline_help_black_24);
                                mHelpButton.setBgPreColor(-2039584);

                                mUpButton.setImageResource(R.drawable.outline_keyboard_arrow_up_black_24);
                                mDownButton.setImageResource(R.drawable.outline_keyboard_arrow_down_black_24);
                                mUpButton.setIconColors(-460552, -2039584);
                                mDownButton.setIconColors(-460552, -2039584);

                                mPreviewContainer.setColors(Color.BLACK, MainApp.frameLineColor);
                                mPreviewBackground.setBackgroundColor(-460552);
                                mSwitchRow.setBackgroundResource(R.drawable.selector_normal);
                                mSwitchTitle.setTextColor(Color.BLACK);
                                mTabPosLabel.setTextColor(-12627531);
                                mApplyButton.setBackgroundResource(R.drawable.selector_normal);
                                mApplyButton.setTextColor(-14784824);
                            }
                            mSelectView.setMaxAlpha(0.6f);
                            // Shows the starting position, e.g. value 3 gives above_bot.
                            mTabPosLabel.setText(TAB_POS_LABELS[mTabPos]);

                            // In portrait the expression is false, so the preview is visible. In
                            // landscape it equals isNaviBarHidden(), so the preview is hidden only
                            // in landscape with the navigation bar hidden.
                            boolean isLand = isLandscape();
                            if (mContentLayout != null) {
                                mContentLayout.setVisibility((isLand ? isNaviBarHidden() : isLand)
                                        ? View.GONE : View.VISIBLE);
                            }
                            // Opens the guide dialog at most once. While mCastGuide is set,
                            // further taps return, and its dismiss listener clears the field so
                            // the guide can be opened again.
                            mHelpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mActivity == null) {
                                        return;
                                    }
                                    if (mCastGuide != null) {
                                        return;
                                    }
                                    if (mCastGuide != null) {
                                        mCastGuide.dismiss();
                                        mCastGuide = null;
                                    }
                                    mCastGuide = new DialogCastGuide(mActivity, 5);
                                    mCastGuide.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (mCastGuide != null) {
                                                mCastGuide.dismiss();
                                                mCastGuide = null;
                                            }
                                        }
                                    });
                                }
                            });
                            mUpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mUpButton == null) {
                                        return;
                                    }
                                    if (mTransitionRunning) {
                                        return;
                                    }
                                    // Up moves the tab bar one step toward the top, e.g. 4 to 3.
                                    // It stops at 1, so the buttons never reach 0; position 0 is
                                    // chosen only from the menu, and the buttons are hidden there.
                                    if (mTabPos > 1) {
                                        mTabPos -= 1;
                                        updateLayout(DialogSetTabPos.this, true);
                                    }
                                }
                            });
                            mDownButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mDownButton == null) {
                                        return;
                                    }
                                    if (mTransitionRunning) {
                                        return;
                                    }
                                    // Down moves one step toward the bottom and stops at 4, the
                                    // lowest position.
                                    if (mTabPos < 4) {
                                        mTabPos += 1;
                                        updateLayout(DialogSetTabPos.this, true);
                                    }
                                }
                            });
                            mSwitchRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Read before the checks, so a row tapped after dismiss sees a
                                    // null anchor and builds no menu.
                                    View anchorView = mSwitchAnchor;
                                    if (mActivity == null) {
                                        return;
                                    }
                                    if (mPopupMenu != null) {
                                        return;
                                    }
                                    if (mPopupMenu != null) {
                                        currentPopup = null;
                                        mPopupMenu.dismiss();
                                        mPopupMenu = null;
                                    }
                                    if (anchorView == null) {
                                        return;
                                    }
                                    List<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                                    // Each item's id is its menu index, its label comes from its
                                    // value, and it is checked when the value equals mTabPos. For
                                    // example, with mTabPos 3 the item at index 2 (value 3,
                                    // above_bot) is checked.
                                    for (int i = 0; i < TAB_POS_VALUES.length; ++i) {
                                        int id = TAB_POS_VALUES[i];
                                        menuList.add(new MyPopupAdapter.PopMenuItem(i,
                                                TAB_POS_LABELS[id], mTabPos == id));
                                    }
                                    // The menu is also stored in currentPopup; both references are
                                    // cleared together on dismiss.
                                    currentPopup = mPopupMenu = new MyPopupMenu(mActivity, mMainLayout, anchorView,
                                            menuList, MainApp.isDarkMode, new MyPopupMenu.MyPopupListener() {
                                        @Override
                                        public void onDismiss() {
                                            if (mPopupMenu != null) {
                                                currentPopup = null;
                                                mPopupMenu.dismiss();
                                                mPopupMenu = null;
                                            }
                                        }

                                        @Override
                                        public boolean onItemClick(View view, final int position) {
                                            if (mTabPosLabel == null) {
                                                return true;
                                            }
                                            // The modulo keeps the lookup inside the array for any
                                            // position. Position 4 maps to value 0, which hides
                                            // the tab bar.
                                            int tabPos = TAB_POS_VALUES[position % TAB_POS_VALUES.length];
                                            // Choosing the current position does no relayout.
                                            if (mTabPos != tabPos) {
                                                mTabPos = tabPos;
                                                updateLayout(DialogSetTabPos.this, true);
                                            }
                                            return true;
                                        }
                                    });
                                }
                            });
                            mApplyButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The preference is written and the listener told only when
                                    // the value changed; the dialog closes either way.
                                    if (PrefWeb.tabBarPos != mTabPos) {
                                        PrefWeb.tabBarPos = mTabPos;
                                        PrefSet.setInt(mContext, 14, mTabPos, "mTabBar2");
                                        if (mApplyListener != null) {
                                            mApplyListener.onApply();
                                        }
                                    }
                                    dismiss();
                                }
                            });

                            // mGlide is created inside runTask, and the image loads are posted
                            // back to the handler afterwards.
                            runTask(new Runnable() {
                                @Override
                                public void run() {
                                    if (mActivity == null) {
                                        return;
                                    }
                                    if (mGlide == null) {
                                        mGlide = GlideApp.with(mActivity);
                                    }
                                    if (handler != null) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Null here once dismiss has run.
                                                if (mGlide == null) {
                                                    return;
                                                }
                                                // DiskCacheStrategy.NONE keeps these resource images
                                                // out of Glide's disk cache.
                                                mGlide.load(R.drawable.dev_dog)
                                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                        .into(mPreviewBackground);
                                                // Dark mode uses the _b bar drawables and light mode
                                                // the _w ones; the background image is the same in
                                                // both modes.
                                                if (MainApp.isDarkMode) {
                                                    mGlide.load(R.drawable.sample_status_bar_b)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mStatusBarImage);
                                                    mGlide.load(R.drawable.sample_navi_bar_b)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mNaviBarImage);
                                                    mGlide.load(R.drawable.sample_top_bar_b)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mTopBarImage);
                                                    mGlide.load(R.drawable.sample_bot_bar_b)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mBottomBarImage);
                                                    mGlide.load(R.drawable.sample_tab_bar_b)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mTabBarImage);
                                                } else {
                                                    mGlide.load(R.drawable.sample_status_bar_w)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mStatusBarImage);
                                                    mGlide.load(R.drawable.sample_navi_bar_w)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mNaviBarImage);
                                                    mGlide.load(R.drawable.sample_top_bar_w)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mTopBarImage);
                                                    mGlide.load(R.drawable.sample_bot_bar_w)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mBottomBarImage);
                                                    mGlide.load(R.drawable.sample_tab_bar_w)
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .into(mTabBarImage);
                                                }
                                                // The first placement runs without animation and
                                                // only after mGlide is set, since updateLayout
                                                // returns while mGlide is null.
                                                updateLayout(DialogSetTabPos.this, false);
                                            }
                                        });
                                    }
                                }
                            });
                            // The dialog is shown only once the bottom view has been created, and
                            // not if it was dismissed first.
                            setBotView(mMainLayout, new BotViewListener() {
                                @Override
                                public void onViewCreated(View view) {
                                    if (mMainLayout == null) {
                                        return;
                                    }
                                    show();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Marks the dialog as not showing, closes any guide dialog and popup menu, releases each
     * custom view and nulls every field before calling the base dismiss. A second call returns
     * early because the first cleared mContext, so the base dismiss runs once.
     */
    @Override
    public final void dismiss() {
        showing = false;
        if (mContext == null) {
            return;
        }

        if (mCastGuide != null) {
            mCastGuide.dismiss();
            mCastGuide = null;
        }
        if (mPopupMenu != null) {
            currentPopup = null;
            mPopupMenu.dismiss();
            mPopupMenu = null;
        }
        // Clearing mGlide also makes a pending image-load runnable and any later updateLayout call
        // return.
        if (mGlide != null) {
            mGlide = null;
        }
        if (mMainLayout != null) {
            mMainLayout.release();
            mMainLayout = null;
        }
        if (mHelpButton != null) {
            mHelpButton.release();
            mHelpButton = null;
        }
        if (mUpButton != null) {
            mUpButton.release();
            mUpButton = null;
        }
        if (mDownButton != null) {
            mDownButton.release();
            mDownButton = null;
        }
        if (mPreviewContainer != null) {
            mPreviewContainer.release();
            mPreviewContainer = null;
        }
        if (mStatusBarImage != null) {
            mStatusBarImage.release();
            mStatusBarImage = null;
        }
        if (mNaviBarImage != null) {
            mNaviBarImage.release();
            mNaviBarImage = null;
        }
        if (mTopBarImage != null) {
            mTopBarImage.release();
            mTopBarImage = null;
        }
        if (mBottomBarImage != null) {
            mBottomBarImage.release();
            mBottomBarImage = null;
        }
        if (mTabBarImage != null) {
            mTabBarImage.release();
            mTabBarImage = null;
        }
        if (mSwitchRow != null) {
            mSwitchRow.release();
            mSwitchRow = null;
        }
        if (mApplyButton != null) {
            mApplyButton.release();
            mApplyButton = null;
        }
        mActivity = null;
        mContext = null;
        mApplyListener = null;
        mContentLayout = null;
        mPreviewFrame = null;
        mPreviewBackground = null;
        mSelectView = null;
        mSwitchAnchor = null;
        mSwitchTitle = null;
        mTabPosLabel = null;
        super.dismiss();
    }

    /**
     * Moves the preview bars to match tabDialog.mTabPos by resetting their gravity and margins,
     * and optionally animates the change. It returns without changes while the label is null
     * (after dismiss) or mGlide is null (before the images are requested). It must run on the UI
     * thread, as it touches views directly.
     */
    public static void updateLayout(DialogSetTabPos tabDialog, boolean isAnim) {
        final AppCompatTextView tabPosLabel = tabDialog.mTabPosLabel;
        final GlideRequests glide = tabDialog.mGlide;
        if (tabPosLabel == null || glide == null) {
            return;
        }
        final int margin = tabDialog.mMargin;
        tabPosLabel.setText(TAB_POS_LABELS[tabDialog.mTabPos]);
        // The highlight is hidden first so it does not appear at the old place while the bars
        // move.
        tabDialog.mSelectView.hide();
        // TransitionManager.go records the frame's current bounds before the margins below change,
        // so ChangeBounds animates each bar from its old place to its new one.
        if (isAnim) {
            tabDialog.mTransitionRunning = true;
            Transition changeBounds = new ChangeBounds();
            changeBounds.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {}

                @Override
                public void onTransitionEnd(Transition transition) {
                    MySelectView selectView = tabDialog.mSelectView;
                    if (selectView == null) {
                        return;
                    }
                    // After the animation, position 0 keeps the highlight hidden, and any other
                    // position shows it over the tab bar.
                    if (tabDialog.mTabPos == 0) {
                        selectView.hide();
                    } else {
                        selectView.show(0);
                    }
                    tabDialog.mTransitionRunning = false;
                }

                @Override
                public void onTransitionCancel(Transition transition) {}

                @Override
                public void onTransitionPause(Transition transition) {}

                @Override
                public void onTransitionResume(Transition transition) {}
            });
            TransitionManager.go(new Scene(tabDialog.mPreviewFrame), changeBounds);
        }

        // With margin m and the status bar in the first m pixels: position 1 puts the tab bar at
        // m, directly under the status bar, and pushes the top bar to 2m below it. The select view
        // always takes the tab bar's margins.
        if (tabDialog.mTabPos == 1) {
            setViewMargins(margin * 2, 0, Gravity.TOP,
                    tabDialog.mTopBarImage);
            setViewMargins(0, margin, Gravity.BOTTOM,
                    tabDialog.mBottomBarImage);
            setViewMargins(margin, 0, Gravity.TOP,
                    tabDialog.mTabBarImage);
            setViewMargins(margin, 0, Gravity.TOP,
                    tabDialog.mSelectView);
            tabDialog.mTabBarImage.setImageEnabled(false);
        } else if (tabDialog.mTabPos == 2) {
            setViewMargins(margin, 0, Gravity.TOP,
                    tabDialog.mTopBarImage);
            setViewMargins(0, margin, Gravity.BOTTOM,
                    tabDialog.mBottomBarImage);
            setViewMargins(margin * 2, 0, Gravity.TOP,
                    tabDialog.mTabBarImage);
            setViewMargins(margin * 2, 0, Gravity.TOP,
                    tabDialog.mSelectView);
            tabDialog.mTabBarImage.setImageEnabled(false);
        } else if (tabDialog.mTabPos == 3) {
            setViewMargins(margin, 0, Gravity.TOP,
                    tabDialog.mTopBarImage);
            setViewMargins(0, margin, Gravity.BOTTOM,
                    tabDialog.mBottomBarImage);
            setViewMargins(0, margin * 2, Gravity.BOTTOM,
                    tabDialog.mTabBarImage);
            setViewMargins(0, margin * 2, Gravity.BOTTOM,
                    tabDialog.mSelectView);
            tabDialog.mTabBarImage.setImageEnabled(true);
        } else if (tabDialog.mTabPos == 4) {
            setViewMargins(margin, 0, Gravity.TOP,
                    tabDialog.mTopBarImage);
            setViewMargins(0, margin * 2, Gravity.BOTTOM,
                    tabDialog.mBottomBarImage);
            setViewMargins(0, margin, Gravity.BOTTOM,
                    tabDialog.mTabBarImage);
            setViewMargins(0, margin, Gravity.BOTTOM,
                    tabDialog.mSelectView);
            tabDialog.mTabBarImage.setImageEnabled(true);
        } else {
            setViewMargins(margin, 0, Gravity.TOP,
                    tabDialog.mTopBarImage);
            setViewMargins(0, margin, Gravity.BOTTOM,
                    tabDialog.mBottomBarImage);
        }

        // Up and down buttons appear only when a tab bar is shown, so they never step out of or
        // into position 0.
        if (tabDialog.mTabPos == 0) {
            tabDialog.mUpButton.setVisibility(View.GONE);
            tabDialog.mDownButton.setVisibility(View.GONE);
            tabDialog.mTabBarImage.setVisibility(View.INVISIBLE);
        } else {
            tabDialog.mUpButton.setVisibility(View.VISIBLE);
            tabDialog.mDownButton.setVisibility(View.VISIBLE);
            tabDialog.mTabBarImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets a view's gravity and both vertical margins, then requests a layout. Both margins are
     * always replaced, so the side not passed a value is reset to 0. The cast assumes the view's
     * parent is a FrameLayout, true for every caller here since all are children of mPreviewFrame.
     * A null view or null layout params makes it a no-op.
     */
    public static void setViewMargins(int topMargin, int bottomMargin, int gravity,
                                      View view) {
        if (view == null) {
            return;
        }
        FrameLayout.LayoutParams viewParams =
                (FrameLayout.LayoutParams) view.getLayoutParams();
        if (viewParams == null) {
            return;
        }
        viewParams.gravity = gravity;
        viewParams.topMargin = topMargin;
        viewParams.bottomMargin = bottomMargin;
        view.requestLayout();
    }
}
