/*
 * Declares, for the Firebase object-encoding API, a record of five fields: durationMs,
 * handledErrors, partiallyHandledErrors, unhandledErrors and httpResponseCode, numbered 1 to 5 in
 * that order. The static block sets them up once at class load, and a holds one shared instance.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlw implements ObjectEncoder {
    public static final zzlw a = new zzlw();

    static {
        // Each step sets a number on a fresh zzct, then passes that zzct, the current builder and
        // the next name on, and gets back the next builder. handledErrors' number, 2, is set only
        // after its builder exists. The last builder and its number, 5, go to a final call.
        FieldDescriptor.Builder durationMsBuilder = new FieldDescriptor.Builder("durationMs");
        zzct durationMsTag = new zzct();
        durationMsTag.a = 1;
        FieldDescriptor.Builder handledErrorsBuilder = a_2.k(durationMsTag, durationMsBuilder, "handledErrors");
        zzct handledErrorsTag = new zzct();
        handledErrorsTag.a = 2;
        FieldDescriptor.Builder partiallyHandledErrorsBuilder = a_2.k(handledErrorsTag, handledErrorsBuilder, "partiallyHandledErrors");
        zzct partiallyHandledErrorsTag = new zzct();
        partiallyHandledErrorsTag.a = 3;
        FieldDescriptor.Builder unhandledErrorsBuilder = a_2.k(partiallyHandledErrorsTag, partiallyHandledErrorsBuilder, "unhandledErrors");
        zzct unhandledErrorsTag = new zzct();
        unhandledErrorsTag.a = 4;
        FieldDescriptor.Builder httpResponseCodeBuilder = a_2.k(unhandledErrorsTag, unhandledErrorsBuilder, "httpResponseCode");
        zzct httpResponseCodeTag = new zzct();
        httpResponseCodeTag.a = 5;
        a_2.v(httpResponseCodeTag, httpResponseCodeBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        zzsh errorStats = (zzsh) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    public zzlw() {}
}
