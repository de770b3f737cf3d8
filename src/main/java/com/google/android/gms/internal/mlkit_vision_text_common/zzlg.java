/*
 * Implements Firebase's ObjectEncoder for zzrn values through the shared instance a; its static
 * block pairs the single field name "confidence" with a zzct whose a is 1.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlg implements ObjectEncoder {
    public static final zzlg a = new zzlg();

    static {
        // Field descriptor with its protobuf tag
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("confidence");
        zzct fieldTag = new zzct();
        fieldTag.a = 1;
        com.caverock.androidsvg.a_2.v(fieldTag, builder);
    }

    public zzlg() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The cast throws ClassCastException for any value that is not a zzrn.
        zzrn confidenceEvent = (zzrn) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
