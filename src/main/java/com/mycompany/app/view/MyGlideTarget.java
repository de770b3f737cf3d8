package com.mycompany.app.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Glide target for loads whose result the app takes itself (a file or a bitmap) instead of
 * showing it in a view. Subclasses handle onResourceReady and onLoadFailed.
 */
public abstract class MyGlideTarget<T> extends CustomTarget<T> {

    // 결과를 뷰에 두지 않으므로 비울 것이 없음
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
