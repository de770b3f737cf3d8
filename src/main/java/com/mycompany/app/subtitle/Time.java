package com.mycompany.app.subtitle;

/**
 * A time stamp of a subtitle file, read into value (ms). Format 4 is "hh:mm:ss.mmm" as in a VTT
 * timing line ("00:01:02.500" is 62500); a text that does not fit throws.
 */
public class Time {
    public int value;

    public Time(int format, String text) {
        if (format == 4) {
            int hour = Integer.parseInt(text.substring(0, 2));
            int min = Integer.parseInt(text.substring(3, 5));
            int sec = Integer.parseInt(text.substring(6, 8));
            int ms = Integer.parseInt(text.substring(9, 12));
            value = ((hour * 60 + min) * 60 + sec) * 1000 + ms;
        }
    }
}
