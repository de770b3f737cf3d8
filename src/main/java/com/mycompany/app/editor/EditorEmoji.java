package com.mycompany.app.editor;

/**
 * The emoji the emoji dialog offers, 400 of them: faces, gestures and people, animals and
 * nature, food, travel and objects, in Unicode order.
 */
public class EditorEmoji
{
    // Unicode ranges, first and last code point, taken in this order
    private static final int[][] RANGES = {
            {0x1F600, 0x1F64F}, {0x1F910, 0x1F92F}, {0x1F44A, 0x1F450}, {0x1F466, 0x1F469},
            {0x1F400, 0x1F43C}, {0x1F330, 0x1F37F}, {0x1F380, 0x1F393}, {0x1F3A0, 0x1F3C4},
            {0x1F680, 0x1F6C5}, {0x1F4A1, 0x1F4FC}
    };

    public static final String[] EMOJIS = build(400);

    private static String[] build(int count) {
        String[] list = new String[count];
        int n = 0;
        for (int[] range : RANGES) {
            for (int code = range[0]; code <= range[1] && n < count; code++) {
                list[n++] = new String(Character.toChars(code));
            }
        }
        return list;
    }
}
