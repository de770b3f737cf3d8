/*
 * Encoder for zzkm values, exposed as one shared instance. Its static block builds descriptors for
 * the fields inferenceCommonLogEvent, imageInfo and detectorOptions, numbered 1, 2 and 3 in that
 * order, and each builder call passes its result on to the call that adds the next name.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzge implements ObjectEncoder {
    /**
     * Assigned before the static block below runs, because static initializers run in the order
     * they appear in the source.
     */
    public static final zzge a = new zzge();

    public zzge() {
    }

    static {
        // Field descriptors with their proto tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("inferenceCommonLogEvent");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        FieldDescriptor.Builder builder2 = a_2.k(protoTag, builder, "imageInfo");
        zzae protoTag2 = new zzae();
        protoTag2.a = 2;
        FieldDescriptor.Builder builder3 = a_2.k(protoTag2, builder2, "detectorOptions");
        zzae protoTag3 = new zzae();
        protoTag3.a = 3;
        a_2.v(protoTag3, builder3);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        zzkm detectorLogEvent = (zzkm) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
