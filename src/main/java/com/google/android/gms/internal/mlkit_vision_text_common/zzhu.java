/*
 * An ObjectEncoder for zznx values whose static initializer describes three chained fields,
 * options, eventType and errorCode, tagged 1, 2 and 3, and keeps one shared instance in a.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzhu implements ObjectEncoder {

    public static final zzhu a = new zzhu();

    @Override
    public final void encode(Object obj, Object context) {
        zznx errorEventRecord = (zznx) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public zzhu() {}
    
    static {
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("options");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder eventTypeBuilder = com.caverock.androidsvg.a_2.l(encoderFieldTag, builder, "eventType");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        FieldDescriptor.Builder errorCodeBuilder = com.caverock.androidsvg.a_2.l(encoderFieldTag2, eventTypeBuilder, "errorCode");
        zzct encoderFieldTag3 = new zzct();
        encoderFieldTag3.a = 3;
        // errorCode gets tag 3 and is finished with a_2.w, while the two earlier fields go through
        // a_2.l, which also returns the builder for the next field.
        a_2.w(encoderFieldTag3, errorCodeBuilder);
    }
}
