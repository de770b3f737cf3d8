/*
 * Every show overload ends in showBar, which rebuilds the children, moves this view to the bottom
 * of the given parent, fades it in and starts the timeout. hide runs only while shown is set, so
 * one bar leads to at most one removeNow, which detaches the view and sends onDismiss. The type
 * field stays set between shows, so it shapes every later bar until changed. Button taps and the
 * timeout each report to the listener first and then call hide.
 */
package com.mycompany.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebNestFrame;

/**
 * Bar with a message that appears at the bottom of a host layout. It can have a menu button (an
 * icon), an action button and, by type, a close button. A tap on a button reports to the listener;
 * without a tap the bar hides itself after a while. onDismiss follows whenever it goes away.
 */
public class MySnackbar extends FrameLayout {
    /**
     * onMenuClick, onAction and onHidden each come before the bar's hide; onDismiss comes last,
     * once the view has been removed.
     */
    public interface SnackbarListener {
        // 메뉴(아이콘) 버튼
        void onMenuClick();

        // 닫기 버튼 또는 시간 초과로 숨겨짐
        void onHidden();

        // 실행 버튼
        void onAction();

        void onDismiss();
    }

    // 스낵바에 딸린 값
    public static class SnackItem {
        /**
         * The bar itself never reads these; setSnackItem and getSnackItem only keep the item for
         * the owner.
         */
        public WebNestFrame frame;
        public Intent intent;
        public String popupUrl;
        public String popupTitle;
        public String referer;
        public String appUri;
        public String mIntentUrl;
        public String webUrl;
    }

    /**
     * Milliseconds from showBar to the timeout, restarted on every showBar.
     */
    public static final long SHOW_TIME = 4000L;

    // 0: 메시지, 1: 실행 버튼, 2: 실행 + 닫기 버튼
    public int type;
    public SnackItem snackItem;
    public SnackbarListener listener;
    public Activity activity;
    public View appBarView;
    public LinearLayout barLayout;
    public AppCompatTextView textView;
    public AppCompatTextView actionView;
    public AppCompatTextView closeView;
    public MyButtonImage menuView;
    /**
     * True from showBar until hide, so a second hide, such as a tap during the fade, does nothing.
     */
    public boolean shown;
    /**
     * Copies the listener into a local before the null check, then hides with the fade, so
     * onHidden always precedes onDismiss.
     */
    public final Runnable timeoutRunnable = () -> {
        SnackbarListener snackListener = listener;
        if (snackListener != null) {
            snackListener.onHidden();
        }
        hide(true);
    };

    public MySnackbar(Context context) {
        super(context);
        // Only an Activity context is kept; with any other context the activity stays null until
        // setActivity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public void setSnackItem(SnackItem item) {
        snackItem = item;
    }

    public SnackItem getSnackItem() {
        return snackItem;
    }

    public void setActivity(Activity act) {
        activity = act;
    }

    // 앱 바 위에 겹치지 않도록 높이를 참고함
    public void setAppBarView(View view) {
        appBarView = view;
    }

    /**
     * Does not reset type, so a type from an earlier call still adds its default action and close
     * buttons.
     */
    public void show(ViewGroup parent, int textRes, SnackbarListener snackListener) {
        show(parent, 0, textRes, 0, snackListener);
    }

    public void show(ViewGroup parent, int textRes, int snackType, SnackbarListener snackListener) {
        type = snackType;
        show(parent, 0, textRes, 0, snackListener);
    }

    /**
     * Builds the bar into parent: the icon of iconRes as a menu button, the text of textRes, and
     * the action labelled actionRes (by type a default label when 0).
     */
    public void show(ViewGroup parent, int iconRes, int textRes, int actionRes, SnackbarListener snackListener) {
        showBar(parent, iconRes, 0, textRes, actionRes, snackListener);
    }

    // 실행 버튼 하나 (actionKind 의 글자)
    public void showWithAction(ViewGroup parent, int textRes, int actionKind, SnackbarListener snackListener) {
        // An actionKind not known to getActionLabel gives 0, and then only the type can add an
        // action button.
        showBar(parent, 0, 0, textRes, getActionLabel(actionKind), snackListener);
    }

    // 메뉴 버튼 (menuKind 의 글자, onMenuClick) 과 실행 버튼 (actionKind 의 글자, onAction)
    public void showWithActions(ViewGroup parent, int textRes, int menuKind, int actionKind,
                                SnackbarListener snackListener) {
        // Both labels go through getActionLabel, so the menu appears as text, not an icon.
        showBar(parent, 0, getActionLabel(menuKind), textRes, getActionLabel(actionKind), snackListener);
    }

    // 버튼 종류의 글자: 1 다운로드 목록, 2 파일 열기, 5 다시 시도
    public static int getActionLabel(int kind) {
        // Kind 1 gives down_list, 2 gives open_with, 5 gives retry; any other kind gives 0, which
        // showBar reads as "no button".
        switch (kind) {
            case 1:
                return R.string.down_list;
            case 2:
                return R.string.open_with;
            case 5:
                return R.string.retry;
            default:
                return 0;
        }
    }

    /**
     * The bar itself: an icon menu button (iconRes) or a text menu button (menuRes), both reporting
     * onMenuClick, then the text and the action button.
     */
    public void showBar(ViewGroup parent, int iconRes, int menuRes, int textRes, int actionRes,
                        SnackbarListener snackListener) {
        // Returns before anything changes, so the old listener and the old bar stay as they were.
        if (parent == null) {
            return;
        }
        // Set before the buttons are built, since their taps read this field.
        listener = snackListener;
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        // Clears the previous bar so a repeated show replaces its content instead of stacking it.
        removeAllViews();

        barLayout = new LinearLayout(context);
        barLayout.setOrientation(LinearLayout.HORIZONTAL);
        barLayout.setGravity(Gravity.CENTER_VERTICAL);
        barLayout.setBackgroundColor(0xF0323232);
        barLayout.setPadding(pad, pad / 2, pad / 2, pad / 2);
        addView(barLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (iconRes != 0) {
            menuView = new MyButtonImage(context);
            menuView.setImageResource(iconRes);
            menuView.setOnClickListener(v -> {
                SnackbarListener l = listener;
                if (l != null) {
                    l.onMenuClick();
                }
                hide(true);
            });
            int size = (int) (40 * density);
            barLayout.addView(menuView, size, size);
        }

        AppCompatTextView menuText = null;
        // An icon takes precedence: with both iconRes and menuRes set, only the icon button is
        // built.
        if (iconRes == 0 && menuRes != 0) {
            menuText = new AppCompatTextView(context);
            menuText.setText(menuRes);
            menuText.setTextColor(0xFF8AB4F8);
            menuText.setPadding(pad, pad / 2, pad, pad / 2);
            menuText.setOnClickListener(v -> {
                SnackbarListener l = listener;
                if (l != null) {
                    l.onMenuClick();
                }
                hide(true);
            });
        }

        textView = new AppCompatTextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        if (textRes != 0) {
            textView.setText(textRes);
        }
        // Width 0 with weight 1 lets the message take the space the buttons leave, which pushes
        // them to the right end.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.weight = 1;
        // The start margin only separates the text from an icon button.
        textParams.setMarginStart(iconRes != 0 ? pad / 2 : 0);
        barLayout.addView(textView, textParams);

        // Added after the message, so the text menu sits at the right, before the action button.
        if (menuText != null) {
            barLayout.addView(menuText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int actionLabel = actionRes;
        // With actionRes 0, type 2 labels the action undelete, type 1 labels it ok, and type 0
        // builds no action button.
        if (actionLabel == 0 && type != 0) {
            actionLabel = type == 2 ? R.string.undelete : R.string.ok;
        }
        if (actionLabel != 0) {
            actionView = new AppCompatTextView(context);
            actionView.setText(actionLabel);
            actionView.setTextColor(0xFF8AB4F8);
            actionView.setPadding(pad, pad / 2, pad, pad / 2);
            actionView.setOnClickListener(v -> {
                SnackbarListener l = listener;
                if (l != null) {
                    l.onAction();
                }
                hide(true);
            });
            barLayout.addView(actionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only type 2 gets a close button; it reports onHidden, as the timeout does.
        if (type == 2) {
            closeView = new AppCompatTextView(context);
            closeView.setText(R.string.close);
            closeView.setTextColor(Color.WHITE);
            closeView.setPadding(pad, pad / 2, pad, pad / 2);
            closeView.setOnClickListener(v -> {
                SnackbarListener l = listener;
                if (l != null) {
                    l.onHidden();
                }
                hide(true);
            });
            barLayout.addView(closeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A view can have only one parent, so it is taken out of any earlier one before the new
        // addView.
        ViewParent oldParent = getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(this);
        }
        ViewGroup.LayoutParams params;
        // Only a FrameLayout parent gets bottom gravity; in other parents the place depends on how
        // that parent lays out its children.
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params = frameParams;
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(this, params);
        shown = true;
        // Starts transparent so a bar moved from a shown state fades in again from zero.
        setAlpha(0f);
        animate().alpha(1.0f).setDuration(150L).start();
        // Drops any timeout still pending from an earlier show, so it cannot cut the new bar
        // short.
        removeCallbacks(timeoutRunnable);
        postDelayed(timeoutRunnable, SHOW_TIME);
    }


    // 숨기고 부모에서 제거한 뒤 onDismiss
    public void hide(boolean animate) {
        // Removed before the shown check, so even a stray call stops a pending timeout.
        removeCallbacks(timeoutRunnable);
        if (!shown) {
            return;
        }
        shown = false;
        // Stops a fade-in still running, so the fade-out starts from the current alpha.
        animate().cancel();
        if (animate) {
            // removeNow runs only when the fade ends, so the view stays in its parent for those
            // 150 ms.
            animate().alpha(0f).setDuration(150L).withEndAction(this::removeNow).start();
        } else {
            removeNow();
        }
    }

    public void removeNow() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        // The field is cleared before onDismiss, so a listener that shows the bar again from
        // onDismiss keeps its new listener.
        SnackbarListener snackListener = listener;
        listener = null;
        if (snackListener != null) {
            snackListener.onDismiss();
        }
    }
}
