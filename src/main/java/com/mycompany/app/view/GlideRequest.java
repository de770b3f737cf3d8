package com.mycompany.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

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

    @Override
    public final RequestBuilder D_2() {
        return (GlideRequest) super.D_2();
    }

    @Override
    public final RequestBuilder I(RequestListener listener) {
        return (GlideRequest) super.I(listener);
    }

    @Override
    public final RequestBuilder J(Drawable drawable) {
        return (GlideRequest) super.J(drawable);
    }

    @Override
    public final RequestBuilder K(Uri uri) {
        return (GlideRequest) super.K(uri);
    }

    @Override
    public final RequestBuilder L(Integer resourceId) {
        return (GlideRequest) super.L(resourceId);
    }

    @Override
    public final RequestBuilder M(Object model) {
        return (GlideRequest) O(model);
    }

    @Override
    public final RequestBuilder N(String string) {
        return (GlideRequest) O(string);
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions options) {
        return (GlideRequest) super.z_2(options);
    }

    @Override
    public final BaseRequestOptions c_3() {
        return (GlideRequest) super.D_2();
    }

    @Override
    public final Object clone() {
        return (GlideRequest) super.D_2();
    }

    @Override
    public final BaseRequestOptions d(Class type) {
        return (GlideRequest) super.d(type);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy strategy) {
        return (GlideRequest) super.e(strategy);
    }

    @Override
    public final BaseRequestOptions f(DownsampleStrategy strategy) {
        return (GlideRequest) r(DownsampleStrategy.f, strategy);
    }

    @Override
    public final BaseRequestOptions i() {
        p = true;
        return this;
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideRequest) super.j();
    }

    @Override
    public final BaseRequestOptions k() {
        return (GlideRequest) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (GlideRequest) super.l();
    }

    @Override
    public final BaseRequestOptions n(int width, int height) {
        return (GlideRequest) super.n(width, height);
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequest) super.o();
    }

    @Override
    public final BaseRequestOptions r(Option option, Object value) {
        return (GlideRequest) super.r(option, value);
    }

    @Override
    public final BaseRequestOptions s(Key key) {
        return (GlideRequest) super.s(key);
    }

    @Override
    public final BaseRequestOptions t(boolean flag) {
        return (GlideRequest) super.t(true);
    }

    @Override
    public final BaseRequestOptions u(Resources.Theme theme) {
        return (GlideRequest) super.u(theme);
    }

    @Override
    public final BaseRequestOptions x() {
        return (GlideRequest) super.x();
    }

    @Override
    public final RequestBuilder y(RequestListener listener) {
        return (GlideRequest) super.y(listener);
    }

    @Override
    public final RequestBuilder z_2(BaseRequestOptions options) {
        return (GlideRequest) super.z_2(options);
    }

    public GlideRequest(Glide glide, RequestManager manager, Class<TranscodeType> type, Context context) {
        super(glide, manager, type, context);
    }
    
    public final GlideRequest noDiskCache() {
        return (GlideRequest) super.e(DiskCacheStrategy.a);
    }
}
