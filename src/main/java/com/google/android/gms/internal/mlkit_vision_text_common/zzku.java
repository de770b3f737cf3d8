/*
 * Declares one field, identifiedLanguages, with number 1, so that a zzrb can be encoded through
 * the Firebase ObjectEncoder interface.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzku implements ObjectEncoder {
    public static final zzku a = new zzku();

    public zzku() {
    }

    static {
        FieldDescriptor.Builder identifiedLanguages = FieldDescriptor.builder("identifiedLanguages");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        // A single field needs no a_2.l link, so the builder and tag 1 go straight to a_2.w.
        a_2.w(encoderFieldTag, identifiedLanguages);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // If obj is not a zzrb, the cast throws ClassCastException.
        zzrb identifiedLanguages = (zzrb) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
