package com.mycompany.app.main;

/**
 * Matches a query against text in which each Hangul syllable also matches its initial consonant.
 */
public class InitialSearch {
    // 초성 자음 배열: ㄱ, ㄲ, ㄴ, ㄷ, ㄸ, ㄹ, ㅁ, ㅂ, ㅃ, ㅅ, ㅆ, ㅇ, ㅈ, ㅉ, ㅊ, ㅋ, ㅌ, ㅍ, ㅎ
    // 19개의 초성 (한글 음절 조합 순서와 일치)
    public static final char[] CHOSUNG = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
            'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };

    /**
     * 비교문에서 검색어(초성 포함)와 일치하는 위치를 찾아 그 위치의 원문 글을 반환
     *
     * @param layoutText 검색원문(유니코드)
     * @param layoutStr 비교문
     * @param query 검색어(초성)
     * @return 일치하는 전체 글
     *         일치하지 않거나 검색어가 비어 있는 경우 null
     */
    public static String getMatch(String layoutText, String layoutStr, String query) {
        if (layoutText == null || layoutStr == null || query == null) return null;

        int queryLen = query.length();
        int textLen = layoutStr.length();
        // The window slides over layoutStr. The result is read from layoutText at the same
        // offsets, so the two strings must align character for character.
        if (textLen - queryLen < 0) return null;

        int start = 0;
        while (start <= (textLen - queryLen)) {
            int i = 0;
            while (i < queryLen) {
                char tc = layoutStr.charAt(i + start);
                char qc = query.charAt(i);
                boolean match = false;

                // 문자가 한글 범위(가~힣)인 경우 초성 추출
                if (0xAC00 <= tc && tc <= 0xD7A3) {
                    // 검색어가 자음(ㄱ~ㅎ)인지 확인
                    boolean isQueryConsonant = false;
                    for (int k = 0; k < CHOSUNG.length; ++k) {
                        if (CHOSUNG[k] == qc) {
                            isQueryConsonant = true;
                            break;
                        }
                    }
                    if (isQueryConsonant) {
                        int uniVal = tc - 0xAC00;
                        // Each initial consonant covers 21 × 28 = 588 syllables. For '한', 0xD55C -
                        // 0xAC00 = 10588, and 10588 / 588 = 18, which is 'ㅎ'.
                        int chosungIdx = uniVal / 588;
                        char extractedCho = (chosungIdx >= 0 && chosungIdx < 19) ? CHOSUNG[chosungIdx] : 0;
                        match = extractedCho == qc;
                    }
                }

                // 초성 일치 검사 실패 시 단순 일치 비교
                if (!match) match = tc == qc;

                if (!match) break;
                ++i;
            }

            if (i == queryLen) {
                StringBuilder sb = null;
                for (int j = 0; j < queryLen; ++j) {
                    if (sb == null) sb = new StringBuilder();
                    sb.append(layoutText.charAt(start + j));
                }
                // sb stays null only for an empty query, so an empty query returns null.
                if (sb == null) return null;
                return sb.toString();
            }

            start++;
        }
        return null;
    }
}
