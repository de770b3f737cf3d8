/*
 * Encoder for zzkw values with one descriptor, modelLanguage, numbered 1. The static block sets it
 * up once at class load, and callers share the instance in a.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgs implements ObjectEncoder {
    public static final zzgs a = new zzgs();

    public zzgs() {
    }

    static {
        // Field descriptor with its proto tag
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("modelLanguage");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        a_2.v(protoTag, builder);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        // A value of any type other than zzkw makes this cast fail with ClassCastException.
        zzkw modelLanguageInfo = (zzkw) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
