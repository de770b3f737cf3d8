/*
 * Implements Firebase's ObjectEncoder for zzro values through the shared instance a. On class
 * load, its static block walks five field names in order and gives each a zzct numbered 1 to 5,
 * passing each name's builder into the call for the next.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlf implements ObjectEncoder {
    public static final zzlf a = new zzlf();

    static {
        // Field descriptors with their protobuf tags
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("inferenceCommonLogEvent");
        zzct fieldTag = new zzct();
        fieldTag.a = 1;
        // Each call pairs tag n with the builder of the nth name and takes the next name, so
        // reordering steps shifts numbers onto other fields.
        FieldDescriptor.Builder builder2 = com.caverock.androidsvg.a_2.k(fieldTag, builder, "smartReplies");
        zzct fieldTag2 = new zzct();
        fieldTag2.a = 2;
        FieldDescriptor.Builder builder3 = com.caverock.androidsvg.a_2.k(fieldTag2, builder2, "resultStatus");
        zzct fieldTag3 = new zzct();
        fieldTag3.a = 3;
        FieldDescriptor.Builder builder4 = com.caverock.androidsvg.a_2.k(fieldTag3, builder3, "suggestionsCount");
        zzct fieldTag4 = new zzct();
        fieldTag4.a = 4;
        FieldDescriptor.Builder builder5 = com.caverock.androidsvg.a_2.k(fieldTag4, builder4, "blacklistErrorCode");
        zzct fieldTag5 = new zzct();
        fieldTag5.a = 5;
        // blacklistErrorCode takes tag 5 through v, which ends the chain.
        com.caverock.androidsvg.a_2.v(fieldTag5, builder5);
    }

    public zzlf() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        zzro smartReplyEvent = (zzro) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
