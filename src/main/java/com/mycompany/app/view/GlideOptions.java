package com.mycompany.app.view;

import android.content.res.Resources;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public final BaseRequestOptions a(BaseRequestOptions options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public final BaseRequestOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final BaseRequestOptions c_3() {
        return (GlideOptions) super.c_3();
    }

    @Override
    public final Object clone() {
        return (GlideOptions) super.c_3();
    }

    @Override
    public final BaseRequestOptions d(Class type) {
        return (GlideOptions) super.d(type);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy strategy) {
        return (GlideOptions) super.e(strategy);
    }

    @Override
    public final BaseRequestOptions f(DownsampleStrategy strategy) {
        return (GlideOptions) r(DownsampleStrategy.f, strategy);
    }

    @Override
    public final BaseRequestOptions i() {
        p = true;
        return this;
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideOptions) super.j();
    }

    @Override
    public final BaseRequestOptions k() {
        return (GlideOptions) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (GlideOptions) super.l();
    }

    @Override
    public final BaseRequestOptions n(int width, int height) {
        return (GlideOptions) super.n(width, height);
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    public final BaseRequestOptions r(Option option, Object value) {
        return (GlideOptions) super.r(option, value);
    }

    @Override
    public final BaseRequestOptions s(Key key) {
        return (GlideOptions) super.s(key);
    }

    @Override
    public final BaseRequestOptions t(boolean flag) {
        return (GlideOptions) super.t(flag);
    }

    @Override
    public final BaseRequestOptions u(Resources.Theme theme) {
        return (GlideOptions) super.u(theme);
    }

    @Override
    public final BaseRequestOptions x() {
        return (GlideOptions) super.x();
    }
    
    public final GlideOptions applyOptions(RequestOptions options) {
        return (GlideOptions) super.a(options);
    }
}
