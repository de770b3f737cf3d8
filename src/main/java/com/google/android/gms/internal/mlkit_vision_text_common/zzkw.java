/*
 * Describes six fields of a zzre record for the Firebase encoders library. The names are numbered
 * 1 to 6 in order, each through a fresh zzct tag whose a field holds the number. encode receives
 * the zzre with its ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzkw implements ObjectEncoder {
    public static final zzkw a = new zzkw();

    public zzkw() {
    }

    static {
        // Each a_2.l call pairs one name's builder with its tag and returns the builder for the
        // next name: detectorMode 1, multipleObjectsEnabled 2, classificationEnabled 3,
        // maxPerObjectLabelCount 4, classificationConfidenceThreshold 5.
        FieldDescriptor.Builder detectorMode = FieldDescriptor.builder("detectorMode");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder multipleObjectsEnabled = com.caverock.androidsvg.a_2.l(encoderFieldTag, detectorMode, "multipleObjectsEnabled");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        FieldDescriptor.Builder classificationEnabled = com.caverock.androidsvg.a_2.l(encoderFieldTag2, multipleObjectsEnabled, "classificationEnabled");
        zzct encoderFieldTag3 = new zzct();
        encoderFieldTag3.a = 3;
        FieldDescriptor.Builder maxPerObjectLabelCount = com.caverock.androidsvg.a_2.l(encoderFieldTag3, classificationEnabled, "maxPerObjectLabelCount");
        zzct encoderFieldTag4 = new zzct();
        encoderFieldTag4.a = 4;
        // Moving or removing a name in this chain renumbers every name after it. For example,
        // dropping maxPerObjectLabelCount would move classificationConfidenceThreshold from 5 to
        // 4.
        FieldDescriptor.Builder classificationConfidenceThreshold = com.caverock.androidsvg.a_2.l(encoderFieldTag4, maxPerObjectLabelCount, "classificationConfidenceThreshold");
        zzct encoderFieldTag5 = new zzct();
        encoderFieldTag5.a = 5;
        FieldDescriptor.Builder customLocalModelOptions = com.caverock.androidsvg.a_2.l(encoderFieldTag5, classificationConfidenceThreshold, "customLocalModelOptions");
        zzct encoderFieldTag6 = new zzct();
        encoderFieldTag6.a = 6;
        // customLocalModelOptions is the sixth and final field, so a_2.w takes tag 6 and its
        // builder.
        a_2.w(encoderFieldTag6, customLocalModelOptions);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // If obj is not a zzre, the cast throws ClassCastException.
        zzre detectorMode = (zzre) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
