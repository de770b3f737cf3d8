/*
 * Exercises MainUtil's static helpers one area at a time: URL parsing and building, file names and
 * MIME types, list sorting, text and number formatting, and the intents and permission requests it
 * sends from a Robolectric activity. Most tests only compare an input with its expected output.
 * The search test changes the static PrefZtwo.searchEngine and then sets it to the first entry of
 * MainConst.searchEngineOrder. The activity tests read each started intent back from the
 * activity's shadow.
 */
package com.mycompany.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.mycompany.app.pref.PrefZtwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainUtilTest {

    @Test
    public void hostsAndDomainsComeFromUrls() {
        // The host is lower-cased and the path and query are dropped. With the true flag a leading
        // www is also removed. A URL with no host gives null, and a bare name with no scheme still
        // yields its host.
        assertEquals("www.example.com", MainUtil.getHost("https://WWW.Example.com/a?b=1"));
        assertEquals("example.com", MainUtil.getHost("https://www.example.com/a", true));
        assertNull(MainUtil.getHost("about:blank"));
        assertEquals("example.com", MainUtil.getHost("Example.com"));
        // the domain keeps three labels under a short second level of a country
        assertEquals("example.co.kr", MainUtil.getDomain("https://m.news.example.co.kr/x"));
        // A plain .com name keeps two labels, and mail.gmx.de keeps two as well, unlike the co.kr
        // case. With the false flag only the leading www is dropped, so m. stays.
        assertEquals("example.com", MainUtil.getDomain("a.b.example.com"));
        assertEquals("gmx.de", MainUtil.getDomain("mail.gmx.de"));
        assertEquals("m.example.com", MainUtil.getDomain("www.m.example.com", false));
        assertTrue(MainUtil.isSameSite("m.example.com", "www.example.com"));
        assertTrue(MainUtil.isSameUrl("https://a.com/b/", "https://a.com/b#top"));
        assertFalse(MainUtil.isSameUrl("https://a.com/b", "https://a.com/c"));
    }

    @Test
    public void typedTextBecomesALoadableUrl() {
        assertEquals("https://example.com/a", MainUtil.getInputUrl(null, " example.com/a "));
        assertEquals("http://a.com", MainUtil.getInputUrl(null, "http://a.com"));
        // words go to the engine picked in the engine menu
        PrefZtwo.searchEngine = 4;
        // Each expected search URL follows the engine set just before it, with the space between
        // the words encoded as a plus.
        assertEquals("https://www.google.com/search?q=two+words", MainUtil.getInputUrl(null, "two words"));
        PrefZtwo.searchEngine = 3;
        assertEquals("https://duckduckgo.com/?q=two+words", MainUtil.getInputUrl(null, "two words"));
        // Restores the default engine so later tests do not inherit the one set here.
        PrefZtwo.searchEngine = MainConst.searchEngineOrder[0];
        assertEquals("https://a.com", MainUtil.formatUrl("a.com"));
        assertEquals("about:blank", MainUtil.formatUrl("about:blank"));
        // the download dialog opens local files and magnet links as they are
        assertEquals("/sdcard/a.torrent", MainUtil.formatUrl("/sdcard/a.torrent"));
        // With the flag set, the base keeps the page's folder and drops the file name and query;
        // without it, only the scheme and host remain. resolveUrl joins a relative path to that
        // folder and a leading slash to the host. A leading double slash names a new host under
        // the base's scheme.
        assertEquals("https://a.com/b/", MainUtil.getBaseUrl("https://a.com/b/c.html?x", true));
        assertEquals("https://a.com/", MainUtil.getBaseUrl("https://a.com/b/c.html", false));
        assertEquals("https://a.com/b/img/1.png", MainUtil.resolveUrl("img/1.png", "https://a.com/b/"));
        assertEquals("https://a.com/1.png", MainUtil.resolveUrl("/1.png", "https://a.com/b/"));
        assertEquals("https://cdn.com/1.png", MainUtil.resolveUrl("//cdn.com/1.png", "https://a.com/b/"));
        // an app link falls back to its web address
        assertEquals("https://zxing.org/", MainUtil.getRedirectUrl(
                "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fzxing.org%2F;end", false));
        // When the target is a percent-encoded query value, the decoded target comes back. With
        // the flag set, a target held in an RU= path segment, which ends at the next slash, is
        // decoded too.
        assertEquals("https://a.com/x", MainUtil.getRedirectUrl("https://r.com/go?u=https%3A%2F%2Fa.com%2Fx", false));
        assertEquals("https://a.com/x", MainUtil.getRedirectUrl("https://s.yahoo.co.jp/RU=https%3A%2F%2Fa.com%2Fx/RK=2", true));
        // stripUrlPrefix removes the m3fake: marker, and getTwitUrl drops the query from a status
        // link.
        assertEquals("https://a.com/v.m3u8", MainUtil.stripUrlPrefix("m3fake:https://a.com/v.m3u8"));
        assertEquals("https://twitter.com/u/status/12", MainUtil.getTwitUrl("https://twitter.com/u/status/12?s=20"));
    }

    @Test
    public void fileNamesAndExtensions() {
        // The name is the last path segment, percent-decoded and without its query.
        assertEquals("b c.jpg", MainUtil.getFileName("https://a.com/x/b%20c.jpg?size=2"));
        // Extensions come back lower-cased by default and as written with false. A URL ending in a
        // slash, or with no path at all, has none.
        assertEquals("jpg", MainUtil.getExtension("https://a.com/B.JPG?x=1"));
        assertEquals("JPG", MainUtil.getExtension("https://a.com/B.JPG?x=1", false));
        assertNull(MainUtil.getExtension("https://a.com/"));
        assertNull(MainUtil.getExtension("https://a.com"));
        // Only the last extension is removed, and a name whose only dot is its first character is
        // kept whole.
        assertEquals("a.tar", MainUtil.removeExtension("a.tar.gz"));
        assertEquals(".hidden", MainUtil.removeExtension(".hidden"));
        assertEquals("a.jpg", MainUtil.setFileExt("a.png", ".jpg"));
        // a Content-Disposition name wins; filename* is decoded
        assertEquals("report 1.pdf", MainUtil.getHeaderFileName("attachment; filename=\"report 1.pdf\""));
        assertEquals("파일.txt", MainUtil.getHeaderFileName("attachment; filename*=UTF-8''%ED%8C%8C%EC%9D%BC.txt"));
        // A name from the header value wins over the URL's. With neither a header nor a path
        // segment, the fallback name downloadfile is used.
        assertEquals("x.pdf", MainUtil.getFileName("https://a.com/dl", "inline; filename=x.pdf", null, true));
        assertEquals("downloadfile", MainUtil.getFileName("https://a.com/", null, null, false));
        // characters a path cannot hold are replaced; the byte limit keeps whole characters
        assertEquals("a_b_c", MainUtil.getSafeName("a/b:c"));
        // Blank input falls back to the given default. With a limit of 10 bytes, 가나다라 keeps three
        // characters: each takes three bytes in UTF-8, so three use 9 bytes and a fourth would
        // need 12.
        assertEquals("Album", MainUtil.getSafeName(10, "  ", "Album"));
        assertEquals("가나다", MainUtil.getSafeName(10, "가나다라", "Album"));
        // list folders: trimSlash drops both ends (callers add one leading slash), trimPath the end
        assertEquals("a/b", MainUtil.trimSlash("/a/b/"));
        assertEquals("", MainUtil.trimSlash("/"));
        assertEquals("/a/b", MainUtil.trimPath("/a/b/"));
        // The parent ignores a trailing slash, a top-level path has the root as its parent, and
        // the root itself has none.
        assertEquals("/a", MainUtil.getParentPath(null, "/a/b/"));
        assertEquals("/", MainUtil.getParentPath(null, "/a"));
        assertNull(MainUtil.getParentPath(null, "/"));
    }

    @Test
    public void mimeTypesAndDownloadTypes() {
        // The type comes from the extension alone, in any case, and a bare extension works too. A
        // name with no extension gives null. A data: URL takes the media type written before
        // ;base64.
        assertEquals("image/png", MainUtil.getMimeType("a/b.PNG"));
        assertEquals("image/png", MainUtil.getMimeType(".png"));
        assertEquals("image/webp", MainUtil.getMimeType("x.webp"));
        assertNull(MainUtil.getMimeType("noext"));
        assertEquals("image/gif", MainUtil.getMimeType("data:image/gif;base64,R0lG", null, null, true));
        assertEquals("svg+xml", MainUtil.getImageType("https://a.com/i.svg"));
        // normalizeMime turns an empty string into null and drops parameters after the semicolon.
        assertNull(MainUtil.normalizeMime(""));
        assertEquals("text/html", MainUtil.normalizeMime("text/html; charset=utf-8"));
        // Each extension family maps to its own code, and an unknown extension gets the catch-all
        // code checked below.
        assertEquals(4, MainUtil.getFileType("a.jpg"));
        assertEquals(5, MainUtil.getFileType("a.mp4"));
        assertEquals(6, MainUtil.getFileType("a.mp3"));
        assertEquals(7, MainUtil.getFileType("a.pdf"));
        assertEquals(8, MainUtil.getFileType("page.mht"));
        // "others" in the download list's type filter (MainConst.downTypes)
        assertEquals(44, MainUtil.getFileType("a.bin"));
    }

    @Test
    public void listsSortByGroupThenByTheChosenKey() {
        // The three items differ in name, time, size and group, so each comparator setting gives a
        // distinguishable order.
        MainItem.ChildItem a = item("page10", 3L, 30L, "g1");
        MainItem.ChildItem b = item("page2", 1L, 10L, "g1");
        MainItem.ChildItem c = item("Apple", 2L, 20L, "g0");
        List<MainItem.ChildItem> list = new ArrayList<>(Arrays.asList(a, b, c));

        // Here c leads, and page10 sorts before page2 as plain text, because the character 1
        // precedes 2.
        Collections.sort(list, MainUtil.getComparator(0, 0, false));
        assertEquals(Arrays.asList(c, a, b), list);
        // numbers in names sort by value
        Collections.sort(list, MainUtil.getComparator(0, 4, false));
        assertEquals(Arrays.asList(c, b, a), list);
        // The true flag gives a, c, b, which runs from the largest time and size down.
        Collections.sort(list, MainUtil.getComparator(0, 1, true));
        assertEquals(Arrays.asList(a, c, b), list);
        // groups come first, whatever the order inside them
        Collections.sort(list, MainUtil.getComparator(1, 2, true));
        assertEquals(Arrays.asList(c, a, b), list);

        a.order = 2;
        b.order = 0;
        c.order = 1;
        // SortChildUser orders by the order field alone, ascending: b (0), then c (1), then a (2).
        Collections.sort(list, new MainUtil.SortChildUser());
        assertEquals(Arrays.asList(b, c, a), list);
        // The key is lower-cased and its number padded to ten digits. With equal-width numbers,
        // text order matches numeric order.
        assertEquals("page0000000002", MainUtil.getNameKey("Page02"));
    }

    @Test
    public void textAndNumberFormats() {
        // Sizes under 1 KB stay in bytes. 1536 / 1024 gives 1.5 KB and 3 x 1024 x 1024 gives 3.0
        // MB, each with one decimal place.
        assertEquals("512 B", MainUtil.formatSize(512));
        assertEquals("1.5 KB", MainUtil.formatSize(1536));
        assertEquals("3.0 MB", MainUtil.formatSize(3L * 1024 * 1024));
        assertEquals("2 / 10", MainUtil.getCountText(2, 10));
        // 65000 ms is 1 minute 5 seconds, shown as 1:05. A full hour adds an hours field, giving
        // 1:00:00.
        assertEquals("1:05", MainUtil.formatDuration(65000));
        assertEquals("1:00:00", MainUtil.formatDuration(3600000));
        // parseInt reads the digits out of " 720p" and returns -1 when nothing parses, while
        // parseLong gives 0 in that case.
        assertEquals(720, MainUtil.parseInt(" 720p"));
        assertEquals(-1, MainUtil.parseInt("x"));
        // archive thumbnails are sampled down but still cover the thumbnail size
        assertEquals(4, MainUtil.getSampleSize(1200, 1800, 216, 216));
        assertEquals(0L, MainUtil.parseLong("x"));
        // Entries that do not parse are skipped instead of ending the array, and spaces around the
        // numbers are accepted.
        assertTrue(Arrays.equals(new int[]{0, 1, 2}, MainUtil.parseIntArray("0, 1,x,2")));
        // 120 has three digits, which gives a zero-padded three-digit format.
        assertEquals("%03d", MainUtil.getNumberFormat(MainUtil.getDigitCount(120)));
        // The page index is zero-based: index 4 of 10 is page 5, which is 50 percent and the text
        // 5 / 10.
        assertEquals(50, MainUtil.getProgress(10, 4));
        assertEquals("5 / 10", MainUtil.getPageText(10, 4));
        // null and empty count as the same text, while the comparison is case-sensitive. trimText
        // turns blank text into null.
        assertTrue(MainUtil.isSameText(null, ""));
        assertFalse(MainUtil.isSameText("a", "A"));
        assertNull(MainUtil.trimText("  "));
        assertNull(MainUtil.trimText("https://a.com", true));
        assertEquals("a & b", MainUtil.decodeText("a \\u0026 b"));
    }

    @Test
    public void openedFilesTakeTheTypeOfTheirNameAndTheChooserOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no type given, the type is taken from the file name, and a plain ACTION_VIEW is
        // started on the activity.
        assertTrue(MainUtil.openFile(activity, "content://media/dl/report.pdf", null, false, false));
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());

        // With a type and both flags set, the intent is wrapped in ACTION_CHOOSER. The inner
        // intent keeps the given type and carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue(MainUtil.openFile(activity, "content://media/dl/report.pdf", "text/*", true, true));
        intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/*", target.getType());
        assertTrue((target.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // a local file that is not there opens nothing, so the caller asks for a type
        assertFalse(MainUtil.openFile(activity, "/no/such/file.pdf", null, false, false));
    }

    @Test
    public void aDownloadGoesToTheChosenApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the picker's package and activity, then the address, the page and the name
        assertTrue(MainUtil.startDownload(activity, "org.example.down", "org.example.down.Get",
                "https://a.com/v.mp4", "https://a.com/page", "v.mp4", "video/mp4"));
        // The started intent targets the given class. It carries the download address as its data,
        // the MIME type as its type and the name as EXTRA_TITLE.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.down.Get", intent.getComponent().getClassName());
        assertEquals("https://a.com/v.mp4", intent.getDataString());
        assertEquals("video/mp4", intent.getType());
        assertEquals("v.mp4", intent.getStringExtra(Intent.EXTRA_TITLE));
        // without a chosen app nothing starts
        assertFalse(MainUtil.startDownload(activity, null, null, "https://a.com/v.mp4", null, null, null));
    }

    @Test
    public void aPhotoCaptureAsksForTheCameraFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the file input's capture codes wait for the answer; notifications (5) ask for their own
        assertTrue(MainUtil.requestPermission(activity, 30));
        assertTrue(Arrays.asList(Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        // After the camera is granted there is nothing left to ask for, so the same call returns
        // false.
        Shadows.shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(MainUtil.requestPermission(activity, 30));
    }

    @Test
    public void aFileMovedIntoTheFolderItIsInStays() throws Exception {
        // Source and destination are the same path; the call must still succeed and leave the text
        // in place.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.txt");
        Files.write(file.toPath(), "text".getBytes());
        assertTrue(MainUtil.moveFile(RuntimeEnvironment.getApplication(), file.getPath(), file.getPath()));
        assertEquals("text", new String(Files.readAllBytes(file.toPath())));
    }

    /**
     * Builds a list item with only the fields the sort assertions depend on.
     */
    private static MainItem.ChildItem item(String name, long time, long size, String group) {
        MainItem.ChildItem item = new MainItem.ChildItem();
        item.name = name;
        item.time = time;
        item.size = size;
        item.groupKey = group;
        return item;
    }
}
