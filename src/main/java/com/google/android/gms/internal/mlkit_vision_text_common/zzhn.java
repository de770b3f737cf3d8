/*
 * An ObjectEncoder for zzno values whose static initializer describes a single field, useCases,
 * with tag 1, and keeps one shared instance in a.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzhn implements ObjectEncoder {

    public static final zzhn a = new zzhn();

    @Override
    public final void encode(Object obj, Object context) {
        zzno useCasesRecord = (zzno) obj;
        // An argument that is not a zzno, or a context that is not an ObjectEncoderContext, fails
        // these casts with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public zzhn() {}
    
    static {
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("useCases");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        a_2.w(encoderFieldTag, builder);
    }
}
