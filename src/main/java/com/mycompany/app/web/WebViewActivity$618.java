/*
 * Adds one button to the page that calls the android bridge's onComicView with comicButtonType
 * when pressed. The type picks both the host element and the inline style, using the same
 * selectors as the detection script in $617. Types other than 0 and 1 return before any script is
 * built. The script runs once without an observer, so the host element must already be on the
 * page.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$618 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$618(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        int type = activity.comicButtonType;
        String style = null;
        String selector = "span[class='page-desc']";
        // Type 0 puts a right-floated, bordered button into the page-desc span. Type 1 puts a
        // bold, borderless button with top and left margins into the navbar div.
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
        if (type == 0) {
            style = "float:right;width:28px;height:28px;padding:0;border:2px solid #818181;border-radius:14px;font-size:18px;text-align:center;color:white;background:black;";
        } else if (type == 1) {
            style = "margin-top:8px;margin-left:10px;width:28px;height:28px;padding:0;border:none;border-radius:14px;font-size:18px;font-weight:bold;text-align:center;color:white;background:black;";
        }
        if (style == null) {
            return;
        }
        // Adds a single comic view button to the matching element
        StringBuilder builder = new StringBuilder("(function(){");
        builder.append("var ele=document.querySelector(\"");
        builder.append(selector);
        builder.append("\");");
        builder.append("if(!ele)return;");
        // Scans the host's direct children for the id sb_comic_view and stops if one is found, so
        // running this task again does not add a second button.
        builder.append("for(var i=0;i<ele.childNodes.length;i++)");
        builder.append("{var bid=ele.childNodes[i].id;");
        builder.append("if(bid=='sb_comic_view')return;}");
        builder.append("var btn=document.createElement(\"button\");");
        builder.append("btn.id='sb_comic_view';");
        builder.append("btn.innerHTML='\u26f6';");
        builder.append("btn.style='");
        builder.append(style);
        builder.append("';");
        builder.append("btn.onclick=function(e){");
        // stopPropagation keeps the click from reaching handlers on the host element or its
        // ancestors.
        builder.append("e.stopPropagation();");
        builder.append("android.onComicView(");
        builder.append(type);
        builder.append(");};");
        builder.append("ele.appendChild(btn);");
        builder.append("})();");
        MainUtil.runJs(activity.webView, builder.toString(), true);
    }
}
