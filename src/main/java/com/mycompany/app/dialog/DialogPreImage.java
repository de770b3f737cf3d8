/*
 * Shows one image, from a URL or a local path, in a bottom dialog with a zoomable view and a row
 * of five action buttons that report to a preview listener. The constructor works in stages posted
 * to the inherited handler: the first builds the view tree and stores it in fields, and the second
 * wires the clicks, the optional first-use guide and the layout height. It then installs the root
 * view and, once that view is created, shows the dialog and calls loadImage. loadImage picks a
 * Glide task by MIME type: SVG goes through PictureDrawable and everything else through Drawable.
 * Each task's listener hides the loading cover and adds zoom handling on success, retries a failed
 * network load once without the referer, and otherwise shows an error icon. dismiss clears the
 * Glide request, releases the custom views and nulls the fields, which is why the posted callbacks
 * check fields for null before using them.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.video.VideoActivity;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.GlideRequest;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyFadeListener;
import com.mycompany.app.web.WebViewActivity;
import com.mycompany.app.zoom.ZoomImageAttacher;

/**
 * Inherits handler, runTask, setBotView, show, hide, setDraggable, isPortrait, isPortraitScreen
 * and showing from MyDialogBottom. The view fields below stay null until the first posted runnable
 * of the constructor has run, and dismiss sets them back to null.
 */
public class DialogPreImage extends MyDialogBottom {
    public static final int NO_VALUE = 0;

    public WebViewActivity mWebActivity;
    public Context mContext;
    public GlideRequests mGlideRequests;

    /**
     * The image source, either a network URL or a local path; every button action passes it to the
     * preview listener.
     */
    public String mImagePath;
    /**
     * Sent with network loads through MainUtil.getGlideUrl; set to null after the first failed
     * network load, so the retry goes out without it and no second retry can follow.
     */
    public String mReferer;
    /**
     * Set by each load task before it starts a request, and read by the failure listeners to
     * decide whether a retry without the referer applies.
     */
    public boolean mNetworkImage;

    public DialogPreview.PreviewListener mPreviewListener;
    /**
     * Created on the first successful load and reused after that; updateLayoutHeight calls update
     * on it after changing the height.
     */
    public ZoomImageAttacher mZoomAttacher;

    public FrameLayout mRootLayout;
    public MyDialogRelative mContentRelative;
    public FrameLayout mContentLayout;
    public MyCoverView mLoadingCover;
    public ImageView mImageView;

    public MyFadeFrame mControlFrame;
    public MyButtonImage mDownloadButton;
    public MyButtonImage mOpenWithButton;
    public MyButtonImage mShareButton;
    public MyButtonImage mLinkButton;
    public MyButtonImage mOpenInNewButton;

    /**
     * Non-null only while the first-use guide overlay sits in mContentLayout; the fade listener
     * removes and nulls it again.
     */
    public MyFadeFrame mGuideFrame;

    public DialogPreImage(WebViewActivity activity, String path, String referer,
                          DialogPreview.PreviewListener listener) {
        super(activity);

        mWebActivity = activity;
        mContext = getContext();
        mImagePath = path;
        mReferer = referer;
        mPreviewListener = listener;
        // Without a handler the constructor stops here, so no views are built and the dialog is
        // never shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                // The root frame catches taps outside the content. contentRelative is centred
                // vertically and holds the image frame and the control overlay, both at the same
                // height.
                FrameLayout rootLayout = new FrameLayout(mContext);

                int margin = (int) MainUtil.dpToPx(mContext, 2.0f);
                MyDialogRelative contentRelative = new MyDialogRelative(mContext);
                contentRelative.setPadding(margin, MainApp.dialogPad, margin, MainApp.dialogPad);
                FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                rlParams.gravity = Gravity.CENTER_VERTICAL;
                rootLayout.addView(contentRelative, rlParams);

                // Both the image frame and the control frame start at 320dp; updateLayoutHeight
                // may later set the image frame alone to 280dp.
                int imgSize = (int) MainUtil.dpToPx(mContext, 320.0f);
                FrameLayout contentLayout = new FrameLayout(mContext);
                contentRelative.addView(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                        imgSize);

                // This bottom-aligned notice starts GONE and is kept only as a local, not in a
                // field.
                AppCompatTextView textView = new AppCompatTextView(mContext, null);
                textView.setPadding(MainApp.dialogPad, 0, MainApp.dialogPad, MainApp.dialogPad);
                textView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(0xFFFAFAFA);
                textView.setText(R.string.server_delay);
                textView.setVisibility(View.GONE);
                contentLayout.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                margin = (int) MainUtil.dpToPx(mContext, 2.0f);
                // Stays GONE until loadImage shows it, and is hidden again by whichever listener
                // callback ends the load.
                MyCoverView loadingCover = new MyCoverView(mContext, 0xFFFAFAFA,
                        margin, MainApp.LOADING_SIZE);
                loadingCover.setVisibility(View.GONE);
                contentLayout.addView(loadingCover, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                // Added after the notice and the cover, so the image draws above them; while it
                // has no drawable, the cover shows through it.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                contentLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                // Overlays the image area at the same height. It starts GONE, hides itself after a
                // while, and a single tap on the image toggles it.
                MyFadeFrame controlFrame = new MyFadeFrame(mContext);
                controlFrame.setTouchable(true);
                controlFrame.setAutoHide(true);
                controlFrame.setVisibility(View.GONE);
                contentRelative.addView(controlFrame, ViewGroup.LayoutParams.MATCH_PARENT,
                        imgSize);

                // Holds the buttons at the top-end corner of the overlay, inset by buttonMargin
                // from the top and end.
                FrameLayout btnFrame = new FrameLayout(mContext);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                frameParams.gravity = Gravity.END;
                frameParams.topMargin = MainApp.buttonMargin;
                frameParams.setMarginEnd(MainApp.buttonMargin);
                controlFrame.addView(btnFrame, frameParams);

                // All five buttons share btnFrame and are placed by a start margin of k times
                // buttonSize. With a buttonSize of 40px, they start at 0, 40, 80, 120 and 160px,
                // giving a row 200px wide.
                MyButtonImage downloadButton = new MyButtonImage(mContext);
                downloadButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                downloadButton.setImageResource(R.drawable.outline_download_white_24);
                downloadButton.setBgColors(MainApp.BUTTON_COLOR, MainApp.BUTTON_COLOR_PRESSED);
                downloadButton.setBgColors(0xA1000000, 0xA1757575);
                btnFrame.addView(downloadButton, MainApp.buttonSize, MainApp.buttonSize);

                MyButtonImage openWithButton = new MyButtonImage(mContext);
                openWithButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                openWithButton.setImageResource(R.drawable.outline_open_with_white_24);
                openWithButton.setBgColors(MainApp.BUTTON_COLOR, MainApp.BUTTON_COLOR_PRESSED);
                openWithButton.setBgColors(0xA1000000, 0xA1757575);
                FrameLayout.LayoutParams openWithParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                openWithParams.setMarginStart(MainApp.buttonSize);
                btnFrame.addView(openWithButton, openWithParams);

                MyButtonImage shareButton = new MyButtonImage(mContext);
                shareButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                shareButton.setImageResource(R.drawable.outline_share_white_24);
                shareButton.setBgColors(MainApp.BUTTON_COLOR, MainApp.BUTTON_COLOR_PRESSED);
                shareButton.setBgColors(0xA1000000, 0xA1757575);
                FrameLayout.LayoutParams shareParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                shareParams.setMarginStart(MainApp.buttonSize * 2);
                btnFrame.addView(shareButton, shareParams);

                MyButtonImage linkButton = new MyButtonImage(mContext);
                linkButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                linkButton.setImageResource(R.drawable.outline_link_white_24);
                linkButton.setBgColors(MainApp.BUTTON_COLOR, MainApp.BUTTON_COLOR_PRESSED);
                linkButton.setBgColors(0xA1000000, 0xA1757575);
                FrameLayout.LayoutParams linkParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                linkParams.setMarginStart(MainApp.buttonSize * 3);
                btnFrame.addView(linkButton, linkParams);

                MyButtonImage openInNewButton = new MyButtonImage(mContext);
                openInNewButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                openInNewButton.setImageResource(R.drawable.outline_open_in_new_white_24);
                openInNewButton.setBgColors(MainApp.BUTTON_COLOR, MainApp.BUTTON_COLOR_PRESSED);
                openInNewButton.setBgColors(0xA1000000, 0xA1757575);
                FrameLayout.LayoutParams openInNewParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                openInNewParams.setMarginStart(MainApp.buttonSize * 4);
                btnFrame.addView(openInNewButton, openInNewParams);

                // The fields are assigned only after the whole tree is built, so a later null
                // check on any one of them covers the others.
                mRootLayout = rootLayout;
                mContentRelative = contentRelative;
                mContentLayout = contentLayout;
                mLoadingCover = loadingCover;
                mImageView = imageView;
                mControlFrame = controlFrame;
                mDownloadButton = downloadButton;
                mOpenWithButton = openWithButton;
                mShareButton = shareButton;
                mLinkButton = linkButton;
                mOpenInNewButton = openInNewButton;
                if (handler == null) {
                    return;
                }
                // This second stage runs in a later message; if dismiss ran in between, it has
                // nulled mRootLayout and mContext, and the check below ends the stage.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootLayout == null || mContext == null) {
                            return;
                        }
                        mContentRelative.setBackgroundColor(Color.BLACK);
                        // The border width is one eighth of dialogPad, rounded; for example, a
                        // dialogPad of 20 gives 2.5, which rounds to 3.
                        mContentRelative.setBorder(0xffb0b0b0, Math.round(MainApp.dialogPad / 8f));
                        // A tap on the bare root area, outside the content, hides the dialog.
                        mRootLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hide();
                            }
                        });
                        // This empty listener makes contentRelative clickable, so taps inside the
                        // content are consumed there and never reach the root's hide handler.
                        mContentRelative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        mDownloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mControlFrame != null) {
                                    mControlFrame.hide(true);
                                }
                                if (mPreviewListener != null) {
                                    mPreviewListener.onDownload(mImagePath, null);
                                }
                            }
                        });
                        mOpenWithButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mControlFrame != null) {
                                    mControlFrame.hide(true);
                                }
                                if (mPreviewListener != null) {
                                    mPreviewListener.onOpenWith(mImagePath, "image/*");
                                }
                            }
                        });
                        mShareButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mControlFrame != null) {
                                    mControlFrame.hide(true);
                                }
                                if (mPreviewListener != null) {
                                    mPreviewListener.onShare(mImagePath);
                                }
                            }
                        });
                        // Unlike the other buttons, this one calls reset(true) on the overlay
                        // instead of hide(true) before reporting the copy-link action.
                        mLinkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mControlFrame != null) {
                                    mControlFrame.reset(true);
                                }
                                if (mPreviewListener != null) {
                                    mPreviewListener.onCopyLink(mImagePath);
                                }
                            }
                        });
                        mOpenInNewButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mControlFrame != null) {
                                    mControlFrame.hide(true);
                                }
                                if (mPreviewListener != null) {
                                    mPreviewListener.onOpenNew(mImagePath, 0L, true);
                                }
                            }
                        });
                        // The guide appears only while PrefRead.mGuidePrev is true. The flag is
                        // checked again in each nested runnable because a touch on the guide can
                        // clear it in the meantime.
                        if (PrefRead.mGuidePrev) {
                            // Posting to mContentLayout delays this step until the view is
                            // attached and has run its queued work.
                            mContentLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (PrefRead.mGuidePrev) {
                                        if (mGuideFrame != null) {
                                            return;
                                        }
                                        if (mContentLayout == null) {
                                            return;
                                        }
                                        if (handler == null) {
                                            return;
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (PrefRead.mGuidePrev) {
                                                    // If mGuideFrame is already set, a guide is showing,
                                                    // so no second overlay is added.
                                                    if (mGuideFrame != null) {
                                                        return;
                                                    }
                                                    if (mContentLayout == null) {
                                                        return;
                                                    }
                                                    MyFadeFrame guideFrame =
                                                            VideoActivity.createGuideFrame(mWebActivity);
                                                    if (guideFrame == null) {
                                                        return;
                                                    }
                                                    mGuideFrame = guideFrame;
                                                    // When onFadeEnd reports false, the guide is
                                                    // released, removed from the content frame and
                                                    // nulled. When it reports true, nothing happens.
                                                    guideFrame.setListener(new MyFadeListener() {
                                                        @Override
                                                        public void onFadeEnd(boolean value) {
                                                            if (value) {
                                                                return;
                                                            }
                                                            if (mGuideFrame != null
                                                                    && mContentLayout != null) {
                                                                mGuideFrame.release();
                                                                mContentLayout
                                                                        .removeView(mGuideFrame);
                                                                mGuideFrame = null;
                                                            }
                                                        }

                                                        @Override
                                                        public void onFadeChanged(boolean isRestore,
                                                                                boolean isStart) {
                                                        }
                                                    });
                                                    mGuideFrame.setOnTouchListener(
                                                            new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent e) {
                                                                    if (PrefRead.mGuidePrev) {
                                                                        PrefRead.mGuidePrev = false;
                                                                        PrefSet.setBoolean(8,
                                                                                mContext, "mGuidePrev", false);
                                                                    }
                                                                    if (mGuideFrame != null) {
                                                                        mGuideFrame.hide(true);
                                                                    }
                                                                    return false;
                                                                }
                                                            });
                                                    // Added last to mContentLayout, so the guide covers
                                                    // the notice, the cover and the image.
                                                    mContentLayout.addView(mGuideFrame,
                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                                    return;
                                                }
                                            }
                                        });
                                        return;
                                    }
                                }
                            });
                        }
                        // Sets the content height from the current orientation before the root
                        // view is handed to the dialog.
                        updateLayoutHeight(isPortrait());
                        // Once the root view is created, the dialog is shown, and the image load
                        // is posted as a separate message so that it starts after show.
                        setBotView(mRootLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (mRootLayout == null) {
                                    return;
                                }
                                show();
                                if (handler == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadImage(DialogPreImage.this);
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
     * Does nothing if the views were never built or have been released. An empty path shows the
     * error icon at once, without the loading cover. Otherwise the overlay is reset without
     * animation, the cover is shown until a listener hides it, and the MIME type derived from the
     * path picks the task: SVG types load as PictureDrawable, and all other types load as
     * Drawable.
     */
    public static void loadImage(final DialogPreImage dialog) {
        if (dialog.mImageView == null) {
            return;
        }
        if (TextUtils.isEmpty(dialog.mImagePath)) {
            dialog.showError();
            return;
        }
        if (dialog.mControlFrame != null) {
            dialog.mControlFrame.reset(false);
        }
        dialog.mLoadingCover.show();
        String mime = MainUtil.getMimeType(dialog.mImagePath, null, null, true);
        if (Compress.isSvgType(mime)) {
            dialog.runTask(dialog.new PictureLoadTask());
            return;
        }
        dialog.runTask(dialog.new DrawableLoadTask());
    }

    /**
     * A true argument is checked again against isPortraitScreen, and a false argument stays false.
     * For example, isPort true with a landscape screen gives 320dp, while a portrait screen gives
     * 280dp. Only mContentLayout's params change; the control frame keeps the height it was built
     * with. The zoom attacher, if present, is updated so it can adapt to the new size.
     */
    public final void updateLayoutHeight(boolean isPort) {
        if (mContentLayout != null) {
            isPort = isPort ? isPortraitScreen() : isPort;
            ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
            if (isPort) {
                params.height = (int) MainUtil.dpToPx(mContext, 280.0f);
                if (mZoomAttacher != null) {
                    mZoomAttacher.update();
                }
            } else {
                params.height = (int) MainUtil.dpToPx(mContext, 320.0f);
                if (mZoomAttacher != null) {
                    mZoomAttacher.update();
                }
            }
        }
    }

    /**
     * CENTER_INSIDE keeps the error icon at its own size instead of stretching it. No zoom
     * attacher exists after a failed load, so this click listener takes over the overlay toggle
     * that onSingleTap gives a loaded image.
     */
    public final void showError() {
        if (mImageView == null) {
            return;
        }
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mImageView.setImageResource(R.drawable.outline_error_dark_web_48);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlFrame != null) {
                    mControlFrame.setFrameVisible(!mControlFrame.isFrameVisible());
                }
            }
        });
    }

    /**
     * Creates the GlideRequests from the activity on first use, then posts the actual request.
     * Both loads skip the disk cache, so every load fetches the source again.
     */
    private class DrawableLoadTask implements Runnable {
        @Override
        public void run() {
            if (mWebActivity == null) {
                return;
            }
            if (mGlideRequests == null) {
                mGlideRequests = GlideApp.with(mWebActivity);
            }
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mGlideRequests == null) {
                        return;
                    }
                    // A network URL is wrapped by MainUtil.getGlideUrl together with the current
                    // referer; any other path goes to Glide as a plain string.
                    if (URLUtil.isNetworkUrl(mImagePath)) {
                        mNetworkImage = true;
                        mGlideRequests.load(MainUtil.getGlideUrl(
                                        mContext, mImagePath, mReferer))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .listener(drawableListener).into(mImageView);
                    } else {
                        mNetworkImage = false;
                        mGlideRequests.load(mImagePath)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .listener(drawableListener).into(mImageView);
                    }
                }
            });
        }
    }

    /**
     * Same flow as DrawableLoadTask, but Glide decodes into a PictureDrawable. It sets no disk
     * cache strategy, so Glide's default applies.
     */
    private class PictureLoadTask implements Runnable {
        @Override
        public void run() {
            if (mWebActivity == null) {
                return;
            }
            if (mGlideRequests == null) {
                mGlideRequests = GlideApp.with(mWebActivity);
            }
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    RequestBuilder<PictureDrawable> builder;
                    if (mGlideRequests == null) {
                        return;
                    }
                    if (URLUtil.isNetworkUrl(mImagePath)) {
                        mNetworkImage = true;
                        // The builder is cast to the raw GlideRequest type so that load can take
                        // the URL or the path.
                        builder = mGlideRequests.as(PictureDrawable.class);
                        GlideUrl url = MainUtil.getGlideUrl(mContext, mImagePath, mReferer);
                        ((GlideRequest) builder).load(url).listener(pictureListener).into(mImageView);
                        return;
                    }
                    mNetworkImage = false;
                    builder = mGlideRequests.as(PictureDrawable.class);
                    String path = mImagePath;
                    ((GlideRequest) builder).load(path).listener(pictureListener).into(mImageView);
                }
            });
        }
    }

    /**
     * Shared by every Drawable load, including the retry that DrawableLoadTask starts from here.
     */
    public final RequestListener<Drawable> drawableListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (mImageView == null) {
                return true;
            }
            // retry once without the referer
            if (mNetworkImage && !TextUtils.isEmpty(mReferer)) {
                boolean isAndroid9OrLater = MainConst.isAndroid9OrLater;
                // Clearing the referer before the retry is what limits retries to one. For
                // example, a network load with a referer that fails is retried with a null
                // referer; if that also fails, the error branch below runs. Local paths never
                // retry.
                mReferer = null;
                // Posting through the image view starts the new request after this Glide callback
                // has returned, not from inside it.
                mImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        runTask(new DrawableLoadTask());
                    }
                });
                return true;
            }
            if (mLoadingCover != null) {
                mLoadingCover.hide(true);
                showError();
                return true;
            }
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable data, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            if (mLoadingCover != null) {
                mLoadingCover.hide(true);
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Only the first successful load creates the attacher; a later load keeps the
                // existing one.
                if (mZoomAttacher == null && mImageView != null) {
                    mZoomAttacher = new ZoomImageAttacher(
                            mImageView, new ZoomImageAttacher.AttacherListener() {
                        @Override
                        public boolean onDoubleTap() {
                            return false;
                        }

                        @Override
                        public void onZoomEnd() {
                        }

                        // Returning true marks the tap as handled after toggling the action
                        // overlay.
                        @Override
                        public boolean onSingleTap() {
                            if (mControlFrame != null) {
                                mControlFrame.setFrameVisible(
                                        !mControlFrame.isFrameVisible());
                            }
                            return true;
                        }

                        @Override
                        public void onMatrixChanged(RectF f, boolean isZoom) {
                        }

                        @Override
                        public void onTouchView(MotionEvent e, boolean rotate) {
                            // the dialog may only be dragged while the image top is in view
                            boolean draggable;
                            if (mZoomAttacher != null) {
                                RectF rect = mZoomAttacher.displayRect;
                                // A null display rect counts as top 0, so the dialog stays
                                // draggable. For example, a top of 0 allows dragging, while a
                                // zoomed image panned down to a top of -120 turns dragging off, so
                                // the swipe pans the image instead of moving the dialog.
                                draggable = (rect == null ? 0.0f : rect.top) > -1.0f;
                            } else {
                                draggable = true;
                            }
                            setDraggable(draggable);
                        }
                    });
                }
            }
            // Glide sets the image after this returns.
            return false;
        }
    };

    /**
     * Mirrors drawableListener for SVG loads and also manages the image view's layer type.
     */
    public final RequestListener<PictureDrawable> pictureListener = new RequestListener<PictureDrawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
            if (mImageView == null) {
                return true;
            }
            // retry once without the referer
            if (mNetworkImage && !TextUtils.isEmpty(mReferer)) {
                boolean isAndroid9OrLater = MainConst.isAndroid9OrLater;
                mReferer = null;
                mImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        runTask(new PictureLoadTask());
                    }
                });
                return true;
            }
            if (mLoadingCover != null) {
                mLoadingCover.hide(true);
                // Puts the view back on the default layer type before it shows the plain error
                // icon.
                mImageView.setLayerType(View.LAYER_TYPE_NONE, null);
                showError();
                return true;
            }
            return true;
        }

        @Override
        public boolean onResourceReady(PictureDrawable data, Object model, Target<PictureDrawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            if (mLoadingCover != null) {
                mLoadingCover.hide(true);
                // The picture-backed drawable is drawn through a software layer, so this is set
                // before Glide places the drawable.
                mImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (mZoomAttacher == null && mImageView != null) {
                    mZoomAttacher = new ZoomImageAttacher(
                            mImageView, new ZoomImageAttacher.AttacherListener() {
                        @Override
                        public boolean onDoubleTap() {
                            return false;
                        }

                        @Override
                        public void onZoomEnd() {
                        }

                        @Override
                        public boolean onSingleTap() {
                            if (mControlFrame != null) {
                                mControlFrame.setFrameVisible(
                                        !mControlFrame.isFrameVisible());
                            }
                            return true;
                        }

                        @Override
                        public void onMatrixChanged(RectF f, boolean isZoom) {
                        }

                        @Override
                        public void onTouchView(MotionEvent e, boolean rotate) {
                            // the dialog may only be dragged while the image top is in view
                            boolean draggable;
                            if (mZoomAttacher != null) {
                                RectF rect = mZoomAttacher.displayRect;
                                draggable = (rect == null ? 0.0f : rect.top) > -1.0f;
                            } else {
                                draggable = true;
                            }
                            setDraggable(draggable);
                        }
                    });
                }
            }
            // Glide sets the image after this returns.
            return false;
        }
    };

    @Override
    public void dismiss() {
        showing = false;
        if (mContext == null) {
            return;
        }
        // The request tied to mImageView is cleared while the view is still referenced; after
        // that, GlideRequests is dropped so that a later load would create it again.
        if (mGlideRequests != null) {
            if (mImageView != null) {
                mGlideRequests.clear(mImageView);
            }
            mGlideRequests = null;
        }
        if (mContentRelative != null) {
            mContentRelative.release();
            mContentRelative = null;
        }
        if (mLoadingCover != null) {
            mLoadingCover.release();
            mLoadingCover = null;
        }
        if (mControlFrame != null) {
            mControlFrame.release();
            mControlFrame = null;
        }
        if (mDownloadButton != null) {
            mDownloadButton.release();
            mDownloadButton = null;
        }
        if (mOpenWithButton != null) {
            mOpenWithButton.release();
            mOpenWithButton = null;
        }
        if (mShareButton != null) {
            mShareButton.release();
            mShareButton = null;
        }
        if (mLinkButton != null) {
            mLinkButton.release();
            mLinkButton = null;
        }
        if (mOpenInNewButton != null) {
            mOpenInNewButton.release();
            mOpenInNewButton = null;
        }
        if (mGuideFrame != null) {
            mGuideFrame.release();
            mGuideFrame = null;
        }
        if (mZoomAttacher != null) {
            mZoomAttacher.release();
            mZoomAttacher = null;
        }
        // Nulling these fields makes callbacks that are still pending, such as posted load tasks
        // or the second constructor stage, stop at their null checks.
        mWebActivity = null;
        mContext = null;
        mPreviewListener = null;
        mImagePath = null;
        mReferer = null;
        mRootLayout = null;
        mContentLayout = null;
        mImageView = null;
        super.dismiss();
    }
}
