/*
 * Declares, for the Firebase object-encoding API, a two-field record: x numbered 1 and y numbered
 * 2. Setup runs once in the static block, and a is the one shared instance.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.caverock.androidsvg.a_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzlv implements ObjectEncoder {
    public static final zzlv a = new zzlv();

    static {
        FieldDescriptor.Builder xBuilder = new FieldDescriptor.Builder("x");
        zzct xTag = new zzct();
        xTag.a = 1;
        FieldDescriptor.Builder yBuilder = a_2.k(xTag, xBuilder, "y");
        zzct yTag = new zzct();
        yTag.a = 2;
        a_2.v(yTag, yBuilder);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A non-null input that is not a zzsg fails at this cast with ClassCastException.
        zzsg point = (zzsg) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    public zzlv() {}
}
