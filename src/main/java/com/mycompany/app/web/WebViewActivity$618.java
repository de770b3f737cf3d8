package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Injects a comic view button into the element chosen by comicButtonType. Types other than 0 and 1
 * return without injecting.
 */
class WebViewActivity$618 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$618(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        int i = activity.comicButtonType;
        String str2 = null;
        String str3 = "span[class='page-desc']";
        if (i != 0) {
            if (i != 1) {
                str3 = null;
            } else {
                str3 = "div[class='mobile-navbar-inner']";
            }
        }
        if (str3 == null) {
            return;
        }
        // Each type has its own inline style: type 0 floats right and type 1 uses margins.
        if (i == 0) {
            str2 = "float:right;width:28px;height:28px;padding:0;border:2px solid #818181;border-radius:14px;font-size:18px;text-align:center;color:white;background:black;";
        } else if (i == 1) {
            str2 = "margin-top:8px;margin-left:10px;width:28px;height:28px;padding:0;border:none;border-radius:14px;font-size:18px;font-weight:bold;text-align:center;color:white;background:black;";
        }
        if (str2 == null) {
            return;
        }
        // Adds a single comic view button to the matching element
        StringBuilder u = new StringBuilder("(function(){");
        u.append("var ele=document.querySelector(\"");
        u.append(str3);
        u.append("\");");
        u.append("if(!ele)return;");
        // No button is added if a child with id sb_comic_view already exists, so repeated runs
        // leave exactly one button.
        u.append("for(var i=0;i<ele.childNodes.length;i++)");
        u.append("{var bid=ele.childNodes[i].id;");
        u.append("if(bid=='sb_comic_view')return;}");
        u.append("var btn=document.createElement(\"button\");");
        u.append("btn.id='sb_comic_view';");
        u.append("btn.innerHTML='\u26f6';");
        u.append("btn.style='");
        u.append(str2);
        u.append("';");
        u.append("btn.onclick=function(e){");
        // Keeps the click from reaching the host element's handlers before the bridge is called.
        u.append("e.stopPropagation();");
        u.append("android.onComicView(");
        u.append(i);
        u.append(");};");
        u.append("ele.appendChild(btn);");
        u.append("})();");
        MainUtil.runJs(activity.webView, u.toString(), true);
    }
}
