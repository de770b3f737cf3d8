/*
 * Describes three fields of a zzrj record for the Firebase encoders library:
 * inferenceCommonLogEvent 1, imageInfo 2 and detectorOptions 3. encode takes the zzrj and its
 * ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlb implements ObjectEncoder {
    public static final zzlb a = new zzlb();

    public zzlb() {
    }

    static {
        // Tag 1 travels with inferenceCommonLogEvent's builder and returns imageInfo's builder.
        // Tag 2 travels with that builder and returns detectorOptions' builder.
        FieldDescriptor.Builder inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder imageInfo = com.caverock.androidsvg.a_2.l(encoderFieldTag, inferenceCommonLogEvent, "imageInfo");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        FieldDescriptor.Builder detectorOptions = com.caverock.androidsvg.a_2.l(encoderFieldTag2, imageInfo, "detectorOptions");
        zzct encoderFieldTag3 = new zzct();
        encoderFieldTag3.a = 3;
        // detectorOptions is last, so a_2.w receives tag 3 and its builder.
        a_2.w(encoderFieldTag3, detectorOptions);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // If obj is not a zzrj, the cast throws ClassCastException.
        zzrj detectorEvent = (zzrj) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
