/*
 * Declares one field, shadowRemovalType, with number 1, so that a zzrm can be encoded through the
 * Firebase ObjectEncoder interface.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzle implements ObjectEncoder {
    public static final zzle a = new zzle();

    public zzle() {
    }

    static {
        FieldDescriptor.Builder shadowRemovalType = FieldDescriptor.builder("shadowRemovalType");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        // A single field needs no a_2.l link, so the builder and tag 1 go straight to a_2.w.
        a_2.w(encoderFieldTag, shadowRemovalType);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // If obj is not a zzrm, the cast throws ClassCastException.
        zzrm shadowRemovalType = (zzrm) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
