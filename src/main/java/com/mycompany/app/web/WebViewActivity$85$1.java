/*
 * Runnable that clears the activity's pending keyboard-hide flag, then re-checks the keyboard.
 */
package com.mycompany.app.web;

class WebViewActivity$85$1 implements Runnable
{
    public final WebViewActivity$85 runner;
    
    public WebViewActivity$85$1 (WebViewActivity$85 run)
    {
        runner = run;
    }
    
    public void run()
    {
        WebViewActivity activity = runner.activity;
        // Cleared before checkKeyboard runs.
        activity.mKeyHidePending = false;
        activity.checkKeyboard();
    }
}
