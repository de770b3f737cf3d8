/*
 * Narrows Glide's RequestOptions so that each chained setter returns GlideOptions instead of the
 * base type, which lets callers keep chaining on the subclass. Nearly every override calls the
 * base method and casts the result. The cast holds because Glide's option methods return the same
 * object, or, under autoClone, a copy made through clone(), and that copy keeps the runtime class.
 * GlideRequests relies on applyOptions to turn any plain RequestOptions into a GlideOptions copy.
 */
package com.mycompany.app.view;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public final GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * After lock, this makes later setters act on a clone instead of throwing, so a shared locked
     * instance can still be chained from without being changed.
     */
    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions decode(@NonNull Class<?> type) {
        return (GlideOptions) super.decode(type);
    }

    @Override
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Goes through this class's set with DownsampleStrategy.OPTION rather than the base
        // downsample, so the result is already GlideOptions and needs no cast.
        return set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public final <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @Override
    public final GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }
    
    /**
     * Not an override: it takes RequestOptions rather than BaseRequestOptions and copies those
     * settings into this object. GlideRequests.setRequestOptions calls it on a fresh instance to
     * wrap options of the plain type.
     */
    public final GlideOptions applyOptions(RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }
}
