/*
 * Declares, for the Firebase object-encoding API, a record with a single field, userSelectedArea,
 * numbered 1. The field is set up once in the static block, and a holds one shared instance of the
 * encoder.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzli implements ObjectEncoder {
    public static final zzli a = new zzli();

    static {
        FieldDescriptor.Builder userSelectedAreaBuilder = new FieldDescriptor.Builder("userSelectedArea");
        zzct userSelectedAreaTag = new zzct();
        userSelectedAreaTag.a = 1;
        a_2.v(userSelectedAreaTag, userSelectedAreaBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A non-null input of any other type fails here with ClassCastException.
        zzrq userSelectedArea = (zzrq) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    public zzli() {}
}
