package com.mycompany.app.subtitle;

/**
 * One line of a parsed subtitle: its text shows from time (ms) until the next item's time. A null
 * text is an end marker, the time at which the text before it goes away.
 */
public class SubtitleItem {
    public int time;
    public String text;

    public SubtitleItem(int time, String text) {
        this.time = time;
        this.text = text;
    }
}
