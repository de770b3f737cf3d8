package com.mycompany.app.script;

import java.util.List;

/**
 * The pages one enabled user script runs on: its @include and @match patterns, less its @exclude
 * patterns (CriterionMatcher patterns). A script with no include runs on every page.
 */
public class ScriptCriteria {
    public long id;
    public String[] includes;
    public String[] excludes;

    public ScriptCriteria(long id, List<String> includes, List<String> excludes) {
        this.id = id;
        this.includes = includes.toArray(new String[0]);
        this.excludes = excludes.toArray(new String[0]);
    }

    public final boolean matches(String url) {
        for (String exclude : excludes) {
            if (CriterionMatcher.matches(exclude, url)) {
                return false;
            }
        }
        if (includes.length == 0) {
            return true;
        }
        for (String include : includes) {
            if (CriterionMatcher.matches(include, url)) {
                return true;
            }
        }
        return false;
    }
}
