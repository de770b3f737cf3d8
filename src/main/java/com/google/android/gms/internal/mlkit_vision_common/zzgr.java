/*
 * Encoder for zzkv values, shared through the static instance a. Its static block builds the
 * longest chain among these encoders: durationMs, handledErrors, partiallyHandledErrors,
 * unhandledErrors and httpResponseCode, numbered 1 to 5. Each a_2.k call takes the previous
 * builder and the next name, and the last number closes the chain through a_2.v.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgr implements ObjectEncoder {
    public static final zzgr a = new zzgr();

    public zzgr() {
    }

    static {
        // Field descriptors with their proto tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("durationMs");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        FieldDescriptor.Builder builder2 = a_2.k(protoTag, builder, "handledErrors");
        zzae protoTag2 = new zzae();
        protoTag2.a = 2;
        FieldDescriptor.Builder builder3 = a_2.k(protoTag2, builder2, "partiallyHandledErrors");
        zzae protoTag3 = new zzae();
        protoTag3.a = 3;
        // To add a field, insert another number-and-name step before the final call; the numbers
        // here run from 1 to 5 with no gaps.
        FieldDescriptor.Builder builder4 = a_2.k(protoTag3, builder3, "unhandledErrors");
        zzae protoTag4 = new zzae();
        protoTag4.a = 4;
        FieldDescriptor.Builder builder5 = a_2.k(protoTag4, builder4, "httpResponseCode");
        zzae protoTag5 = new zzae();
        protoTag5.a = 5;
        a_2.v(protoTag5, builder5);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        zzkv executionStats = (zzkv) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
