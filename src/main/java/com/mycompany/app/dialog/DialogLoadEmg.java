/*
 * Shows a bottom-sheet dialog that runs a WebEmgTask against the given page, polls its progress,
 * and then either opens the image viewer or shows a failure message. The constructor builds the
 * views in one posted runnable, then in a second one applies colours, wires the buttons and starts
 * the task. The task's callbacks and the polling in updateProgress share the state field and its
 * retry and stall flags, and showResult ends the run by setting state to 2. dismiss cancels the
 * task and nulls every view, so late runnables and callbacks return early.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.mycompany.app.web.WebEmgTask;
import com.mycompany.app.web.WebNestView;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;

/**
 * The dialog drives itself from construction: callers only pass the page, the URL and a listener,
 * and it calls show() itself once its bottom view is created.
 */
public class DialogLoadEmg extends MyDialogBottom
{
    public WebViewActivity activity;
    public Context context;
    public DialogLoadImg.LoadImgListener listener;

    public MyDialogLinear contentLayout;
    public MyProgressBar progressBar;
    public AppCompatTextView loadingText;
    public AppCompatTextView messageText;
    public MyLineLinear buttonLayout;
    public AppCompatTextView actionButton;
    public MyLineText urlText;
    /**
     * Created only when the URL is a network URL. It stays null otherwise and after dismiss, which
     * turns the posted polls and load calls into no-ops.
     */
    public WebEmgTask emgTask;
    public WebNestView webView;
    public String url;

    /**
     * Fixed at construction; it decides whether the new-URL row appears beside Retry in the
     * failure state.
     */
    public final boolean showUrl;
    /**
     * Reset to false on each retry and on each empty result, and the shown code never sets it to
     * true.
     */
    public boolean isRetried;
    /**
     * Last progress value seen by updateProgress. -1 marks a fresh start, and an equal value on
     * the next poll counts as a stall.
     */
    public int lastProgress;

    /**
     * Set once the viewer intent has been built, so a later result cannot open a second viewer.
     */
    public boolean isImageOpened;

    /**
     * 상태 (0: 시작, 1: 로딩 중, 2: 끝)
     */
    public int state;

    /**
     * Once the server-delay text is shown, it stays shown; updateProgress no longer replaces it
     * with the loading text.
     */
    public boolean isDelayShown;
    /**
     * Zero means no stall is being timed. It is set to the time of the first repeated progress
     * value and cleared when progress changes or on retry.
     */
    public long stallStartTime;
    /**
     * Set by every updateProgress(-1) start. It allows one extra load when an empty result arrives
     * at full progress, before failure is shown.
     */
    public boolean isRetryPending;

    /**
     * Only stores the arguments here. All view work is deferred to the inherited handler, so the
     * layout is built after the superclass constructor has finished.
     */
    public DialogLoadEmg(WebViewActivity activity, WebNestView webView, String url, boolean showUrl,
                         DialogLoadImg.LoadImgListener listener)
    {
        super(activity);

        this.activity = activity;
        context = getContext();
        this.listener = listener;
        this.webView = webView;
        this.url = url;
        this.showUrl = showUrl;
        state = 0;

        // Without the inherited handler nothing is built or shown, and the dialog stays empty.
        if (handler == null)
        {
            return;
        }

        // First pass: builds the view tree and stores it in the fields. A dismiss that runs before
        // it makes context null, and the build is then skipped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }

                MyDialogLinear contentView = LayoutSteps.newDialogLinear(context, 1);
                int padding = MainApp.dialogPad;
                int minHeight = (int) MainUtil.dpToPx(context, 72.0f);

                // 상단 프레임
                LinearLayout topView = new LinearLayout(context);
                topView.setPadding(padding, 0, padding, 0);
                topView.setMinimumHeight(minHeight);
                topView.setOrientation(LinearLayout.VERTICAL);
                contentView.addView(topView, -1, -2);

                // 로딩 텍스트
                AppCompatTextView loadingView = LayoutSteps.newSizedText(context, null, 1, 16);
                LinearLayout.LayoutParams params = LayoutSteps.setTextLinearParams(loadingView, R.string.loading, -1, -2);
                params.topMargin = (int) MainUtil.dpToPx(context, 12.0f);
                topView.addView(loadingView, params);

                // 진행 상태
                MyProgressBar barView = new MyProgressBar(context);
                params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = (int) MainUtil.dpToPx(context, 14.0f);
                params.height = MainApp.progressHeight;
                topView.addView(barView, params);

                // 메세지 텍스트
                AppCompatTextView messageView = new AppCompatTextView(context);
                messageView.setMinimumHeight(minHeight);
                messageView.setGravity(Gravity.CENTER);
                messageView.setTextSize(1, 16);
                messageView.setVisibility(View.GONE);
                params = new LinearLayout.LayoutParams(-2, -2);
                params.gravity = Gravity.CENTER;
                topView.addView(messageView, params);

                // 버튼 프레임
                MyLineLinear buttonView = new MyLineLinear(context);
                buttonView.setBaselineAligned(false);
                buttonView.setOrientation(LinearLayout.HORIZONTAL);
                buttonView.setLinePad(MainApp.dialogPad);
                buttonView.setLineUp(true);
                buttonView.setVisibility(View.GONE);

                // URL 텍스트
                MyLineText urlView = LayoutSteps.addAndNewLineText(contentView, buttonView, -1, MainApp.buttonHeight, context);
                urlView.setGravity(Gravity.CENTER);
                urlView.setTextSize(1, 16);
                urlView.setText(R.string.new_url);
                urlView.initLine(context);
                urlView.setVisibility(View.GONE);

                // 재시도 버튼
                params = new LinearLayout.LayoutParams(0, -1);
                params.weight = 1;
                AppCompatTextView actionView = LayoutSteps.addAndNewText(buttonView, urlView, params, context, null);
                actionView.setGravity(Gravity.CENTER);
                actionView.setTextSize(1, 16);
                params = LayoutSteps.setTextLinearParams(actionView, R.string.retry, 0, -1);
                params.weight = 1;
                buttonView.addView(actionView, params);

                // The fields are filled only after the whole tree is built, so the later null
                // checks on contentLayout or progressBar also mean every other view exists.
                contentLayout = contentView;
                loadingText = loadingView;
                progressBar = barView;
                messageText = messageView;
                buttonLayout = buttonView;
                actionButton = actionView;
                urlText = urlView;

                // Second pass, posted after the views are assigned: colours, click handlers and
                // starting the task. It is skipped if dismiss has already cleared contentLayout or
                // context.
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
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

                        // Starting activated means the first click dismisses the dialog;
                        // showResult deactivates the button to turn it into Retry.
                        actionButton.setActivated(true);
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (actionButton == null) {
                                    return;
                                }

                                // An activated button acts as Close or Cancel. Only the
                                // deactivated Retry state falls through to restart the run.
                                if (actionButton.isActivated()) {
                                    dismiss();
                                    return;
                                }

                                // Clears the result and stall flags before updateProgress(-1),
                                // which needs state 0 to move to loading and schedule
                                // emgTask.load() again on the existing task.
                                isRetried = false;
                                state = 0;
                                stallStartTime = 0;
                                isDelayShown = false;
                                updateProgress(-1);

                                if (progressBar == null) {
                                    return;
                                }

                                loadingText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                // The bar's listener reports no numeric progress and keeps it
                                // running until state reaches 2, so showResult is what stops it.
                                progressBar.startProgress(true, 1, new MyProgressBar.MyProgressListener() {
                                    @Override
                                    public void onStart()
                                    {
                                    }

                                    @Override
                                    public int getProgress()
                                    {
                                        return 0;
                                    }

                                    @Override
                                    public boolean isRunning()
                                    {
                                        return state != 2;
                                    }
                                });
                            }
                        });
                        // Passes the dialog's URL back to the listener.
                        urlText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onNewUrl(url);
                                }
                            }
                        });

                        // Anything that URLUtil does not treat as an http or https URL ends at
                        // once with the no-image message and a Close button, and no task is
                        // created.
                        if (!URLUtil.isNetworkUrl(url)) {
                            state = 2;
                            showResult(true, false, false);
                        } else {
                            emgTask = new WebEmgTask(context, webView, new WebEmgTask.EmgTaskListener() {
                                public void onFail() {
                                    state = 2;
                                    showResult(false, false, false);
                                }

                                // A start signal that arrives after the run has ended does not
                                // reopen it.
                                public void onStart() {
                                    if (state == 2) {
                                        return;
                                    }
                                    state = 1;
                                }

                                public void onResult(ArrayList imgList, int index, int total,
                                                     String linkUrl) {
                                    // Results arriving after dismiss or after the final state are
                                    // ignored.
                                    if (emgTask == null || state == 2) {
                                        return;
                                    }

                                    // Drops back to state 0 so that the updateProgress calls below
                                    // can schedule another load.
                                    state = 0;
                                    // An empty result keeps polling while the task's progress is
                                    // below 100. For example, progress 60 differs from the last
                                    // value, so updateProgress(60) moves state to 1 and loads
                                    // again after 200 ms.
                                    if (imgList == null || imgList.isEmpty() || total == 0
                                            || TextUtils.isEmpty(linkUrl)) {
                                        isRetried = false;
                                        int progress = emgTask.getProgress();
                                        if (progress < 100) {
                                            updateProgress(progress);
                                            return;
                                        }

                                        // At progress 100 the first empty result, with the flag
                                        // still set from the start, gives one more load through
                                        // updateProgress(100). Only a later empty result falls
                                        // through to the failure message.
                                        if (isRetryPending) {
                                            isRetryPending = false;
                                            updateProgress(progress);
                                            return;
                                        }
                                    }

                                    if (emgTask == null) {
                                        return;
                                    }

                                    // From here the run is final; either a message is shown or the
                                    // viewer is opened.
                                    state = 2;
                                    if (imgList == null || imgList.isEmpty() || total == 0
                                            || TextUtils.isEmpty(linkUrl)) {
                                        if (!isRetried) {
                                            isRetried = false;
                                        }

                                        // The task's server-error flag takes priority over the
                                        // other failure messages.
                                        if (emgTask.isServerError) {
                                            showResult(false, true, false);
                                        } else if (isRetried) {
                                            showResult(false, false, true);
                                        } else {
                                            showResult(false, false, false);
                                        }
                                    } else {
                                        // Stops a second viewer launch, and any launch after
                                        // dismiss has cleared activity.
                                        if (isImageOpened || activity == null) {
                                            return;
                                        }

                                        isImageOpened = true;
                                        // Builds one slot per image. Slot index gets linkUrl and
                                        // the others get placeholder names. With total 3, index 0
                                        // and link L, the list starts as [L, "1.jpg", "2.jpg"] and
                                        // nameAry is ["0.jpg", "1.jpg", "2.jpg"].
                                        ArrayList<String> imgUrlAry = new ArrayList<>();
                                        ArrayList<String> nameAry = new ArrayList<>();
                                        for (int i = 0; i < total; i++) {
                                            String name = i + ".jpg";
                                            if (i == index) {
                                                imgUrlAry.add(linkUrl);
                                            } else {
                                                imgUrlAry.add(name);
                                            }
                                            nameAry.add(name);
                                        }

                                        // Replaces placeholders with real URLs by their trailing
                                        // number. A URL with no '-', or one that ends with it,
                                        // leaves its slot untouched.
                                        for (Object obj : imgList) {
                                            String url = (String) obj;
                                            if (TextUtils.isEmpty(url)) {
                                                continue;
                                            }

                                            // 파일 번호는 마지막 '-' 뒤에 있음 (1부터 시작)
                                            int findStart = url.lastIndexOf('-');
                                            if (findStart != -1 && findStart + 1 < url.length()) {
                                                int num = MainUtil.parseInt(url.substring(findStart + 1));
                                                // Numbers in the URLs start at 1, so a URL ending in
                                                // "-3" fills image slot 2. Out-of-range numbers and
                                                // the slot at index are skipped.
                                                int trueNum = num - 1;
                                                if (trueNum != index && trueNum >= 0
                                                        && trueNum < imgUrlAry.size()) {
                                                    imgUrlAry.set(trueNum, url);
                                                }
                                            }
                                        }

                                        final DataUrl.ImgCntItem imgCntData =
                                                new DataUrl.ImgCntItem();
                                        imgCntData.count = total;

                                        // The slot lists go through the shared DataUrl instance
                                        // rather than the intent, so the viewer reads them from
                                        // there.
                                        DataUrl dataUrl = DataUrl.getInstance(context);
                                        dataUrl.list = imgUrlAry;
                                        dataUrl.nameList = nameAry;
                                        dataUrl.countItem = imgCntData;

                                        Intent intent = MainUtil.getViewerIntent(context);
                                        intent.putExtra("EXTRA_TYPE", 12);
                                        String title;
                                        // Uses the page title when the web view is present and the
                                        // trimmed title is non-empty. Otherwise the title is a
                                        // name derived from the dialog's URL field, because the
                                        // loop's url variable is out of scope here.
                                        if (webView == null || TextUtils.isEmpty(title
                                                = MainUtil.trimText(webView.getTitle(), true))) {
                                            title = MainUtil.getSafeName(
                                                    MainUtil.getUrlName(url, true));
                                        }
                                        intent.putExtra("EXTRA_NAME", title);
                                        intent.putExtra("EXTRA_INDEX", index);
                                        intent.putExtra("EXTRA_PAGE", 1);
                                        intent.putExtra("EXTRA_REFERER", url);
                                        intent.putExtra("EXTRA_PRELOAD", true);
                                        intent.putExtra("EXTRA_LOAD_TYPE", 1);

                                        boolean isAd = false;
                                        // The first 100 viewer launches are counted and saved, and
                                        // each one starts the viewer normally. Once the count
                                        // reaches 100, the viewer is started for a result and
                                        // reported to the listener as an ad launch.
                                        if (PrefMain.showAdsImage < 100) {
                                            PrefMain.showAdsImage++;
                                            PrefSet.setInt(context, 5, PrefMain.showAdsImage, "mShowAdsImage");
                                            activity.startActivity(intent);
                                        } else {
                                            activity.startForResult(intent, 18);
                                            isAd = true;
                                        }
                                        if (listener != null) {
                                            listener.onViewStarted(isAd);
                                        }
                                    }
                                }
                            });
                            // Starts the first run: with state 0, this sets the retry-pending
                            // flag, moves state to 1 and schedules the first load after 200 ms.
                            updateProgress(-1);

                            if (progressBar != null) {
                                loadingText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.startProgress(true, 1, new MyProgressBar.MyProgressListener() {
                                    @Override
                                    public void onStart()
                                    {
                                    }

                                    @Override
                                    public int getProgress()
                                    {
                                        return 0;
                                    }

                                    @Override
                                    public boolean isRunning()
                                    {
                                        return state != 2;
                                    }
                                });
                            }
                        }

                        // The dialog shows itself only after its bottom view exists, and not if
                        // dismiss has already cleared contentLayout.
                        setBotView(contentLayout, new MyDialogBottom.BotViewListener() {
                            @Override
                            public void onViewCreated(View v) {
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
     * Ends a run and switches the UI from progress to message. noImage gives a Close button; every
     * other outcome gives Retry, with the new-URL row when showUrl is set. Server error wins over
     * network error.
     */
    public final void showResult(boolean noImage, boolean serverError, boolean networkError)
    {
        if (progressBar == null)
        {
            return;
        }

        // Setting state 2 stops the progress bar's listener and makes later updateProgress calls
        // and task results return early.
        state = 2;
        loadingText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        if (noImage)
        {
            messageText.setText(R.string.no_image);
            actionButton.setActivated(true);
            actionButton.setText(R.string.close);
            actionButton.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
            return;
        }

        if (serverError) {
            messageText.setText(R.string.server_error);
        } else if (networkError) {
            messageText.setText(R.string.check_network);
        } else {
            messageText.setText(R.string.no_image);
        }
        // Deactivated means the next click restarts the run instead of dismissing.
        actionButton.setActivated(false);
        actionButton.setText(R.string.retry);
        actionButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
        if (showUrl) {
            urlText.setVisibility(View.VISIBLE);
        }
        buttonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the task's progress, or -1 to start a run. It polls every 400 ms while progress is
     * repeated or below 30, and starts a load only when state is 0. Loading then goes through a
     * delayed emgTask.load() and the UI is set to the loading state.
     */
    public final void updateProgress(int progress)
    {
        // Returns after dismiss or once a result is shown, which also ends the polling loop.
        if (contentLayout == null || state == 2)
        {
            return;
        }

        // -1 skips the stall and low-progress checks and goes straight to the load step.
        if (progress == -1) {
            lastProgress = progress;
            isRetryPending = true;
        } else if (progress != 100) {
            // A repeated value counts as a stall. The first repeat records the time, and a repeat
            // more than 5000 ms later switches the text once. For example, progress stuck at 40
            // from t=0 shows the delay text on the first poll after t=5000.
            if (lastProgress == progress) {
                // 진행이 5초 넘게 멈추면 서버 지연 표시
                if (!isDelayShown) {
                    long currentTime = System.currentTimeMillis();
                    if (stallStartTime == 0) {
                        stallStartTime = currentTime;
                    } else if (currentTime - stallStartTime > 5000) {
                        isDelayShown = true;
                        loadingText.setText(R.string.server_delay);
                    }
                }
                // Keeps polling while stalled, with no new load started.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emgTask == null) {
                            return;
                        }
                        updateProgress(emgTask.getProgress());
                    }
                }, 400);
                return;
            }

            // A changed value resets the stall timer.
            lastProgress = progress;
            stallStartTime = 0;
            // Below 30 the method only polls again. At 30 or above it falls through to the load
            // step, which does nothing unless state is 0, and no further poll is scheduled in that
            // case.
            if (progress < 30) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emgTask == null) {
                            return;
                        }
                        updateProgress(emgTask.getProgress());
                    }
                }, 400);
                return;
            }
        }

        // Only state 0 starts a load. Every start comes from the -1 start, a retry, or onResult
        // resetting state to 0.
        if (state == 0) {
            state = 1;
            // The load is delayed by 200 ms and skipped if the dialog was dismissed or the result
            // was shown in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (emgTask == null || state == 2) {
                        return;
                    }
                    emgTask.load();
                }
            }, 200);

            // Keeps the server-delay text if it was already shown, so a new load does not hide the
            // stall notice.
            if (!isDelayShown) {
                loadingText.setText(R.string.loading);
            }
            messageText.setVisibility(View.GONE);
            // During loading the button is an activated Cancel, so clicking it dismisses the
            // dialog and cancels the task.
            actionButton.setActivated(true);
            actionButton.setText(R.string.cancel);
            actionButton.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
            urlText.setVisibility(View.GONE);
        }
    }

    /**
     * Releases everything the dialog holds. Clearing these fields is what makes the posted
     * runnables and task callbacks return early.
     */
    @Override
    public final void dismiss()
    {
        // Marked as not showing before any other work, even on the early return below.
        showing = false;
        // A second call finds context null and returns before reaching super.dismiss.
        if (context == null)
        {
            return;
        }

        // The task is cancelled and nulled first, so pending polls and loads see null and stop.
        if (emgTask != null)
        {
            emgTask.cancel();
            emgTask = null;
        }
        if (contentLayout != null)
        {
            contentLayout.release();
            contentLayout = null;
        }
        if (progressBar != null)
        {
            progressBar.release();
            progressBar = null;
        }
        if (buttonLayout != null)
        {
            buttonLayout.release();
            buttonLayout = null;
        }
        if (urlText != null)
        {
            urlText.release();
            urlText = null;
        }

        activity = null;
        context = null;
        listener = null;
        loadingText = null;
        messageText = null;

        actionButton = null;
        webView = null;
        url = null;
        super.dismiss();
    }
}
