/*
 * Declares, for the Firebase object-encoding API, a record with four fields:
 * inferenceCommonLogEvent, imageInfo, errorCode and params, numbered 1 to 4 in that order. The
 * static block sets up these field builders once, when the class loads, and a holds one shared
 * instance of the encoder.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlh implements ObjectEncoder {
    public static final zzlh a = new zzlh();

    static {
        // Each later builder comes from a call that is given the previous field's numbered zzct,
        // the previous builder and the new name. So the order of these steps fixes which number
        // goes with which name.
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = new FieldDescriptor.Builder("inferenceCommonLogEvent");
        zzct inferenceCommonLogEventTag = new zzct();
        inferenceCommonLogEventTag.a = 1;
        FieldDescriptor.Builder imageInfoBuilder = a_2.k(inferenceCommonLogEventTag, inferenceCommonLogEventBuilder, "imageInfo");
        zzct imageInfoTag = new zzct();
        imageInfoTag.a = 2;
        FieldDescriptor.Builder errorCodeBuilder = a_2.k(imageInfoTag, imageInfoBuilder, "errorCode");
        zzct errorCodeTag = new zzct();
        errorCodeTag.a = 3;
        FieldDescriptor.Builder paramsBuilder = a_2.k(errorCodeTag, errorCodeBuilder, "params");
        zzct paramsTag = new zzct();
        paramsTag.a = 4;
        a_2.v(paramsTag, paramsBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        zzrp inferenceLogEvent = (zzrp) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    public zzlh() {}
}
