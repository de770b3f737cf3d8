/*
 * Encoder for zzko values with a single descriptor, confidence, numbered 1 and set up once when
 * the class loads; callers use the shared instance in a.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgh implements ObjectEncoder {
    public static final zzgh a = new zzgh();

    public zzgh() {
    }

    static {
        // Field descriptor with its proto tag
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("confidence");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        // With only one field there is no chaining, so the first builder and its number go
        // straight into the final call.
        a_2.v(protoTag, builder);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        zzko confidenceResult = (zzko) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
