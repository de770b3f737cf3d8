/*
 * Encoder for zzlp values, used through the shared instance a. Its static block numbers two
 * descriptors, stageId as 1 and device as 2, and runs once when the class is first loaded.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgq implements ObjectEncoder {
    public static final zzgq a = new zzgq();

    public zzgq() {
    }

    static {
        // Field descriptors with their proto tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("stageId");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        FieldDescriptor.Builder builder2 = a_2.k(protoTag, builder, "device");
        zzae protoTag2 = new zzae();
        protoTag2.a = 2;
        a_2.v(protoTag2, builder2);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        // Both parameters arrive as Object, so these casts are where a value of the wrong type
        // fails, with ClassCastException.
        zzlp stageDetails = (zzlp) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
