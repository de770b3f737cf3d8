/*
 * An ObjectEncoder for zznn values whose static initializer describes two fields in order,
 * errorCode with tag 1 and options with tag 2, and keeps one shared instance in a.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzhm implements ObjectEncoder {

    public static final zzhm a = new zzhm();

    @Override
    public final void encode(Object obj, Object context) {
        zznn errorOptionsRecord = (zznn) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public zzhm() {}
    
    static {
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("errorCode");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        // a_2.l takes tag 1, the errorCode builder and the next field name, and returns the
        // builder that the tag 2 step then uses.
        FieldDescriptor.Builder optionsBuilder = com.caverock.androidsvg.a_2.l(encoderFieldTag, builder, "options");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        a_2.w(encoderFieldTag2, optionsBuilder);
    }
}
