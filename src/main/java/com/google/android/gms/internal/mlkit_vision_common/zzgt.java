/*
 * Encoder for zzkx values, reached through the shared instance a. Its static block builds two
 * descriptors, options numbered 1 and errorCode numbered 2, chaining the first builder into the
 * final call.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgt implements ObjectEncoder {
    /**
     * Created during class initialization ahead of the static block, because static initializers
     * run in source order.
     */
    public static final zzgt a = new zzgt();

    public zzgt() {
    }

    static {
        // Field descriptors with their proto tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("options");
        zzae protoTag = new zzae();
        protoTag.a = 1;
        FieldDescriptor.Builder builder2 = a_2.k(protoTag, builder, "errorCode");
        zzae protoTag2 = new zzae();
        protoTag2.a = 2;
        a_2.v(protoTag2, builder2);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        zzkx optionsError = (zzkx) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
