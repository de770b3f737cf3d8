/*
 * Builds a bottom dialog that hosts a native ad, with a panel for loading and retry states. The
 * constructor posts one handler step that creates the views, stores them in the fields and, once
 * setBotView reports the view, shows the dialog. loadAd asks MainApp.loadNativeAd for an ad and
 * sends every listener callback to refreshState or showRetry. refreshState then shows the ad, a
 * waiting panel with an optional countdown, or the retry panel. dismiss releases the ad on the
 * handler and posts destroy one turn later, with isDismissed making each step run once.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyAdFrame;
import com.mycompany.app.view.MyAdNative;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.web.WebViewActivity;

/**
 * 네이티브 광고 다이얼로그
 */
public class DialogAdNative extends MyDialogBottom {

    /**
     * The view fields stay null until the posted build step runs. dismiss clears dialogView and
     * adFrame, and destroy clears most of the others, so methods null-check before use.
     */
    public FrameLayout rootLayout;
    public MyDialogRelative dialogView;
    public MyAdFrame adFrame;
    /**
     * Set by loadAd, and a non-null value blocks a second load. refreshState reads loadState: 0
     * means waiting, 1 with isReady true means the ad is shown, and anything else means retry.
     */
    public MyAdNative nativeAd;
    /**
     * True from the loadAd call until its posted runnable finishes, so calls made in between
     * return early.
     */
    public boolean isLoading;
    public RelativeLayout loadLayout;
    public ImageView loadImage;
    public MyCoverView coverView;
    public AppCompatTextView loadText;
    /**
     * The delayed tick reads this field at run time, not the argument that was passed, so each
     * tick counts down from the latest stored value.
     */
    public int countdown;
    /**
     * Set at the start of dismiss and checked by the build step and the show callback, so a dialog
     * dismissed before its views exist never appears.
     */
    public boolean isDismissed;
    public WebViewActivity activity;
    public Context context;
    /**
     * Selects the no-animation theme and a stricter mode: only a cached, loaded, recent ad is
     * shown, and retry or timed waiting closes the dialog instead.
     */
    public final boolean noAni;
    /**
     * Consulted only by loadAd through canShow. A null listener allows loading.
     */
    public DialogAdListener listener;

    /**
     * If the inherited handler is null, no views are built and the dialog is never shown.
     */
    public DialogAdNative(WebViewActivity activity, boolean noAni, DialogAdListener listener) {
        super(activity, noAni ? R.style.DialogNoaniTheme : 0);
        this.activity = activity;
        context = getContext();
        this.noAni = noAni;
        this.listener = listener;

        final Handler handler = this.handler;
        if (handler == null) {return;}

        // 핸들러 적용
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Skips building if dismiss already ran before this posted step.
                if (!isDismissed) {
                    final Context context = DialogAdNative.this.context;
                    if (context == null) {return;}
                    // The text view needs this id so that the image and cover view can be placed
                    // above it with RelativeLayout.ABOVE.
                    final int ADS_LOAD_TEXT1 = R.id.ads_load_text;

                    final FrameLayout layout = new FrameLayout(context);
                    final MyDialogRelative dialog = new MyDialogRelative(context);
                    // The content is vertically centered in a full-size frame, so taps beside it
                    // land on the frame and reach the outside-click listener.
                    FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    fParams.gravity = Gravity.CENTER_VERTICAL;
                    layout.addView(dialog, fParams);

                    MyAdFrame adFrame = new MyAdFrame(context);
                    adFrame.setPadding(0, 0, 0, MainApp.frameBottomPadding);
                    // Reserves 319 dp so the frame has height before any ad is attached.
                    adFrame.setMinimumHeight((int) MainUtil.dpToPx(context, 319));
                    dialog.addView(adFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    RelativeLayout loadLayout = new RelativeLayout(context);
                    loadLayout.setPadding(MainApp.layoutPadding, MainApp.layoutPadding,
                            MainApp.layoutPadding, MainApp.layoutPadding);
                    // Hidden at first. showRetry and showWaiting reveal it, and refreshState hides
                    // it again when the ad is ready.
                    loadLayout.setVisibility(View.GONE);
                    dialog.addView(loadLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) MainUtil.dpToPx(context, 327));

                    AppCompatTextView text = new AppCompatTextView(context, null);
                    text.setId(ADS_LOAD_TEXT1);
                    text.setGravity(Gravity.CENTER_HORIZONTAL);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    text.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    loadLayout.addView(text, rParams);

                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setVisibility(View.GONE);
                    rParams = new RelativeLayout.LayoutParams(
                            MainApp.iconSize, RelativeLayout.LayoutParams.MATCH_PARENT);
                    rParams.addRule(RelativeLayout.ABOVE, ADS_LOAD_TEXT1);
                    rParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    loadLayout.addView(image, rParams);

                    int barColor = MainApp.isDarkMode ? -328966 : -13022805;
                    MyCoverView coverView = new MyCoverView(context, barColor,
                            (int) MainUtil.dpToPx(context, 2), MainApp.coverMask);
                    coverView.setVisibility(View.GONE);
                    rParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    rParams.addRule(RelativeLayout.ABOVE, ADS_LOAD_TEXT1);
                    loadLayout.addView(coverView, rParams);

                    // All view fields are assigned together here, so a non-null coverView means
                    // loadLayout, loadImage and loadText are set as well.
                    DialogAdNative.this.rootLayout = layout;
                    DialogAdNative.this.dialogView = dialog;
                    DialogAdNative.this.adFrame = adFrame;
                    DialogAdNative.this.loadLayout = loadLayout;
                    DialogAdNative.this.loadImage = image;
                    DialogAdNative.this.coverView = coverView;
                    DialogAdNative.this.loadText = text;

                    // In light mode the dialog keeps its default background here, while the update
                    // listener below sets it to transparent.
                    if (MainApp.isDarkMode) {
                        dialog.setBackgroundColor(Color.BLACK);
                        dialog.setBorder(-5197648,
                                Math.round(MainUtil.dpToPx(context, 2)));
                        text.setTextColor(-328966);
                    } else {
                        text.setTextColor(Color.BLACK);
                    }

                    // 바깥 영역 클릭
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping outside the dialog content closes it through the overridden
                            // dismiss.
                            dismiss();
                        }
                    });

                    // 다이얼로그 클릭
                    dialog.setOnClickListener(new View.OnClickListener() {

                        // 클릭 시 다이얼로그 종료되지 않도록 설정
                        @Override
                        public void onClick(View v) {}
                    });

                    // 테마 변경 시 색상 재적용
                    updateListener = new MyDialogRelative.DialogUpdateListener() {
                        @Override
                        public void onSensorUpdate() {
                            // Reads the fields rather than the local views, so once dismiss or
                            // destroy clears them this does nothing.
                            if (MainApp.isDarkMode) {
                                if (dialogView != null) {
                                    dialogView.setBackgroundColor(Color.BLACK);
                                    dialogView.setBorder(-5197648,
                                            Math.round(MainUtil.dpToPx(context, 2)));
                                }
                                if (loadText != null) {
                                    loadText.setTextColor(-328966);
                                }
                            } else {
                                if (dialogView != null) {
                                    dialogView.setBackgroundColor(Color.TRANSPARENT);
                                    dialogView.setBorder(Color.TRANSPARENT, 0);
                                }
                                if (loadText != null) {
                                    loadText.setTextColor(Color.BLACK);
                                }
                            }
                        }
                    };

                    // 다이얼로그 시작
                    setBotView(layout, new BotViewListener() {
                        @Override
                        public void onViewCreated(View view) {
                            // Shows only if no dismiss happened while the view was being created,
                            // and sets the dim amount before show.
                            if (!isDismissed) {
                                Window window = getWindow();
                                if (window != null) {
                                    window.setDimAmount(0.6f);
                                }
                                show();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void dismiss()
    {
        // A second call returns here, so the release steps and destroy are scheduled only once.
        if (isDismissed) {return;}
        isDismissed = true;
        // A null adFrame means the build step never ran, so teardown happens at once with nothing
        // to release.
        if (adFrame == null) {
            destroy();
            return;
        }
        final Handler handler = this.handler;
        if (handler == null) {return;}

        // 핸들러 적용
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialogView != null) {
                    dialogView.release();
                    dialogView = null;
                }
                if (adFrame != null) {
                    adFrame.listener = null;
                    adFrame = null;
                    // Called only when adFrame was still set, so releaseAdNative runs at most once
                    // per dialog.
                    MainApp.releaseAdNative(DialogAdNative.this.context, 0);
                }
                nativeAd = null;
                // destroy is posted again, so it runs after every message already queued on this
                // handler.
                Handler current = DialogAdNative.this.handler;
                if (current == null) {return;}
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        destroy();
                    }
                });
            }
        });
    }

    /**
     * The context null check turns a second call into a no-op apart from resetting showing.
     */
    public void destroy()
    {
        showing = false;
        if (context == null) {return;}
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }
        activity = null;
        context = null;
        listener = null;
        rootLayout = null;
        loadLayout = null;
        loadImage = null;
        loadText = null;
        // Calls the base dismiss, because the override here only sets flags and schedules
        // teardown.
        super.dismiss();
    }

    /**
     * Replaces the ad with the empty image and retry text. A null coverView covers both the time
     * before the build step and the time after destroy. In noAni mode the dialog closes instead.
     */
    public void showRetry() {
        if (coverView == null) {return;}
        if (noAni) {
            dismiss();
            return;
        }
        loadImage.setImageResource(R.drawable.ads_empty);
        loadText.setText(R.string.ads_retry);

        if (nativeAd != null) {
            nativeAd.setVisibility(View.GONE);
        }
        loadLayout.setVisibility(View.VISIBLE);
        loadImage.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.GONE);
        loadText.setVisibility(View.VISIBLE);
    }

    /**
     * With timer true, loadState is still 0 and a ten-step countdown starts. With timer false, the
     * ad is loaded but not yet ready, so only the cover is shown. noAni closes the dialog only in
     * the timed case.
     */
    public void showWaiting(boolean timer) {
        if (coverView == null) {return;}
        if (noAni && timer) {
            dismiss();
            return;
        }
        loadText.setText(R.string.waiting);

        if (nativeAd != null) {
            nativeAd.setVisibility(View.GONE);
        }
        loadLayout.setVisibility(View.VISIBLE);
        loadImage.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        loadText.setVisibility(View.VISIBLE);
        if (timer) {
            showCountdown(10);
        }
    }

    /**
     * 카운트다운
     */
    public void showCountdown(final int count) {
        // Once refreshState hides the cover because the ad is ready, the next pending tick returns
        // here and the chain stops.
        if (coverView == null || coverView.getVisibility() != View.VISIBLE) {return;}
        countdown = count;
        // For showCountdown(10), the values 10 down to 1 appear at 1400 ms intervals, and the call
        // with 0 comes about 14000 ms after the first, switching to retry.
        if (count <= 0) {
            showRetry();
            return;
        }
        String text = "" + countdown;
        int barColor;
        if (MainApp.isDarkMode) {
            barColor = -328966;
        } else {
            barColor = Color.BLACK;
        }
        coverView.showText(barColor, MainApp.iconSize, text);

        // 딜레이
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCountdown(countdown - 1);
            }
        }, 1400);
    }

    /**
     * canShow is checked at the start of loadAd, and false skips the load completely.
     */
    public interface DialogAdListener {
        abstract boolean canShow();
    }

    /**
     * 광고 로드
     */
    public void loadAd() {
        if (listener != null && !listener.canShow()) {return;}
        // Loads only after the build step, only without an existing ad and only when no other load
        // is pending.
        if (adFrame == null || nativeAd != null || isLoading) {return;}
        isLoading = true;

        // 핸들러 적용
        adFrame.post(new Runnable() {
            @Override
            public void run() {
                // Checks again because dismiss or another load may have changed the state before
                // this post ran.
                if (adFrame != null && nativeAd == null) {
                    if (noAni) {
                        // 미리 로드된 광고가 있고 50분이 지나지 않았을 때만 표시
                        MainApp app = MainApp.getApp(context);
                        MyAdNative cached;
                        // Ready requires a cached ad with loadState 1, ads enabled for its
                        // context, and a loadTime of 0 or at most 3,000,000 ms old (50 minutes).
                        // An ad loaded at time T qualifies until T + 3000000.
                        boolean ready = app != null && (cached = app.adNative) != null
                                && cached.loadState == 1 && MainApp.isAdEnabled(cached.adContext)
                                && (cached.loadTime == 0L
                                || System.currentTimeMillis() <= cached.loadTime + 3000000L);
                        if (!ready) {
                            dismiss();
                            isLoading = false;
                            return;
                        }
                    } else if (!MainApp.isAdEnabled(context)) {
                        showRetry();
                        isLoading = false;
                        return;
                    }

                    // 광고 표시
                    if (activity != null) {
                        // Update, load and change callbacks all run refreshState. Failure goes
                        // straight to the retry panel.
                        nativeAd = MainApp.loadNativeAd(activity, 0, new MainApp.AdLocalListener() {
                            @Override
                            public void onAdUpdate(MyAdNative nativeAd) {
                                refreshState();
                            }

                            @Override
                            public void onAdLoaded(MyAdNative nativeAd) {
                                refreshState();
                            }

                            @Override
                            public void onAdFailed() {
                                showRetry();
                            }

                            @Override
                            public void onAdChanged(MyAdNative nativeAd) {
                                refreshState();
                            }
                        });
                        // Runs once right away so the panel matches whatever state the returned ad
                        // already has.
                        refreshState();
                        adFrame.attachAd(nativeAd, true, handler);
                    }
                }
                // Also reached when activity is null, so a later loadAd call is not blocked.
                isLoading = false;
            }
        });
    }

    /**
     * Picks the view in a fixed order: no ad leads to retry, loadState 0 to a timed wait, a state
     * other than 1 or disabled ads to retry, not ready to an untimed wait, and otherwise the ad is
     * shown.
     */
    public void refreshState() {
        if (adFrame == null) {return;}
        if (nativeAd == null) {
            showRetry();
            return;
        }
        if (nativeAd.loadState == 0) {
            showWaiting(true);
            return;
        }
        if (nativeAd.loadState != 1 || !MainApp.isAdEnabled(nativeAd.adContext)) {
            showRetry();
            return;
        }
        if (!nativeAd.isReady()) {
            showWaiting(false);
            return;
        }
        // Dark mode is applied again on every refresh, so a ready ad follows the current theme.
        nativeAd.setDarkMode(MainApp.isDarkMode);
        nativeAd.setVisibility(View.VISIBLE);
        loadLayout.setVisibility(View.GONE);
        loadImage.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        loadText.setVisibility(View.GONE);
    }
}
