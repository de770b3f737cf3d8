/*
 * RequestManager subclass that hands out GlideRequest builders and keeps its stored default
 * options as GlideOptions. The base manager's asBitmap, asFile and load build their requests
 * through the overridden as(), which is why their results can be cast to GlideRequest here.
 * setRequestOptions wraps plain options in a GlideOptions copy.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {

    @Override
    public final <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> type) {
        // Passes this manager, its Glide instance and its context, so the new request is tracked
        // by this manager.
        return new GlideRequest<>(this.glide, this, type, this.context);
    }

    @Override
    public final GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * The load overloads below each begin from a Drawable request like this one and then load the
     * given model.
     */
    @Override
    public final GlideRequest<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @Override
    public final GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    public final GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    public final GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public final GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    public final GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    protected final void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options of the subclass are stored as given, and any others are copied into a new
        // GlideOptions, so options read back later keep GlideOptions return types.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().applyOptions(requestOptions));
        }
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode node, Context context) {
        super(glide, lifecycle, node, context);
    }

    /**
     * Gives the same request as asBitmap but under the raw type, for callers that do not need the
     * transcode type.
     */
    public final GlideRequest asBitmapRequest() {
        return (GlideRequest) super.asBitmap();
    }

    /**
     * Returns the File-typed request that asFile builds, under the raw GlideRequest type.
     */
    public final GlideRequest asDefaultRequest() {
        return (GlideRequest) super.asFile();
    }
}
