/*
 * Declares, for the Firebase object-encoding API, a record with three fields: errorCode,
 * durationMs and subjectSegmenterOptions, numbered 1, 2 and 3. The static block builds them in
 * that order at class load, and a holds one shared instance.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzll implements ObjectEncoder {
    public static final zzll a = new zzll();

    static {
        // Each number is set on its zzct after the builder for its name exists. So errorCode gets
        // 1, and durationMs, whose builder comes from the next call, gets 2.
        FieldDescriptor.Builder errorCodeBuilder = new FieldDescriptor.Builder("errorCode");
        zzct errorCodeTag = new zzct();
        errorCodeTag.a = 1;
        FieldDescriptor.Builder durationMsBuilder = a_2.k(errorCodeTag, errorCodeBuilder, "durationMs");
        zzct durationMsTag = new zzct();
        durationMsTag.a = 2;
        FieldDescriptor.Builder subjectSegmenterOptionsBuilder = a_2.k(durationMsTag, durationMsBuilder, "subjectSegmenterOptions");
        zzct subjectSegmenterOptionsTag = new zzct();
        subjectSegmenterOptionsTag.a = 3;
        a_2.v(subjectSegmenterOptionsTag, subjectSegmenterOptionsBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        zzrt segmenterEvent = (zzrt) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    public zzll() {}
}
