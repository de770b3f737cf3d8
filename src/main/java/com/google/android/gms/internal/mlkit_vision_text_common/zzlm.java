/*
 * Writes, through the Firebase object-encoding API, a record with one field, errorCode, numbered
 * 1. The descriptor is built once into b at class load, so every encode call reuses it.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzlm implements ObjectEncoder {
    public static final zzlm a = new zzlm();
    public static final FieldDescriptor b;

    static {
        FieldDescriptor.Builder errorCodeBuilder = new FieldDescriptor.Builder("errorCode");
        zzct errorCodeTag = new zzct();
        errorCodeTag.a = 1;
        b = a_2.o(errorCodeTag, errorCodeBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        zzrw errorCodeEvent = (zzrw) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // The input's field a is passed as the errorCode value; how that value is written is up to
        // the context.
        context.add(b, errorCodeEvent.a);
    }

    public zzlm() {}
}
