/*
 * Encoder for zzkq values whose one descriptor, errorCode, gets the number 1 in a static block
 * that runs once at class load.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgi implements ObjectEncoder {
    public static final zzgi a = new zzgi();

    public zzgi() {
    }

    static {
        // Field descriptor with its proto tag
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("errorCode");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        a_2.v(protoTag, builder);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        // Both casts happen before anything else, so a value of the wrong type fails at once with
        // ClassCastException.
        zzkq errorInfo = (zzkq) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
