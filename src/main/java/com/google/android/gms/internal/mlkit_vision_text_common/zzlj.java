/*
 * Declares, for the Firebase object-encoding API, a record with two fields: errorCode numbered 1
 * and subjectSegmenterOptions numbered 2. Each field's number is set on a fresh zzct before that
 * zzct and the field's builder are passed on, and a holds one shared instance.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlj implements ObjectEncoder {
    public static final zzlj a = new zzlj();

    static {
        FieldDescriptor.Builder errorCodeBuilder = new FieldDescriptor.Builder("errorCode");
        zzct errorCodeTag = new zzct();
        errorCodeTag.a = 1;
        FieldDescriptor.Builder subjectSegmenterOptionsBuilder = a_2.k(errorCodeTag, errorCodeBuilder, "subjectSegmenterOptions");
        zzct subjectSegmenterOptionsTag = new zzct();
        subjectSegmenterOptionsTag.a = 2;
        a_2.v(subjectSegmenterOptionsTag, subjectSegmenterOptionsBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Both parameters are typed Object, so an input of the wrong type fails here at run time
        // with ClassCastException rather than at compile time.
        zzrr subjectSegmenterError = (zzrr) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    public zzlj() {}
}
