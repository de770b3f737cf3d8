package com.mycompany.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    @Override
    public final RequestBuilder b(Class type) {
        return new GlideRequest(this.c, this, type, this.f);
    }

    @Override
    public final RequestBuilder d() {
        return (GlideRequest) super.d();
    }

    @Override
    public final RequestBuilder k() {
        return (GlideRequest) b(Drawable.class);
    }

    @Override
    public final RequestBuilder n() {
        return (GlideRequest) super.n();
    }

    @Override
    public final RequestBuilder r(Drawable drawable) {
        return (GlideRequest) super.r(drawable);
    }

    @Override
    public final RequestBuilder s(Integer resourceId) {
        return (GlideRequest) super.s(resourceId);
    }

    @Override
    public final RequestBuilder t(Object model) {
        return (GlideRequest) super.t(model);
    }

    @Override
    public final RequestBuilder u(String string) {
        return (GlideRequest) super.u(string);
    }

    @Override
    public final void x(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.x(requestOptions);
        } else {
            super.x(new GlideOptions().applyOptions(requestOptions));
        }
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode node, Context context) {
        super(glide, lifecycle, node, context);
    }

    public final GlideRequest asBitmapRequest() {
        return (GlideRequest) super.d();
    }

    public final GlideRequest asDefaultRequest() {
        return (GlideRequest) super.n();
    }
}
