/*
 * Declares, for the Firebase object-encoding API, a record with two fields: errorSpace numbered 1
 * and errorCode numbered 2. The static block sets them up once at class load, and a holds one
 * shared instance.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlq implements ObjectEncoder {
    public static final zzlq a = new zzlq();

    static {
        FieldDescriptor.Builder errorSpaceBuilder = new FieldDescriptor.Builder("errorSpace");
        zzct errorSpaceTag = new zzct();
        errorSpaceTag.a = 1;
        FieldDescriptor.Builder errorCodeBuilder = a_2.k(errorSpaceTag, errorSpaceBuilder, "errorCode");
        zzct errorCodeTag = new zzct();
        errorCodeTag.a = 2;
        a_2.v(errorCodeTag, errorCodeBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A non-null input that is not a zzsf fails at this cast with ClassCastException.
        zzsf errorSpace = (zzsf) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    public zzlq() {}
}
