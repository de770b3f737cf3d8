/*
 * Reflection-based check that ListTask.create and PrefUtil agree on which PrefList settings belong
 * to each list type from 1 to 41. For each type, the created task's class is looked up in FAMILIES
 * to get its PrefList field prefix. All Detail and Single booleans are then put into a known
 * state, and PrefUtil is asked to flip the ones for that type. Only that family's own two fields
 * may change, and PrefUtil's readers must return the flipped values. A second test probes the Mode
 * and Style int fields through getViewMode and getListStyle, resetting each probe to 0 so later
 * types start clean.
 */
package com.mycompany.app.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.mycompany.app.list.ListTask;
import com.mycompany.app.list.ListTaskAlbum;
import com.mycompany.app.list.ListTaskCast;
import com.mycompany.app.list.ListTaskCmp;
import com.mycompany.app.list.ListTaskPdf;
import com.mycompany.app.list.book.ListBookAds;
import com.mycompany.app.list.book.ListBookAlbum;
import com.mycompany.app.list.book.ListBookBlock;
import com.mycompany.app.list.book.ListBookCmp;
import com.mycompany.app.list.book.ListBookDown;
import com.mycompany.app.list.book.ListBookFilter;
import com.mycompany.app.list.book.ListBookHistory;
import com.mycompany.app.list.book.ListBookJava;
import com.mycompany.app.list.book.ListBookLink;
import com.mycompany.app.list.book.ListBookMemo;
import com.mycompany.app.list.book.ListBookOver;
import com.mycompany.app.list.book.ListBookPdf;
import com.mycompany.app.list.book.ListBookPms;
import com.mycompany.app.list.book.ListBookPop;
import com.mycompany.app.list.book.ListBookScript;
import com.mycompany.app.list.book.ListBookTmem;
import com.mycompany.app.list.book.ListBookTrans;
import com.mycompany.app.list.book.ListBookUser;
import com.mycompany.app.list.book.ListBookWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefUtilTest {
    // The PrefList field family that each list task's settings live in.
    private static final Map<Class<?>, String> FAMILIES = new HashMap<>();

    static {
        FAMILIES.put(ListTaskAlbum.class, "mAlbum");
        FAMILIES.put(ListTaskPdf.class, "mAlbum");
        FAMILIES.put(ListTaskCmp.class, "mAlbum");
        FAMILIES.put(ListTaskCast.class, "mCast");
        FAMILIES.put(ListBookAlbum.class, "mBookAlbum");
        FAMILIES.put(ListBookPdf.class, "mBookAlbum");
        FAMILIES.put(ListBookCmp.class, "mBookAlbum");
        FAMILIES.put(ListBookWeb.class, "mBookWeb");
        FAMILIES.put(ListBookHistory.class, "mBookHist");
        FAMILIES.put(ListBookAds.class, "mBookAds");
        FAMILIES.put(ListBookOver.class, "mBookOver");
        FAMILIES.put(ListBookPop.class, "mBookPop");
        FAMILIES.put(ListBookLink.class, "mBookLink");
        FAMILIES.put(ListBookBlock.class, "mBookBlock");
        FAMILIES.put(ListBookFilter.class, "mBookFilter");
        FAMILIES.put(ListBookUser.class, "mType25");
        FAMILIES.put(ListBookScript.class, "mBookScr");
        FAMILIES.put(ListBookJava.class, "mBookJava");
        FAMILIES.put(ListBookTmem.class, "mBookTmem");
        FAMILIES.put(ListBookTrans.class, "mBookTrans");
        FAMILIES.put(ListBookPms.class, "mBookPms");
        FAMILIES.put(ListBookDown.class, "mBookDown");
        FAMILIES.put(ListBookMemo.class, "mBookMemo");
    }

    /**
     * For every type that ListTask.create maps to a list task, the detail and single settings
     * that PrefUtil writes and reads are the fields of that task's family, and PrefUtil writes no
     * field for a type whose task has none. Type 42 is left out: ListTask gives the tab list
     * there and PrefUtil the drive list.
     */
    @Test
    public void prefUtilAndListTaskAgreeOnEveryListType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (int type = 1; type < 42; type++) {
            ListTask task = ListTask.create(context, type, null);
            String family = FAMILIES.get(task.getClass());
            // Each pass starts with every Detail true and every Single false. The only false
            // Detail and the only true Single can then come from the two setter calls below.
            setAll("Detail", true);
            setAll("Single", false);
            PrefUtil.setDetailEnabled(context, type, false);
            PrefUtil.setSingleEnabled(context, type, true);
            String label = "type " + type + " " + task.getClass().getSimpleName();
            // getFields returns only public fields. Fields whose names end in neither Detail nor
            // Single are skipped by the suffix checks.
            for (Field field : PrefList.class.getFields()) {
                String name = field.getName();
                // isOwn is false for every field when family is null, so such a type must leave
                // all Detail fields true and all Single fields false. For a ListTaskCast type,
                // mCastDetail must read false and mCastSingle true, with all others unchanged.
                boolean isOwn = family != null && (name.equals(family + "Detail") || name.equals(family + "Single"));
                if (name.endsWith("Detail")) {
                    assertEquals(label + " " + name, !isOwn, field.getBoolean(null));
                } else if (name.endsWith("Single")) {
                    assertEquals(label + " " + name, isOwn, field.getBoolean(null));
                }
            }
            // The reader checks run only for types with a family; for the others PrefUtil's answer
            // is not asserted.
            if (family != null) {
                assertFalse(label, PrefUtil.isDetailEnabled(type));
                assertTrue(label, PrefUtil.isSingleEnabled(type));
            }
        }
    }

    @Test
    public void groupModeAndStyleAreReadFromTheTaskFamily() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (int type = 1; type < 42; type++) {
            String family = FAMILIES.get(ListTask.create(context, type, null).getClass());
            if (family == null) {
                continue;
            }
            // Not every family has a Mode or a Style field; field then returns null and that probe
            // is skipped. The probe values 4 and 2 differ from the reset value 0, so a reader
            // returning another family's field would fail.
            Field mode = field(family + "Mode");
            if (mode != null) {
                mode.setInt(null, 4);
                assertEquals("type " + type, 4, PrefUtil.getViewMode(type));
                mode.setInt(null, 0);
            }
            Field style = field(family + "Style");
            if (style != null) {
                style.setInt(null, 2);
                assertEquals("type " + type, 2, PrefUtil.getListStyle(type));
                style.setInt(null, 0);
            }
        }
    }

    /**
     * Sets every public PrefList field whose name ends in the suffix. setBoolean throws if such a
     * field is not a boolean, which fails the test.
     */
    private static void setAll(String suffix, boolean value) throws Exception {
        for (Field field : PrefList.class.getFields()) {
            if (field.getName().endsWith(suffix)) {
                field.setBoolean(null, value);
            }
        }
    }

    /**
     * Looks up a public field by name and returns null instead of throwing when PrefList has no
     * such field.
     */
    private static Field field(String name) {
        try {
            return PrefList.class.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
