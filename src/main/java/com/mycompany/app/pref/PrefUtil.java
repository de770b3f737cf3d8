/*
 * Maps a numeric list type to display settings held in static fields of PrefList, and writes
 * changes back to those fields. Each getter walks an if-else chain on the type and returns a field
 * or a fixed value, with a fallback for unlisted types. Each setter assigns the same field and
 * then passes the value to PrefSet under a key spelled like the field. Several types share one
 * field: 1 to 3 and 14 to 16 each read and write one setting. Getters and setters must list the
 * same types, or a setting can be read but never changed.
 */
package com.mycompany.app.pref;

import android.content.Context;

public class PrefUtil {
    /**
     * Returns the stored int setting for a list type, or a fixed value for types with no field.
     * Reads are plain static field reads with no store access, so the result only reflects what
     * has been loaded into PrefList or assigned by setListStyle.
     */
    public static int getListStyle(int type) {
        if (type == 0) {
            // Type 0 has its own field, written by the matching branch of setListStyle.
            return PrefList.mFileStyle;
        } else if (type == 1) {
            // Types 1, 2 and 3 all return mAlbumStyle, so one value covers all three. For example,
            // after setListStyle(context, 3, 5), getListStyle(1) and getListStyle(2) also return
            // 5.
            return PrefList.mAlbumStyle;
        } else if (type == 2) {
            return PrefList.mAlbumStyle;
        } else if (type == 3) {
            return PrefList.mAlbumStyle;
        } else if (type == 13) {
            // Type 13 has its own field; types 4 to 12 have no branch and fall through to the
            // final 0.
            return PrefList.mCastStyle;
        } else if (type == 14) {
            // Types 14, 15 and 16 share mBookAlbumStyle in the same way that 1 to 3 share
            // mAlbumStyle.
            return PrefList.mBookAlbumStyle;
        } else if (type == 15) {
            return PrefList.mBookAlbumStyle;
        } else if (type == 16) {
            return PrefList.mBookAlbumStyle;
        } else if (type == 17) {
            // Type 17 always gets 3, whatever is stored. setListStyle has no branch for 17, so
            // calling it with 17 leaves this value unchanged.
            return 3;
        } else if (type == 18) {
            return PrefList.mBookHistStyle;
        } else if (type == 19) {
            return PrefList.mBookAdsStyle;
        } else if (type == 20) {
            return PrefList.mBookOverStyle;
        } else if (type == 21) {
            return PrefList.mBookPopStyle;
        } else if (type == 22) {
            return PrefList.mBookLinkStyle;
        } else if (type == 23) {
            return PrefList.mBookBlockStyle;
        } else if (type == 25) {
            return PrefList.mBookFilterStyle;
        } else if (type == 26) {
            // Type 26 reads the field named mType25Style, and setListStyle writes that same field
            // for type 26, so the pair stays consistent.
            return PrefList.mType25Style;
        } else if (type == 27) {
            return PrefList.mBookScrStyle;
        } else if (type == 28) {
            return PrefList.mBookJavaStyle;
        } else if (type == 29) {
            return PrefList.mBookTmemStyle;
        } else if (type == 30) {
            return PrefList.mBookTransStyle;
        } else if (type == 31) {
            return PrefList.mBookPmsStyle;
        } else if (type == 32) {
            return PrefList.mBookDownStyle;
        } else if (type == 42) {
            // Type 42 is the only type above 32 listed here; 33 to 41 fall through to 0.
            return PrefList.mGdriveStyle;
        }
        // Unlisted types, including 24 and 37, get 0. That 0 is indistinguishable from a stored 0,
        // so callers cannot tell an unknown type from a real setting.
        return 0;
    }

    /**
     * Returns the boolean option for a list type, using the same type list and sharing as
     * getListStyle. Unlisted types give false, so an unknown type reads as option off.
     */
    public static boolean isOptionEnabled(int type) {
        if (type == 0) {
            return PrefList.mFileOption;
        } else if (type == 1) {
            // Types 1 to 3 share mAlbumOption; setting it for any one of them changes it for all
            // three.
            return PrefList.mAlbumOption;
        } else if (type == 2) {
            return PrefList.mAlbumOption;
        } else if (type == 3) {
            return PrefList.mAlbumOption;
        } else if (type == 13) {
            return PrefList.mCastOption;
        } else if (type == 14) {
            return PrefList.mBookAlbumOption;
        } else if (type == 15) {
            return PrefList.mBookAlbumOption;
        } else if (type == 16) {
            return PrefList.mBookAlbumOption;
        } else if (type == 17) {
            // Type 17 is fixed at false, and setOptionEnabled has no branch for 17, so this value
            // cannot be changed.
            return false;
        } else if (type == 18) {
            return PrefList.mBookHistOption;
        } else if (type == 19) {
            return PrefList.mBookAdsOption;
        } else if (type == 20) {
            return PrefList.mBookOverOption;
        } else if (type == 21) {
            return PrefList.mBookPopOption;
        } else if (type == 22) {
            return PrefList.mBookLinkOption;
        } else if (type == 23) {
            return PrefList.mBookBlockOption;
        } else if (type == 25) {
            return PrefList.mBookFilterOption;
        } else if (type == 26) {
            // Type 26 reads mType25Option, the field setOptionEnabled writes for 26.
            return PrefList.mType25Option;
        } else if (type == 27) {
            return PrefList.mBookScrOption;
        } else if (type == 28) {
            return PrefList.mBookJavaOption;
        } else if (type == 29) {
            return PrefList.mBookTmemOption;
        } else if (type == 30) {
            return PrefList.mBookTransOption;
        } else if (type == 31) {
            return PrefList.mBookPmsOption;
        } else if (type == 32) {
            return PrefList.mBookDownOption;
        } else if (type == 42) {
            return PrefList.mGdriveOption;
        }
        // Types 35, 36 and 37, which isDetailEnabled or isSingleEnabled handle, are not listed
        // here and give false.
        return false;
    }

    /**
     * Unlike the other boolean getters, an unlisted type falls through to true here, so a new type
     * shows details unless a branch is added for it. Types 26, 35 and 36 are fixed at false, and
     * setDetailEnabled has no branch for them, so their value cannot be changed.
     */
    public static boolean isDetailEnabled(int type) {
        // Same chain shape as the getters above, but type 17 reads a field here instead of a
        // constant. Types 35, 36 and 37 are also listed, which getListStyle and isOptionEnabled do
        // not list.
        if (type == 0) {
            return PrefList.mFileDetail;
        } else if (type == 1) {
            return PrefList.mAlbumDetail;
        } else if (type == 2) {
            return PrefList.mAlbumDetail;
        } else if (type == 3) {
            return PrefList.mAlbumDetail;
        } else if (type == 13) {
            return PrefList.mCastDetail;
        } else if (type == 14) {
            return PrefList.mBookAlbumDetail;
        } else if (type == 15) {
            return PrefList.mBookAlbumDetail;
        } else if (type == 16) {
            return PrefList.mBookAlbumDetail;
        } else if (type == 17) {
            // Type 17 reads mBookWebDetail, which setDetailEnabled writes for 17.
            return PrefList.mBookWebDetail;
        } else if (type == 18) {
            return PrefList.mBookHistDetail;
        } else if (type == 19) {
            return PrefList.mBookAdsDetail;
        } else if (type == 20) {
            return PrefList.mBookOverDetail;
        } else if (type == 21) {
            return PrefList.mBookPopDetail;
        } else if (type == 22) {
            return PrefList.mBookLinkDetail;
        } else if (type == 23) {
            return PrefList.mBookBlockDetail;
        } else if (type == 25) {
            return PrefList.mBookFilterDetail;
        } else if (type == 26) {
            return false;
        } else if (type == 27) {
            return PrefList.mBookScrDetail;
        } else if (type == 28) {
            return PrefList.mBookJavaDetail;
        } else if (type == 29) {
            return PrefList.mBookTmemDetail;
        } else if (type == 30) {
            return PrefList.mBookTransDetail;
        } else if (type == 31) {
            return PrefList.mBookPmsDetail;
        } else if (type == 32) {
            return PrefList.mBookDownDetail;
        } else if (type == 35) {
            return false;
        } else if (type == 36) {
            return false;
        } else if (type == 37) {
            // Type 37 appears only in the detail and single getters and setters. Elsewhere it
            // falls through to the fallback.
            return PrefList.mBookMemoDetail;
        } else if (type == 42) {
            return PrefList.mGdriveDetail;
        }
        // For example, type 24 reaches this line and gets true, while isSingleEnabled(24) gives
        // false and getListStyle(24) gives 0.
        return true;
    }

    /**
     * Type 0 and type 42 are not listed here and get the fallback 0. Types 13, 17, 25 and 27 are
     * also fixed at 0 and have no field behind them.
     */
    public static int getViewMode(int type) {
        // The chain starts at type 1. Type 0 and type 42 fall through to the final 0, even though
        // other getters read fields for them.
        if (type == 1) {
            return PrefList.mAlbumMode;
        } else if (type == 2) {
            return PrefList.mAlbumMode;
        } else if (type == 3) {
            return PrefList.mAlbumMode;
        } else if (type == 13) {
            // Type 13 is fixed at 0 here, although getListStyle and isOptionEnabled read fields
            // for it.
            return 0;
        } else if (type == 14) {
            return PrefList.mBookAlbumMode;
        } else if (type == 15) {
            return PrefList.mBookAlbumMode;
        } else if (type == 16) {
            return PrefList.mBookAlbumMode;
        } else if (type == 17) {
            return 0;
        } else if (type == 18) {
            return PrefList.mBookHistMode;
        } else if (type == 19) {
            return PrefList.mBookAdsMode;
        } else if (type == 20) {
            return PrefList.mBookOverMode;
        } else if (type == 21) {
            return PrefList.mBookPopMode;
        } else if (type == 22) {
            return PrefList.mBookLinkMode;
        } else if (type == 23) {
            return PrefList.mBookBlockMode;
        } else if (type == 25) {
            // Types 25 and 27 are fixed at 0, although other getters read fields for them. No
            // method in this class assigns any mode field, so every value here comes from PrefList
            // as it already stands.
            return 0;
        } else if (type == 26) {
            // Type 26 reads mType25Mode, the same naming used by its style and option fields.
            return PrefList.mType25Mode;
        } else if (type == 27) {
            return 0;
        } else if (type == 28) {
            return PrefList.mBookJavaMode;
        } else if (type == 29) {
            return PrefList.mBookTmemMode;
        } else if (type == 30) {
            return PrefList.mBookTransMode;
        } else if (type == 31) {
            return PrefList.mBookPmsMode;
        } else if (type == 32) {
            return PrefList.mBookDownMode;
        }
        // Unlisted types, and types such as 37 that other getters read, return 0.
        return 0;
    }

    /**
     * Only the album types 1, 2 and 3 read a setting. Types 32, 35, 36 and 41 always give true,
     * and every other type gives false.
     */
    public static boolean isAlbumOptionEnabled(int type) {
        // Types 1 to 3 share mAlbumRecent, and it is the only field this method reads. This class
        // has no setter for it.
        if (type == 1) {
            return PrefList.mAlbumRecent;
        } else if (type == 2) {
            return PrefList.mAlbumRecent;
        } else if (type == 3) {
            return PrefList.mAlbumRecent;
        } else if (type == 32) {
            // Type 32 is fixed at true here, even though it reads mBookDown fields in every other
            // getter.
            return true;
        } else if (type == 35) {
            return true;
        } else if (type == 36) {
            return true;
        } else if (type == 41) {
            return true;
        }
        // Type 0, the book types 14 to 31 and 37, among others, reach this line and get false.
        return false;
    }

    /**
     * Unlisted types give false. Types 26, 35 and 36 are fixed at true, and setSingleEnabled skips
     * them.
     */
    public static boolean isSingleEnabled(int type) {
        // Types 1 to 3 and 14 to 16 each share one field, as in the other getters. A change made
        // through one type of a group shows for the others.
        if (type == 0) {
            return PrefList.mFileSingle;
        } else if (type == 1) {
            return PrefList.mAlbumSingle;
        } else if (type == 2) {
            return PrefList.mAlbumSingle;
        } else if (type == 3) {
            return PrefList.mAlbumSingle;
        } else if (type == 13) {
            return PrefList.mCastSingle;
        } else if (type == 14) {
            return PrefList.mBookAlbumSingle;
        } else if (type == 15) {
            return PrefList.mBookAlbumSingle;
        } else if (type == 16) {
            return PrefList.mBookAlbumSingle;
        } else if (type == 17) {
            // Type 17 reads mBookWebSingle, which setSingleEnabled writes for 17.
            return PrefList.mBookWebSingle;
        } else if (type == 18) {
            return PrefList.mBookHistSingle;
        } else if (type == 19) {
            return PrefList.mBookAdsSingle;
        } else if (type == 20) {
            return PrefList.mBookOverSingle;
        } else if (type == 21) {
            return PrefList.mBookPopSingle;
        } else if (type == 22) {
            return PrefList.mBookLinkSingle;
        } else if (type == 23) {
            return PrefList.mBookBlockSingle;
        } else if (type == 25) {
            return PrefList.mBookFilterSingle;
        } else if (type == 26) {
            return true;
        } else if (type == 27) {
            return PrefList.mBookScrSingle;
        } else if (type == 28) {
            return PrefList.mBookJavaSingle;
        } else if (type == 29) {
            return PrefList.mBookTmemSingle;
        } else if (type == 30) {
            return PrefList.mBookTransSingle;
        } else if (type == 31) {
            return PrefList.mBookPmsSingle;
        } else if (type == 32) {
            return PrefList.mBookDownSingle;
        } else if (type == 35) {
            return true;
        } else if (type == 36) {
            return true;
        } else if (type == 37) {
            // Type 37 reads mBookMemoSingle, written by the type 37 branch of setSingleEnabled.
            return PrefList.mBookMemoSingle;
        } else if (type == 42) {
            return PrefList.mGdriveSingle;
        }
        // Type 24 and types above 37 other than 42 reach this line and get false.
        return false;
    }

    /**
     * The static field is assigned before the value is stored, so isDetailEnabled returns the new
     * value as soon as this returns, whatever the store does. The key is spelled as the field
     * name. A type with no branch, including 26, 35 and 36, is ignored without error. Keep this
     * list in step with isDetailEnabled: a type read from a field there but missing here could
     * never be changed.
     */
    public static void setDetailEnabled(Context context, int type, boolean isEnabled) {
        // Each branch assigns the field, then calls PrefSet.setBoolean with the same leading 4 and
        // a key equal to the field name. A new branch should keep the key and field spelled alike
        // so isDetailEnabled reads what was stored.
        if (type == 0) {
            PrefList.mFileDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mFileDetail", isEnabled);
        } else if (type == 1) {
            // Types 1, 2 and 3 write the same field and key, so setDetailEnabled(context, 2,
            // false) also makes isDetailEnabled(1) and isDetailEnabled(3) return false.
            PrefList.mAlbumDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mAlbumDetail", isEnabled);
        }  else if (type == 2) {
            PrefList.mAlbumDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mAlbumDetail", isEnabled);
        }  else if (type == 3) {
            PrefList.mAlbumDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mAlbumDetail", isEnabled);
        } else if (type == 13) {
            PrefList.mCastDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mCastDetail", isEnabled);
        } else if (type == 14) {
            PrefList.mBookAlbumDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAlbumDetail", isEnabled);
        } else if (type == 15) {
            PrefList.mBookAlbumDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAlbumDetail", isEnabled);
        } else if (type == 16) {
            PrefList.mBookAlbumDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAlbumDetail", isEnabled);
        } else if (type == 17) {
            // Type 17 is settable here, unlike in setListStyle and setOptionEnabled, which skip
            // it.
            PrefList.mBookWebDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookWebDetail", isEnabled);
        } else if (type == 18) {
            PrefList.mBookHistDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookHistDetail", isEnabled);
        } else if (type == 19) {
            PrefList.mBookAdsDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAdsDetail", isEnabled);
        } else if (type == 20) {
            PrefList.mBookOverDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookOverDetail", isEnabled);
        } else if (type == 21) {
            PrefList.mBookPopDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookPopDetail", isEnabled);
        } else if (type == 22) {
            PrefList.mBookLinkDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookLinkDetail", isEnabled);
        } else if (type == 23) {
            PrefList.mBookBlockDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookBlockDetail", isEnabled);
        } else if (type == 25) {
            PrefList.mBookFilterDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookFilterDetail", isEnabled);
        } else if (type == 27) {
            // The chain jumps from 25 to 27, so type 26 falls through every branch and
            // isDetailEnabled(26) stays false.
            PrefList.mBookScrDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookScrDetail", isEnabled);
        } else if (type == 28) {
            PrefList.mBookJavaDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookJavaDetail", isEnabled);
        } else if (type == 29) {
            PrefList.mBookTmemDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookTmemDetail", isEnabled);
        } else if (type == 30) {
            PrefList.mBookTransDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookTransDetail", isEnabled);
        } else if (type == 31) {
            PrefList.mBookPmsDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookPmsDetail", isEnabled);
        } else if (type == 32) {
            PrefList.mBookDownDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookDownDetail", isEnabled);
        } else if (type == 37) {
            // Type 37 writes mBookMemoDetail, the field isDetailEnabled reads for 37.
            PrefList.mBookMemoDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mBookMemoDetail", isEnabled);
        } else if (type == 42) {
            // Type 42 is the last branch. Any other type, such as 24, leaves both the field and
            // the store untouched.
            PrefList.mGdriveDetail = isEnabled;
            PrefSet.setBoolean(4, context, "mGdriveDetail", isEnabled);
        }
    }

    /**
     * Same order as setDetailEnabled: the field is assigned first, then stored under a key spelled
     * as the field name. Types 26, 35 and 36 have no branch and are ignored, which matches
     * isSingleEnabled returning a constant for them. An unknown type changes nothing.
     */
    public static void setSingleEnabled(Context context, int type, boolean isEnabled) {
        // Same pattern as setDetailEnabled: the field is assigned, then stored under a key equal
        // to the field name. The branch list should match isSingleEnabled, minus its constant
        // types.
        if (type == 0) {
            PrefList.mFileSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mFileSingle", isEnabled);
        } else if (type == 1) {
            // Types 1 to 3 write the shared mAlbumSingle field and key, so the last call for any
            // of them wins for all three.
            PrefList.mAlbumSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mAlbumSingle", isEnabled);
        } else if (type == 2) {
            PrefList.mAlbumSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mAlbumSingle", isEnabled);
        } else if (type == 3) {
            PrefList.mAlbumSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mAlbumSingle", isEnabled);
        } else if (type == 13) {
            PrefList.mCastSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mCastSingle", isEnabled);
        } else if (type == 14) {
            PrefList.mBookAlbumSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAlbumSingle", isEnabled);
        } else if (type == 15) {
            PrefList.mBookAlbumSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAlbumSingle", isEnabled);
        } else if (type == 16) {
            PrefList.mBookAlbumSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAlbumSingle", isEnabled);
        } else if (type == 17) {
            // Type 17 writes mBookWebSingle, matching the type 17 branch of isSingleEnabled.
            PrefList.mBookWebSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookWebSingle", isEnabled);
        } else if (type == 18) {
            PrefList.mBookHistSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookHistSingle", isEnabled);
        } else if (type == 19) {
            PrefList.mBookAdsSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAdsSingle", isEnabled);
        } else if (type == 20) {
            PrefList.mBookOverSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookOverSingle", isEnabled);
        } else if (type == 21) {
            PrefList.mBookPopSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookPopSingle", isEnabled);
        } else if (type == 22) {
            PrefList.mBookLinkSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookLinkSingle", isEnabled);
        } else if (type == 23) {
            PrefList.mBookBlockSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookBlockSingle", isEnabled);
        } else if (type == 25) {
            PrefList.mBookFilterSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookFilterSingle", isEnabled);
        } else if (type == 27) {
            PrefList.mBookScrSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookScrSingle", isEnabled);
        } else if (type == 28) {
            PrefList.mBookJavaSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookJavaSingle", isEnabled);
        } else if (type == 29) {
            PrefList.mBookTmemSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookTmemSingle", isEnabled);
        } else if (type == 30) {
            PrefList.mBookTransSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookTransSingle", isEnabled);
        } else if (type == 31) {
            PrefList.mBookPmsSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookPmsSingle", isEnabled);
        } else if (type == 32) {
            PrefList.mBookDownSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookDownSingle", isEnabled);
        } else if (type == 37) {
            // Type 37 writes mBookMemoSingle, matching the type 37 branch of isSingleEnabled.
            PrefList.mBookMemoSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mBookMemoSingle", isEnabled);
        } else if (type == 42) {
            // No branch follows, so unknown types return without assigning a field or storing a
            // value.
            PrefList.mGdriveSingle = isEnabled;
            PrefSet.setBoolean(4, context, "mGdriveSingle", isEnabled);
        }
    }

    /**
     * Stores the sort type that getListStyle reads for the type: the field first, then the key
     * spelled as the field name. Types with no field there (17 and unlisted ones) change nothing.
     */
    public static void setListStyle(Context context, int type, int style) {
        // setInt takes its arguments in a different order from setBoolean: context, then 4, then
        // the value, then the key. New branches should copy this form, not the boolean one.
        if (type == 0) {
            PrefList.mFileStyle = style;
            PrefSet.setInt(context, 4, style, "mFileStyle");
        } else if (type == 1) {
            // Types 1 to 3 write the shared mAlbumStyle field and key. For example,
            // setListStyle(context, 1, 2) makes getListStyle(3) return 2.
            PrefList.mAlbumStyle = style;
            PrefSet.setInt(context, 4, style, "mAlbumStyle");
        } else if (type == 2) {
            PrefList.mAlbumStyle = style;
            PrefSet.setInt(context, 4, style, "mAlbumStyle");
        } else if (type == 3) {
            PrefList.mAlbumStyle = style;
            PrefSet.setInt(context, 4, style, "mAlbumStyle");
        } else if (type == 13) {
            PrefList.mCastStyle = style;
            PrefSet.setInt(context, 4, style, "mCastStyle");
        } else if (type == 14) {
            PrefList.mBookAlbumStyle = style;
            PrefSet.setInt(context, 4, style, "mBookAlbumStyle");
        } else if (type == 15) {
            PrefList.mBookAlbumStyle = style;
            PrefSet.setInt(context, 4, style, "mBookAlbumStyle");
        } else if (type == 16) {
            PrefList.mBookAlbumStyle = style;
            PrefSet.setInt(context, 4, style, "mBookAlbumStyle");
        } else if (type == 18) {
            // The chain goes from 16 to 18, so a call with type 17 does nothing and
            // getListStyle(17) keeps returning 3.
            PrefList.mBookHistStyle = style;
            PrefSet.setInt(context, 4, style, "mBookHistStyle");
        } else if (type == 19) {
            PrefList.mBookAdsStyle = style;
            PrefSet.setInt(context, 4, style, "mBookAdsStyle");
        } else if (type == 20) {
            PrefList.mBookOverStyle = style;
            PrefSet.setInt(context, 4, style, "mBookOverStyle");
        } else if (type == 21) {
            PrefList.mBookPopStyle = style;
            PrefSet.setInt(context, 4, style, "mBookPopStyle");
        } else if (type == 22) {
            PrefList.mBookLinkStyle = style;
            PrefSet.setInt(context, 4, style, "mBookLinkStyle");
        } else if (type == 23) {
            PrefList.mBookBlockStyle = style;
            PrefSet.setInt(context, 4, style, "mBookBlockStyle");
        } else if (type == 25) {
            PrefList.mBookFilterStyle = style;
            PrefSet.setInt(context, 4, style, "mBookFilterStyle");
        } else if (type == 26) {
            // Type 26 writes the field and key named mType25Style, which getListStyle reads back
            // for 26.
            PrefList.mType25Style = style;
            PrefSet.setInt(context, 4, style, "mType25Style");
        } else if (type == 27) {
            PrefList.mBookScrStyle = style;
            PrefSet.setInt(context, 4, style, "mBookScrStyle");
        } else if (type == 28) {
            PrefList.mBookJavaStyle = style;
            PrefSet.setInt(context, 4, style, "mBookJavaStyle");
        } else if (type == 29) {
            PrefList.mBookTmemStyle = style;
            PrefSet.setInt(context, 4, style, "mBookTmemStyle");
        } else if (type == 30) {
            PrefList.mBookTransStyle = style;
            PrefSet.setInt(context, 4, style, "mBookTransStyle");
        } else if (type == 31) {
            PrefList.mBookPmsStyle = style;
            PrefSet.setInt(context, 4, style, "mBookPmsStyle");
        } else if (type == 32) {
            PrefList.mBookDownStyle = style;
            PrefSet.setInt(context, 4, style, "mBookDownStyle");
        } else if (type == 42) {
            // Type 42 is the last branch, so types 33 to 41 are ignored, as they are in
            // getListStyle.
            PrefList.mGdriveStyle = style;
            PrefSet.setInt(context, 4, style, "mGdriveStyle");
        }
    }

    /**
     * Stores the reverse-order flag that isOptionEnabled reads for the type, in the same way as
     * setListStyle. Types with no field there change nothing.
     */
    public static void setOptionEnabled(Context context, int type, boolean isEnabled) {
        // Same pattern as the other boolean setters: the field is assigned, then
        // PrefSet.setBoolean stores it under a key equal to the field name. The branch list
        // mirrors isOptionEnabled without its fixed type 17.
        if (type == 0) {
            PrefList.mFileOption = isEnabled;
            PrefSet.setBoolean(4, context, "mFileOption", isEnabled);
        } else if (type == 1) {
            // Types 1 to 3 share mAlbumOption, so changing one changes the option for all three.
            PrefList.mAlbumOption = isEnabled;
            PrefSet.setBoolean(4, context, "mAlbumOption", isEnabled);
        } else if (type == 2) {
            PrefList.mAlbumOption = isEnabled;
            PrefSet.setBoolean(4, context, "mAlbumOption", isEnabled);
        } else if (type == 3) {
            PrefList.mAlbumOption = isEnabled;
            PrefSet.setBoolean(4, context, "mAlbumOption", isEnabled);
        } else if (type == 13) {
            PrefList.mCastOption = isEnabled;
            PrefSet.setBoolean(4, context, "mCastOption", isEnabled);
        } else if (type == 14) {
            PrefList.mBookAlbumOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAlbumOption", isEnabled);
        } else if (type == 15) {
            PrefList.mBookAlbumOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAlbumOption", isEnabled);
        } else if (type == 16) {
            PrefList.mBookAlbumOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAlbumOption", isEnabled);
        } else if (type == 18) {
            // The chain skips 17, matching the fixed false that isOptionEnabled returns for it.
            PrefList.mBookHistOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookHistOption", isEnabled);
        } else if (type == 19) {
            PrefList.mBookAdsOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookAdsOption", isEnabled);
        } else if (type == 20) {
            PrefList.mBookOverOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookOverOption", isEnabled);
        } else if (type == 21) {
            PrefList.mBookPopOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookPopOption", isEnabled);
        } else if (type == 22) {
            PrefList.mBookLinkOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookLinkOption", isEnabled);
        } else if (type == 23) {
            PrefList.mBookBlockOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookBlockOption", isEnabled);
        } else if (type == 25) {
            PrefList.mBookFilterOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookFilterOption", isEnabled);
        } else if (type == 26) {
            // Type 26 writes mType25Option, the field isOptionEnabled reads for 26.
            PrefList.mType25Option = isEnabled;
            PrefSet.setBoolean(4, context, "mType25Option", isEnabled);
        } else if (type == 27) {
            PrefList.mBookScrOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookScrOption", isEnabled);
        } else if (type == 28) {
            PrefList.mBookJavaOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookJavaOption", isEnabled);
        } else if (type == 29) {
            PrefList.mBookTmemOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookTmemOption", isEnabled);
        } else if (type == 30) {
            PrefList.mBookTransOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookTransOption", isEnabled);
        } else if (type == 31) {
            PrefList.mBookPmsOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookPmsOption", isEnabled);
        } else if (type == 32) {
            PrefList.mBookDownOption = isEnabled;
            PrefSet.setBoolean(4, context, "mBookDownOption", isEnabled);
        } else if (type == 42) {
            // Type 42 is the last branch; any unlisted type leaves PrefList and the store
            // unchanged.
            PrefList.mGdriveOption = isEnabled;
            PrefSet.setBoolean(4, context, "mGdriveOption", isEnabled);
        }
    }
}
