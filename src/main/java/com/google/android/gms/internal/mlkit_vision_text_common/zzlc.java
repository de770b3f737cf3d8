/*
 * Describes three fields of a zzrk record for the Firebase encoders library, numbered in chain
 * order. encode receives the zzrk with an ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlc implements ObjectEncoder {
    public static final zzlc a = new zzlc();

    public zzlc() {
    }

    static {
        // detectorMode gets 1, streamModeSmoothingRatio 2 and rawSizeMaskEnabled 3. Each a_2.l
        // call returns the builder that the next tag is paired with.
        FieldDescriptor.Builder detectorMode = FieldDescriptor.builder("detectorMode");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder streamModeSmoothingRatio = com.caverock.androidsvg.a_2.l(encoderFieldTag, detectorMode, "streamModeSmoothingRatio");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        FieldDescriptor.Builder rawSizeMaskEnabled = com.caverock.androidsvg.a_2.l(encoderFieldTag2, streamModeSmoothingRatio, "rawSizeMaskEnabled");
        zzct encoderFieldTag3 = new zzct();
        encoderFieldTag3.a = 3;
        // rawSizeMaskEnabled has no following name, so a_2.w ends the chain with tag 3.
        a_2.w(encoderFieldTag3, rawSizeMaskEnabled);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Either cast throws ClassCastException if the library passes an unexpected type.
        zzrk streamModeOptions = (zzrk) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
