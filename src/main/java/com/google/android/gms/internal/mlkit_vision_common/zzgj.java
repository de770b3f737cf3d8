/*
 * Encoder for zzkr values, reached through the shared instance a. Its static block names three
 * fields, inferenceCommonLogEvent, imageInfo and recognizerOptions, and numbers them 1 to 3. It
 * matches zzge except that the third field is recognizerOptions.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgj implements ObjectEncoder {
    public static final zzgj a = new zzgj();

    public zzgj() {
    }

    static {
        // Field descriptors with their proto tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("inferenceCommonLogEvent");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        FieldDescriptor.Builder builder2 = a_2.k(protoTag, builder, "imageInfo");
        zzae protoTag2 = new zzae();
        protoTag2.a = 2;
        // Each call returns the builder that the next name is chained onto, so the order of these
        // steps fixes the order of both the names and the numbers.
        FieldDescriptor.Builder builder3 = a_2.k(protoTag2, builder2, "recognizerOptions");
        zzae protoTag3 = new zzae();
        protoTag3.a = 3;
        a_2.v(protoTag3, builder3);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        zzkr recognizerLogEvent = (zzkr) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
