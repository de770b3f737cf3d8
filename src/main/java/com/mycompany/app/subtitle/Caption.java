package com.mycompany.app.subtitle;

/**
 * One cue of a subtitle file while it is read: its start and end time and its text (lines joined
 * with "<br />").
 */
public class Caption {
    public Time start;
    public Time end;
    public String text;
}
