/*
 * Encoder for zzks values, shared through the static instance a. When the class loads, it sets up
 * descriptors for languageOption, isUsingLegacyApi and sdkVersion, numbered 3, 4 and 5, and each
 * builder feeds the call that adds the next name.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgk implements ObjectEncoder {
    public static final zzgk a = new zzgk();

    public zzgk() {
    }

    static {
        // Field descriptors with their proto tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("languageOption");
        zzae protoTag = new zzae();
        // Numbering begins at 3 here, unlike the other encoders, so no field in this encoder takes
        // the numbers 1 or 2.
        protoTag.a = 3;
        FieldDescriptor.Builder builder2 = a_2.k(protoTag, builder, "isUsingLegacyApi");
        zzae protoTag2 = new zzae();
        protoTag2.a = 4;
        FieldDescriptor.Builder builder3 = a_2.k(protoTag2, builder2, "sdkVersion");
        zzae protoTag3 = new zzae();
        protoTag3.a = 5;
        a_2.v(protoTag3, builder3);
    }

    @Override
    public final void encode(Object value, Object rawContext) {
        zzks sdkLanguageInfo = (zzks) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
