/*
 * Declares one field, identifiedLanguage, with number 1, so that a zzra can be encoded through the
 * Firebase ObjectEncoder interface.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzkt implements ObjectEncoder {
    public static final zzkt a = new zzkt();

    public zzkt() {
    }

    static {
        FieldDescriptor.Builder identifiedLanguage = FieldDescriptor.builder("identifiedLanguage");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        // A single field needs no a_2.l link, so the builder and tag 1 go straight to a_2.w.
        a_2.w(encoderFieldTag, identifiedLanguage);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // If obj is not a zzra, the cast throws ClassCastException.
        zzra identifiedLanguage = (zzra) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
