/*
 * Declares two numbered fields for a zzrd in the Firebase encoders library: detectorOptions is 1
 * and errorCode is 2. encode receives the zzrd and an ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzkv implements ObjectEncoder {
    public static final zzkv a = new zzkv();

    public zzkv() {
    }

    static {
        // detectorOptions' builder goes to a_2.l with tag 1 and comes back as errorCode's builder.
        // a_2.w then closes the chain with tag 2.
        FieldDescriptor.Builder detectorOptions = FieldDescriptor.builder("detectorOptions");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder errorCode = com.caverock.androidsvg.a_2.l(encoderFieldTag, detectorOptions, "errorCode");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        a_2.w(encoderFieldTag2, errorCode);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Either cast throws ClassCastException if the library passes an unexpected type.
        zzrd detectorOptions = (zzrd) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
