/*
 * Declares two numbered fields for encoding a zzqz with the Firebase encoders library: confidence
 * is 1 and languageCode is 2. encode takes the zzqz and its context.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzks implements ObjectEncoder {
    public static final zzks a = new zzks();

    public zzks() {
    }

    static {
        // Tag 1 is handed to a_2.l together with confidence's builder, and the call yields
        // languageCode's builder. Swapping the two names would swap their numbers.
        FieldDescriptor.Builder confidence = FieldDescriptor.builder("confidence");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder languageCode = com.caverock.androidsvg.a_2.l(encoderFieldTag, confidence, "languageCode");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        // Tag 2 ends the chain, so languageCode is the last field described.
        a_2.w(encoderFieldTag2, languageCode);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzqz languageConfidence = (zzqz) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
