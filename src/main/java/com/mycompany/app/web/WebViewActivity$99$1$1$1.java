/*
 * Runnable that hands the next add-tab stage to the activity's postWhenReady, passing itself so
 * that stage can reach the activity.
 */
package com.mycompany.app.web;

class WebViewActivity$99$1$1$1 implements Runnable
{
    public final WebViewActivity$99$1$1 runner;
    
    public WebViewActivity$99$1$1$1 (WebViewActivity$99$1$1 run)
    {
        runner = run;
    }
    
    public void run()
    {
        runner.parent.owner.activity.postWhenReady(new WebViewActivity$99$1$1$1$1 (this));
    }
}
