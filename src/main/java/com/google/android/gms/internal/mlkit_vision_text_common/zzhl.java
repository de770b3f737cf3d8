/*
 * An ObjectEncoder for zznm values whose static initializer describes a single field, errorCode,
 * with tag 1, and keeps one shared instance in a.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzhl implements ObjectEncoder {

    public static final zzhl a = new zzhl();

    @Override
    public final void encode(Object obj, Object context) {
        zznm errorCodeRecord = (zznm) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public zzhl() {}
    
    static {
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("errorCode");
        zzct encoderFieldTag = new zzct();
        // The tag number is set in field a of zzct and then handed to a_2.w together with the
        // builder named errorCode.
        encoderFieldTag.a = 1;
        a_2.w(encoderFieldTag, builder);
    }
}
