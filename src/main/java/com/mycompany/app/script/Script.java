package com.mycompany.app.script;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A user script read from the metadata block at its top:
 * <pre>
 * // ==UserScript==
 * // &#64;name         Example
 * // &#64;name:ko      ...
 * // &#64;namespace    https://example.com
 * // ==/UserScript==
 * </pre>
 * The localized name and description are those of the locale tag ("ko-kr") or else of the
 * language ("ko") that the caller reads the script for.
 */
public class Script {
    /**
     * Why the last parse failed; the caller reads and clears it.
     */
    public static String lastError;

    public String name;
    public String namespace;
    public String version;
    public String author;
    public String description;
    public String downloadUrl;
    public String icon;
    public String localeCode;
    public String localeName;
    public String localeDescription;
    // The whole text, and the pages it runs on (@include, @match) and not on (@exclude)
    public String content;
    public ArrayList<String> includes = new ArrayList<>();
    public ArrayList<String> excludes = new ArrayList<>();

    /**
     * Reads the metadata of content. Returns null, with lastError set, when the script has no name,
     * or no metadata block while needHeader is set.
     */
    public static Script parse(Context context, String url, String name, String content, String language,
                               String localeTag, boolean needHeader) {
        // Not shown by the code; its one caller installs scripts, so true asks for the block.
        String tag = TextUtils.isEmpty(localeTag) ? null : localeTag.toLowerCase(Locale.US);
        String lang = TextUtils.isEmpty(language) ? null : language.toLowerCase(Locale.US);
        Script script = new Script();
        String downUrl = null;
        String tagName = null;
        String tagDesc = null;
        String langName = null;
        String langDesc = null;
        boolean inHeader = false;
        boolean hasHeader = false;
        String[] lines = content == null ? new String[0] : content.split("\r\n|\r|\n");
        for (String line : lines) {
            line = line.trim();
            if (!line.startsWith("//")) {
                continue;
            }
            line = line.substring(2).trim();
            if (line.equals("==UserScript==")) {
                inHeader = true;
                continue;
            }
            if (line.equals("==/UserScript==")) {
                hasHeader = inHeader;
                break;
            }
            if (!inHeader || !line.startsWith("@")) {
                continue;
            }
            int end = 1;
            while (end < line.length() && !Character.isWhitespace(line.charAt(end))) {
                end++;
            }
            String key = line.substring(1, end);
            String value = line.substring(end).trim();
            if (value.isEmpty()) {
                continue;
            }
            // "@name:zh-CN" or "@name:zh_CN" is the name for locale "zh-cn"
            String code = null;
            int colon = key.indexOf(':');
            if (colon > 0) {
                code = key.substring(colon + 1).replace('_', '-').toLowerCase(Locale.US);
                key = key.substring(0, colon);
            }
            if (code != null) {
                boolean isTag = code.equals(tag);
                boolean isLang = !isTag && code.equals(lang);
                if (key.equals("name")) {
                    if (isTag) {
                        tagName = value;
                    } else if (isLang) {
                        langName = value;
                    }
                } else if (key.equals("description")) {
                    if (isTag) {
                        tagDesc = value;
                    } else if (isLang) {
                        langDesc = value;
                    }
                }
                continue;
            }
            switch (key) {
                case "name":
                    script.name = value;
                    break;
                case "namespace":
                    script.namespace = value;
                    break;
                case "version":
                    script.version = value;
                    break;
                case "author":
                    script.author = value;
                    break;
                case "description":
                    script.description = value;
                    break;
                case "downloadURL":
                    downUrl = value;
                    break;
                case "icon":
                    script.icon = value;
                    break;
                case "include":
                case "match":
                    script.includes.add(value);
                    break;
                case "exclude":
                    script.excludes.add(value);
                    break;
                default:
                    break;
            }
        }

        if (needHeader && !hasHeader) {
            lastError = context.getString(R.string.invalid_file);
            return null;
        }
        if (TextUtils.isEmpty(script.name)) {
            script.name = name;
        }
        if (TextUtils.isEmpty(script.name)) {
            lastError = context.getString(R.string.invalid_file);
            return null;
        }
        // The installed check looks a row up by the address the script came from, so a network
        // address wins over @downloadURL.
        script.downloadUrl = URLUtil.isNetworkUrl(url) ? url : downUrl;
        script.content = content;
        if (tagName != null || tagDesc != null) {
            script.localeCode = tag;
            script.localeName = tagName;
            script.localeDescription = tagDesc;
        } else if (langName != null || langDesc != null) {
            script.localeCode = lang;
            script.localeName = langName;
            script.localeDescription = langDesc;
        }
        return script;
    }
}
