/*
 * Decides whether a URL matches a user criterion, ignoring case. matches() treats a criterion
 * wrapped in slashes as a Java regex and any other criterion as a glob. matchesFrom() walks the
 * glob recursively, with '*' matching any run of characters, including none, and a backslash
 * taking the next character literally.
 */
package com.mycompany.app.script;

import android.support.v4.media.StringSteps;
import android.text.TextUtils;

import java.util.Locale;

public class CriterionMatcher
{
    /**
     * An empty criterion or URL matches everything. The URL and a glob criterion are lowercased
     * with the US locale, and a regex criterion is matched case-insensitively, so matching
     * ignores case the same way under any default locale.
     */
    public static boolean matches(String criterion, String url)
    {
        if (TextUtils.isEmpty(criterion) || TextUtils.isEmpty(url))
        {
            return true;
        }
        Locale locale = Locale.US;
        String rawCriterion = criterion;
        criterion = criterion.toLowerCase(locale);
        url = url.toLowerCase(locale);
        // A criterion of just two slashes passes this test but yields no regex, so it matches
        // nothing.
        if (criterion.length() >= 2 && criterion.startsWith("/") && criterion.endsWith("/"))
        {
            // Use as regex supported by Java
            String regexCriterion = null;
            if (criterion.length() >= 3)
            {
                // Built from rawCriterion, not the lowercased copy, so the pattern keeps its own
                // case; the (?iu) flag makes that case irrelevant.
                String regex = StringSteps.cutEnds(1, 1, rawCriterion);
                if (!TextUtils.isEmpty(regex))
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append("(?iu)");
                    // Anchors are added only where missing, so a regex abc becomes (?iu)^.*abc.*$
                    // and can match anywhere in the URL.
                    if (!regex.startsWith("^"))
                    {
                        builder.append("^.*");
                    }
                    builder.append(regex);

                    if (!regex.endsWith("$"))
                    {
                        builder.append(".*$");
                    }
                    regexCriterion = builder.toString();
                }
            }

            if (TextUtils.isEmpty(regexCriterion))
            {
                return false;
            }
            // The whole URL must match; a malformed pattern throws PatternSyntaxException to the
            // caller.
            return url.matches(regexCriterion);
        }
        else
        {
            return matchesFrom(criterion, 0, 0, url);
        }
    }

    /**
     * For a*c against abbc, the star tries each remaining start in turn: c fails against b twice,
     * then matches the final c, and the end check succeeds.
     */
    public static boolean matchesFrom(String criterion, int criterionIdx, int urlIdx, String url)
    {
        int criterionLen = criterion.length();
        int urlLen = url.length();
        for (; criterionIdx != criterionLen; ++criterionIdx)
        {
            char chCriterion = criterion.charAt(criterionIdx);
            if (chCriterion == '*')
            {
                int nextCriterionIdx = criterionIdx + 1;
                if (nextCriterionIdx != criterionLen)
                {
                    while (!matchesFrom(criterion, nextCriterionIdx, urlIdx, url))
                    {
                        if (urlIdx == urlLen)
                        {
                            return false;
                        }
                        ++urlIdx;
                    }
                }
                return true;
            }
            if (urlIdx == urlLen)
            {
                return false;
            }
            // A backslash at the very end has nothing to escape and makes the match fail.
            if (chCriterion == '\\')
            {
                ++criterionIdx;
                if (criterionIdx >= criterionLen)
                {
                    return false;
                }
                chCriterion = criterion.charAt(criterionIdx);
            }
            char chUrl = url.charAt(urlIdx);
            if (chCriterion == chUrl)
            {
                urlIdx++;
            }
            else
            {
                return false;
            }
        }
        // True only if the URL is fully consumed, so a URL longer than a star-free criterion
        // fails.
        return urlIdx == urlLen;
    }
}
