/*
 * An ObjectEncoder for zznr values whose static initializer describes seven fields as one chain,
 * options, sessionId, sessionDurationMs, callerAppId, numRetakes, pages and isSessionCanceled,
 * tagged 1 to 7 in that order, so each tag is one more than the one before it.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzhq implements ObjectEncoder {

    public static final zzhq a = new zzhq();

    @Override
    public final void encode(Object obj, Object context) {
        zznr sessionOptionsRecord = (zznr) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public zzhq() {}
    
    static {
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("options");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        // Each a_2.l call takes the tag just set, the builder it belongs to and the next field
        // name, and returns that next field's builder; for example tag 1 stays with options, and
        // sessionId gets tag 2 in the following step.
        FieldDescriptor.Builder sessionIdBuilder = com.caverock.androidsvg.a_2.l(encoderFieldTag, builder, "sessionId");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        FieldDescriptor.Builder sessionDurationMsBuilder = com.caverock.androidsvg.a_2.l(encoderFieldTag2, sessionIdBuilder, "sessionDurationMs");
        zzct encoderFieldTag3 = new zzct();
        encoderFieldTag3.a = 3;
        FieldDescriptor.Builder callerAppIdBuilder = com.caverock.androidsvg.a_2.l(encoderFieldTag3, sessionDurationMsBuilder, "callerAppId");
        zzct encoderFieldTag4 = new zzct();
        encoderFieldTag4.a = 4;
        FieldDescriptor.Builder numRetakesBuilder = com.caverock.androidsvg.a_2.l(encoderFieldTag4, callerAppIdBuilder, "numRetakes");
        zzct encoderFieldTag5 = new zzct();
        encoderFieldTag5.a = 5;
        FieldDescriptor.Builder pagesBuilder = com.caverock.androidsvg.a_2.l(encoderFieldTag5, numRetakesBuilder, "pages");
        zzct encoderFieldTag6 = new zzct();
        encoderFieldTag6.a = 6;
        FieldDescriptor.Builder isSessionCanceledBuilder = com.caverock.androidsvg.a_2.l(encoderFieldTag6, pagesBuilder, "isSessionCanceled");
        zzct encoderFieldTag7 = new zzct();
        encoderFieldTag7.a = 7;
        // The last field, isSessionCanceled, gets tag 7 and is finished with a_2.w instead of
        // a_2.l, because no field name follows it.
        a_2.w(encoderFieldTag7, isSessionCanceledBuilder);
    }
}
