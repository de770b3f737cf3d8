/*
 * Encoder for zzku values, reached through the shared instance a. Its static block builds two
 * descriptors, errorSpace and errorCode, numbered 1 and 2, with the first builder chained into the
 * final call.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgm implements ObjectEncoder {
    public static final zzgm a = new zzgm();

    public zzgm() {
    }

    static {
        // Field descriptors with their proto tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("errorSpace");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        FieldDescriptor.Builder builder2 = a_2.k(protoTag, builder, "errorCode");
        zzae protoTag2 = new zzae();
        protoTag2.a = 2;
        a_2.v(protoTag2, builder2);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        // Casting first means any value other than zzku fails at once with ClassCastException.
        zzku errorStatus = (zzku) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
