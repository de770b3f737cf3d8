/*
 * Wraps a platform Dialog so that showing, setting content and dismissing each run as posts on a
 * main-looper Handler, with flags recording each stage. show() queues a chain of posts that sets
 * up insets tracking and then reaches showNow, which calls the real Dialog.show and afterwards
 * runs the show listener and system bar styling. dismiss() queues dismissNow once, which calls the
 * real Dialog.dismiss, closes any popup and releases the held references, including the handler.
 * Once showEnabled turns false, every show path force-dismisses instead of showing. Back
 * navigation closes an open popup first and dismisses only when none is open, and on Android 11
 * and later window insets become padding on the content view.
 */
package com.mycompany.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Insets;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.MainWebDestroy;
import com.mycompany.app.pref.PrefPdf;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class MyDialogNormal extends Dialog {
    public static final int priority = 0;

    public Handler handler;
    public ExecutorService executor;
    public MainActivity mainActivity;
    public OnDismissListener dismissListener;
    public MyPopupWrap popupWrap;

    public View contentView;

    // 하단 뷰 요청
    public MyDialogBottom.BotViewListener botViewListener;

    /**
     * Cleared by dismiss and forceDismiss and never set back to true here, so once closing starts,
     * later show, showNow and setContentViewSafe calls refuse to proceed.
     */
    public boolean showEnabled = true;
    // 표시 처리가 끝나기 전까지 true
    public boolean visible = true;
    // 인셋 애니메이션 진행 중
    public boolean insetsAnimating;
    /**
     * Updated from onWindowFocusChanged and read by isBusy.
     */
    public boolean hasWindowFocus;
    /**
     * Set on the first dismiss call and not reset by dismissNow, so later dismiss calls return
     * before posting a second teardown.
     */
    public boolean dismissPending;
    public boolean dismissed;
    public OnBackInvokedCallback backCallback;
    public View decorView;
    public WindowInsetsControllerCompat insetsController;
    public MyDialogBottom.UserShowListener userShowListener;

    /**
     * The handler is bound to the main looper, so every post below runs on the UI thread whatever
     * thread calls in. Marking dialogOpen on the web-destroy helper is undone only in dismissNow,
     * which also calls checkDestroy(true).
     */
    public MyDialogNormal(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        if(context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
        handler = new Handler(Looper.getMainLooper());
        MainWebDestroy mainWebDestroy = MainApp.getWebDestroy(context);
        if(mainWebDestroy != null) {
            mainWebDestroy.dialogOpen = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        hasWindowFocus = hasFocus;
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
        // Keeps its own reference to the listener so forceDismiss and dismissNow can call it
        // directly; both clear the field after calling, so those paths fire it only once.
        dismissListener = onDismissListener;
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    public final void show() {
        if (!showEnabled) {
            forceDismiss();
            return;
        }
        if (handler == null) {
            return;
        }
        // Each stage is a separate post, so the real show happens at least two main-loop turns
        // after this call, or three on Android 11 and later. showEnabled is rechecked because
        // dismiss may have run in between.
        handler.post(() -> {
            if (!showEnabled) {
                forceDismiss();
                return;
            }
            // 인셋 애니메이션 진행 여부 추적
            View view = getDecorView();
            if (view != null) {
                ViewCompat.setWindowInsetsAnimationCallback(view, new WindowInsetsAnimationCompat.Callback(
                        WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                    @NonNull
                    @Override
                    public WindowInsetsAnimationCompat.BoundsCompat onStart(@NonNull WindowInsetsAnimationCompat animation,
                            @NonNull WindowInsetsAnimationCompat.BoundsCompat bounds) {
                        return bounds;
                    }

                    @NonNull
                    @Override
                    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                            @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
                        return insets;
                    }

                    @Override
                    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
                        // insetsAnimating goes true in onPrepare and is cleared one post after
                        // onEnd, so isTransitioning keeps reporting a transition until that later
                        // turn.
                        if(handler != null) {
                            handler.post(() -> insetsAnimating = false);
                        }
                    }

                    @Override
                    public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
                        insetsAnimating = true;
                    }
                });
            }
            if (!MainConst.IS_API_30) {
                if(handler != null) {
                    handler.post(() -> showNow(this));
                }
            } else {
                if(handler != null) {
                    handler.post(() -> {
                        if (!showEnabled) {
                            forceDismiss();
                            return;
                        }
                        // Android 11 이상
                        if (MainConst.IS_API_30) {
                            View view_ = getDecorView();
                            if (view_ != null) {
                                // Each insets dispatch re-pads the content view and schedules an
                                // immediate close of any open popup.
                                view_.setOnApplyWindowInsetsListener((target, insets) -> {
                                    if (target == null || insets == null) {
                                        return insets;
                                    }
                                    applyInsets(this, insets);
                                    clearPopup();
                                    return insets;
                                });
                                MainUtil.setDecorFits(getWindow(), false);
                            }
                        }
                        if(handler != null) {
                            handler.post(() -> showNow(this));
                        }
                    });
                }
            }
        });
    }

    /**
     * Bridges to Dialog.show for the static showNow, since show is overridden and final here;
     * super$dismiss and super$setContentView do the same for their methods.
     */
    private void super$show() { super.show(); }

    @Override
    public void dismiss() {
        // Flags are set even on repeat calls, so isBusy and isTransitioning report dismissed at
        // once, before the posted teardown runs.
        showEnabled = false;
        visible = false;
        dismissed = true;
        if (dismissPending) {
            return;
        }
        dismissPending = true;
        // After dismissNow has run the handler is null, so a dismiss after teardown only updates
        // flags.
        if (handler == null) {
            return;
        }
        handler.post(() -> dismissNow(this));
    }

    private void super$dismiss() { super.dismiss(); }

    @Override
    public void onBackPressed() {
        // With a popup open, a back press only closes the popup; a second press then reaches
        // closeDialog.
        if (hidePopup()) {
            return;
        }
        closeDialog();
    }

    // 팝업메뉴가 열려있다면 닫음
    public final boolean hidePopup() {
        // The field is cleared before close, so a reentrant call during close sees no popup and
        // returns false instead of closing twice.
        MyPopupWrap popupWrap = this.popupWrap;
        this.popupWrap = null;
        if (popupWrap == null) {
            return false;
        }
        popupWrap.close();
        return true;
    }

    // 팝업메뉴가 열려있다면 즉시 닫음
    public final void clearPopup() {
        if(popupWrap != null) {
            if(handler == null) {
                return;
            }
            // The field is read again inside the post because hidePopup or dismissNow may have
            // taken and closed it before this runs; closeNow is used here, unlike the close in
            // hidePopup.
            handler.post(() -> {
                MyPopupWrap popupWrap = this.popupWrap;
                this.popupWrap = null;
                if (popupWrap == null) {
                    return;
                }
                popupWrap.closeNow();
            });
        }
    }

    // 다이얼로그를 닫음
    public void closeDialog() {
        if (hidePopup()) {
            return;
        }
        dismiss();
    }

    /**
     * Unlike dismiss, it ignores dismissPending and calls the stored dismiss listener itself
     * before dismissing; clearing the field first keeps dismissNow's fallback from calling it
     * again.
     */
    public final void forceDismiss() {
        showEnabled = false;
        visible = false;
        dismissed = true;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
                dismissListener = null;
            }
            dismiss();
        });
    }

    // 다이얼로그 내부 컨텐츠 설정
    public final void setBotView(View view, MyDialogBottom.BotViewListener listener) {
        // The view and listener are stored at once so setContentViewSafe and applyInsets can read
        // them, but the content is attached only in a later post.
        botViewListener = listener;
        contentView = view;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            // 다이얼로그 내부 컨텐츠 설정
            if (!setContentViewSafe(this)) {
                // 다이얼로그 강제 닫기
                forceDismiss();
                return;
            }
            if (handler == null) {
                return;
            }
            // A further post delays onViewCreated until the turn after setContentView; if
            // dismissNow ran in between, the listener is null and nothing is called.
            handler.post(() -> {
                if(botViewListener != null) {
                    botViewListener.onViewCreated(contentView);
                }
            });
        });
    }

    /**
     * Returns false without touching the dialog when closing has started or no view is stored, and
     * also when setContentView throws; setBotView answers a false result with forceDismiss.
     */
    public static boolean setContentViewSafe(MyDialogNormal dialog) {
        if (!dialog.showEnabled || dialog.contentView == null) {
            return false;
        }
        try {
            dialog.super$setContentView(dialog.contentView);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    private void super$setContentView(View view) { super.setContentView(view); }

    /**
     * The decor view is cached after the first lookup; while the window is null and nothing is
     * cached this returns null, and dismissNow drops the cache.
     */
    public final View getDecorView() {
        if (decorView != null) {
            return decorView;
        }
        Window window = getWindow();
        if (window == null) {
            return decorView;
        }
        return decorView = window.getDecorView();
    }

    public final boolean isBusy() {
        // 표시가 끝난 이후부터 반응 가능
        if (hasWindowFocus || visible || dismissed) {
            return true;
        }
        return false;
    }

    // 뒤로가기 콜백 등록
    public final void registerBackCallback() {
        // Runs only on Android 13 and later, and registers once.
        if (!MainConst.IS_API_33 || backCallback != null) {
            return;
        }
        // The callback mirrors onBackPressed: close a popup if one is open, otherwise closeDialog.
        backCallback = () -> {
            if (hidePopup()) {
                return;
            }
            closeDialog();
        };
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
    }

    public final boolean isTransitioning() {
        // Same shape as isBusy but with insetsAnimating in place of window focus, so it also
        // reports true while an insets animation runs.
        if (insetsAnimating || visible || dismissed) {
            return true;
        }
        return false;
    }

    public final void executeTask(Runnable task) {
        ExecutorService executor = this.executor;
        // A missing, shut down or terminated executor is replaced with the app-wide one and
        // cached; when none is available the task is dropped without notice.
        if(executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = MainApp.getExecutor(getContext());
            if(executor == null) {
                return;
            }
            this.executor = executor;
        }
        try {
            executor.execute(task);
        } catch (Exception e) {
            // 작업 불가능한 상태 대비
            return;
        }
    }

    public static void dismissNow(MyDialogNormal dialog) {
        // A null handler means teardown already ran, so a second call does nothing.
        if(dialog.handler == null) {
            return;
        }
        try {
            dialog.super$dismiss();
        } catch (Exception e) {
            // If the platform dismiss throws, the stored listener is called directly so the owner
            // is still told the dialog is gone.
            if (dialog.dismissListener != null) {
                dialog.dismissListener.onDismiss(dialog);
                dialog.dismissListener = null;
            }
        }
        // closeNow is used because the handler that clearPopup posts to is released below.
        MyPopupWrap popupWrap = dialog.popupWrap;
        dialog.popupWrap = null;
        if (popupWrap != null) {
            popupWrap.closeNow();
        }
        MainWebDestroy mainWebDestroy = MainApp.getWebDestroy(dialog.getContext());
        if (mainWebDestroy != null) {
            mainWebDestroy.dialogOpen = false;
            mainWebDestroy.checkDestroy(true);
        }
        // Nulling the handler makes later show, dismiss, forceDismiss, setBotView and clearPopup
        // calls return early. dismissed is reset to false at the end, so with visible already
        // false, isBusy and isTransitioning then depend only on focus and insetsAnimating.
        dialog.mainActivity = null;
        dialog.decorView = null;
        dialog.insetsController = null;
        MainUtil.clearHandler(dialog.handler);
        dialog.handler = null;
        dialog.botViewListener = null;
        dialog.userShowListener = null;
        dialog.contentView = null;
        dialog.executor = null;
        dialog.backCallback = null;
        dialog.dismissed = false;
    }

    public static void showNow(MyDialogNormal dialog) {
        if (!dialog.showEnabled) {
            dialog.forceDismiss();
            return;
        }
        try {
            // If the platform show throws, the dialog is force-dismissed so its dismiss listener
            // still fires.
            dialog.super$show();
        } catch (Exception e) {
            dialog.forceDismiss();
            return;
        }
        if (dialog.handler == null) {
            return;
        }
        // 표시가 완료된 후에 작업
        dialog.handler.post(() -> {
            if (!dialog.showEnabled) {
                return;
            }
            if (dialog.userShowListener != null) {
                dialog.userShowListener.onShow();
            }
            // visible is cleared only after the user show listener returns, so isBusy and
            // isTransitioning stay true through that callback.
            dialog.visible = false;
            if (dialog.handler == null) {
                return;
            }
            dialog.handler.postDelayed(() -> {
            }, 200L);
            // System bar styling is applied in one more post, only when the bar colour preference
            // is on, and is skipped if a dismiss started meanwhile.
            if (!PrefPdf.useBarColor) {
                return;
            }
            if(dialog.handler == null) {
                return;
            }
            dialog.handler.post(() -> {
                if (!dialog.showEnabled) {
                    return;
                }
                MainUtil.setSystemUi(dialog.getWindow(), PrefPdf.barStyle, PrefPdf.useBarColor);
            });
        });
    }

    public static void applyInsets(MyDialogNormal dialog, WindowInsets insets) {
        // Below Android 11 nothing happens, and show never installs the insets listener there.
        if (MainConst.IS_API_30) {
            // Android 11 이상
            try {
                Insets barInfo = insets.getInsets(WindowInsets.Type.statusBars());
                if (barInfo == null) {
                    return;
                }
                Insets barInfoBottom = insets.getInsets(WindowInsets.Type.navigationBars());
                if (barInfoBottom == null) {
                    return;
                }
                Insets imeInfoBottom = insets.getInsets(WindowInsets.Type.ime());
                if (imeInfoBottom == null) {
                    return;
                }
                // 상태바 인셋
                int paddingTop = 0;
                int paddingBottom = 0;
                int paddingLeft = 0;
                int paddingRight = 0;
                // Only one status-bar side is kept: the first positive one in the order top,
                // bottom, left, right.
                if (barInfo.top > 0) {
                    paddingTop = barInfo.top;
                } else if (barInfo.bottom > 0) {
                    paddingBottom = barInfo.bottom;
                } else if (barInfo.left > 0) {
                    paddingLeft = barInfo.left;
                } else if (barInfo.right > 0) {
                    paddingRight = barInfo.right;
                }
                // 네비게이션바/IME 인셋이 해당 방향의 값을 덮어씀
                if (barInfoBottom.top > 0) {
                    paddingTop = barInfoBottom.top;
                } else if (imeInfoBottom.bottom > 0) {
                    paddingBottom = imeInfoBottom.bottom;
                } else if (barInfoBottom.bottom > 0) {
                    paddingBottom = barInfoBottom.bottom;
                } else if (barInfoBottom.left > 0) {
                    paddingLeft = barInfoBottom.left;
                } else if (barInfoBottom.right > 0) {
                    paddingRight = barInfoBottom.right;
                }
                View contentView = dialog.contentView;
                if (contentView == null) {
                    return;
                }
                // All four sides are replaced, so any padding the view had is lost. setPadding is
                // skipped when nothing changed, which avoids a relayout on every insets dispatch.
                if (contentView.getPaddingTop() != paddingTop
                        || contentView.getPaddingBottom() != paddingBottom
                        || contentView.getPaddingLeft() != paddingLeft
                        || contentView.getPaddingRight() != paddingRight) {
                    contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            } catch (Exception e) {
            }
        }
    }
}
