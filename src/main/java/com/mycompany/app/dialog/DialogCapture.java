package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

/**
 * Full-height bottom sheet that shows a capture: a screenshot of the page or of the image being
 * viewed, under the title the caller gives (page title, album or item name). A long capture of the
 * whole page is shown at full width and scrolls; any other capture is fitted into the sheet. The
 * dialog shows itself once its views are built.
 */
public class DialogCapture extends MyDialogBottom {
    public Context mContext;
    public Bitmap mBitmap;
    public boolean mIsLong;
    public String mTitle;

    public MyDialogLinear mMainLayout;
    public MyLineText mTitleView;
    public ImageView mImageView;

    /**
     * Set while the dialog is open over the activity. The image viewers keep dialog mode on for it
     * across pause and resume.
     */
    public boolean isCapturing;

    public DialogCapture(Activity activity, Bitmap bitmap, boolean isLong, String title) {
        super(activity);

        mContext = getContext();
        mBitmap = bitmap;
        mIsLong = isLong;
        mTitle = title;
        isCapturing = true;
        setupDialog();

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                setupLayout();
            }
        });
    }

    /**
     * The screen under the sheet is left (the video player going to picture-in-picture): the
     * sheet closes.
     */
    public void hideCapture() {
        dismiss();
    }

    public void setupLayout() {
        if (mContext == null) {
            return;
        }
        mMainLayout = new MyDialogLinear(mContext);
        mMainLayout.setOrientation(LinearLayout.VERTICAL);

        // 제목
        mTitleView = new MyLineText(mContext);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        mTitleView.setPadding(MainApp.padSizeLarge, 0, MainApp.padSizeLarge, 0);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setLinePad(MainApp.paddingSize);
        mTitleView.setLineDn(true);
        mTitleView.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
        mTitleView.setText(mTitle);
        mMainLayout.addView(mTitleView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);

        // 캡처 이미지
        mImageView = new ImageView(mContext);
        mImageView.setImageBitmap(mBitmap);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1.0f;
        if (mIsLong) {
            // The long capture keeps the full width and scrolls down the page
            mImageView.setAdjustViewBounds(true);
            mImageView.setScaleType(ImageView.ScaleType.FIT_START);
            NestedScrollView scrollView = new NestedScrollView(mContext);
            scrollView.addView(mImageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mMainLayout.addView(scrollView, params);
        } else {
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImageView.setPadding(MainApp.paddingSize, MainApp.paddingSize,
                    MainApp.paddingSize, MainApp.paddingSize);
            mMainLayout.addView(mImageView, params);
        }

        setBotView(mMainLayout, new MyDialogBottom.BotViewListener() {
            @Override
            public void onViewCreated(View view) {
                if (mMainLayout == null) {
                    return;
                }
                show();
            }
        });
    }

    /**
     * Called instead of starting a second capture while this one is open: the capture is set on
     * its view again and laid out anew.
     */
    public void refresh() {
        if (mImageView == null) {
            return;
        }
        mImageView.setImageBitmap(mBitmap);
        mImageView.requestLayout();
    }

    /**
     * The sheet fills the screen in either orientation, so the capture is only fitted again.
     */
    public void onConfigChanged(boolean isLand) {
        refresh();
    }

    /**
     * The dialog starts no activity, so no result is its own and the caller handles it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        showing = false;
        isCapturing = false;
        // A repeated call (from the caller's dismiss listener) returns early
        if (mContext == null) {
            return;
        }
        if (mTitleView != null) {
            mTitleView.release();
            mTitleView = null;
        }
        if (mMainLayout != null) {
            mMainLayout.release();
            mMainLayout = null;
        }
        mImageView = null;
        mBitmap = null;
        mTitle = null;
        mContext = null;
        super.dismiss();
    }
}
