/*
 * Declares, for the Firebase object-encoding API, a record of three fields: name, stages and
 * runMiniBenchmark, numbered 1 to 3. Setup runs once in the static block, and a holds one shared
 * instance.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlr implements ObjectEncoder {
    public static final zzlr a = new zzlr();

    static {
        FieldDescriptor.Builder nameBuilder = new FieldDescriptor.Builder("name");
        zzct nameTag = new zzct();
        nameTag.a = 1;
        // The builder for stages comes from a call that also takes name's numbered zzct and
        // builder. So these steps must run in this order to keep each number with its name.
        FieldDescriptor.Builder stagesBuilder = a_2.k(nameTag, nameBuilder, "stages");
        zzct stagesTag = new zzct();
        stagesTag.a = 2;
        FieldDescriptor.Builder runMiniBenchmarkBuilder = a_2.k(stagesTag, stagesBuilder, "runMiniBenchmark");
        zzct runMiniBenchmarkTag = new zzct();
        runMiniBenchmarkTag.a = 3;
        a_2.v(runMiniBenchmarkTag, runMiniBenchmarkBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        zztf pipeline = (zztf) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    public zzlr() {}
}
