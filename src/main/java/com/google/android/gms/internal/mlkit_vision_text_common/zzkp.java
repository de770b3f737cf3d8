/*
 * Describes the fields of a zzqx record for the Firebase encoders library, as an ObjectEncoder.
 * The static initializer names four fields and numbers them 1 to 4 in the order they appear. The
 * library calls encode with the record and an ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzkp implements ObjectEncoder {
    /**
     * The encoder has no instance fields, so this one shared instance can serve every call.
     */
    public static final zzkp a = new zzkp();

    public zzkp() {
    }

    static {
        // Each name's builder goes to a_2.l with the next tag, and the call returns the builder
        // for the following name: inferenceCommonLogEvent gets tag 1, options 2, imageInfo 3,
        // imageQualityScores 4.
        FieldDescriptor.Builder inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder options = com.caverock.androidsvg.a_2.l(encoderFieldTag, inferenceCommonLogEvent, "options");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        FieldDescriptor.Builder imageInfo = com.caverock.androidsvg.a_2.l(encoderFieldTag2, options, "imageInfo");
        zzct encoderFieldTag3 = new zzct();
        encoderFieldTag3.a = 3;
        FieldDescriptor.Builder imageQualityScores = com.caverock.androidsvg.a_2.l(encoderFieldTag3, imageInfo, "imageQualityScores");
        zzct encoderFieldTag4 = new zzct();
        encoderFieldTag4.a = 4;
        // The last builder has no following name, so a_2.w takes only its tag and builder.
        a_2.w(encoderFieldTag4, imageQualityScores);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Either cast throws ClassCastException if the library passes another type, while a null
        // argument passes the cast.
        zzqx imageQualityScoresEvent = (zzqx) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
