/*
 * Checks how Subtitle.read turns WebVTT text into one flat list of SubtitleItem entries. Each
 * entry is a time in milliseconds with either the cue text or null for an end mark. Each test
 * writes its text to a file in the app cache through read, which also asserts that exactly one
 * inner list came back, and then checks entries by index with assertItem.
 */
package com.mycompany.app.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubtitleReadTest {

    /**
     * Writes the text as UTF-8 bytes, so the byte order mark in the first test reaches the parser
     * at the start of the file. A file of the same name is overwritten. The lambda passed to
     * Subtitle.read always returns false.
     */
    private static List<SubtitleItem> read(String name, String text) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        List<List<SubtitleItem>> lists = Subtitle.read(context, file.getPath(), () -> false);
        // Every readable file here, even one with no header, is expected to give exactly one list.
        assertEquals(1, lists.size());
        return lists.get(0);
    }

    private static void assertItem(List<SubtitleItem> items, int index, int time, String text) {
        assertEquals(time, items.get(index).time);
        assertEquals(text, items.get(index).text);
    }

    @Test
    public void vttFilesGiveTextAndEndMarks() throws Exception {
        // numbered cues, two lines, a byte order mark and a gap between cues
        List<SubtitleItem> items = read("one.vtt", "\uFEFFWEBVTT\n\n"
                + "1\n00:00:01.000 --> 00:00:03.500\nHello\nthere\n\n"
                + "2\n00:01:02.250 --> 00:01:04.000\nBye\n\n");
        assertEquals(4, items.size());
        // The two text lines of a cue are joined with "<br />". Each cue adds a start entry and
        // then an end entry with null text.
        assertItem(items, 0, 1000, "Hello<br />there");
        assertItem(items, 1, 3500, null);
        // 00:01:02.250 is 1 × 60000 + 2 × 1000 + 250 = 62250 ms.
        assertItem(items, 2, 62250, "Bye");
        assertItem(items, 3, 64000, null);

        // cues without numbers, one starting where the other ends, and one sharing a start time
        items = read("two.vtt", "WEBVTT - made here\n\n"
                + "00:00:00.500 --> 00:00:02.000\nA\n\n"
                + "00:00:02.000 --> 00:00:03.000\nB\n\n"
                + "00:00:02.000 --> 00:00:04.000\nC\n\n");
        assertItem(items, 0, 500, "A");
        // B takes the end mark of A at 2000
        assertItem(items, 1, 2000, "B");
        // C's start entry comes after B's end entry, so the list follows cue order rather than
        // time order: 2001 comes after 3000.
        assertItem(items, 2, 3000, null);
        // C starts at 2000 too and is moved one ms on
        assertItem(items, 3, 2001, "C");
        assertItem(items, 4, 4000, null);
    }

    @Test
    public void malformedVttKeepsTheGoodCues() throws Exception {
        List<SubtitleItem> items = read("bad.vtt", "WEBVTT\n\n"
                + "00:00:01.000 --> 00:00:02.000\nGood\n\n"
                + "not a time line\nLost\n\n"
                + "00:00:05.000 --> 00:00:06.000\nAlso good\n\n");
        // Four entries: the block whose time line cannot be parsed adds nothing, while each good
        // cue adds a start and an end.
        assertEquals(4, items.size());
        assertItem(items, 0, 1000, "Good");
        assertItem(items, 2, 5000, "Also good");

        // no header: nothing is read
        assertTrue(read("none.vtt", "00:00:01.000 --> 00:00:02.000\nText\n\n").isEmpty());
        // a file that is not there
        assertNull(Subtitle.read(RuntimeEnvironment.getApplication(), "/no/such/file.vtt", () -> false));
    }

    @Test
    public void vttCueSettingsAndALastCueWithoutBlankLineAreRead() throws Exception {
        List<SubtitleItem> items = read("settings.vtt", "WEBVTT\n\n"
                + "00:00:01.000 --> 00:00:02.000 align:start position:10%\nLeft\n\n"
                + "00:00:03.000 --> 00:00:04.000\nLast");
        // The alignment and position settings after the end time do not change the times. The last
        // cue counts even though the file ends right after its text.
        assertEquals(4, items.size());
        assertItem(items, 0, 1000, "Left");
        assertItem(items, 1, 2000, null);
        assertItem(items, 2, 3000, "Last");
        assertItem(items, 3, 4000, null);
    }
}
