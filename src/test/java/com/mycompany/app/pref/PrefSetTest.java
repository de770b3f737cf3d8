/*
 * Robolectric tests of the PrefSet writers and the per-area load methods. Values written to
 * numbered stores through setBoolean, setInt, setString, setDownPath and remove must be read back
 * into static fields of PrefSub, PrefImage, PrefPath, PrefSecret and PrefZone by load. Other tests
 * check that a PrefRead editor batch is stored only on apply, and that PrefSync save and load
 * round-trip the tab indexes and secret mode. The last test checks that a null context or an index
 * with no store opens nothing.
 */
package com.mycompany.app.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefSetTest {
    private Context context;

    @Before
    public void setUp() {
        // A plain Application, per @Config, so none of the app's own start-up runs before the
        // preferences are used.
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void valuesWrittenByStoreIndexAreReadBackByThatStore() {
        // The store index differs per area: 10 for PrefSub, 3 for PrefImage, 6 for PrefPath and 9
        // for PrefSecret. The argument order differs too: setBoolean and setString take the index
        // first, while setInt takes the context first.
        PrefSet.setBoolean(10, context, "mShowSub", false);
        PrefSet.setInt(context, 3, 2, "mRotate");
        PrefSet.setString(6, context, "mAlbumPath", "/sdcard/album");
        PrefSet.setDownPath(context, "/sdcard/down");
        // a key with a version suffix is loaded into the field without it
        PrefSet.setInt(context, 9, 6, "mLockReset3");

        PrefSub.load(context);
        PrefImage.load(context);
        PrefPath.load(context);
        PrefSecret.load(context);

        assertFalse(PrefSub.mShowSub);
        assertEquals(2, PrefImage.mRotate);
        assertEquals("/sdcard/album", PrefPath.albumPath);
        assertEquals("/sdcard/down", PrefPath.downPath);
        assertEquals(6, PrefSecret.mLockReset);
    }

    @Test
    public void removedKeyLoadsItsDefaultAgain() {
        // Store 15 is the one PrefZone.load reads. Writing 7 and then removing the key must bring
        // back 0 on the next load.
        PrefSet.setInt(context, 15, 7, "mGesUpLt3");
        PrefZone.load(context);
        assertEquals(7, PrefZone.mGesUpLt);

        PrefSet.remove(context, 15, "mGesUpLt3");
        PrefZone.load(context);
        assertEquals(0, PrefZone.mGesUpLt);
        // a store without a written value keeps the default the code implies
        assertEquals(100, PrefZone.mTextZoom);
    }

    @Test
    public void coreBatchIsStoredOnlyWhenApplied() {
        // Puts on this editor are buffered. Before apply, load still reads the default -16777216;
        // after apply it reads all three new values.
        PrefCore core = PrefRead.getPrefCore(context, false);
        core.putInt(-65536, "mTextColor");
        core.putFloat("mTextPos", 0.25f);
        core.putBoolean("mFontBold", true);
        PrefRead.load(context);
        assertEquals(-16777216, PrefRead.mTextColor);

        core.apply();
        PrefRead.load(context);
        assertEquals(-65536, PrefRead.mTextColor);
        assertEquals(0.25f, PrefRead.mTextPos, 0f);
        assertTrue(PrefRead.mFontBold);
    }

    @Test
    public void syncSaveWritesTheTabIndexesAndSecretMode() {
        PrefSync.load(context);
        // save also copies mNormalIndex into mSavedNormal. The fields are then changed in memory,
        // so the load below can only restore 3, 1 and true from storage.
        PrefSync.mNormalIndex = 3;
        PrefSync.mSecretIndex = 1;
        PrefSync.secretMode = true;
        PrefSync.save(context);
        assertEquals(3, PrefSync.mSavedNormal);

        PrefSync.mNormalIndex = 0;
        PrefSync.secretMode = false;
        PrefSync.load(context);
        assertEquals(3, PrefSync.mNormalIndex);
        assertEquals(1, PrefSync.mSecretIndex);
        assertTrue(PrefSync.secretMode);
    }

    @Test
    public void withoutContextOrStoreNothingIsOpened() {
        // The two setter calls after this check pass only if they return without an exception, for
        // a null context and for the store-less index 2.
        assertNull(PrefWeb.getPrefCore(null, false));
        // index 2 names no store
        assertNull(PrefSet.getPref(context, 2));
        PrefSet.setInt(null, 14, 1, "mSugEng");
        PrefSet.setBoolean(2, context, "mAny", true);
    }
}
