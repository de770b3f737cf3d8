/*
 * Describes four fields of a zzrf record for the Firebase encoders library, numbered 1 to 4 in the
 * order of the a_2.l chain. encode takes the zzrf with its ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzkx implements ObjectEncoder {
    public static final zzkx a = new zzkx();

    public zzkx() {
    }

    static {
        // The numbering runs inferenceCommonLogEvent 1, imageInfo 2, detectorOptions 3,
        // objectInfos 4. Each a_2.l call returns the next name's builder, which is passed on with
        // the next tag.
        FieldDescriptor.Builder inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder imageInfo = com.caverock.androidsvg.a_2.l(encoderFieldTag, inferenceCommonLogEvent, "imageInfo");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        FieldDescriptor.Builder detectorOptions = com.caverock.androidsvg.a_2.l(encoderFieldTag2, imageInfo, "detectorOptions");
        zzct encoderFieldTag3 = new zzct();
        encoderFieldTag3.a = 3;
        FieldDescriptor.Builder objectInfos = com.caverock.androidsvg.a_2.l(encoderFieldTag3, detectorOptions, "objectInfos");
        zzct encoderFieldTag4 = new zzct();
        encoderFieldTag4.a = 4;
        // objectInfos is last, so a_2.w receives tag 4 and ends the chain.
        a_2.w(encoderFieldTag4, objectInfos);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Either cast throws ClassCastException for an unexpected argument type, and a null
        // argument passes the cast.
        zzrf objectDetectionEvent = (zzrf) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
