package com.mycompany.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class InitialSearchTest {

    @Test
    public void initialConsonantsFindTheSyllablesOfTheText() {
        // "ㅎㄱ" matches "한글" by its initial consonants; the result is read from the original text
        assertEquals("한글", InitialSearch.getMatch("웹 한글 사전", "웹 한글 사전", "ㅎㄱ"));
        // a query may mix initials and plain characters
        assertEquals("한글", InitialSearch.getMatch("한글", "한글", "ㅎ글"));
    }

    @Test
    public void resultIsTakenFromTheDisplayTextAtTheMatchedOffsets() {
        // the compare text is lower case, the display text keeps its case
        assertEquals("Web", InitialSearch.getMatch("My Web Page", "my web page", "web"));
    }

    @Test
    public void noMatchEmptyQueryOrMissingTextGiveNull() {
        assertNull(InitialSearch.getMatch("한글", "한글", "ㄴ"));
        assertNull(InitialSearch.getMatch("abc", "abc", ""));
        assertNull(InitialSearch.getMatch("ab", "ab", "abc"));
        assertNull(InitialSearch.getMatch(null, "abc", "a"));
    }
}
