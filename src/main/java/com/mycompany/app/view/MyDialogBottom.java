package com.mycompany.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.MainApp;

import java.util.concurrent.ExecutorService;

/**
 * Dialog that shows its content as a sheet at the bottom of the screen. Like MyDialogNormal, show,
 * dismiss and the content setup are posted to a main-looper handler; dismissNow nulls the handler,
 * so every later call that needs it does nothing.
 *
 * The window fills the screen with a CoordinatorLayout (rootLayout). The content view sits at its
 * bottom, bottomPad above the edge, so a bar that a subclass adds to rootLayout with gravity
 * BOTTOM does not cover it. A tap on rootLayout outside the content cancels the dialog when
 * canceling on outside touch is on.
 */
public class MyDialogBottom extends Dialog {
    // 하단 뷰 생성 완료
    public interface BotViewListener {
        void onViewCreated(View view);
    }

    // 표시 완료
    public interface UserShowListener {
        void onShow();
    }

    // 목록이 맨 위를 벗어나면 true, 맨 위로 돌아오면 false
    public interface BotListListener {
        void onBotListToggle(boolean on);
    }

    // 표시 후 광고 요청
    public interface ShowAdListener {
        void onShowAd();
    }

    public Handler handler;
    public ExecutorService executor;
    public Activity mActivity;

    // 뷰 구성
    public CoordinatorLayout rootLayout;
    public View contentView;
    public BotViewListener botViewListener;
    public UserShowListener userShowListener;
    public ShowAdListener showAdListener;
    public BotListListener botListListener;
    public MyDialogRelative.DialogUpdateListener updateListener;
    public DialogInterface.OnDismissListener dismissListener;
    // 열려있는 팝업메뉴
    public MyPopupMenu currentPopup;

    // 하단에 추가되는 바의 높이
    public int bottomPad;
    // 생성자에 전달된 테마 (0 = 기본)
    public int dialogMode;
    // 기본이 아닌 테마: 끌어서 닫을 수 있는 시트
    public boolean customTheme;
    public boolean draggable;
    public BottomSheetBehavior<View> sheetBehavior;

    // dismiss 가 시작되면 false
    public boolean showing = true;
    // 표시 처리가 끝나기 전까지 true
    public boolean visible = true;
    public boolean dismissPending;
    public boolean busy;
    public boolean cancelOutside = true;
    public boolean fullHeight;
    public boolean listOn;

    // applyColors 값
    public int menuColor;
    public int barColor;
    public boolean colorsSet;
    public boolean nightColors;
    public boolean fullMode;

    public MyDialogBottom(@NonNull Context context) {
        this(context, 0);
    }

    public MyDialogBottom(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        dialogMode = themeResId;
        if (themeResId != 0) {
            customTheme = true;
        }
        handler = new Handler(Looper.getMainLooper());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.3f);
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        super.setOnDismissListener(listener);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        cancelOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void setCancelable(boolean flag) {
        if (!flag) {
            cancelOutside = false;
        }
        super.setCancelable(flag);
    }

    // 다이얼로그 내부 컨텐츠 설정 후 리스너 호출
    public void setBotView(View view, BotViewListener listener) {
        // Both fields are stored before posting. onViewCreated runs one post later, after the view
        // is attached.
        botViewListener = listener;
        contentView = view;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (!setContentSafe()) {
                forceDismiss();
                return;
            }
            if (handler == null) {
                return;
            }
            handler.post(() -> {
                if (botViewListener != null && contentView != null) {
                    botViewListener.onViewCreated(contentView);
                }
            });
        });
    }

    // 레이아웃 리소스로 컨텐츠 설정
    public void setBotView(int layoutId, BotViewListener listener) {
        View view;
        try {
            view = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
        } catch (Exception e) {
            forceDismiss();
            return;
        }
        setBotView(view, listener);
    }

    /**
     * Puts contentView at the bottom of rootLayout and rootLayout into the window. Returns false
     * when showing is off, when there is no view, or when the views cannot be attached.
     */
    public boolean setContentSafe() {
        View view = contentView;
        if (!showing || view == null) {
            return false;
        }
        try {
            Context context = getContext();
            if (rootLayout == null) {
                CoordinatorLayout root = new CoordinatorLayout(context);
                root.setOnClickListener(v -> {
                    if (cancelOutside && !busy) {
                        cancel();
                    }
                });
                rootLayout = root;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, fullHeight
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = bottomPad;
            // Taps on the content must not reach rootLayout, which cancels.
            view.setClickable(true);
            if (customTheme || draggable) {
                BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
                behavior.setHideable(true);
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // 끌어서 숨기면 닫음
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });
                params.setBehavior(behavior);
                sheetBehavior = behavior;
            }
            rootLayout.removeAllViews();
            rootLayout.addView(view, params);
            super.setContentView(rootLayout);
            applyColorsNow();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The list inside the sheet reports through listener whether it has left its top (true) or is
     * back at the top (false).
     */
    public void setBotListener(View listView, BotListListener listener) {
        botListListener = listener;
        if (!(listView instanceof RecyclerView)) {
            return;
        }
        ((RecyclerView) listView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                boolean on = recyclerView.canScrollVertically(-1);
                if (on == listOn) {
                    return;
                }
                listOn = on;
                if (botListListener != null) {
                    botListListener.onBotListToggle(on);
                }
            }
        });
    }

    // 끌어서 닫기 사용 여부
    /**
     * The sheet window takes width x height of the screen (0 or less: the whole side); the
     * system bars stay hidden while fullScreen (the status bar) and naviHidden (the navigation
     * bar) say so; expand lets the sheet be dragged down from its expanded state.
     */
    public void setDialogLayout(int width, int height, boolean fullScreen, boolean naviHidden, boolean expand) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
        MainUtil.setSystemUi(window, fullScreen, naviHidden);
        draggable = expand;
    }

    public void setDraggable(boolean drag) {
        draggable = drag;
        if (sheetBehavior != null) {
            sheetBehavior.setDraggable(drag);
        }
    }

    // 화면 높이 전체를 사용
    public void setupDialog() {
        fullHeight = true;
    }

    public void setBusy(boolean isBusy) {
        busy = isBusy;
    }

    @Override
    public void show() {
        if (!showing) {
            forceDismiss();
            return;
        }
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (!showing) {
                forceDismiss();
                return;
            }
            try {
                super.show();
            } catch (Exception e) {
                forceDismiss();
                return;
            }
            if (handler == null) {
                return;
            }
            // 표시가 완료된 후에 작업
            handler.post(() -> {
                if (!showing) {
                    return;
                }
                visible = false;
                if (userShowListener != null) {
                    userShowListener.onShow();
                }
                if (showAdListener != null) {
                    showAdListener.onShowAd();
                }
            });
        });
    }

    @Override
    public void dismiss() {
        showing = false;
        visible = false;
        if (dismissPending) {
            return;
        }
        dismissPending = true;
        if (handler == null) {
            return;
        }
        handler.post(this::dismissNow);
    }

    /**
     * The listener of setOnDismissListener is called by the base dismiss for a shown dialog, and
     * at the end here for one that never showed (the base dismiss then sends nothing). Everything
     * below releases references, and the handler goes last.
     */
    public void dismissNow() {
        if (handler == null) {
            return;
        }
        closePopup();
        boolean shown = isShowing();
        try {
            super.dismiss();
        } catch (Exception e) {
        }
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        mActivity = null;
        contentView = null;
        botViewListener = null;
        userShowListener = null;
        showAdListener = null;
        botListListener = null;
        updateListener = null;
        sheetBehavior = null;
        executor = null;
        if (!shown && dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    // 강제 종료
    public void forceDismiss() {
        showing = false;
        if (handler == null) {
            return;
        }
        handler.post(this::dismiss);
    }

    @Override
    public void onBackPressed() {
        if (isBackHandled()) {
            return;
        }
        goBackOrClose();
    }

    // 팝업메뉴가 열려있거나 작업 중이면 뒤로가기를 소비함
    public boolean isBackHandled() {
        if (closePopup()) {
            return true;
        }
        return busy;
    }

    public void goBackOrClose() {
        cancel();
    }

    // 팝업메뉴가 열려있다면 닫음
    public boolean closePopup() {
        MyPopupMenu popup = currentPopup;
        currentPopup = null;
        if (popup == null) {
            return false;
        }
        popup.dismiss();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // 팝업메뉴가 열린 상태에서 터치하면 팝업만 닫음
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && currentPopup != null) {
            closePopup();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A new executor is fetched from the app when this one is missing or shut down. The task is
     * dropped when none is available.
     */
    public void runTask(Runnable task) {
        ExecutorService executor = this.executor;
        if (executor == null || executor.isShutdown()) {
            executor = MainApp.getExecutor(getContext());
            if (executor == null) {
                return;
            }
            this.executor = executor;
        }
        try {
            executor.execute(task);
        } catch (Exception e) {
        }
    }

    /**
     * Colours of an expanded-theme sheet: menuColor paints the sheet, barColor the navigation bar,
     * night picks light bar icons and full hides the status bar. With now false they wait for the
     * content view.
     */
    public void applyColors(int menuColor, int barColor, boolean night, boolean full, boolean now) {
        this.menuColor = menuColor;
        this.barColor = barColor;
        nightColors = night;
        fullMode = full;
        colorsSet = true;
        if (now) {
            applyColorsNow();
        }
        if (updateListener != null) {
            updateListener.onSensorUpdate();
        }
    }

    public void applyColorsNow() {
        if (!colorsSet) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            window.setNavigationBarColor(barColor);
            if (fullMode) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (nightColors) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        if (contentView != null && menuColor != 0) {
            contentView.setBackgroundColor(menuColor);
        }
    }

    public boolean isLandscape() {
        return getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPortrait() {
        return getContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }

    // 현재 화면의 실제 크기로 판단
    public boolean isPortraitScreen() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels <= metrics.heightPixels;
    }

    // 화면 높이가 낮아 광고 등을 숨기는 모드
    public boolean isCompact() {
        return getContext().getResources().getConfiguration().screenHeightDp < 480;
    }

    // 내비게이션 바가 보이지 않는 상태
    public boolean isNaviBarHidden() {
        Window window = getWindow();
        if (window == null) {
            return false;
        }
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        return !insets.isVisible(WindowInsets.Type.navigationBars());
    }
}
