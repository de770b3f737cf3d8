package com.mycompany.app.web;

/**
 * The page-images grid. Only its listener type is named: WebEmgDialog takes a WebImgListener
 * (WebViewActivity$538), through which it reaches the browser screen that opened it.
 */
public class WebGridDialog {
    public interface WebImgListener {
    }
}
