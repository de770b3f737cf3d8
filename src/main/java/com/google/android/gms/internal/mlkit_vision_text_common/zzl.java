/*
 * Holds eleven immutable values and writes them to an Android Parcel in SafeParcel format. The
 * constructor stores each argument in a final field, and writeToParcel emits the fields under ids
 * 2 to 12 between an object header and its finish call. Reading back goes through CREATOR, a zzm
 * instance.
 */
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Id 1 is declared reserved, so no field may use it, and the fields start at id 2.
 */
@SafeParcelable.Class(creator = "LineBoxParcelCreator")
@SafeParcelable.Reserved({1})
public final class zzl extends AbstractSafeParcelable {
    // Android looks up this static CREATOR field to rebuild instances from a Parcel.
    public static final Parcelable.Creator<zzl> CREATOR = new zzm();
    // Field ids in the parcel are c 2, i 3, j 4, k 5, l 6, m 7, n 8, o 9, p 10, q 11, r 12.
    public final zzr[] c;
    public final zzf i;
    public final zzf j;
    public final zzf k;
    public final String l;
    public final float m;
    public final String n;
    public final int o;
    public final boolean p;
    public final int q;
    public final int r;

    // The array and object arguments are stored as references, not copies, so later changes the
    // caller makes to the items array are seen through c.
    public zzl(zzr[] items, zzf firstBox, zzf secondBox, zzf thirdBox, String firstText, float score, String secondText, int firstValue, boolean flag, int secondValue, int thirdValue) {
        this.c = items;

        this.i = firstBox;
        this.j = secondBox;
        this.k = thirdBox;
        this.l = firstText;
        this.m = score;
        this.n = secondText;
        this.o = firstValue;
        this.p = flag;
        this.q = secondValue;
        this.r = thirdValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader records where this object starts, and finishObjectHeader later writes
        // its size there, so every write must fall between the two calls.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null c writes nothing for id 2, instead of writing an explicit
        // null entry.
        SafeParcelWriter.writeTypedArray(parcel, 2, this.c, i, false);
        // this.i is needed because the int parameter i shadows the field i. A bare i would pass
        // the flags value instead of the zzf.
        SafeParcelWriter.writeParcelable(parcel, 3, this.i, i, false);
        SafeParcelWriter.writeParcelable(parcel, 4, j, i, false);
        SafeParcelWriter.writeParcelable(parcel, 5, k, i, false);
        // A null l is omitted under id 6, as with the other nullable fields.
        SafeParcelWriter.writeString(parcel, 6, l, false);

        // The float, int and boolean fields are primitives, so ids 7 and 9 to 12 are always
        // written.
        SafeParcelWriter.writeFloat(parcel, 7, m);
        SafeParcelWriter.writeString(parcel, 8, n, false);
        SafeParcelWriter.writeInt(parcel, 9, o);
        SafeParcelWriter.writeBoolean(parcel, 10, p);
        SafeParcelWriter.writeInt(parcel, 11, q);
        SafeParcelWriter.writeInt(parcel, 12, r);
        // After this call the header holds the total length of ids 2 to 12 as written.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
