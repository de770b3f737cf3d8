/*
 * Shows a bottom-sheet dialog that loads the image at iconPath, displays it in a round view or as
 * a no-icon message, and passes the resulting bitmap to QuickLoadListener when the action button
 * is pressed. The constructor chains two posts to the inherited handler. The first builds a frame
 * holding the hidden image, message and cover, plus the full-width action button, and stores them
 * in fields. The second styles the button, shows the cover and starts the load, then hands the
 * layout to setBotView, whose callback calls show(). Loading tries MainUtil.loadBitmap inside
 * runTask first and falls back to ImageLoader, and each finished path calls showIconResult;
 * dismiss() nulls coverView and the other fields, so late results and queued posts return early.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.NoneBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class DialogQuickIcon extends MyDialogBottom {

    /**
     * Called at most once, from the action button and only after a result is visible; dismiss()
     * clears it.
     */
    public QuickLoadListener listener;
    public Context context = getContext();
    public MyDialogLinear layout;
    public MyRoundImage iconImage;
    public AppCompatTextView noIconText;


    public interface QuickLoadListener {
        public void onIconLoaded(Bitmap bitmap);
    }

    /**
     * Path passed to the constructor. It is used by MainUtil.loadBitmap and, turned into an image
     * URI, by the ImageLoader fallback.
     */
    public String iconPath;
    /**
     * Written first by MainUtil.loadBitmap and overwritten only if the ImageLoader fallback
     * succeeds, so after a failed fallback it keeps whatever loadBitmap returned.
     */
    public Bitmap bitmap;
    /**
     * Loading overlay that also serves as the open-dialog check for the fallback and for
     * showIconResult, since dismiss() nulls it.
     */
    public MyCoverView coverView;

    /**
     * Its label reads cancel while loading, apply after a valid bitmap, and ok after a failure.
     */
    public MyLineText actionButton;

    /**
     * If the inherited handler is null, nothing is built or shown.
     */
    public DialogQuickIcon(Activity activity, String path, QuickLoadListener l) {
        super(activity);
        listener = l;

        iconPath = path;

        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }


                final MyDialogLinear dialogQuickIcon = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);


                //icon 区域
                FrameLayout iconLayout = new FrameLayout(context);
                // A minimum height of 96 dp keeps the icon area from collapsing while all three of
                // its children are hidden.
                iconLayout.setMinimumHeight((int) MainUtil.dpToPx(context, 96.0f));
                dialogQuickIcon.addView(iconLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);




                //图片域, 对称 MainApp.iconSize
                final MyRoundImage iconImg = new MyRoundImage(context);

                iconImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // A radius of half iconSize turns the square iconSize view into a circle.
                iconImg.setCircleRadius(MainApp.iconSize/2f);

                // The image, message and cover all start GONE; the cover is shown when loading
                // starts, and showIconResult later reveals the image or the message.
                iconImg.setVisibility(View.GONE);
                FrameLayout.LayoutParams image_ = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
                image_.gravity = Gravity.CENTER;
                iconLayout.addView(iconImg, image_);








                // text shown when there is no icon
                AppCompatTextView noIcon = new AppCompatTextView(context, null);

                final int padding = MainApp.smallGap;
                noIcon.setPadding(padding, padding, padding, padding);

                noIcon.setGravity(Gravity.CENTER_HORIZONTAL);

                noIcon.setLineSpacing(MainApp.lineSpacing, 1.0f);

                noIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);

                noIcon.setVisibility(View.GONE);
                FrameLayout.LayoutParams noIcon_ = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                noIcon_.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                iconLayout.addView(noIcon, noIcon_);








                //覆盖, 对称 MainApp.buttonSize
                MyCoverView coverView = new MyCoverView(context);
                coverView.setVisibility(View.GONE);
                FrameLayout.LayoutParams cover_ = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                cover_.gravity = Gravity.CENTER;
                iconLayout.addView(coverView, cover_);






                //button, 宽度 : match_parent , 高度 : buttonSize
                MyLineText btn= new MyLineText(context);
                btn.setGravity(Gravity.CENTER);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                btn.setLinePad(MainApp.smallGap);

                btn.setLineUp(true);
                dialogQuickIcon.addView(btn, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);








                //赋值
                layout = dialogQuickIcon;
                iconImage = iconImg;
                noIconText = noIcon;

                // Qualified with DialogQuickIcon.this because the local coverView shadows the
                // field.
                DialogQuickIcon.this.coverView = coverView;
                actionButton = btn;




                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layout == null || context == null) {
                            return;
                        }

                        // Button background and text color follow MainApp.isDarkMode, using fixed
                        // color values for each mode.
                        if (MainApp.isDarkMode) {
                            actionButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            actionButton.setTextColor(-328966);
                        } else {
                            actionButton.setBackgroundResource(R.drawable.selector_normal);
                            actionButton.setTextColor(-14784824);
                        }

                        actionButton.setText(R.string.cancel);
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap while the cover is still shown only dismisses and does not
                                // call the listener.
                                if (listener != null && (iconImage.getVisibility() == View.VISIBLE
                                        || noIconText.getVisibility() == View.VISIBLE)) {
                                    // Passes the current bitmap once a result is shown, which
                                    // may be an invalid one after a failed load.
                                    listener.onIconLoaded(bitmap);
                                }
                                dismiss();
                            }
                        });

                        MyCoverView cover = DialogQuickIcon.this.coverView;
                        if (cover != null) {

                            cover.show(true);

                            // The first load attempt runs through runTask. Its result is checked
                            // on the image view's queue via post, where the views are changed.
                            runTask(new Runnable() {
                                @Override
                                public void run() {

                                    bitmap = MainUtil.loadBitmap(context, iconPath);

                                    final MyRoundImage image = iconImage;
                                    // A null image means dismiss() already ran, so the result is
                                    // dropped.
                                    if (image == null) {
                                        return;
                                    }

                                    image.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (MainUtil.isValidBitmap(bitmap)) {
                                                showIconResult(DialogQuickIcon.this);
                                                return;
                                            }

                                            // The ImageLoader fallback is tried only while the
                                            // dialog is still open.
                                            if (DialogQuickIcon.this.coverView == null) {
                                                return;
                                            }

                                            // The item describes the path for CompressDownloader,
                                            // which supplies both the URI and the final options
                                            // passed to ImageLoader.
                                            MainItem.ViewItem item = new MainItem.ViewItem();
                                            item.type = 7;
                                            item.path = MainUtil.toImageUri(iconPath);
                                            item.sizeType = 2;
                                            item.cacheFlag = true;
                                            DisplayImageOptions options;
                                            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

                                            // Memory and disk caching are on, so a repeat request
                                            // for the same path can be served from cache.
                                            builder.cacheInMemory(true);
                                            builder.cacheOnDisk(true);
                                            builder.displayer(new NoneBitmapDisplayer());

                                            options = builder.build();


                                            ImageLoader.getInstance().loadImage(CompressDownloader.getUri(item), CompressDownloader.getOptions(options, item), new SimpleImageLoadingListener() {
                                                @Override
                                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                    bitmap = loadedImage;
                                                    showIconResult(DialogQuickIcon.this);
                                                }

                                                @Override
                                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                                    // On failure bitmap keeps the invalid loadBitmap
                                                    // result, so showIconResult shows the no-icon
                                                    // message.
                                                    showIconResult(DialogQuickIcon.this);
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }

                        // Runs right after the load is started, so the dialog can appear while the
                        // cover is still visible.
                        setBotView(layout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View botView) {
                                if (layout == null) {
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




    @Override
    public final void dismiss() {
        // showing is cleared on every call, but the release steps run only once, because context
        // is null after the first pass.
        showing = false;
        if (context == null) {
            return;
        }

        if (layout != null) {
            layout.release();
            layout = null;
        }

        if (iconImage != null) {
           iconImage.release();
          iconImage = null;
        }

        if (coverView != null) {
           coverView.release();
          coverView = null;
        }

        if (actionButton != null) {
            actionButton.release();
           actionButton = null;
        }

        context = null;
        listener = null;

        iconPath = null;
        noIconText = null;
        // With the listener and coverView already null, a load that finishes later can neither
        // reach the listener nor change the views.
        bitmap = null;

        super.dismiss();
    }


    /**
     * Static and driven by the dialog's fields. It returns if coverView is null, otherwise it
     * hides the cover and shows either the image with apply or the message with ok. For example, a
     * valid bitmap gives a visible round image and an apply button, while a null bitmap gives the
     * no-icon text and an ok button.
     */
    public static void showIconResult(DialogQuickIcon quickIcon) {
        MyCoverView cover = quickIcon.coverView;
        if (cover == null) {
            return;
        }
        cover.hide(false);
        if (MainUtil.isValidBitmap(quickIcon.bitmap)) {
            quickIcon.iconImage.setVisibility(View.VISIBLE);
            quickIcon.iconImage.setImageBitmap(quickIcon.bitmap);
            quickIcon.actionButton.setText(R.string.apply);
        } else {
            quickIcon.noIconText.setVisibility(View.VISIBLE);
            // The message text color follows dark mode and is black in light mode.
            quickIcon.noIconText.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
            quickIcon.noIconText.setText(R.string.no_icon);
            quickIcon.actionButton.setText(R.string.ok);
        }
    }
}
