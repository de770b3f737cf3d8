package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.zoom.ZoomImageAttacher;

/**
 * Bottom-sheet preview of one image, sibling of DialogPreImage: a zoomable image area and, when a
 * listener is given, the same row of five action buttons (download, open with, share, link, open
 * in new) that fades in and out. The image is an address loaded with its referer, or a bitmap the
 * caller already holds. All views are built on handler and stay null until that post runs.
 */
public class DialogPreview extends MyDialogBottom {
    /**
     * Actions of the preview. DialogPreImage calls the first five from its buttons, DialogDownLink
     * the last three.
     */
    public interface PreviewListener {
        void onDownload(String url, String mime);

        void onOpenWith(String url, String mime);

        void onShare(String url);

        void onCopyLink(String url);

        void onOpenNew(String url, long position, boolean direct);

        void onSizeChanged(String url, long size, boolean flag);

        void onOpenUrl(String url, String name);

        void onShareUrl(String url);
    }

    public Context mContext;
    public GlideRequests mGlideRequests;

    public String mImagePath;
    public String mReferer;
    public Bitmap mBitmap;
    public String mMime;

    public PreviewListener mPreviewListener;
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
     * Shows path (loaded with referer), or bitmap when path is empty. mime is the type handed to
     * the open-with action. Without a listener no action buttons are built.
     */
    public DialogPreview(Activity activity, String path, String referer, Bitmap bitmap,
                         String mime, PreviewListener listener) {
        super(activity);

        mContext = getContext();
        mImagePath = path;
        mReferer = referer;
        mBitmap = bitmap;
        mMime = mime;
        mPreviewListener = listener;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                buildView();
            }
        });
    }

    private void buildView() {
        FrameLayout rootLayout = new FrameLayout(mContext);

        int margin = (int) MainUtil.dpToPx(mContext, 2.0f);
        MyDialogRelative contentRelative = new MyDialogRelative(mContext);
        contentRelative.setPadding(margin, MainApp.dialogPad, margin, MainApp.dialogPad);
        FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        rlParams.gravity = Gravity.CENTER_VERTICAL;
        rootLayout.addView(contentRelative, rlParams);

        int imgSize = (int) MainUtil.dpToPx(mContext, 320.0f);
        FrameLayout contentLayout = new FrameLayout(mContext);
        contentRelative.addView(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, imgSize);

        MyCoverView loadingCover = new MyCoverView(mContext, 0xFFFAFAFA,
                margin, MainApp.LOADING_SIZE);
        loadingCover.setVisibility(View.GONE);
        contentLayout.addView(loadingCover, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        contentLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mRootLayout = rootLayout;
        mContentRelative = contentRelative;
        mContentLayout = contentLayout;
        mLoadingCover = loadingCover;
        mImageView = imageView;

        if (mPreviewListener != null) {
            // The control frame has the height of the image area and overlays it. The five buttons
            // sit side by side at the top end, as in DialogPreImage.
            MyFadeFrame controlFrame = new MyFadeFrame(mContext);
            controlFrame.setTouchable(true);
            controlFrame.setAutoHide(true);
            controlFrame.setVisibility(View.GONE);
            contentRelative.addView(controlFrame, ViewGroup.LayoutParams.MATCH_PARENT, imgSize);

            FrameLayout btnFrame = new FrameLayout(mContext);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.gravity = Gravity.END;
            frameParams.topMargin = MainApp.buttonMargin;
            frameParams.setMarginEnd(MainApp.buttonMargin);
            controlFrame.addView(btnFrame, frameParams);

            mControlFrame = controlFrame;
            mDownloadButton = addButton(btnFrame, R.drawable.outline_download_white_24, 0);
            mOpenWithButton = addButton(btnFrame, R.drawable.outline_open_with_white_24, 1);
            mShareButton = addButton(btnFrame, R.drawable.outline_share_white_24, 2);
            mLinkButton = addButton(btnFrame, R.drawable.outline_link_white_24, 3);
            mOpenInNewButton = addButton(btnFrame, R.drawable.outline_open_in_new_white_24, 4);
            setButtonListeners();
        }

        mContentRelative.setBackgroundColor(Color.BLACK);
        mContentRelative.setBorder(0xffb0b0b0, Math.round(MainApp.dialogPad / 8f));
        // Taps on the content are consumed here, so they do not reach the root.
        mContentRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A tap around the content closes the preview; the callers clear their field on dismiss.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        updateLayoutHeight(isPortrait());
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
                // Loading starts after show(), so the image view is attached when the request
                // targets it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadImage();
                    }
                });
            }
        });
    }

    // The index gives the start margin in button sizes: 0 download ... 4 open in new.
    private MyButtonImage addButton(FrameLayout btnFrame, int iconId, int index) {
        MyButtonImage button = new MyButtonImage(mContext);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setImageResource(iconId);
        button.setBgColors(0xA1000000, 0xA1757575);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                MainApp.buttonSize, MainApp.buttonSize);
        params.setMarginStart(MainApp.buttonSize * index);
        btnFrame.addView(button, params);
        return button;
    }

    /**
     * The same actions as DialogPreImage: every action except link hides the controls before
     * handing the path to the listener.
     */
    private void setButtonListeners() {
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
                    mPreviewListener.onOpenWith(mImagePath, mMime);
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
    }

    /**
     * Load order as in DialogPreImage: reset the controls, show the loading cover, then load the
     * bitmap, or the path as SVG or bitmap by its mime type.
     */
    public void loadImage() {
        if (mImageView == null) {
            return;
        }
        if (TextUtils.isEmpty(mImagePath) && !MainUtil.isValidBitmap(mBitmap)) {
            showError();
            return;
        }
        if (mControlFrame != null) {
            mControlFrame.reset(false);
        }
        mLoadingCover.show();
        if (TextUtils.isEmpty(mImagePath)) {
            runTask(new LoadTask(false));
            return;
        }
        String mime = MainUtil.getMimeType(mImagePath, null, null, true);
        if (Compress.isSvgType(mime)) {
            runTask(new LoadTask(true));
            return;
        }
        runTask(new LoadTask(false));
    }

    public void onConfigChanged(boolean isLand) {
        updateLayoutHeight(!isLand);
    }

    /**
     * Portrait is used only if both the caller and the screen say so: 280dp, otherwise 320dp.
     */
    public void updateLayoutHeight(boolean isPort) {
        if (mContentLayout == null) {
            return;
        }
        isPort = isPort ? isPortraitScreen() : isPort;
        ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
        params.height = (int) MainUtil.dpToPx(mContext, isPort ? 280.0f : 320.0f);
        mContentLayout.setLayoutParams(params);
        // The zoom reads the view size, so it updates after the new height is laid out.
        mContentLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mZoomAttacher != null) {
                    mZoomAttacher.update();
                }
            }
        });
    }

    /**
     * The caller's own inline preview is hidden in the same state, so the preview content is
     * hidden or shown with it.
     */
    public void setHidden(boolean hidden) {
        if (mRootLayout == null) {
            return;
        }
        mRootLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void showError() {
        if (mImageView == null) {
            return;
        }
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mImageView.setImageResource(R.drawable.outline_error_dark_web_48);
        // Without a zoom attacher the image view itself toggles the controls.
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
     * Loads the image into mImageView: the given bitmap when there is no path, else the path,
     * decoded as a PictureDrawable for SVG content. Only network paths carry the referer (and get
     * the retry without it on failure).
     */
    private class LoadTask implements Runnable {
        private final boolean svg;

        LoadTask(boolean svg) {
            this.svg = svg;
        }

        @Override
        public void run() {
            if (mActivity == null) {
                return;
            }
            if (mGlideRequests == null) {
                mGlideRequests = GlideApp.with(mActivity);
            }
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mGlideRequests == null || mImageView == null) {
                        return;
                    }
                    Object model = TextUtils.isEmpty(mImagePath) ? mBitmap
                            : URLUtil.isNetworkUrl(mImagePath)
                            ? MainUtil.getGlideUrl(mContext, mImagePath, mReferer) : mImagePath;
                    if (svg) {
                        mGlideRequests.as(PictureDrawable.class).load(model)
                                .listener(pictureListener).into(mImageView);
                    } else {
                        mGlideRequests.load(model)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .listener(drawableListener).into(mImageView);
                    }
                }
            });
        }
    }

    /**
     * Listener of a bitmap or an SVG load (svg): a failed network load retries once without the
     * referer; a second failure shows the error icon. Pictures are drawn through a software layer.
     */
    private final class LoadListener<T> implements RequestListener<T> {
        private final boolean svg;

        LoadListener(boolean svg) {
            this.svg = svg;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<T> target,
                                    boolean isFirstResource) {
            if (mImageView == null) {
                return true;
            }
            if (URLUtil.isNetworkUrl(mImagePath) && !TextUtils.isEmpty(mReferer)) {
                mReferer = null;
                mImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        runTask(new LoadTask(svg));
                    }
                });
                return true;
            }
            if (mLoadingCover != null) {
                mLoadingCover.hide(true);
                if (svg) {
                    mImageView.setLayerType(View.LAYER_TYPE_NONE, null);
                }
                showError();
            }
            return true;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target,
                                       DataSource dataSource, boolean isFirstResource) {
            if (mLoadingCover != null) {
                mLoadingCover.hide(true);
                if (svg) {
                    mImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                attachZoom();
            }
            // Glide sets the image into the view itself.
            return false;
        }
    }

    public final RequestListener<Drawable> drawableListener = new LoadListener<>(false);
    public final RequestListener<PictureDrawable> pictureListener = new LoadListener<>(true);

    /**
     * The zoom attacher is created on the first successful load only. A single tap shows or hides
     * the controls; the sheet may be dragged only while the image top is in view.
     */
    private void attachZoom() {
        if (mZoomAttacher != null || mImageView == null) {
            return;
        }
        mZoomAttacher = new ZoomImageAttacher(mImageView, new ZoomImageAttacher.AttacherListener() {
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
                    mControlFrame.setFrameVisible(!mControlFrame.isFrameVisible());
                }
                return true;
            }

            @Override
            public void onMatrixChanged(RectF f, boolean isZoom) {
            }

            @Override
            public void onTouchView(MotionEvent e, boolean rotate) {
                boolean draggable = true;
                if (mZoomAttacher != null) {
                    RectF rect = mZoomAttacher.displayRect;
                    draggable = (rect == null ? 0.0f : rect.top) > -1.0f;
                }
                setDraggable(draggable);
            }
        });
    }

    // The viewer is paused: the preview's image loads wait until it is back.
    public void onPause() {
        if (mGlideRequests != null) {
            mGlideRequests.pauseRequests();
        }
    }

    public void onResume() {
        if (mGlideRequests != null) {
            mGlideRequests.resumeRequests();
        }
    }

    @Override
    public void dismiss() {
        showing = false;
        if (mContext == null) {
            return;
        }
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
        if (mZoomAttacher != null) {
            mZoomAttacher.release();
            mZoomAttacher = null;
        }
        // The bitmap belongs to the caller, so it is only let go here, not recycled.
        mBitmap = null;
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
