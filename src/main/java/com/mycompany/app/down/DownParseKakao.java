package com.mycompany.app.down;

import android.content.Context;
import android.support.v4.media.StringSteps;
import android.text.TextUtils;

import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * This parser uses the same numbered-segment probing as DownParseDzen. Here, however, the base URL
 * and query string are cut from the manifest URL, and the template is a String.format pattern
 * rather than a $Number$ placeholder.
 */
public class DownParseKakao {
    public static MainDownSvc.M3u8Item parseM3u8Item(String m3u8Data) {
        if (TextUtils.isEmpty(m3u8Data = MainUtil.normalizeText(m3u8Data))) {
            return null;
        }
        // This uses the same five-field "<,>" layout as DownParseDzen.parseM3u8Item. Trailing
        // empty fields are dropped by split and fail the length check, and "isNull" marks an
        // absent audio field.
        String[] values = m3u8Data.split("<,>");
        if (values == null || values.length != 5) {
            return null;
        }
        String baseUrl = values[0];
        if (baseUrl == null) {
            return null;
        }
        String init = values[1];
        if (init == null) {
            return null;
        }
        String initName = values[2];
        if (initName == null) {
            return null;
        }
        String audioInit = values[3];
        String audioInitName = values[4];
        if ("isNull".equals(audioInit)) {
            audioInit = null;
        }
        if ("isNull".equals(audioInitName)) {
            audioInitName = null;
        }

        MainDownSvc.M3u8Item item = new MainDownSvc.M3u8Item();
        item.url = baseUrl;
        item.videoInit = init;
        item.videoPath = initName;
        item.audioInit = audioInit;
        item.audioPath = audioInitName;
        return item;
    }

    /**
     * 주어진 URL에서 동영상 세그먼트 URL들을 탐색하여 목록을 반환합니다.
     * <p>
     * 이 메서드는 다음 단계로 동작합니다:
     * <p>
     * 1. 0~9번 중 처음으로 존재하는 세그먼트를 찾습니다 (없으면 실패 반환).
     * <p>
     * 2. 가능한 경우, 항목에 저장된 세그먼트 수보다 1 작은 번호가 유효하고
     * 저장된 번호가 무효이면 1 작은 번호를 마지막 번호로 사용합니다.
     * <p>
     * 3. 이전 단계가 실패하면, 마지막 유효 세그먼트를 단계적으로 찾아냅니다:
     * <p> - 100 번부터 시작해 100이 유효하면 50씩 증가시키며 최대 100000까지 유효성 검사
     * <p> - 100이 무효이면 50씩 감소시키며 최소 0까지 유효성 검사
     * <p>
     * - 이후 20 → 10 → 5 → 2 → 1 순으로 증가하면서 정확한 마지막 번호를 찾아냅니다.
     * <p>
     * 4. 최종적으로 결정된 마지막 번호(lastNumber)를 기반으로
     * [첫 번호부터 lastNumber까지]의 모든 세그먼트 URL을 리스트로 생성하여 반환합니다.
     * <p>
     * URL 형식 예시:
     * <p>
     * baseUrl + readyName + 쿼리 파라미터
     * baseUrl + media 템플릿에 번호를 적용한 형태(예: seg_00001.m4s) + 쿼리 파라미터
     *
     * @param context    앱 컨텍스트
     * @param mainUrl    MPD URL
     * @param referUrl   Referer 정보
     * @param readyName  첫 항목 파일명
     * @param media      세그먼트명 템플릿 (예: seg_%05d.m4s)
     * @param item       현재 다운로드 항목 객체 (상태 및 세그먼트 수 포함)
     * @param listener   취소 여부를 검사하는 리스너
     * @return 세그먼트 URL 리스트 (readyName URL + 각 세그먼트 URL), 실패 시 null 반환
     */
    public static ArrayList<String> findSegmentUrls(Context context, String mainUrl, String referUrl,
                                                    String readyName, String media, MainDownSvc.DownItem item, MainUtil.LoopCancelListener listener) {
        if ((item == null && listener == null) || TextUtils.isEmpty(mainUrl)
                || TextUtils.isEmpty(readyName) || TextUtils.isEmpty(media)) {
            return null;
        }

        // baseUrl 추출
        String baseUrl;
        {
            // The base is everything up to and including the last '/' before ".mpd"; for example,
            // "a/b/main.mpd?k=v" gives "a/b/". A ".mpd" at index 0, or one with no '/' before it,
            // returns null.
            int index1 = mainUrl.indexOf(".mpd");
            if (index1 <= 0) {
                return null;
            }
            int index2 = mainUrl.lastIndexOf('/', index1 - 1);
            if (index2 == -1) {
                return null;
            }
            baseUrl = mainUrl.substring(0, index2 + 1);
            if (TextUtils.isEmpty(baseUrl)) {
                return null;
            }
        }

        // queryParam 추출
        String queryParam;
        {
            // This is the index just past ".mpd". lastIndexOf searches backward from it, so only a
            // '?' at or before that spot is found. For example, "a/b/main.mpd?k=v" gives "?k=v".
            // The '?' is included, and the string is appended to the ready URL and every segment
            // URL.
            int index = mainUrl.indexOf(".mpd") + 4;
            if (index < mainUrl.length()) {
                int index2 = mainUrl.lastIndexOf('?', index);
                if (index2 != -1) {
                    queryParam = mainUrl.substring(index2);
                } else {
                    queryParam = null;
                }
            } else {
                queryParam = null;
            }
        }

        int firstNum = 0;
        boolean findFirst = false;
        for (; firstNum < 10; ++firstNum) {
            if (isCanceled(item, listener)) {
                break;
            }
            if (isValidSegment(context, firstNum, baseUrl, media, queryParam, referUrl)) {
                findFirst = true;
                break;
            }
        }
        if (findFirst) {
            // This fast path works as in DownParseDzen. It is accepted only if segmentCount-1
            // exists and segmentCount does not; counts of 0 or 1 go straight to the stepwise
            // search.
            int lastNumber = item != null ? item.segmentCount : 0;
            if (lastNumber > 1) {
                int perfect = -1;
                --lastNumber;
                if (!isCanceled(item, listener)
                        && isValidSegment(context, lastNumber, baseUrl, media, queryParam, referUrl)
                        && !isCanceled(item, listener)
                        && !isValidSegment(context, lastNumber + 1, baseUrl, media, queryParam, referUrl)) {
                    perfect = lastNumber;
                }
                if (perfect != -1) {
                    lastNumber = perfect;
                } else {
                    lastNumber = -1;
                }
            } else {
                lastNumber = -1;
            }

            // 단계별 탐색
            if (lastNumber == -1) {
                // 100 체크
                int startNum = -1;
                // For the coarse search, if segment 100 exists it advances by 50. Otherwise only
                // 50 and then 0 are probed, and with neither present the search falls back to
                // firstNum.
                if (!isCanceled(item, listener)) {
                    if (isValidSegment(context, 100, baseUrl, media, queryParam, referUrl)) {
                        startNum = findLastValidNumber(context, 100, 50, baseUrl, media, queryParam, referUrl, item, listener);
                    }
                    // 0 체크
                    else {
                        int validNum = -1;
                        for (startNum = 50; startNum > -1; startNum -= 50) {
                            if (isCanceled(item, listener)) {
                                break;
                            }
                            if (isValidSegment(context, startNum, baseUrl, media, queryParam, referUrl)) {
                                validNum = startNum;
                                break;
                            }
                        }
                        startNum = validNum;
                    }
                }

                // 찾은 번호로 범위 재설정
                if (startNum == -1) {
                    startNum = firstNum;
                }


                // step 순서로 유효성 검사 및 조정
                startNum = findLastValidNumber(context, startNum, 20, baseUrl, media, queryParam, referUrl, item, listener);
                startNum = findLastValidNumber(context, startNum, 10, baseUrl, media, queryParam, referUrl, item, listener);
                startNum = findLastValidNumber(context, startNum, 5, baseUrl, media, queryParam, referUrl, item, listener);
                startNum = findLastValidNumber(context, startNum, 2, baseUrl, media, queryParam, referUrl, item, listener);
                lastNumber = findLastValidNumber(context, startNum, 1, baseUrl, media, queryParam, referUrl, item, listener);
                if (lastNumber == -1) {
                    return null;
                }
            }

            ArrayList<String> mpdList = new ArrayList<>();
            // The first entry is readyName under the base URL, with the query string appended when
            // present. Segments follow from firstNum to lastNumber inclusive.
            mpdList.add(StringSteps.newBuilder(baseUrl, readyName)
                    .append(!TextUtils.isEmpty(queryParam) ? queryParam : "").toString());
            for (int i = firstNum, icount = lastNumber + 1; i < icount; ++i) {
                if (isCanceled(item, listener)) {
                    return null;
                }
                mpdList.add(formatSegmentUrl(i, baseUrl, media, queryParam));
            }
            return mpdList;
        }

        return null;
    }

    /**
     * 시작 번호(startIdx)부터 반복 증가(step)하면서 유효한 세그먼트 번호 중 마지막 번호를 찾음
     *
     * @param context      앱 컨텍스트
     * @param startIdx     시작 번호
     * @param step         증가 간격
     * @param baseUrl      기본 URL
     * @param media        미디어 파일 템플릿
     * @param queryParam   쿼리 파라미터
     * @param referUrl     참조 URL
     * @param item         다운로드 아이템
     * @param loopListener 루프 취소 리스너
     * @return 마지막으로 유효한 번호 (없으면 시작 번호), 취소 시 -1
     */
    public static int findLastValidNumber(Context context, int startIdx, int step,
                                          String baseUrl, String media, String queryParam,
                                          String referUrl, MainDownSvc.DownItem item,
                                          MainUtil.LoopCancelListener loopListener) {
        int result = startIdx;
        startIdx += step;
        // Probes stop below 100000. A cancel returns -1, which makes every later pass return -1 as
        // well.
        while (startIdx < 100000) {
            if (isCanceled(item, loopListener)) {
                return -1;
            }
            if (isValidSegment(context, startIdx, baseUrl, media, queryParam, referUrl)) {
                result = startIdx;
                startIdx += step;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * 세그먼트 URL 생성
     *
     * @param number 세그먼트 번호
     * @param baseUrl 기본 URL
     * @param media 미디어 파일 템플릿
     * @param queryParam 쿼리 파라미터
     * @return 생성된 URL
     */
    public static String formatSegmentUrl(int number, String baseUrl, String media, String queryParam) {
        StringBuilder sb = StringSteps.newBuilder(baseUrl);
        // The template is a format pattern taking one integer. Locale.US keeps the digits ASCII;
        // for example, "seg_%05d.m4s" with 7 gives "seg_00007.m4s".
        sb.append(String.format(Locale.US, media, number));
        if (!TextUtils.isEmpty(queryParam)) {
            sb.append(queryParam);
        }
        return sb.toString();
    }

    /**
     * 취소 여부 확인 (DownItem과 LoopCancelListener 둘 다 지원)
     *
     * @param item 다운로드 아이템
     * @param loopListener 루프 취소 리스너
     * @return 취소되었으면 true
     */
    public static boolean isCanceled(MainDownSvc.DownItem item, MainUtil.LoopCancelListener loopListener) {
        // When an item is given, its state alone decides, and the listener is ignored.
        if (item != null) {
            return item.state == 6;
        }
        return loopListener != null && loopListener.isCancelled();
    }

    /**
     * 세그먼트 유효성 검사
     *
     * @param context 앱 컨텍스트
     * @param number 세그먼트 번호
     * @param baseUrl 기본 URL
     * @param media 미디어 파일 템플릿
     * @param queryParam 쿼리 파라미터
     * @param referUrl 참조 URL
     * @return 유효하면 true
     */
    public static boolean isValidSegment(Context context, int number, String baseUrl, String media, String queryParam, String referUrl) {
        return MainUtil.isUrlReachable(context, formatSegmentUrl(number, baseUrl, media, queryParam), referUrl);
    }
}
