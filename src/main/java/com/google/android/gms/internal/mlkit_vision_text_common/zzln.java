/*
 * Writes, through the Firebase object-encoding API, a record of three fields:
 * inferenceCommonLogEvent, imageInfo and recognizerOptions, numbered 1 to 3. The static block
 * builds each descriptor separately into b, c and d. encode then pairs those descriptors with the
 * input's fields a, b and c, in that order. One shared instance is held in a.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzln implements ObjectEncoder {
    public static final zzln a = new zzln();
    public static final FieldDescriptor b;
    public static final FieldDescriptor c;
    public static final FieldDescriptor d;

    static {
        // Here each name starts its own builder. Its numbered zzct and that builder go to a call
        // whose result is stored as the descriptor, so no step depends on the one before it.
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = new FieldDescriptor.Builder("inferenceCommonLogEvent");
        zzct inferenceCommonLogEventTag = new zzct();
        inferenceCommonLogEventTag.a = 1;
        b = a_2.o(inferenceCommonLogEventTag, inferenceCommonLogEventBuilder);
        FieldDescriptor.Builder imageInfoBuilder = new FieldDescriptor.Builder("imageInfo");
        zzct imageInfoTag = new zzct();
        imageInfoTag.a = 2;
        c = a_2.o(imageInfoTag, imageInfoBuilder);
        FieldDescriptor.Builder recognizerOptionsBuilder = new FieldDescriptor.Builder("recognizerOptions");
        zzct recognizerOptionsTag = new zzct();
        recognizerOptionsTag.a = 3;
        d = a_2.o(recognizerOptionsTag, recognizerOptionsBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        zzrz recognizerEvent = (zzrz) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        context.add(b, recognizerEvent.a);
        context.add(c, recognizerEvent.b);
        context.add(d, recognizerEvent.c);
    }

    public zzln() {}
}
