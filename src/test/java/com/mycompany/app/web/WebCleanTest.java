/*
 * Checks that WebClean takes its request, popup and element-hiding rules from the list files named
 * in DbBookFilter_table. Each test writes its list files into the app's cache folder and inserts
 * one row per file with its path and a use flag. Only then does it build a WebClean and call
 * startClean, so the rules come from those rows. Queries then go through getResponse,
 * isPopupBlocked, getEleList and the static isAdBoxHost.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.webkit.WebResourceResponse;

import com.mycompany.app.db.book.DbBookFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebCleanTest {

    @Test
    public void rulesOfListsThatAreOnBlockRequestsPopupsAndElements() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File list = new File(context.getCacheDir(), "list.txt");
        try (FileOutputStream out = new FileOutputStream(list)) {
            // One list holds a comment line, a domain rule, an exception for one of that domain's
            // subdomains, a path rule, a hiding rule for example.org, and a hiding exception whose
            // selector differs from .ad-box.
            out.write(("! a comment\n||ads.example.com^\n@@||good.ads.example.com^\n/banner/\n"
                    + "example.org##.ad-box\nexample.org#@#div[class*=\"ad_box\"]\n").getBytes(StandardCharsets.UTF_8));
        }
        File off = new File(context.getCacheDir(), "off.txt");
        try (FileOutputStream out = new FileOutputStream(off)) {
            out.write("||page.test^\n".getBytes(StandardCharsets.UTF_8));
        }
        for (File file : new File[]{list, off}) {
            ContentValues values = new ContentValues();
            values.put("_path", file.getPath());
            // Only the first file is marked in use, so the page.test rule in the second file must
            // not stop page.test requests.
            values.put("_use", file == list ? 1 : 0);
            DbBookFilter.getInstance(context).getWritableDatabase().insert("DbBookFilter_table", null, values);
        }

        WebClean clean = new WebClean(context);
        clean.startClean(context, true, false);
        assertFalse(clean.mDbMode);

        String page = "https://page.test/";
        WebResourceResponse blocked = clean.getResponse(context, null, null, page, "page.test",
                "https://cdn.ads.example.com/ad.js", 0);
        assertNotNull(blocked);
        assertEquals(-1, blocked.getData().read());
        // The path rule matches on any host.
        assertNotNull(clean.getResponse(context, null, null, page, "page.test", "https://img.test/banner/1.png", 0));
        // an exception rule, and a list that is off, let requests through
        assertNull(clean.getResponse(context, null, null, page, "page.test", "https://good.ads.example.com/a.js", 0));
        assertNull(clean.getResponse(context, null, null, page, "page.test", "https://page.test/logo.png", 0));

        // A popup to the blocked domain is refused; one to the page's own host is not.
        assertTrue(clean.isPopupBlocked(null, "page.test", "https://ads.example.com/win", "example.com", true));
        assertFalse(clean.isPopupBlocked(null, "page.test", "https://page.test/win", "page.test", true));

        assertEquals(Arrays.asList(".ad-box"), clean.getEleList("www.example.org"));
        // A host with no hiding rule gets null rather than an empty list, while a subdomain of
        // example.org gets that domain's selector.
        assertNull(clean.getEleList("other.test"));
        assertTrue(WebClean.isAdBoxHost("https://example.org/", "example.org"));
    }

    @Test
    public void aDomainRuleWithAModifierBlocksNoOtherRequests() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File list = new File(context.getCacheDir(), "popup.txt");
        try (FileOutputStream out = new FileOutputStream(list)) {
            out.write("||popup.example.net^$popup\n".getBytes(StandardCharsets.UTF_8));
        }
        ContentValues values = new ContentValues();
        values.put("_path", list.getPath());
        values.put("_use", 1);
        DbBookFilter.getInstance(context).getWritableDatabase().insert("DbBookFilter_table", null, values);

        WebClean clean = new WebClean(context);
        clean.startClean(context, true, false);
        // The only rule carries the popup modifier, so a script request to that domain gets no
        // blocking response.
        assertNull(clean.getResponse(context, null, null, "https://page.test/", "page.test",
                "https://popup.example.net/app.js", 0));
    }
}
