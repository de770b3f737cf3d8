/*
 * Injects JavaScript into the web view that watches for a known page element and reports
 * comicDetectType through the page's android bridge with onComicDet. The script first checks the
 * current document. If the element is not found, it installs a MutationObserver stored on
 * window.sb_comic_osv and disconnects it after the first match.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$617 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$617(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        int type = activity.comicDetectType;
        String selector = "span[class='page-desc']";
        // Type 0 keeps the span whose class attribute is exactly page-desc, and type 1 switches to
        // the navbar div. For example, type 2 sets the selector to null and returns without
        // injecting anything.
        if (type != 0) {
            if (type != 1) {
                selector = null;
            } else {
                selector = "div[class='mobile-navbar-inner']";
            }
        }
        if (selector == null) {
            return;
        }
        // Reports the comic type to the page bridge once the matching element appears
        final StringBuilder sb = new StringBuilder();
        sb.append("function myComic(doc){");
        sb.append("if(!doc)return false;");
        sb.append("var ele=doc.querySelector(\"");
        sb.append(selector);
        sb.append("\");");
        sb.append("if(!ele)return false;");
        // For type 0, finding the element is not enough. If the parent's markup contains
        // 'Captcha', myComic returns true without calling the bridge, so the observer stops and
        // nothing is reported.
        if (type == 0) {
            sb.append("if(ele.parentNode.innerHTML.includes('Captcha'))");
            sb.append("return true;");
        }
        sb.append("android.onComicDet(");
        sb.append(type);
        sb.append(");");
        sb.append("return true;}");
        sb.append("(function(){");
        sb.append("if(myComic(document))return;");
        // window.sb_comic_osv also acts as a guard: while an observer from an earlier injection is
        // still there, no second one is added.
        sb.append("if(!document.documentElement||window.sb_comic_osv)return;");
        sb.append("window.sb_comic_osv=new MutationObserver(e=>{");
        sb.append("for(var i=0;i<e.length;i++){");
        sb.append("var tgt=e[i].target;");
        sb.append("if(myComic(tgt)){");
        sb.append("if(window.sb_comic_osv){");
        sb.append("window.sb_comic_osv.disconnect();");
        sb.append("window.sb_comic_osv=null;");
        sb.append("}break;}");
        // Inside one batch of mutation records, the loop stops at a BODY target, so later records
        // in that batch are not checked.
        sb.append("if(tgt.tagName=='BODY')break;");
        sb.append("}}),");
        sb.append("window.sb_comic_osv.observe(");
        sb.append("document.documentElement,");
        sb.append("{childList:!0,subtree:!0});");
        sb.append("})();");
        MainUtil.runJs(activity.webView, sb.toString(), true);
    }
}
