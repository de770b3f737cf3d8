/*
 * Describes the fields of a zzrc record for the Firebase encoders library. The static initializer
 * chains four names, numbering them 1 to 4, and encode receives the record with its
 * ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzkr implements ObjectEncoder {
    public static final zzkr a = new zzkr();

    public zzkr() {
    }

    static {
        // The order of names fixes the numbers: inferenceCommonLogEvent is 1, options 2,
        // identifyLanguageResult 3, identifyPossibleLanguagesResult 4. Inserting a name shifts
        // every later number by one.
        FieldDescriptor.Builder inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        FieldDescriptor.Builder options = com.caverock.androidsvg.a_2.l(encoderFieldTag, inferenceCommonLogEvent, "options");
        zzct encoderFieldTag2 = new zzct();
        encoderFieldTag2.a = 2;
        FieldDescriptor.Builder identifyLanguageResult = com.caverock.androidsvg.a_2.l(encoderFieldTag2, options, "identifyLanguageResult");
        zzct encoderFieldTag3 = new zzct();
        encoderFieldTag3.a = 3;
        FieldDescriptor.Builder identifyPossibleLanguagesResult = com.caverock.androidsvg.a_2.l(encoderFieldTag3, identifyLanguageResult, "identifyPossibleLanguagesResult");
        zzct encoderFieldTag4 = new zzct();
        encoderFieldTag4.a = 4;
        // a_2.w closes the chain with the fourth tag because no name follows
        // identifyPossibleLanguagesResult.
        a_2.w(encoderFieldTag4, identifyPossibleLanguagesResult);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A wrong argument type fails here with ClassCastException, before the context is used.
        zzrc identifyLanguageEvent = (zzrc) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
