/*
 * Declares, for the Firebase object-encoding API, a record with two fields: stageId numbered 1 and
 * device numbered 2. The fields are set up at class load, and a holds one shared instance.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlu implements ObjectEncoder {
    public static final zzlu a = new zzlu();

    static {
        FieldDescriptor.Builder stageIdBuilder = new FieldDescriptor.Builder("stageId");
        zzct stageIdTag = new zzct();
        stageIdTag.a = 1;
        FieldDescriptor.Builder deviceBuilder = a_2.k(stageIdTag, stageIdBuilder, "device");
        zzct deviceTag = new zzct();
        deviceTag.a = 2;
        a_2.v(deviceTag, deviceBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A non-null input that is not a zzti fails here with ClassCastException.
        zzti stage = (zzti) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    public zzlu() {}
}
