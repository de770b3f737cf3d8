/*
 * Exercises Script.parse on one userscript header: the test checks the header fields, which
 * localized name and description are picked for a language and a locale tag, the item
 * DbBookScript.updateScript builds from the result, a regex include turned into ScriptCriteria,
 * and the refusal of text without a header.
 */
package com.mycompany.app.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.main.MainItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
    private static final String URL = "https://scripts.test/dark.user.js";
    /**
     * The header has localized names for ko-KR and fr but a localized description only for fr, so
     * the Korean parse below is expected to have a localized name and no localized description.
     */
    private static final String CONTENT = "// ==UserScript==\n"
            + "// @name         Dark page\n"
            + "// @name:ko-KR   다크 페이지\n"
            + "// @name:fr      Page sombre\n"
            + "// @namespace    https://scripts.test\n"
            + "// @version      1.2\n"
            + "// @description  Makes pages dark\n"
            + "// @description:fr Assombrit les pages\n"
            + "// @match        *://*/*\n"
            + "// ==/UserScript==\n"
            + "document.body.style.background = 'black';\n";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Both fields are static and outlive a test; resetting them here and closing the database
        // in tearDown keeps an earlier test's open handle or stored error from affecting this one.
        DbBookScript.instance = null;
        Script.lastError = null;
    }

    @After
    public void tearDown() {
        if (DbBookScript.instance != null) {
            DbBookScript.instance.close();
            DbBookScript.instance = null;
        }
    }

    @Test
    public void installReadsHeaderAndStoresLocalizedItem() {
        Script script = Script.parse(context, URL, "dark", CONTENT, "fr", "fr-ca", true);
        assertNotNull(script);
        assertEquals("Dark page", script.name);
        assertEquals("https://scripts.test", script.namespace);
        assertEquals("1.2", script.version);
        assertEquals(URL, script.downloadUrl);
        // no text for "fr-ca", so the language's texts are taken
        assertEquals("fr", script.localeCode);
        assertEquals("Page sombre", script.localeName);

        // The stored item is expected to carry the fr texts and a version prefixed with v, so the
        // header's 1.2 becomes v1.2.
        MainItem.ChildItem item = DbBookScript.updateScript(context, script, null, "fr", "fr-ca");
        assertNotNull(item);
        assertEquals("Page sombre", item.name);
        assertEquals("Assombrit les pages", item.description);
        assertEquals("v1.2", item.version);

        // the locale tag wins over the language
        Script korean = Script.parse(context, URL, "dark", CONTENT, "ko", "ko-kr", true);
        assertEquals("ko-kr", korean.localeCode);
        assertEquals("다크 페이지", korean.localeName);
        assertNull(korean.localeDescription);
    }

    // A regex include keeps its upper-case escape: \D is a non-digit, not a digit
    @Test
    public void aRegexIncludeKeepsItsUpperCaseEscapes() {
        String content = CONTENT.replace("// @match        *://*/*\n",
                "// @include      /^https:\\/\\/shop\\.test\\/\\D+$/\n");
        Script script = Script.parse(context, URL, "dark", content, "en", null, true);
        // The criteria are built only from the parsed includes and excludes, so matching
        // shop.test/Cart but not shop.test/42 shows the \D escape reached the pattern unchanged.
        ScriptCriteria criteria = new ScriptCriteria(1, script.includes, script.excludes);
        assertTrue(criteria.matches("https://shop.test/Cart"));
        assertFalse(criteria.matches("https://shop.test/42"));
    }

    @Test
    public void textWithoutHeaderIsRefused() {
        Script script = Script.parse(context, URL, "dark", "alert(1);\n", "en", null, true);
        assertNull(script);
        // A refused parse returns null and leaves its reason in the static lastError, which setUp
        // clears so this check cannot pass on an earlier test's error.
        assertNotNull(Script.lastError);
    }
}
