/*
 * An ObjectEncoder for zznp values with one described field, errorCode, tagged 1 in the static
 * initializer, and one shared instance in a.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzho implements ObjectEncoder {

    /**
     * Static initializers run in textual order, so this instance exists before the descriptor
     * block below runs.
     */
    public static final zzho a = new zzho();

    @Override
    public final void encode(Object obj, Object context) {
        zznp errorCodeOnlyRecord = (zznp) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public zzho() {}
    
    static {
        FieldDescriptor.Builder builder = new FieldDescriptor.Builder("errorCode");
        zzct encoderFieldTag = new zzct();
        encoderFieldTag.a = 1;
        a_2.w(encoderFieldTag, builder);
    }
}
