/*
 * Shows a bottom-sheet dialog that tracks a WebHmgTask working on the page URL, then either opens
 * an image viewer with the returned list or shows a message with a Close or Retry button. The
 * constructor posts the view build to the handler, and a second post sets colours, click listeners
 * and the task listener, then calls setBotView, whose callback shows the dialog. loadState is
 * shared by the task callbacks, updateProgress, the progress bar listener and showErrorState. Once
 * it reaches LOAD_FINISH, further progress work stops. dismiss stops the task and nulls the views,
 * task, activity and context, so runnables that were already posted find nulls and return.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.data.DataUrl;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.web.WebHmgTask;
import com.mycompany.app.web.WebNestView;
import com.mycompany.app.web.WebViewActivity;

import java.util.List;

public class DialogLoadHmg extends MyDialogBottom {
    // loadState values
    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_START = 1;
    /**
     * Once loadState is LOAD_FINISH, updateProgress returns at once, the progress listeners report
     * not running, and task callbacks b and c return early. Only a Retry click sets it back to
     * LOAD_DEFAULT.
     */
    private static final int LOAD_FINISH = 2;

    public WebViewActivity activity;
    public Context context;
    /**
     * Receives b(url) when the URL button is clicked, and c(isResultWaiting) after the viewer
     * intent has been sent.
     */
    public DialogLoadImg.LoadImgListener loadListener;

    public MyDialogLinear contentLayout;
    public AppCompatTextView loadingText;
    public MyProgressBar progressBar;
    public AppCompatTextView messageText;
    public MyLineLinear buttonLayout;
    public AppCompatTextView actionButton;
    public MyLineText urlText;

    public WebNestView webView;
    public String url;
    /**
     * Only decides whether urlText is made visible in the retryable error states. The Close state
     * for a non-network URL never shows it.
     */
    public final boolean isUrlShown;
    public WebHmgTask hmgTask;
    public int loadState;
    /**
     * The last value passed to updateProgress, or -1 after a reset. Two equal values in a row
     * start the stall timer.
     */
    public int lastProgress;
    /**
     * Time in milliseconds when the current stall was first seen. A value of 0 means no stall is
     * being timed.
     */
    public long progressTime;
    /**
     * Set once a stall has lasted more than 5000 ms. It stops updateProgress from putting the
     * loading text back.
     */
    public boolean isDelayShown;
    /**
     * Set by updateProgress(-1). It lets one empty result at progress 100 or more go back through
     * updateProgress instead of finishing the load.
     */
    public boolean isRetryPending;
    /**
     * When true at finish time, and hmgTask.f is false, the check-network message is chosen. It is
     * cleared on retry and on each empty result.
     */
    public boolean isNoData;
    /**
     * Keeps the viewer from being launched more than once per dialog. Retry does not reset it.
     */
    public boolean isImageOpened;

    public DialogLoadHmg(WebViewActivity activity, WebNestView webView, String url,
                         boolean isUrlShown, DialogLoadImg.LoadImgListener loadListener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        this.loadListener = loadListener;
        this.webView = webView;
        this.url = url;
        this.isUrlShown = isUrlShown;

        // If the handler is null the constructor returns here, so the views are never built and
        // the dialog is never shown.
        loadState = LOAD_DEFAULT;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                final MyDialogLinear linearView = LayoutSteps.newDialogLinear(context, 1);

                //컨텐츠
                final int minHeight = (int) MainUtil.dpToPx(context, 72.0f);
                // The column and the message view share minHeight (72 dp). Swapping the loading
                // views for the message therefore keeps at least that height.
                LinearLayout contentView = new LinearLayout(context);
                contentView.setPadding(MainApp.dialogPad, 0, MainApp.dialogPad, 0);
                contentView.setMinimumHeight(minHeight);
                contentView.setOrientation(LinearLayout.VERTICAL);
                linearView.addView(contentView, -1, -2);

                //로딩 중...
                AppCompatTextView loadingView = LayoutSteps.newSizedText(context, null, 1, 16.0f);
                LinearLayout.LayoutParams params = LayoutSteps.setTextLinearParams(loadingView, R.string.loading,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) MainUtil.dpToPx(context, 12.0f);
                contentView.addView(loadingView, params);

                //프로그래스
                MyProgressBar progressView = new MyProgressBar(context);
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.progressHeight);
                params.topMargin = (int) MainUtil.dpToPx(context, 14.0f);
                contentView.addView(progressView, params);

                //결과 텍스트
                AppCompatTextView messageView = new AppCompatTextView(context);
                messageView.setMinimumHeight(minHeight);
                messageView.setGravity(Gravity.CENTER);
                messageView.setTextSize(1, 16.0f);
                // Hidden until showErrorState makes it visible.
                messageView.setVisibility(View.GONE);
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                contentView.addView(messageView, params);

                //버튼
                MyLineLinear buttonWrap = new MyLineLinear(context);
                buttonWrap.setBaselineAligned(false);
                buttonWrap.setOrientation(LinearLayout.HORIZONTAL);
                buttonWrap.setLinePad(MainApp.dialogPad);
                buttonWrap.setLineUp(true);
                // The button row stays hidden until showErrorState. Once shown it stays visible
                // through a retry, now holding Cancel.
                buttonWrap.setVisibility(View.GONE);

                //주소
                MyLineText urlView = LayoutSteps.addAndNewLineText(linearView, buttonWrap, -1,
                        MainApp.buttonHeight, context);
                urlView.setGravity(Gravity.CENTER);
                urlView.setTextSize(1, 16.0f);
                urlView.setText(R.string.new_url);
                urlView.initLine(context);
                // Made visible only in retryable error states, and only when isUrlShown is set.
                urlView.setVisibility(View.GONE);

                //취소
                params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                // The label given here is replaced before use. updateProgress sets Cancel and
                // showErrorState sets Close or Retry, and the activated flag picks what a click
                // does.
                AppCompatTextView cancelView = LayoutSteps.addAndNewText(buttonWrap, urlView, params, context, null);
                cancelView.setGravity(Gravity.CENTER);
                cancelView.setTextSize(1, 16.0f);
                params = LayoutSteps.setTextLinearParams(cancelView,
                        R.string.retry, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                buttonWrap.addView(cancelView, params);

                //데이터 설정
                contentLayout = linearView;
                loadingText = loadingView;
                progressBar = progressView;
                messageText = messageView;
                buttonLayout = buttonWrap;
                actionButton = cancelView;
                urlText = urlView;

                //리스너 설정
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on a later handler turn, and dismiss may have nulled these
                        // fields in the meantime.
                        if (contentLayout == null || context == null) {
                            return;
                        }
                        if (MainApp.isDarkMode) {
                            loadingText.setTextColor(-328966);
                            messageText.setTextColor(-328966);
                            actionButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            urlText.setBackgroundResource(R.drawable.selector_normal_dark);
                            actionButton.setTextColor(-328966);
                            urlText.setTextColor(-328966);
                        } else {
                            loadingText.setTextColor(-16777216);
                            messageText.setTextColor(-16777216);
                            actionButton.setBackgroundResource(R.drawable.selector_normal);
                            urlText.setBackgroundResource(R.drawable.selector_normal);
                            actionButton.setTextColor(-14784824);
                            urlText.setTextColor(-14784824);
                        }
                        // Activated means a click dismisses the dialog. showErrorState clears the
                        // flag for retryable errors, and then a click restarts loading.
                        actionButton.setActivated(true);
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (actionButton == null) {
                                    return;
                                }
                                if (actionButton.isActivated()) {
                                    dismiss();
                                    return;
                                }
                                // On retry the finish state and the stall tracking are reset.
                                // updateProgress(-1) then sees LOAD_DEFAULT, moves to LOAD_START,
                                // posts hmgTask.e() after 200 ms and turns the button back into
                                // Cancel.
                                isNoData = false;
                                loadState = LOAD_DEFAULT;
                                progressTime = 0;
                                isDelayShown = false;
                                updateProgress(-1);
                                if (progressBar != null) {
                                    loadingText.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.VISIBLE);
                                    // The listener reports running until loadState becomes
                                    // LOAD_FINISH, and always returns 0 for progress.
                                    progressBar.startProgress(true, 1, new MyProgressBar.MyProgressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public boolean isRunning() {
                                            return loadState != LOAD_FINISH;
                                        }

                                        @Override
                                        public int getProgress() {
                                            return 0;
                                        }
                                    });
                                }
                            }
                        });
                        urlText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DialogLoadHmg.this.loadListener != null) {
                                    DialogLoadHmg.this.loadListener.b(DialogLoadHmg.this.url);
                                }
                            }
                        });

                        // A URL that is not http or https never creates a task. The dialog goes
                        // straight to the no-image message with a Close button.
                        if (!URLUtil.isNetworkUrl(DialogLoadHmg.this.url)) {
                            loadState = LOAD_FINISH;
                            showErrorState(true, false, false);
                        } else {
                            hmgTask = new WebHmgTask(context, DialogLoadHmg.this.webView, new WebHmgTask.HmgTaskListener() {
                                @Override
                                public void a() {
                                    // Callback a ends the load with the generic no-image message
                                    // and a Retry button.
                                    loadState = LOAD_FINISH;
                                    showErrorState(false, false, false);
                                }

                                @Override
                                public void b() {
                                    // Callback b marks the load as started unless it has already
                                    // finished.
                                    if (loadState == LOAD_FINISH) {
                                        return;
                                    }
                                    loadState = LOAD_START;
                                }

                                @Override
                                public void c(final List result, final List labels, final int index) {
                                    // Results that come after dismiss or after finishing are
                                    // ignored.
                                    if (hmgTask == null || loadState == LOAD_FINISH) {
                                        return;
                                    }
                                    // Going back to LOAD_DEFAULT lets the updateProgress call
                                    // below start the next step. For example, if lastProgress is
                                    // 20 and hmgTask.d() returns 45, progress is recorded and
                                    // hmgTask.e() is posted after 200 ms.
                                    loadState = LOAD_DEFAULT;
                                    if (result == null || result.isEmpty()) {
                                        isNoData = false;
                                        int progress = hmgTask.d();
                                        // An empty result below 100 keeps the load going. At 100
                                        // with isRetryPending set, the flag is cleared and
                                        // updateProgress(100) runs once more, which posts
                                        // hmgTask.e() again. The next empty result at 100 finishes
                                        // the load.
                                        if (progress < 100) {
                                            updateProgress(progress);
                                            return;
                                        } else if (isRetryPending) {
                                            isRetryPending = false;
                                            updateProgress(progress);
                                            return;
                                        }
                                    }
                                    if (hmgTask == null) {
                                        return;
                                    }
                                    loadState = LOAD_FINISH;
                                    if (result == null || result.isEmpty()) {
                                        if (!isNoData) {
                                            isNoData = false;
                                        }
                                        // The message is chosen in this order: server error when
                                        // hmgTask.f is true, then check-network when isNoData is
                                        // true, otherwise no-image. All three leave a Retry
                                        // button.
                                        if (hmgTask.f) {
                                            showErrorState(false, true, false);
                                        } else if (isNoData) {
                                            showErrorState(false, false, true);
                                        } else {
                                            showErrorState(false, false, false);
                                        }
                                    } else if (!isImageOpened && DialogLoadHmg.this.activity != null) {
                                        isImageOpened = true;
                                        // The result list, labels and count are stored on the
                                        // DataUrl instance from getInstance, replacing what was
                                        // there before. Only the name, index, page, referer and
                                        // flags go into the intent.
                                        DataUrl.ImgCntItem cntItem = new DataUrl.ImgCntItem();
                                        cntItem.count = result.size();
                                        DataUrl dataBase = DataUrl.getInstance(context);
                                        dataBase.list = result;
                                        dataBase.nameList = labels;
                                        dataBase.countItem = cntItem;
                                        Intent intent = MainUtil.getViewerIntent(context);
                                        intent.putExtra("EXTRA_TYPE", 12);
                                        String name = null;
                                        // The viewer name is the trimmed page title. If that is
                                        // empty, a safe name built from the URL is used instead.
                                        if (DialogLoadHmg.this.webView != null) {
                                            name = MainUtil.trimText(DialogLoadHmg.this.webView.getTitle(), true);
                                        }
                                        if (TextUtils.isEmpty(name)) {
                                            name = MainUtil.getSafeName(MainUtil.getUrlName(DialogLoadHmg.this.url, true));
                                        }
                                        intent.putExtra("EXTRA_NAME", name);
                                        intent.putExtra("EXTRA_INDEX", index);
                                        intent.putExtra("EXTRA_PAGE", 1);
                                        intent.putExtra("EXTRA_REFERER", DialogLoadHmg.this.url);
                                        intent.putExtra("EXTRA_PRELOAD", true);
                                        intent.putExtra("EXTRA_LOAD_TYPE", 2);
                                        boolean isResultWaiting = false;
                                        // A persisted counter, saved under "mShowAdsImage", picks
                                        // how the viewer starts. Below 100 it is incremented and
                                        // the intent is started directly, so a value of 99 becomes
                                        // 100 and still starts directly. From 100 on,
                                        // activity.t0(intent, 18) is used and isResultWaiting
                                        // becomes true.
                                        if (PrefMain.showAdsImage < 100)
                                        {
                                            PrefMain.showAdsImage++;
                                            PrefSet.setInt(context, 5, PrefMain.showAdsImage, "mShowAdsImage");
                                            DialogLoadHmg.this.activity.startActivity(intent);
                                        } else {
                                            isResultWaiting = true;
                                            DialogLoadHmg.this.activity.t0(intent, 18);
                                        }
                                        // The listener learns which of the two start paths was
                                        // taken.
                                        if (DialogLoadHmg.this.loadListener != null) {
                                            DialogLoadHmg.this.loadListener.c(isResultWaiting);
                                        }
                                    }
                                }
                            });
                            // The first load starts the same way as a retry: a reset to -1, then
                            // LOAD_START and a call to hmgTask.e() after 200 ms.
                            updateProgress(-1);
                            if (progressBar != null) {
                                loadingText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.startProgress(true, 1, new MyProgressBar.MyProgressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public boolean isRunning() {
                                        return loadState != LOAD_FINISH;
                                    }

                                    @Override
                                    public int getProgress() {
                                        return 0;
                                    }
                                });
                            }
                        }
                        // The dialog is shown only once the bottom view exists and dismiss has not
                        // cleared contentLayout.
                        setBotView(contentLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (contentLayout == null) {
                                    return;
                                }
                                show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Moves the load forward from a progress value taken from hmgTask.d(). Stalled values, and
     * values below 30, are polled again every 400 ms. A changed value of 30 or more, 100, or the
     * -1 reset falls through to the LOAD_DEFAULT step. Nothing happens once the load has finished
     * or the views are gone.
     */
    public final void updateProgress(int progress) {
        if (contentLayout == null || loadState == LOAD_FINISH) {
            return;
        }
        // -1 is the reset marker. It also arms isRetryPending for the empty-result check in
        // callback c.
        if (progress == -1) {
            lastProgress = progress;
            isRetryPending = true;
        } else if (progress != 100) {
            // A repeated value counts as a stall. The first repeat stamps the time. If a later
            // repeat comes more than 5000 ms after that stamp, for example 5200 ms, the text
            // switches once to the server-delay message.
            if (lastProgress == progress)
            {
                if (!isDelayShown) {
                    long time = System.currentTimeMillis();
                    if (progressTime == 0) {
                        progressTime = time;
                    } else if (time - progressTime > 5000) {
                        isDelayShown = true;
                        loadingText.setText(R.string.server_delay);
                    }
                }
                // The polling stops when dismiss nulls hmgTask, or when loadState reaches
                // LOAD_FINISH, because updateProgress then returns at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hmgTask == null) {
                            return;
                        }
                        updateProgress(hmgTask.d());
                    }
                }, 400);
                return;
            }
            lastProgress = progress;
            // A change in progress ends any stall, so the next stall is timed from scratch.
            progressTime = 0;
            // Below 30 the code keeps polling without starting the next task step.
            if (progress < 30) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hmgTask == null) {
                            return;
                        }
                        updateProgress(hmgTask.d());
                    }
                }, 400);
                return;
            }
        }
        // Only a call made in LOAD_DEFAULT reaches this block. Moving to LOAD_START makes later
        // calls skip it until callback c or a retry sets LOAD_DEFAULT again.
        if (loadState == LOAD_DEFAULT) {
            loadState = LOAD_START;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hmgTask == null) {
                        return;
                    }
                    // The delayed call is dropped if the load finished or the dialog was dismissed
                    // during the 200 ms wait.
                    if (loadState == LOAD_FINISH) {
                        return;
                    }
                    hmgTask.e();
                }
            }, 200);
            // Keeps the server-delay message if it has already been shown.
            if (!isDelayShown) {
                loadingText.setText(R.string.loading);
            }
            messageText.setVisibility(View.GONE);
            // Activated, so the Cancel button dismisses the dialog.
            actionButton.setActivated(true);
            actionButton.setText(R.string.cancel);
            actionButton.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
            urlText.setVisibility(View.GONE);
        }
    }

    /**
     * isImgError is passed only for a non-network URL, and it shows a Close button. Every other
     * case shows a Retry button with the server-error, check-network or no-image message, checked
     * in that order.
     */
    public final void showErrorState(boolean isImgError, boolean isServerError, boolean isNetError) {
        if (progressBar == null) {
            return;
        }
        // Setting the finish state here stops updateProgress and makes the progress listeners
        // report not running.
        loadState = LOAD_FINISH;
        loadingText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        if (isImgError) {
            messageText.setText(R.string.no_image);
            actionButton.setActivated(true);
            actionButton.setText(R.string.close);
            actionButton.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
            return;
        }
        if (isServerError) {
            messageText.setText(R.string.server_error);
        } else if (isNetError) {
            messageText.setText(R.string.check_network);
        } else {
            messageText.setText(R.string.no_image);
        }
        actionButton.setActivated(false);
        actionButton.setText(R.string.retry);
        actionButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
        if (isUrlShown) {
            urlText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void dismiss() {
        // The showing flag is cleared even when context is already null. A second call therefore
        // changes only that flag and does not call super.dismiss again.
        showing = false;
        if (context == null) {
            return;
        }
        // The task is stopped and nulled first, so any polling or delayed runnable still queued on
        // the handler sees null and does nothing.
        if (hmgTask != null) {
            hmgTask.g();
            hmgTask = null;
        }
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (progressBar != null) {
            progressBar.release();
            progressBar = null;
        }
        if (buttonLayout != null) {
            buttonLayout.release();
            buttonLayout = null;
        }
        if (urlText != null) {
            urlText.release();
            urlText = null;
        }
        activity = null;
        context = null;
        loadListener = null;
        loadingText = null;
        messageText = null;
        actionButton = null;
        webView = null;
        url = null;
        super.dismiss();
    }
}
