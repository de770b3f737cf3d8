package com.mycompany.app.web;

/**
 * The read page of the reader (DialogViewRead): the page text laid out one paragraph per line,
 * each paragraph a ReadItem whose index is the id of its element (the speech items and the
 * highlight refer to it). A task loads a page for reading (the news reading of DialogViewRead,
 * mNewsLoader); nothing in the program makes one yet, so the loading is only declared here.
 */
public abstract class WebReadTask {

    /**
     * Starts loading the page of the task (DialogViewRead$84$1$1$1, news pages).
     */
    public abstract void load();

    // One paragraph of the read page: its text, the translated text when the page was translated,
    // and, while it is spoken, where the spoken part starts in it
    public static class ReadItem {
        public int index;
        public int offset;
        public String text;
        public String transText;
    }

    /**
     * The start of a read page up to its open body: the page fits the screen width when fitWidth
     * is set, and the text is light on dark when dark is set. The paragraphs and the closing
     * tags follow.
     */
    public static StringBuilder getHtmlHead(boolean fitWidth, boolean dark) {
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html><html><head><meta charset='utf-8'>");
        if (fitWidth) {
            builder.append("<meta name='viewport' content='width=device-width, initial-scale=1'>");
        }
        builder.append("<style>body{margin:16px;line-height:1.6;word-wrap:break-word;");
        if (dark) {
            builder.append("color:#E0E0E0;background:#000000;");
        }
        builder.append("}p{margin:0 0 1em 0;}</style></head><body>");
        return builder;
    }
}
