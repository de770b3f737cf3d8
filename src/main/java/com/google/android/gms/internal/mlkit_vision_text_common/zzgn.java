/*
 * Provides a single shared ObjectEncoder for zzex values, set up in a static initializer with four
 * named fields: remoteModelOptions, localModelOptions, errorCodes and modelInitializationMs,
 * tagged 1 to 4 in that order.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgn implements ObjectEncoder {
    public static final zzgn a = new zzgn();

    static {
        // Each field's builder goes to a_2.k with its zzct tag and the next field's name, chaining
        // the descriptors in order; the last goes through a_2.v.
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("remoteModelOptions");
        zzct tag1 = new zzct();
        tag1.a = 1;
        FieldDescriptor.Builder builder1 = com.caverock.androidsvg.a_2.k(tag1, builder, "localModelOptions");
        zzct tag2 = new zzct();
        tag2.a = 2;
        FieldDescriptor.Builder builder2 = com.caverock.androidsvg.a_2.k(tag2, builder1, "errorCodes");
        zzct tag3 = new zzct();
        tag3.a = 3;
        FieldDescriptor.Builder builder3 = com.caverock.androidsvg.a_2.k(tag3, builder2, "modelInitializationMs");
        zzct tag4 = new zzct();
        tag4.a = 4;
        com.caverock.androidsvg.a_2.v(tag4, builder3);
    }

    @Override
    public final void encode(Object obj, Object encoderContext) {
        // These casts require a zzex value and an ObjectEncoderContext; any other type raises
        // ClassCastException.
        zzex event = (zzex) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    public zzgn() {}
}
