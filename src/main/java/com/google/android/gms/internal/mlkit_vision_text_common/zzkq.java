/*
 * Declares the single field optionsType, numbered 1, for encoding a zzqy through the Firebase
 * ObjectEncoder interface. encode receives the zzqy and its ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzkq implements ObjectEncoder {
    public static final zzkq a = new zzkq();

    public zzkq() {
    }

    static {
        FieldDescriptor.Builder optionsType = FieldDescriptor.builder("optionsType");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        // With only one field there is no chain, so the single builder and tag 1 go straight to
        // a_2.w.
        a_2.w(encoderFieldTag, optionsType);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzqy optionsType = (zzqy) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
