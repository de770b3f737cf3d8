/*
 * Encoder for zzkn values, shared through one static instance. When the class loads, it sets up
 * descriptors for detectorMode, streamModeSmoothingRatio and rawSizeMaskEnabled with the numbers
 * 1, 2 and 3, chaining each builder into the call that adds the next name.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgf implements ObjectEncoder {
    public static final zzgf a = new zzgf();

    public zzgf() {
    }

    static {
        // Field descriptors with their proto tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("detectorMode");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        FieldDescriptor.Builder builder2 = a_2.k(protoTag, builder, "streamModeSmoothingRatio");
        zzae protoTag2 = new zzae();
        protoTag2.a = 2;
        FieldDescriptor.Builder builder3 = a_2.k(protoTag2, builder2, "rawSizeMaskEnabled");
        zzae protoTag3 = new zzae();
        protoTag3.a = 3;
        a_2.v(protoTag3, builder3);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        // The cast fails with ClassCastException if this encoder is handed any type other than
        // zzkn.
        zzkn detectorModeOptions = (zzkn) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
