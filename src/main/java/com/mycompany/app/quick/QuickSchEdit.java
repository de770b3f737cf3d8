/*
 * Hosts a QuickView and a QuickControl in a FrameLayout and builds them in stages on the main
 * looper, so the constructor returns before any child exists. The constructor posts createViews,
 * which builds both into the pending fields. A second post moves them into view and control,
 * clears initializing, wires a listener, adds them as children, and then initView, initList and
 * completeInit run in three further posts. The listener given to the QuickView forwards
 * visibility, show, back, item selection, item actions, web body and close checks to the outer
 * viewListener and answers the rest itself.
 */
package com.mycompany.app.quick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyWebBody;
import com.mycompany.app.web.WebViewActivity;

import java.util.List;

public class QuickSchEdit extends FrameLayout {
    /**
     * Cleared only by the second posted step; if createViews finds no context, that step is never
     * posted and this stays true.
     */
    public boolean initializing;
    /**
     * Handed to the QuickView as its initialPos once the children are attached.
     */
    public final int initialPos;
    public boolean stateFlag;

    public Context fallbackContext;
    public WebViewActivity activity;

    public Handler handler;
    public QuickView view;
    public QuickControl control;

    /**
     * pendingView and pendingControl hold the new children between the first and second posted
     * steps.
     */
    public QuickView pendingView;
    public QuickControl pendingControl;
    /**
     * Outer listener that the QuickView's own listener forwards to; when it is null the forwarded
     * calls do nothing.
     */
    public final QuickView.QuickViewListener viewListener;

    public QuickSchEdit(WebViewActivity activity, Context context, int initialPos, QuickView.QuickViewListener viewListener) {
        super(activity);
        this.activity = activity;
        this.fallbackContext = context;
        this.viewListener = viewListener;
        initializing = true;
        this.initialPos = initialPos;

        // A main-looper handler, so each step runs on the UI thread on a later pass of the loop.
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Deferred to the next main-loop pass, so no child exists when the constructor
                // returns.
                createViews(QuickSchEdit.this);
            }
        });
    }

    public static void createViews(final QuickSchEdit quickSchEdit) {
        // With no context nothing is built and no later step is posted.
        Context context = quickSchEdit.getUiContext();
        if (context == null) {
            return;
        }

        quickSchEdit.pendingView = new QuickView(context);

        QuickControl quickControl = new QuickControl(context);
        quickControl.setEditMode(false);
        quickSchEdit.pendingControl = quickControl;

        Handler handler = quickSchEdit.handler;
        // With no handler the pending views are left unattached.
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                int initialPos = quickSchEdit.initialPos;
                QuickView pendingView = quickSchEdit.pendingView;
                QuickControl pendingControl = quickSchEdit.pendingControl;
                // The pending fields are taken and cleared first so the views are handed over
                // once; initializing turns false even if one of them is missing.
                quickSchEdit.pendingView = null;
                quickSchEdit.pendingControl = null;
                quickSchEdit.initializing = false;

                if (pendingView == null || pendingControl == null) {
                    return;
                }
                // view and control are set only when both exist, so the init steps below never see
                // just one of them.
                quickSchEdit.view = pendingView;
                quickSchEdit.control = pendingControl;

                // Answers fixed values itself: not enabled, not dragging, not running, not locked,
                // mode 0 and touches not consumed; the lifecycle, load and click callbacks do
                // nothing.
                QuickView.QuickViewListener quickListener = new QuickView.QuickViewListener() {
                    @Override
                    public boolean isEnabledView() {
                        return false;
                    }

                    @Override
                    public boolean canCloseView() {
                        return QuickSchEdit.canClose(quickSchEdit);
                    }

                    @Override
                    public boolean isDraggingView() {
                        return false;
                    }

                    @Override
                    public void onViewAttached(View view) {
                    }

                    @Override
                    public void onVisibilityChanged(boolean isVisible) {
                        QuickView.QuickViewListener viewListener = quickSchEdit.viewListener;
                        if (viewListener != null) {
                            // Visibility changes, show and back go straight on to the outer
                            // listener when one is set.
                            viewListener.onVisibilityChanged(isVisible);
                        }
                    }

                    @Override
                    public void onShow() {
                        QuickView.QuickViewListener viewListener = quickSchEdit.viewListener;
                        if (viewListener != null) {
                            viewListener.onShow();
                        }
                    }

                    @Override
                    public void onHide() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public boolean isRunning() {
                        return false;
                    }

                    @Override
                    public void onReload() {
                    }

                    @Override
                    public void onBack() {
                        QuickView.QuickViewListener viewListener = quickSchEdit.viewListener;
                        if (viewListener != null) {
                            viewListener.onBack();
                        }
                    }

                    @Override
                    public boolean onTouchEvent(float posX, float posY, int touchAction) {
                        return false;
                    }

                    @Override
                    public int getMode() {
                        return 0;
                    }

                    @Override
                    public boolean isLocked() {
                        return false;
                    }

                    @Override
                    public MyWebBody getWebBody() {
                        // Without an outer listener there is no web body to give.
                        QuickView.QuickViewListener viewListener = quickSchEdit.viewListener;
                        if (viewListener == null) {
                            return null;
                        }
                        return viewListener.getWebBody();
                    }

                    @Override
                    public void onResume() {
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onRefresh() {
                    }

                    @Override
                    public void onMessage(int what, String msg1) {
                    }

                    @Override
                    public void onPageLoad(int urlType, int pageType, int urlState, String query, int status) {
                    }

                    @Override
                    public void onItemChanged(QuickAdapter.QuickItem quickItem, boolean isLoading) {
                    }

                    @Override
                    public void onItemSelected(QuickAdapter.QuickItem quickItem) {
                        QuickView.QuickViewListener viewListener = quickSchEdit.viewListener;
                        if (viewListener != null) {
                            // Item selection and item actions are forwarded, while item clicks and
                            // list updates are ignored.
                            viewListener.onItemSelected(quickItem);
                        }
                    }

                    @Override
                    public void onItemAction(QuickAdapter.QuickItem quickItem, int actionType) {
                        QuickView.QuickViewListener viewListener = quickSchEdit.viewListener;
                        if (viewListener != null) {
                            viewListener.onItemAction(quickItem, actionType);
                        }
                    }

                    @Override
                    public void onItemClicked(QuickAdapter.QuickItem quickItem) {
                    }

                    @Override
                    public void onListUpdated(List<QuickAdapter.QuickItem> quickItems) {
                    }
                };
                pendingView.isMain = false;
                pendingView.listener = quickListener;

                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                // The QuickView starts below MainApp.marginTop while the control fills the whole
                // frame; added second, the control draws on top.
                layoutParams.topMargin = MainApp.marginTop;
                quickSchEdit.addView(quickSchEdit.view, layoutParams);
                quickSchEdit.addView(quickSchEdit.control, LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                // Control and view are linked both ways before any init step runs.
                quickSchEdit.control.setQuickView(quickSchEdit.view);
                quickSchEdit.view.control = quickSchEdit.control;
                quickSchEdit.view.initialPos = initialPos;

                Handler handler = quickSchEdit.handler;
                if (handler == null) {
                    return;
                }
                // set up the view in three posted steps
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each step stops if view was cleared meanwhile and needs the handler to
                        // post the next one, so the steps run in the order initView, initList,
                        // completeInit, each on a later pass of the main loop.
                        if (quickSchEdit.view == null) {
                            return;
                        }
                        quickSchEdit.view.initView();
                        Handler handler = quickSchEdit.handler;
                        if (handler == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (quickSchEdit.view == null) {
                                    return;
                                }
                                quickSchEdit.view.initList();
                                Handler handler = quickSchEdit.handler;
                                if (handler == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (quickSchEdit.view == null) {
                                            return;
                                        }
                                        quickSchEdit.view.completeInit();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The activity given to the constructor comes first; fallbackContext is used only when it is
     * null.
     */
    private Context getUiContext() {
        if (activity != null) {
            return activity;
        }
        return fallbackContext;
    }

    public static boolean canClose(QuickSchEdit quickSchEdit) {
        QuickView.QuickViewListener viewListener = quickSchEdit.viewListener;
        if (viewListener == null) {
            // Without an outer listener the answer comes from MainUtil.canCloseView with the
            // activity or the fallback context.
            return MainUtil.canCloseView(quickSchEdit.getUiContext());
        }
        return viewListener.canCloseView();
    }
}
