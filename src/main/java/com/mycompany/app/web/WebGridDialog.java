package com.mycompany.app.web;

import java.util.List;

/**
 * The page-images grid. Only its listener type is named: WebEmgDialog takes a WebImgListener
 * (WebViewActivity$538), through which it reaches the browser screen that opened it.
 */
public class WebGridDialog {
    public interface WebImgListener {
        // the chosen images of the album, downloaded one by one (DialogDownList)
        void onDownList(String album, List<String> items);

        // the chosen images of the album, saved into one zip named album (DialogDownZip)
        void onDownZip(String album, List<String> items);

        // the chosen images became the album (DialogCreateAlbum)
        void onCreateAlbum(String album, List<String> items);
    }
}
