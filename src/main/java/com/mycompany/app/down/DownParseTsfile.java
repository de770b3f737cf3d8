/*
 * Builds the list of numbered segment URLs for a single segment URL by probing the server with
 * MainUtil.isUrlReachable. findSequenceUrls finds a run of digits in the file name, and
 * findPadIndex chooses where the number starts within it. collectSegmentUrls finds the first
 * number, then the last by probing: first in steps of one hundred, then with searchLastIndex in
 * ever smaller steps. It then lists every URL in that range. Each loop checks isCancelled, which
 * uses the DownItem when one is given and otherwise the listener.
 */
package com.mycompany.app.down;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;
import java.util.Locale;

public class DownParseTsfile {

    /**
     * The number is formatted with Locale.US so digits stay ASCII; value "%05d" with num 42 puts
     * "00042" between head and tail.
     */
    public static String buildUrl(int num, String head, String value, String tail) {
        StringBuilder builder = new StringBuilder();
        builder.append(head);
        builder.append(String.format(Locale.US, value, num));
        builder.append(tail);
        return builder.toString();
    }

    /**
     * When a DownItem is given the listener is ignored, and a state equal to 6 counts as
     * cancelled.
     */
    public static boolean isCancelled(MainDownSvc.DownItem mDownItem, MainUtil.LoopCancelListener listener) {
        if (mDownItem != null) {
            return mDownItem.state == 6;
        }
        return listener != null && listener.isCancelled();
    }

    /**
     * increase 씩 증가하며 존재하는 최대값 구하기 (100000 미만)
     */
    public static int searchLastIndex(Context context, int lastNum, int increase, String head,
                                      String value, String tail, String referer,
                                      MainDownSvc.DownItem mDownItem, MainUtil.LoopCancelListener listener) {
        // Steps up from lastNum by increase until a probe fails and returns the last number before
        // it, without probing lastNum itself: from 800 by 100, with 900 reachable and 1000 not, it
        // returns 900. A step reaching 100000 returns the previous number unprobed, and
        // cancellation gives -1.
        int preNum;
        do {
            preNum = lastNum;
            lastNum += increase;
            if (lastNum >= 100000) {
                return preNum;
            }
            if (isCancelled(mDownItem, listener)) {
                return -1;
            }
        } while (MainUtil.isUrlReachable(context, buildUrl(lastNum, head, value, tail), referer));

        return preNum;
    }

    /**
     * With spec, returns the first "000", "00" or "0" inside the digit run that still has a digit
     * after it, so the number starts at that zero. Otherwise it keeps at most the last five
     * digits: for a seven-digit run starting at 10 (end 17), it returns 12.
     */
    public static int findPadIndex(String url, int startSrc, int endSrc, boolean spec) {
        int padIdx;
        if (spec) {
            padIdx = url.indexOf("000", startSrc);
            if (padIdx >= startSrc && padIdx < endSrc - 3) {
                return padIdx;
            }
            padIdx = url.indexOf("00", startSrc);
            if (padIdx >= startSrc && padIdx < endSrc - 2) {
                return padIdx;
            }
            padIdx = url.indexOf('0', startSrc);
            if (padIdx >= startSrc && padIdx < endSrc - 1) {
                return padIdx;
            }
        }
        return Math.max(startSrc, endSrc - 5);
    }

    /**
     * 파일 리스트를 구하기 위한 url 조각 리스트 만들기
     */
    public static ArrayList<String> collectSegmentUrls(Context context, String playPath, String referer,
                                                       int startSrc, int endSrc, MainDownSvc.DownItem mDownItem,
                                                       MainUtil.LoopCancelListener listener) {
        // A DownItem or a listener is needed so the probing loops can be cancelled.
        if (mDownItem == null && listener == null) return null;
        if (TextUtils.isEmpty(playPath)) return null;
        // Both the part before and the part after the number must be non-empty.
        String head = playPath.substring(0, startSrc);
        if (TextUtils.isEmpty(head)) return null;
        String tail = playPath.substring(endSrc);
        if (TextUtils.isEmpty(tail)) return null;
        String source = playPath.substring(startSrc, endSrc);
        int number = MainUtil.parseInt(source);
        if (number == -1) return null;
        // %00d
        int length = source.length();
        String value = "%d";
        // A leading zero means fixed-width numbering: "00042" gives "%05d", while "42" stays "%d".
        if (length > 1 && source.charAt(0) == '0') {
            value = "%0" + length + "d";
        }
        // 0 부터 9 까지 존재하는 시작 번호 구하기
        int startNum = -1;
        // The first number is the first reachable one from 0 to 9.
        for (int i = 0; i < 10; i++) {
            if (isCancelled(mDownItem, listener)) {
                break;
            }
            if (MainUtil.isUrlReachable(context, buildUrl(i, head, value, tail), referer)) {
                startNum = i;
                break;
            }
        }
        if (startNum == -1) {
            return null;
        }
        // 중간 값으로 최대값 구하기 (800 부터, 없으면 700 부터 100씩 감소)
        int midNum = -1;
        // If 800 exists, the search climbs by hundreds from there; otherwise it takes the first
        // reachable number of 700, 600, and so on down to 0.
        if (!isCancelled(mDownItem, listener)
            && MainUtil.isUrlReachable(context, buildUrl(800, head, value, tail), referer)) {
            midNum = searchLastIndex(context, 800, 100, head, value, tail, referer, mDownItem, listener);
        } else {
            for (int i = 700; i > -1; i -= 100) {
                if (isCancelled(mDownItem, listener)) {
                    break;
                }
                if (MainUtil.isUrlReachable(context, buildUrl(i, head, value, tail), referer)) {
                    midNum = i;
                    break;
                }
            }
        }
        // A result of 99900 or more means the climb hit the 100000 cap.
        if (midNum >= 99900) return null;
        // 중간 값에서 구한 최대값 보다 큰 단위들을 정밀하게 구하기
        int unit = midNum == -1 ? startNum : midNum;
        // Each stage starts from the previous result with a smaller step; if the last segment is
        // 873, starting at 800 gives 850, 870, 870, 870, 872, then 873.
        int maxNum = searchLastIndex(context, unit, 50, head, value, tail, referer, mDownItem, listener);
        maxNum = searchLastIndex(context, maxNum, 20, head, value, tail, referer, mDownItem, listener);
        maxNum = searchLastIndex(context, maxNum, 10, head, value, tail, referer, mDownItem, listener);
        maxNum = searchLastIndex(context, maxNum, 5, head, value, tail, referer, mDownItem, listener);
        maxNum = searchLastIndex(context, maxNum, 2, head, value, tail, referer, mDownItem, listener);
        maxNum = searchLastIndex(context, maxNum, 1, head, value, tail, referer, mDownItem, listener);
        // 조각들의 url 저장
        ArrayList<String> dataList = new ArrayList<>();
        // Every number from the first to the last, both included, becomes a URL; a cancel here
        // returns null.
        for (int i = startNum; i <= maxNum; i++) {
            if (isCancelled(mDownItem, listener)) return null;
            dataList.add(buildUrl(i, head, value, tail));
        }
        return dataList;
    }

    /**
     * 파일 리스트를 구하기 위한 url 조각 리스트 필터 단계
     */
    public static ArrayList<String> findSequenceUrls(Context context, String path, String referer,
                                                     MainDownSvc.DownItem mDownItem, boolean specCase,
                                                     MainUtil.LoopCancelListener listener) {
        if (mDownItem == null && listener == null) return null;
        String playPath = MainUtil.stripUrlPrefix(path);
        if (TextUtils.isEmpty(playPath)) return null;
        // The number has to end where the extension begins: at the last '.' in specCase, otherwise
        // at the last ".ts".
        int endSrc = specCase ? playPath.lastIndexOf('.') : playPath.lastIndexOf(".ts");
        if (endSrc <= 0 || endSrc >= playPath.length()) return null;
        // The file name lies between the last slash and the extension.
        int startSrc = playPath.lastIndexOf('/', endSrc - 1);
        if (startSrc <= 0) return null;
        boolean subSpecCase;
        // index-v1-a1-00001.ts
        int subIv = playPath.lastIndexOf("-v1-a1", endSrc - 1);
        if (subIv > startSrc && subIv < endSrc) {
            subSpecCase = true;
        } else {
            subSpecCase = false;
            String host = MainUtil.getHost(playPath, false);
            if (!TextUtils.isEmpty(host)) {
                subSpecCase = host.endsWith("cdn.qooqlevideo.com");
            }
        }
        ArrayList<String> dataList = null;
        int endSub = -1;
        int padIdx = -1;
        if (!subSpecCase) {
            // 파일 이름 끝에서부터 마지막 숫자 부분 찾기
            int startSub = -1;
            // Scans backward from just before the extension for the last run of digits, giving the
            // range [startSub, endSub).
            int pos = endSrc - 1;
            while (pos != startSrc) {
                char ch = playPath.charAt(pos);
                if (ch >= '0' && ch <= '9') {
                    if (endSub == -1) {
                        endSub = pos + 1;
                    }
                    startSub = pos;
                } else if (endSub != -1) {
                    break;
                }
                pos--;
            }
            if (startSub == -1 || endSub == -1) return null;
            padIdx = findPadIndex(playPath, startSub, endSub, specCase);
            dataList = collectSegmentUrls(context, playPath, referer, padIdx, endSub, mDownItem, listener);
            // A list of one URL or fewer does not count as a sequence, so the leading digit run is
            // tried next.
            if (dataList != null && dataList.size() > 1) {
                return dataList;
            }
        }
        // 파일 이름 앞에서부터 첫 숫자 부분 찾기
        int startNext = -1;
        int endNext = -1;
        // Scans forward from the start of the file name for the first run of digits.
        for (int pos = startSrc + 1; pos != endSrc; pos++) {
            char ch = playPath.charAt(pos);
            if (ch >= '0' && ch <= '9') {
                if (startNext == -1) {
                    startNext = pos;
                }
                endNext = pos + 1;
            } else if (startNext != -1) {
                break;
            }
        }
        if (startNext != -1 && endNext != -1) {
            int padNext = findPadIndex(playPath, startNext, endNext, specCase);
            // The leading run is probed only if its position differs from the trailing attempt;
            // when subSpecCase skipped that attempt, padIdx and endSub are both -1, so it is
            // always probed.
            if (padIdx != padNext && endSub != endNext) {
                return collectSegmentUrls(context, playPath, referer, padNext, endNext, mDownItem, listener);
            }
        }
        // Otherwise the trailing-run result stands, even if it is null or has a single URL.
        return dataList;
    }

}
