/*
 * Builds a popup menu over a web body and animates it in and out. The header holds icon buttons, a
 * recycler list is built from menuIds, and an optional bar is built from menuItems. The
 * constructor does its work in nested posts to the web body's queue. The first post builds the
 * views. The next attaches menuLayout inside either a plain FrameLayout or a rounded coordinator
 * with a bottom-sheet behavior, wrapped in a full-size dismiss frame that computeLayoutParams
 * positions; the last adds the bar and starts a scale-and-fade show. Every choice calls the
 * listener and then hide(), whose reverse animation ends in release(), which detaches the views
 * and drops all references.
 */
package com.mycompany.app.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.behavior.MyBehaviorDialog;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.MenuListAdapter;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyBarView;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundCoord;
import com.mycompany.app.view.MyRoundLinear;
import com.mycompany.app.view.MyWebBody;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;

/**
 * One instance covers one showing of the menu. After release() it holds no views, context or
 * listener, so a new instance is needed to show the menu again.
 */
public class DialogMenuList {

    /**
     * Set to null only by release(). release() checks it first, so its teardown runs at most once.
     */
    public Context context;
    /**
     * Receives every choice the user makes. release() sends it onDismiss once and then drops it,
     * so later clicks reach no listener.
     */
    public DialogMenuMain.DownMenuListener menuListener;
    public final MyWebBody webBody;
    /**
     * Only computeLayoutParams reads it, to find the screen point the menu opens from.
     */
    public View anchorView;
    /**
     * Menu ids handed to MenuListAdapter for the scrolling list.
     */
    public int[] menuIds;
    /**
     * Items for the bottom bar. Their count decides whether the bar exists at all, whether
     * menuLayout gets bottom padding, and the menu width: fewer than 9 gives 244dp, otherwise
     * 284dp.
     */
    public int[] menuItems;
    /**
     * True puts menuLayout in a plain FrameLayout placed below the anchor. False puts it in a
     * coordinator bottom sheet that ends at the anchor.
     */
    public final boolean useFrame;
    /**
     * Initial sheet state when useFrame is false. The behavior's skipCollapsed forces the expanded
     * state regardless of this value.
     */
    public final boolean startExpanded;
    /**
     * True while a badge refresh is posted but has not run yet. Further setBadgeCount calls only
     * store the count in the meantime.
     */
    public boolean badgeUpdatePending;
    public int badgeCount;
    /**
     * True ends the menu at the anchor's horizontal centre; false starts it there.
     */
    public final boolean alignRight;
    public final boolean hasCafeButton;

    public WebViewActivity activity;
    public MyRoundLinear menuLayout;
    public MyRecyclerView recyclerView;
    public MenuListAdapter listAdapter;
    public MyButtonImage restartButton;
    public MyButtonImage badgeButton;
    public AppCompatTextView badgeText;
    public MyButtonImage cafeButton;
    public MyButtonImage listTypeButton;
    public MyButtonImage settingsButton;
    public MyPopupMenu popupMenu;
    public MyBarView barView;

    /**
     * Anchor centre relative to the container's own top-left corner, set by computeLayoutParams.
     * Both animations scale the container around this point.
     */
    public int pivotX;
    public int pivotY;
    /**
     * Transparent layer that fills the web body. A tap that misses the menu lands here and hides
     * the menu.
     */
    public FrameLayout dismissFrame;
    public ViewGroup container;

    public ValueAnimator showAnimator;
    /**
     * Latest value from the show animator, waiting for showUpdater to apply it.
     */
    public float showProgress;
    /**
     * True while a showUpdater run is queued and has not run yet.
     */
    public boolean showPosted;
    public ValueAnimator hideAnimator;
    public float hideProgress;
    public boolean hidePosted;

    /**
     * Registered on the sheet behavior when useFrame is false. Dragging the sheet until it is
     * hidden turns into a normal hide(), so release() still runs.
     */
    public final MyBehaviorDialog.BottomSheetCallback sheetCallback = new MyBehaviorDialog.BottomSheetCallback() {
        @Override
        public void onStateChanged(int state) {
            // 5: hidden
            if (state == 5) {
                hide();
            }
        }
    };

    /**
     * Stores the arguments and returns at once; if webBody is null nothing is ever built. The view
     * fields stay null until the posted work runs, so other methods must expect null views right
     * after construction.
     */
    public DialogMenuList(WebViewActivity activity, Context context, MyWebBody webView,
                          View anchorView, int[] menuIds, int[] menuItems, boolean useFrame,
                          boolean expand, boolean alignRight, int badgeCount, boolean hasCafeButton,
                          DialogMenuMain.DownMenuListener listener) {
        this.activity = activity;
        this.context = context;
        menuListener = listener;
        webBody = webView;
        this.anchorView = anchorView;
        this.menuIds = menuIds;
        this.menuItems = menuItems;
        this.useFrame = useFrame;
        startExpanded = expand;
        this.alignRight = alignRight;
        this.badgeCount = badgeCount;
        this.hasCafeButton = hasCafeButton;
        if (webBody == null) {
            return;
        }
        // Building waits for the web body's queue, after work already posted there.
        webBody.post(() -> {
            // Read inside the post because release() may have cleared the context before this
            // runs.
            Context viewContext = this.context;
            if (viewContext == null) {
                return;
            }
            MyRoundLinear menuLayout = new MyRoundLinear(viewContext);
            menuLayout.setOrientation(LinearLayout.VERTICAL);
            MyLineFrame headerView = new MyLineFrame(viewContext);
            // 2dp of side padding keeps the end and start buttons off the rounded edge.
            int sidePadding = (int) MainUtil.dpToPx(viewContext, 2);
            headerView.setPadding(sidePadding, 0, sidePadding, 0);
            headerView.setLineSize(MainApp.lineSize);
            // The header is one button tall; the list below takes the rest of the height.
            menuLayout.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);

            MyButtonImage restartButton = new MyButtonImage(viewContext);
            restartButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            restartButton.setBgPreRadius(MainApp.buttonSize / 2.0f);
            headerView.addView(restartButton, MainApp.buttonSize, MainApp.buttonSize);

            MyButtonImage badgeButton = new MyButtonImage(viewContext);
            badgeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            badgeButton.setBgPreRadius(MainApp.buttonSize / 2.0f);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    MainApp.buttonSize, MainApp.buttonSize);
            // Offset from the start edge by buttonMargin; the restart button sits at the start
            // edge itself.
            frameParams.setMarginStart(MainApp.buttonMargin);
            headerView.addView(badgeButton, frameParams);

            // Badge count label, placed 80dp from the start and vertically centred in the header
            // row.
            AppCompatTextView badgeText = LayoutSteps.newGravityText(viewContext, null, Gravity.CENTER_VERTICAL, TypedValue.COMPLEX_UNIT_DIP, 14);
            badgeText.setTextColor(-769226);
            frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.buttonSize);
            frameParams.setMarginStart((int) MainUtil.dpToPx(viewContext, 80));
            headerView.addView(badgeText, frameParams);

            MyButtonImage cafeButton = null;
            if (hasCafeButton) {
                cafeButton = new MyButtonImage(viewContext);
                cafeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                cafeButton.setBgPreRadius(MainApp.buttonSize / 2.0f);
                frameParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                frameParams.gravity = Gravity.END;
                // End-aligned buttons are stacked by their end margin: settings at 0, list type at
                // one button width and the cafe button at two. They sit side by side from right to
                // left, and the cafe slot stays empty when hasCafeButton is false.
                frameParams.setMarginEnd(MainApp.buttonSize * 2);
                headerView.addView(cafeButton, frameParams);
            }

            MyButtonImage listTypeButton = new MyButtonImage(viewContext);
            listTypeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            listTypeButton.setBgPreRadius(MainApp.buttonSize / 2.0f);
            frameParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
            frameParams.gravity = Gravity.END;
            frameParams.setMarginEnd(MainApp.buttonSize);
            headerView.addView(listTypeButton, frameParams);

            MyButtonImage settingsButton = new MyButtonImage(viewContext);
            settingsButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            settingsButton.setBgPreRadius(MainApp.buttonSize / 2.0f);
            frameParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
            frameParams.gravity = Gravity.END;
            headerView.addView(settingsButton, frameParams);

            MyRecyclerView recyclerView = new MyRecyclerView(viewContext);
            recyclerView.initScroll(true, true);
            recyclerView.setVerticalScrollBarEnabled(true);
            recyclerView.setHorizontalScrollBarEnabled(false);
            // A zero height with weight 1 makes the list fill whatever height menuLayout has below
            // the header.
            menuLayout.addView(recyclerView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

            // Fields are published only after every view exists, so code in later posts can treat
            // a null field as meaning released.
            this.menuLayout = menuLayout;
            this.recyclerView = recyclerView;
            this.restartButton = restartButton;
            this.badgeButton = badgeButton;
            this.badgeText = badgeText;
            this.cafeButton = cafeButton;
            this.listTypeButton = listTypeButton;
            this.settingsButton = settingsButton;

            menuLayout.initRound();
            // Because menuLayout is clickable, it takes taps on its own empty areas, and those
            // taps never reach dismissFrame's hide listener.
            menuLayout.setOnClickListener(v -> {
                // 프레임을 없애면 웹뷰 클릭된다.
            });

            // The theme picks each icon variant and the pressed background colour. The same two
            // colours repeat for the cafe button further down.
            if (MainApp.isDarkMode) {
                restartButton.setImageResource(R.drawable.outline_restart_alt_dark_20);
                listTypeButton.setImageResource(R.drawable.outline_view_agenda_dark_20);
                settingsButton.setImageResource(R.drawable.outline_settings_dark_20);
                restartButton.setBgPreColor(-12632257);
                badgeButton.setBgPreColor(-12632257);
                listTypeButton.setBgPreColor(-12632257);
                settingsButton.setBgPreColor(-12632257);
            } else {
                restartButton.setImageResource(R.drawable.outline_restart_alt_black_20);
                listTypeButton.setImageResource(R.drawable.outline_view_agenda_black_20);
                settingsButton.setImageResource(R.drawable.outline_settings_black_20);
                restartButton.setBgPreColor(553648128);
                badgeButton.setBgPreColor(553648128);
                listTypeButton.setBgPreColor(553648128);
                settingsButton.setBgPreColor(553648128);
            }
            restartButton.setMaxAlpha(0.85f);
            listTypeButton.setMaxAlpha(0.85f);
            settingsButton.setMaxAlpha(0.85f);

            // A null activity means release() already ran, so a late click does nothing.
            restartButton.setOnClickListener(v -> {
                WebViewActivity webActivity = this.activity;
                if (webActivity == null) {
                    return;
                }
                menuListener.onMenuRestart();
                hide();
            });

            // Same icon and text rules as setBadgeCount, applied here directly because the views
            // are new. With a count of 0 the text is left unset.
            if (this.badgeCount > 0) {
                badgeButton.setImageResource(R.drawable.outline_verified_user_red_20);
                badgeText.setText(Integer.toString(this.badgeCount));
            } else {
                if (MainApp.isDarkMode) {
                    badgeButton.setImageResource(R.drawable.outline_verified_user_dark_20);
                } else {
                    badgeButton.setImageResource(R.drawable.outline_verified_user_black_20);
                }
                badgeButton.setMaxAlpha(0.85f);
            }
            // Adds the notification mark to the badge when the album preference asks for it.
            if (PrefAlbum.showNoti) {
                badgeButton.setNoti(true);
            }
            badgeButton.setOnClickListener(v -> {
                WebViewActivity webActivity = this.activity;
                if (webActivity == null) {
                    return;
                }
                // The badge opens the clean settings. The menu's own badge is set to 0 before the
                // menu closes.
                menuListener.onMenuClean();
                setBadgeCount(0);
                hide();
            });

            if (cafeButton != null) {
                if (MainApp.isDarkMode) {
                    cafeButton.setImageResource(R.drawable.outline_local_cafe_dark_20);
                    cafeButton.setBgPreColor(-12632257);
                } else {
                    cafeButton.setImageResource(R.drawable.outline_local_cafe_black_20);
                    cafeButton.setBgPreColor(553648128);
                }
                cafeButton.setMaxAlpha(0.85f);
                // Unlike the other header buttons, the cafe button skips the listener and asks the
                // activity directly to load the home URL.
                cafeButton.setOnClickListener(v -> {
                    WebViewActivity webActivity = this.activity;
                    if (webActivity == null) {
                        return;
                    }
                    webActivity.loadWebUrl(null, WebViewActivity.getHomeUrl(), false, null);
                    hide();
                });
            }

            // Opens a popup for choosing how list rows are drawn, anchored to the tapped button
            // inside menuLayout.
            listTypeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DialogMenuList.this.activity == null) {
                        return;
                    }
                    // At most one popup exists at a time; a tap while it is open is ignored.
                    if (popupMenu != null) {
                        return;
                    }
                    dismissPopupMenu();
                    if (v == null) {
                        return;
                    }
                    ArrayList<MyPopupAdapter.PopMenuItem> optionList = new ArrayList<>();
                    // Items appear in the order small, large, two lines, three lines, expand,
                    // while their ids are 0, 1, 3, 4, 2. The item whose id equals
                    // PrefMain.listType is the checked one.
                    optionList.add(new MyPopupAdapter.PopMenuItem(0, R.string.small_list, PrefMain.listType == 0));
                    optionList.add(new MyPopupAdapter.PopMenuItem(1, R.string.large_list, PrefMain.listType == 1));
                    optionList.add(new MyPopupAdapter.PopMenuItem(3, R.string.two_lines, PrefMain.listType == 3));
                    optionList.add(new MyPopupAdapter.PopMenuItem(4, R.string.three_lines, PrefMain.listType == 4));
                    optionList.add(new MyPopupAdapter.PopMenuItem(2, R.string.expand_mode, PrefMain.listType == 2));
                    popupMenu = new MyPopupMenu(DialogMenuList.this.activity, DialogMenuList.this.menuLayout,
                            v, optionList, MainApp.isDarkMode,
                            new MyPopupMenu.MyPopupListener() {
                        @Override
                        public boolean onItemClick(View view, int id) {
                        if (DialogMenuList.this.activity == null) {
                            return true;
                        }
                        // Picking the type already in use changes nothing. Any other pick is saved
                        // to preferences, and then the adapter redraws every row.
                        if (PrefMain.listType == id) {
                            return true;
                        }
                        PrefMain.listType = id;
                        PrefMain.save(DialogMenuList.this.activity);
                        if (listAdapter == null) {
                            return true;
                        }
                        listAdapter.notifyDataSetChanged();
                        return true;
                        }

                        @Override
                        public void onDismiss() {
                            dismissPopupMenu();
                        }
                    });
                    // Registered on the activity as its active popup; dismissPopupMenu clears this
                    // registration again.
                    if (DialogMenuList.this.activity != null) {
                        DialogMenuList.this.activity.activePopup = popupMenu;
                    }
                }
            });
            settingsButton.setOnClickListener(v -> {
                WebViewActivity webActivity = this.activity;
                if (webActivity == null) {
                    return;
                }
                menuListener.onMenuMain();
                hide();
            });

            if (this.recyclerView != null) {
                // The adapter gets menuIds. A row click passes the row view and its menu id to the
                // listener and then hides the menu.
                this.listAdapter = new MenuListAdapter(this.menuIds,
                        (view, menuId) -> {
                    WebViewActivity webActivity = this.activity;
                    if (webActivity == null) {
                        return;
                    }
                    menuListener.onItemClick(view, menuId);
                    hide();
                });
                // Uses the same background as the bottom bar, so list and bar look like one
                // surface.
                recyclerView.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : -460552);
                LayoutSteps.setRecyclerLayout(LinearLayoutManager.VERTICAL, recyclerView);
                recyclerView.setAdapter(this.listAdapter);
                // Each ACTION_DOWN inside the list sends onDismiss to the listener. Returning
                // false never intercepts, so scrolling and row clicks still work.
                recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent ev) {
                        if (ev == null) {
                            return false;
                        }
                        if (menuListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                            menuListener.onDismiss();
                        }
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
                    }
                });
            }

            if (this.webBody != null) {
                // Second post: by the time it runs, the header, list and listeners above exist.
                this.webBody.post(() -> {
                    // Both are cleared by release(); if either is gone, the menu was released
                    // before it was shown.
                    if (this.webBody == null || this.anchorView == null) {
                        return;
                    }
                    try {
                        // Frame mode gives menuLayout the full container width and its natural
                        // height.
                        if (this.useFrame) {
                            this.container = new FrameLayout(this.activity);
                            this.container.addView(this.menuLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else {
                            // container 뛰우기 전에 menu bar 크기를 먼저 구해줘야함
                            if (this.menuLayout != null) {
                                int itemLen = this.menuItems != null ? this.menuItems.length : 0;
                                // In sheet mode the bar is added to the coordinator over the
                                // bottom of menuLayout. The padding reserves that strip so the
                                // last list rows are not hidden under it.
                                if (itemLen > 0) {
                                    this.menuLayout.setPadding(0, 0, 0, PrefPdf.barHeight);
                                }
                                this.webBody.post(() -> {
                                    if (this.menuLayout == null) {
                                        return;
                                    }
                                    // Width may be up to the web body's drawable width, and height
                                    // is left unbounded, so the measured height is the content's
                                    // full height.
                                    this.menuLayout.measure(View.MeasureSpec.makeMeasureSpec(
                                            this.webBody.getRectWidth(),
                                            View.MeasureSpec.AT_MOST),
                                            View.MeasureSpec.makeMeasureSpec(
                                                    0, View.MeasureSpec.UNSPECIFIED));
                                });
                            }
                            this.container = new MyRoundCoord(this.activity);

                            MyBehaviorDialog<MyRoundLinear> behavior =
                                    new MyBehaviorDialog<>(this.context);
                            boolean expanded = this.startExpanded;
                            // Collapsed state only when the behavior allows collapsing and
                            // expansion was not asked for; otherwise expanded.
                            if (!behavior.skipCollapsed && !expanded) {
                                behavior.expanded = false;
                                // collapsed
                                behavior.state = 4;
                            } else {
                                behavior.expanded = true;
                                // expanded
                                behavior.state = 3;
                            }
                            ArrayList<MyBehaviorDialog.BottomSheetCallback> callbacks = behavior.callbacks;
                            // The contains check stops sheetCallback from being registered twice
                            // on the same behavior.
                            if (!callbacks.contains(sheetCallback)) {
                                callbacks.add(sheetCallback);
                            }
                            // Hideable lets the sheet reach the hidden state, which sheetCallback
                            // turns into hide().
                            behavior.setHideable(true);
                            // Peek stays on while the menu appears; the show animation's end turns
                            // it off.
                            behavior.peekEnable = true;
                            CoordinatorLayout.LayoutParams coordParams =
                                    new CoordinatorLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                            coordParams.setBehavior(behavior);
                            this.container.addView(this.menuLayout, coordParams);
                        }
                        // Kept invisible until applyShowProgress first runs, so the menu never
                        // shows at full size before the scale-up starts.
                        this.container.setVisibility(View.INVISIBLE);
                        this.dismissFrame = new FrameLayout(this.activity);
                        this.dismissFrame.setOnClickListener(view -> {
                            if (menuListener != null) {
                                menuListener.onDismiss();
                            }
                            hide();
                        });
                        // computeLayoutParams also sets pivotX and pivotY, so this call must come
                        // before the show animation reads them.
                        this.dismissFrame.addView(this.container, computeLayoutParams());
                        this.webBody.addView(dismissFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Third post: by now dismissFrame is attached, so adding the bar and
                        // starting the show work on a live hierarchy.
                        this.webBody.post(() -> {
                            int itemLen = this.menuItems != null ? this.menuItems.length : 0;
                            // the bar is only added while its parent view still exists
                            addBar:
                            if (itemLen != 0) {
                                // Frame mode appends the bar to the bottom of menuLayout. Sheet
                                // mode lays it over the coordinator's bottom edge and adds two
                                // corner views.
                                if (this.useFrame) {
                                    if (this.menuLayout == null) {
                                        break addBar;
                                    }
                                } else {
                                    if (this.container == null) {
                                        break addBar;
                                    }

                                    // Corner pieces of cornerSize, placed at the bottom-left and
                                    // bottom-right just above the bar, so the sheet's rounded
                                    // bottom corners show above it.
                                    View leftView = new View(this.context);
                                    View rightView = new View(this.context);
                                    if (MainApp.isDarkMode) {
                                        leftView.setBackgroundResource(R.drawable.round_bot_left_b);
                                        rightView.setBackgroundResource(R.drawable.round_bot_right_b);
                                    } else {
                                        leftView.setBackgroundResource(R.drawable.round_bot_left_g);
                                        rightView.setBackgroundResource(R.drawable.round_bot_right_g);
                                    }
                                    CoordinatorLayout.LayoutParams leftParams =
                                            new CoordinatorLayout.LayoutParams(
                                                    MainApp.cornerSize, MainApp.cornerSize);
                                    leftParams.gravity = Gravity.START | Gravity.BOTTOM;
                                    leftParams.bottomMargin = PrefPdf.barHeight;
                                    CoordinatorLayout.LayoutParams rightParams =
                                            new CoordinatorLayout.LayoutParams(
                                                    MainApp.cornerSize, MainApp.cornerSize);
                                    rightParams.gravity = Gravity.END | Gravity.BOTTOM;
                                    rightParams.bottomMargin = PrefPdf.barHeight;

                                    // A failure adding the corners is ignored; the bar is still
                                    // added below.
                                    try {
                                        this.container.addView(leftView, leftParams);
                                        this.container.addView(rightView, rightParams);
                                    } catch (Exception e) {
                                    }
                                }

                                int barTheme = MainUtil.getIconColor(0, false);
                                this.barView = new MyBarView(this.context);
                                this.barView.initBar(this.context, this.menuItems, null, null, 0,
                                        false, 0, 0, false, barTheme, 0, 0, 0);
                                this.barView.setBackgroundColor(MainApp.isDarkMode
                                        ? Color.BLACK : -460552);
                                // Each bar button's tag is read as its Integer menu id and passed
                                // to the listener, and then the menu hides.
                                this.barView.setListener(button -> {
                                    if (this.activity == null) {
                                        return;
                                    }
                                    menuListener.onItemClick(button, (Integer) button.getTag());
                                    hide();
                                });
                                try {
                                    // Frame mode adds the bar last, so it sits below the list
                                    // inside menuLayout.
                                    if (this.useFrame) {
                                        this.menuLayout.addView(this.barView, ViewGroup.LayoutParams.MATCH_PARENT, PrefPdf.barHeight);
                                    } else {
                                        CoordinatorLayout.LayoutParams barParams =
                                                new CoordinatorLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT, PrefPdf.barHeight);
                                        barParams.gravity = Gravity.BOTTOM;
                                        this.container.addView(this.barView, barParams);
                                    }
                                } catch (Exception e) {
                                    // If adding the bar throws, one layout pass is requested on
                                    // menuLayout instead.
                                    if (this.menuLayout != null) {
                                        this.menuLayout.post(
                                                () -> {
                                            if (this.menuLayout == null) {
                                                return;
                                            }
                                            this.menuLayout.requestLayout();
                                        });
                                    }
                                }
                            }

                            // The show starts only once and never after a hide has begun. A
                            // released container, or an animator already present, ends this post.
                            if (this.container == null || this.showAnimator != null
                                    || this.hideAnimator != null) {
                                return;
                            }
                            this.container.setPivotX(this.pivotX);
                            this.container.setPivotY(this.pivotY);
                            // Fresh state for this run: nothing applied yet and no updater queued.
                            this.showProgress = 0.0f;
                            this.showPosted = false;
                            // Runs 0 to 1 over 200 ms with easing from DialogUtils.setDecelerate.
                            this.showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                            this.showAnimator.setDuration(200);
                            DialogUtils.setDecelerate(this.showAnimator);
                            this.showAnimator.addUpdateListener(animation -> {
                                if (this.showAnimator == null || this.container == null) {
                                    return;
                                }
                                float progress = (float) animation.getAnimatedValue();
                                if (this.showAnimator == null || this.container == null) {
                                    return;
                                }
                                // Many animator frames can arrive before the UI task runs. Only
                                // the newest value is kept, and showPosted allows a single queued
                                // showUpdater, so the view is written once per task with the
                                // latest progress.
                                this.showProgress = progress;
                                // apply the latest value once per posted task
                                if (!this.showPosted) {
                                    this.showPosted = true;
                                    MainApp.runOnUi(this.context, this.showUpdater);
                                }
                            });
                            this.showAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // hide() clears showAnimator when it cancels the show, so an
                                    // end arriving after that does nothing here.
                                    if (showAnimator == null) {
                                        return;
                                    }
                                    MainApp.runOnUi(DialogMenuList.this.context, () -> {
                                        if (container == null) {
                                            return;
                                        }
                                        // Once fully shown in sheet mode, peek is turned off on
                                        // the behavior found through menuLayout's layout params.
                                        if (!useFrame && DialogMenuList.this.menuLayout != null) {
                                            CoordinatorLayout.LayoutParams layoutParams =
                                                    (CoordinatorLayout.LayoutParams)
                                                            DialogMenuList.this.menuLayout
                                                                    .getLayoutParams();
                                            MyBehaviorDialog<?> behavior =
                                                    (MyBehaviorDialog<?>) layoutParams
                                                            .getBehavior();
                                            if (behavior == null) {
                                                return;
                                            }
                                            behavior.peekEnable = false;
                                        }
                                        // The dismiss accessibility action is added only after the
                                        // show completes.
                                        ViewCompat.setAccessibilityDelegate(
                                                container,
                                                new MenuAccessibilityDelegate(
                                                        DialogMenuList.this));
                                        // Clearing the field marks the show as finished.
                                        showAnimator = null;
                                    });
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    // ValueAnimator.cancel() calls onAnimationCancel and then
                                    // onAnimationEnd. hide() cancels while showAnimator is still
                                    // set, so this branch clears it and redraws; the end callback
                                    // that follows then finds it null and returns.
                                    if (showAnimator == null) {
                                        return;
                                    }
                                    showAnimator = null;
                                    if (container != null) {
                                        container.invalidate();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                            this.showAnimator.start();
                        });
                    } catch (Exception e) {
                        // If placing the menu throws, a layout pass on menuLayout is requested
                        // later instead.
                        if (this.menuLayout == null) {
                            return;
                        }
                        this.menuLayout.post(
                                () -> {
                            if (this.menuLayout == null) {
                                return;
                            }
                            this.menuLayout.requestLayout();
                        });
                    }
                });
            }
        });
    }

    /**
     * Queued by the show update listener. It clears showPosted first so the next frame can queue
     * another run, then applies showProgress only while the show is still running.
     */
    public final Runnable showUpdater = new Runnable() {
        @Override
        public void run() {
            showPosted = false;
            if (showAnimator == null) {
                return;
            }
            applyShowProgress(DialogMenuList.this, showProgress);
        }
    };

    /**
     * Hide counterpart of showUpdater. It writes alpha and scale directly and does not touch
     * visibility, because the container is already visible.
     */
    public final Runnable hideUpdater = new Runnable() {
        @Override
        public void run() {
            hidePosted = false;
            if (hideAnimator == null) {
                return;
            }
            float value = hideProgress;
            if (container == null) {
                return;
            }
            container.setAlpha(value);
            container.setScaleX(value);
            container.setScaleY(value);
        }
    };

    /**
     * Returns false when the menu was never placed or already released (container null) or is
     * already hiding; otherwise starts the hide and returns true. So the several paths that call
     * hide() together start only one animation.
     */
    public final boolean hide() {
        if (container == null || hideAnimator != null) {
            return false;
        }
        // Any open list-type popup closes first so it does not outlive the menu.
        dismissPopupMenu();
        container.setPivotX(pivotX);
        container.setPivotY(pivotY);
        hideProgress = 1.0f;
        hidePosted = false;
        // Mirrors the show: 1 to 0 over 200 ms, with easing from DialogUtils.setAccelerate.
        hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAnimator.setDuration(200);
        DialogUtils.setAccelerate(hideAnimator);
        hideAnimator.addUpdateListener(animation -> {
            if (hideAnimator == null || container == null) {
                return;
            }
            float progress = (float) animation.getAnimatedValue();
            if (hideAnimator == null || container == null) {
                return;
            }
            // Coalesced the same way as the show, through hidePosted and hideUpdater.
            hideProgress = progress;
            // apply the latest value once per posted task
            if (!hidePosted) {
                hidePosted = true;
                MainApp.runOnUi(context, hideUpdater);
            }
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A missing hideAnimator means the cancel path already released, so release() does
                // not run twice from here.
                if (hideAnimator == null) {
                    return;
                }
                // The field is cleared before release(), inside the task handed to
                // MainApp.runOnUi.
                MainApp.runOnUi(context, () -> {
                    hideAnimator = null;
                    release();
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (hideAnimator == null) {
                    return;
                }
                // A cancelled hide still releases the menu at once, so a cancel never leaves the
                // menu half hidden and attached.
                hideAnimator = null;
                release();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The show is stopped so the two animations do not write alpha and scale to the container
        // at the same time. Its cancel callback clears the field itself, and the assignment here
        // repeats that.
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        hideAnimator.start();
        return true;
    }

    /**
     * Computes margins that place the container inside the full-size dismissFrame, measured from
     * the web body's content area, and sets the pivots as a side effect. It needs webBody and
     * anchorView to be non-null. Example with width 1080, menuWidth 732 and anchorX 1000:
     * alignRight gives left 268, right 1000 and margins 268 and 80. Without alignRight, 1000 + 732
     * = 1732 is past 1080, so left is 348 and right is 1080.
     */
    public final FrameLayout.LayoutParams computeLayoutParams() {
        int itemLen = menuItems != null ? menuItems.length : 0;
        int[] coords = new int[2];
        webBody.getLocationOnScreen(coords);
        int left = coords[0] + webBody.getPaddingLeft();
        int top = coords[1] + webBody.getPaddingTop();
        int width = webBody.getRectWidth();
        int height = webBody.getRectHeight();
        anchorView.getLocationOnScreen(coords);
        // Converted from dp, so 244dp at a scale of 3 gives 732 px.
        int menuWidth = (int) MainUtil.dpToPx(context, itemLen < 9 ? 244 : 284);
        // Anchor centre in the web body's content coordinates: the screen position minus the
        // content origin, plus half the anchor's size.
        int anchorX = (coords[0] - left + anchorView.getWidth() / 2);
        int anchorY = (coords[1] - top + anchorView.getHeight() / 2);
        int right = menuWidth;
        int bottom;
        if (alignRight) {
            left = anchorX - menuWidth;
            // Too close to the left edge: the menu starts at 0 and keeps right at menuWidth
            // instead of ending at the anchor.
            if (left < 0) {
                left = 0;
            } else {
                right = anchorX;
            }
            if (right > width) {
                right = width;
            }
        } else {
            int end = anchorX + menuWidth;
            if (end > width) {
                left = width - menuWidth;
                right = width;
            } else {
                right = end;
                left = anchorX;
            }
            // Only happens when menuWidth is larger than width; left is then pinned to 0.
            if (left < 0) {
                left = 0;
            }
        }
        // Frame mode runs from the anchor centre down to the bottom. Sheet mode runs from the top
        // down to the anchor, with the bottom clamped to the height.
        if (useFrame) {
            bottom = height;
            top = anchorY;
        } else {
            top = 0;
            bottom = anchorY > height ? height : anchorY;
        }

        // Example: anchorX 1000 and left 268 give pivotX 732, the container's right edge, so the
        // menu grows out of the anchor.
        pivotX = anchorX - left;
        pivotY = anchorY - top;

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The right and bottom margins are what remains of the width and height beyond right and
        // bottom.
        frameParams.setMargins(left, top, width - right, height - bottom);
        return frameParams;
    }

    /**
     * Clears the activity's active popup before dismissing it. Does nothing when no popup is open.
     */
    public final void dismissPopupMenu() {
        if (popupMenu == null) {
            return;
        }
        if (activity != null) {
            activity.activePopup = null;
        }
        popupMenu.dismiss();
        popupMenu = null;
    }

    /**
     * The count is stored at once, and the views are refreshed by at most one queued post.
     * Example: setBadgeCount(3) and then setBadgeCount(0) before the post runs give a single
     * update showing the plain icon and empty text.
     */
    public final void setBadgeCount(int count) {
        badgeCount = count;
        if (badgeUpdatePending) {
            return;
        }
        badgeUpdatePending = true;
        if (badgeButton != null) {
            badgeButton.post(() -> {
                // The flag is cleared before the null check, so later calls can queue again even
                // after the views are gone.
                badgeUpdatePending = false;
                if (badgeButton == null) {
                    return;
                }
                // A positive count shows the red icon with the number. Zero or below shows the
                // theme icon with the alpha cap and clears the text.
                if (badgeCount > 0) {
                    badgeButton.setImageResource(R.drawable.outline_verified_user_red_20);
                    if (badgeText != null) {
                        badgeText.setText(Integer.toString(badgeCount));
                    }
                } else {
                    if (MainApp.isDarkMode) {
                        badgeButton.setImageResource(R.drawable.outline_verified_user_dark_20);
                    } else {
                        badgeButton.setImageResource(R.drawable.outline_verified_user_black_20);
                    }
                    badgeButton.setMaxAlpha(0.85f);
                    if (badgeText != null) {
                        badgeText.setText("");
                    }
                }
            });
        }
    }

    /**
     * Called when the hide animation ends or is cancelled. It detaches dismissFrame, which also
     * removes the container, then gives the listener its onDismiss, releases each custom view and
     * nulls every reference. The context guard at the top makes any later call return immediately.
     */
    public final void release() {
        if (context == null) {
            return;
        }
        if (dismissFrame != null) {
            if (webBody != null) {
                webBody.removeView(dismissFrame);
            }
            dismissFrame = null;
        }
        // Clearing container makes later hide() calls return false and stops pending show and hide
        // updates.
        container = null;
        dismissFrame = null;
        if (menuListener != null) {
            menuListener.onDismiss();
            menuListener = null;
        }
        if (menuLayout != null) {
            menuLayout.release();
            menuLayout = null;
        }
        if (restartButton != null) {
            restartButton.release();
            restartButton = null;
        }
        if (badgeButton != null) {
            badgeButton.release();
            badgeButton = null;
        }
        if (cafeButton != null) {
            cafeButton.release();
            cafeButton = null;
        }
        if (listTypeButton != null) {
            listTypeButton.release();
            listTypeButton = null;
        }
        if (settingsButton != null) {
            settingsButton.release();
            settingsButton = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (listAdapter != null) {
            // The adapter keeps its item count in itemCount before losing its items and click
            // listener.
            listAdapter.itemCount = listAdapter.getCount();
            listAdapter.items = null;
            listAdapter.listener = null;
            listAdapter = null;
        }
        if (barView != null) {
            barView.release();
            barView = null;
        }
        activity = null;
        context = null;
        anchorView = null;
        menuIds = null;
        menuItems = null;
        badgeText = null;
    }

    /**
     * Sets alpha and both scales to the same progress; 0.5 means half size around the pivot at
     * half opacity. The first call makes the container visible, ending the invisible state set
     * before the show.
     */
    public static void applyShowProgress(DialogMenuList menuList, float progress) {
        if (menuList.container == null) {
            return;
        }
        menuList.container.setAlpha(progress);
        menuList.container.setScaleX(progress);
        menuList.container.setScaleY(progress);
        if (menuList.container.getVisibility() != View.VISIBLE) {
            menuList.container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the menu so that an accessibility dismiss can call hide() on it.
     */
    private static class MenuAccessibilityDelegate extends AccessibilityDelegateCompat {
        private final DialogMenuList menuList;

        public MenuAccessibilityDelegate(DialogMenuList menuList) {
            super();
            this.menuList = menuList;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(
                View host, AccessibilityNodeInfoCompat info) {
            // Keeps the default node info, then adds the dismiss action and marks the node
            // dismissable.
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
            info.setDismissable(true);
        }

        @Override
        // 접근성 사용자들이 스크린 바깥을 탭하지 않고도 dialog를 없앨 수 있는 방법을 제공한다.
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            // Returns true after starting the hide, even when hide() returned false because a hide
            // was already running.
            if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
                menuList.hide();
                return true;
            }
            // Any other action gets the default handling.
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
