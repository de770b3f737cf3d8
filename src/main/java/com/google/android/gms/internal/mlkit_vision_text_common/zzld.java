/*
 * Describes four fields of a zzrl record for the Firebase encoders library. The names are numbered
 * 1 to 4 by their place in the a_2.l chain, and encode takes the zzrl with its
 * ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzld implements ObjectEncoder {
    public static final zzld a = new zzld();

    public zzld() {
    }

    static {
        // The numbering is inferenceCommonLogEvent 1, imageInfo 2, errorCode 3, params 4.
        // Inserting a name anywhere here would push every later name up by one.
        FieldDescriptor.Builder inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder imageInfo = com.caverock.androidsvg.a_2.l(encoderFieldTag, inferenceCommonLogEvent, "imageInfo");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        FieldDescriptor.Builder errorCode = com.caverock.androidsvg.a_2.l(encoderFieldTag2, imageInfo, "errorCode");
        zzct encoderFieldTag3 = new zzct();
        encoderFieldTag3.a = 3;
        FieldDescriptor.Builder params = com.caverock.androidsvg.a_2.l(encoderFieldTag3, errorCode, "params");
        zzct encoderFieldTag4 = new zzct();
        encoderFieldTag4.a = 4;
        // params is last, so a_2.w takes tag 4 and closes the chain.
        a_2.w(encoderFieldTag4, params);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // If obj is not a zzrl, the cast throws ClassCastException.
        zzrl errorEvent = (zzrl) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
