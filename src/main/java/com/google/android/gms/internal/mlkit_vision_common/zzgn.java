/*
 * Encoder for zzlm values, shared through the static instance a. When the class loads, it sets up
 * descriptors for name, stages and runMiniBenchmark with the numbers 1, 2 and 3. It hands each
 * returned builder to the call that adds the next name, so their order fixes the field order.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgn implements ObjectEncoder {
    public static final zzgn a = new zzgn();

    public zzgn() {
    }

    static {
        // Field descriptors with their proto tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("name");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        FieldDescriptor.Builder builder2 = a_2.k(protoTag, builder, "stages");
        zzae protoTag2 = new zzae();
        protoTag2.a = 2;
        // The last name has no builder after it, so its number goes into a_2.v instead of another
        // a_2.k call.
        FieldDescriptor.Builder builder3 = a_2.k(protoTag2, builder2, "runMiniBenchmark");
        zzae protoTag3 = new zzae();
        protoTag3.a = 3;
        a_2.v(protoTag3, builder3);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        zzlm modelPipeline = (zzlm) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
