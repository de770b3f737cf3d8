/*
 * Narrows Glide's RequestBuilder so that loading, option and listener methods return GlideRequest
 * with its transcode type kept, which keeps a request made through GlideRequests typed along a
 * whole chain. Each override forwards to the base builder and casts what comes back, which is this
 * same object or a clone made by clone(), so the cast holds. Instances come from GlideRequests.as,
 * which passes its Glide, itself as manager, the target type and its context to the constructor.
 * noDiskCache adds a shortcut that turns off disk caching.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Replaces any listeners set earlier with this one, while addListener below appends, so the
     * order of these calls decides which listeners stay.
     */
    @Override
    public final GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @Override
    public final GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    public final GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * The Integer overload treats the value as an Android resource id rather than a generic model.
     */
    @Override
    public final GlideRequest<TranscodeType> load(@Nullable Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public final GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public final GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    public final GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @Override
    public final GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public final GlideRequest<TranscodeType> decode(@NonNull Class<?> type) {
        return (GlideRequest<TranscodeType>) super.decode(type);
    }

    @Override
    public final GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Routes through this class's set with DownsampleStrategy.OPTION, so the returned builder is
     * already typed and needs no cast.
     */
    @Override
    public final GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final GlideRequest<TranscodeType> lock() {
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public final GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public final GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public final <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    public final GlideRequest<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @Override
    public final GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public final GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    public final GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * Adds to the registered listeners instead of replacing them as listener does, so several
     * callbacks can observe one request.
     */
    @Override
    public final GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    /**
     * Builds a request owned by the given manager that decodes into type; GlideRequests.as is the
     * caller in this code.
     */
    public GlideRequest(Glide glide, RequestManager manager, Class<TranscodeType> type, Context context) {
        super(glide, manager, type, context);
    }
    
    /**
     * Shortcut for diskCacheStrategy(DiskCacheStrategy.NONE), so results are neither read from nor
     * written to the disk cache. It returns the raw GlideRequest type, so the transcode type is
     * not carried into later chained calls.
     */
    public final GlideRequest noDiskCache() {
        return (GlideRequest) super.diskCacheStrategy(DiskCacheStrategy.NONE);
    }
}
