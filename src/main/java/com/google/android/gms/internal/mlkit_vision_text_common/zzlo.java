/*
 * Writes an options record through the Firebase object-encoding API using three descriptors:
 * languageOption, isUsingLegacyApi and sdkVersion. These are numbered 3, 4 and 5 rather than
 * starting from 1. Descriptors b, c and d are built once at class load and reused by every encode
 * call, and a holds one shared instance.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzlo implements ObjectEncoder {
    public static final zzlo a = new zzlo();
    public static final FieldDescriptor b;
    public static final FieldDescriptor c;
    public static final FieldDescriptor d;

    static {
        FieldDescriptor.Builder languageOptionBuilder = new FieldDescriptor.Builder("languageOption");
        zzct languageOptionTag = new zzct();
        languageOptionTag.a = 3;
        b = a_2.o(languageOptionTag, languageOptionBuilder);
        FieldDescriptor.Builder isUsingLegacyApiBuilder = new FieldDescriptor.Builder("isUsingLegacyApi");
        zzct isUsingLegacyApiTag = new zzct();
        isUsingLegacyApiTag.a = 4;
        c = a_2.o(isUsingLegacyApiTag, isUsingLegacyApiBuilder);
        FieldDescriptor.Builder sdkVersionBuilder = new FieldDescriptor.Builder("sdkVersion");
        zzct sdkVersionTag = new zzct();
        sdkVersionTag.a = 5;
        d = a_2.o(sdkVersionTag, sdkVersionBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        zzsd recognizerOptions = (zzsd) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Only the input's field a is read. isUsingLegacyApi and sdkVersion are always passed
        // null, so what is written for them never depends on the input.
        context.add(b, recognizerOptions.a);
        context.add(c, (Object) null);
        context.add(d, (Object) null);
    }

    public zzlo() {}
}
