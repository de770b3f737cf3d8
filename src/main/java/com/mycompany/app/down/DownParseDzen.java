package com.mycompany.app.down;

import android.content.Context;
import android.support.v4.media.StringSteps;
import android.text.TextUtils;

import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class DownParseDzen {
    /**
     * The video items share the first BaseURL and, when one is found, a single audio init and
     * media pair. The result is null if the manifest cannot be fetched or parsed, or if no
     * representation has id, width, height and both templates.
     */
    public static ArrayList<MainDownSvc.M3u8Item> parseM3u8List(
            Context context, String m3u8Url) {
        if (TextUtils.isEmpty(m3u8Url = MainUtil.normalizeText(m3u8Url))) {
            return null;
        }
        Document document = null;
        try {
            document = Jsoup.connect(m3u8Url).parser(Parser.xmlParser()).get();
        } catch (OutOfMemoryError e) {
            // Out-of-memory is passed to MainUtil. Any other fetch or parse failure leaves
            // document null, so the method returns null.
            MainUtil.onOutOfMemory(context);
        } catch (LinkageError | Exception e) {
        }
        if (document == null) {
            return null;
        }
        try {
            Elements baseUrlElements = document.getElementsByTag("BaseURL");
            if (baseUrlElements == null || baseUrlElements.size() == 0) {
                return null;
            }
            Element baseUrlElement = baseUrlElements.get(0);
            if (baseUrlElement == null) {
                return null;
            }
            String baseUrl = baseUrlElement.text();
            if (TextUtils.isEmpty(baseUrl)) {
                return null;
            }

            // 비디오 항목
            Elements videoElements = document.select("[mimeType*='video']");
            if (videoElements == null || videoElements.size() == 0) {
                return null;
            }
            ArrayList<MainDownSvc.M3u8Item> videoList = new ArrayList<>();
            // Each matched element is treated as a set whose children are representations and
            // whose grandchildren hold the segment template attributes.
            for (Element videoSet : videoElements) {
                if (videoSet == null) continue;
                Elements videoChildren = videoSet.children();
                if (videoChildren == null || videoChildren.size() == 0) {
                    continue;
                }
                for (Element videoRes : videoChildren) {
                    if (videoRes == null) continue;
                    Elements videoInfos = videoRes.children();
                    if (videoInfos == null || videoInfos.size() == 0) {
                        continue;
                    }
                    // Id, width and height are all required, and a representation missing any of
                    // them is skipped.
                    String id = videoRes.attr("id");
                    if (TextUtils.isEmpty(id)) continue;
                    String width = videoRes.attr("width");
                    if (TextUtils.isEmpty(width)) continue;
                    String height = videoRes.attr("height");
                    if (TextUtils.isEmpty(height)) continue;
                    String init = null;
                    String initName = null;
                    for (Element videoInfo : videoInfos) {
                        if (videoInfo == null) continue;
                        String videoInit = videoInfo.attr("initialization");
                        if (TextUtils.isEmpty(videoInit)) {
                            continue;
                        }
                        // The representation id fills the $RepresentationID$ placeholder, so each
                        // variant gets its own init and media names.
                        videoInit = videoInit.replace("$RepresentationID$", id);
                        if (TextUtils.isEmpty(videoInit)) continue;

                        String videoInitName = videoInfo.attr("media");
                        if (TextUtils.isEmpty(videoInitName)) {
                            continue;
                        }
                        videoInitName = videoInitName.replace("$RepresentationID$", id);
                        if (TextUtils.isEmpty(videoInitName)) continue;
                        // When several children carry both attributes, the last one wins.
                        init = videoInit;
                        initName = videoInitName;
                    }
                    if (TextUtils.isEmpty(init) || TextUtils.isEmpty(initName)) {
                        continue;
                    }
                    int widthValue = MainUtil.parseInt(width);
                    int heightValue = MainUtil.parseInt(height);

                    MainDownSvc.M3u8Item item = new MainDownSvc.M3u8Item();
                    item.url = baseUrl;
                    item.videoInit = init;
                    item.videoPath = initName;
                    item.quality = width + "x" + height;
                    // For example, width 1280 and height 720 give resolution "1280x720" and
                    // pixelCount 921600.
                    item.score = widthValue * heightValue;
                    videoList.add(item);
                }
            }
            if (videoList.isEmpty()) {
                return null;
            }

            // 항목 정렬
            DownParseList.SortM3u8 comparator = new DownParseList.SortM3u8();
            // A failed sort is ignored, and the list keeps manifest order.
            try {
                Collections.sort(videoList, comparator);
            } catch (Exception e) {
            }

            // 오디오 항목
            Elements audioElements = document.select("[mimeType*='audio']");
            // Audio is optional. Without it, the video items are returned with their audio fields
            // unset.
            if (audioElements != null && audioElements.size() != 0) {
                String init = null;
                String initName = null;
                for (Element audioSet : audioElements) {
                    if (audioSet == null) continue;
                    Elements audioChildren = audioSet.children();
                    if (audioChildren == null || audioChildren.size() == 0) {
                        continue;
                    }
                    for (Element audioRes : audioChildren) {
                        if (audioRes == null) continue;
                        Elements audioInfos = audioRes.children();
                        if (audioInfos == null || audioInfos.size() == 0) {
                            continue;
                        }
                        String id = audioRes.attr("id");
                        if (TextUtils.isEmpty(id)) continue;

                        for (Element audioInfo : audioInfos) {
                            if (audioInfo == null) continue;
                            String audioInit = audioInfo.attr("initialization");
                            if (TextUtils.isEmpty(audioInit)) {
                                continue;
                            }
                            audioInit = audioInit.replace("$RepresentationID$", id);
                            if (TextUtils.isEmpty(audioInit)) continue;

                            String audioInitName = audioInfo.attr("media");
                            if (TextUtils.isEmpty(audioInitName)) {
                                continue;
                            }
                            audioInitName = audioInitName.replace("$RepresentationID$", id);
                            if (TextUtils.isEmpty(audioInitName)) continue;
                            // These variables live outside both loops, so the last complete audio
                            // pair across all audio sets is the one attached to every video item.
                            init = audioInit;
                            initName = audioInitName;
                        }
                    }
                }

                // 비디오 항목에 오디오 정보 추가
                if (!TextUtils.isEmpty(init) && !TextUtils.isEmpty(initName)) {
                    for (MainDownSvc.M3u8Item item : videoList) {
                        if (item == null) continue;
                        item.audioInit = init;
                        item.audioPath = initName;
                    }
                }
            }
            return videoList;
        } catch (Exception e) {
        }
        return null;
    }

    public static MainDownSvc.M3u8Item parseM3u8Item(String m3u8Data) {
        if (TextUtils.isEmpty(m3u8Data = MainUtil.normalizeText(m3u8Data))) {
            return null;
        }
        // The data must have exactly five fields joined by "<,>": base URL, video init, video
        // media, audio init and audio media. Java's split drops trailing empty fields, so an empty
        // last field also fails the length check.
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
        // The literal "isNull" marks an absent audio field and becomes null.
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
     * baseUrl + mainUrl(예: main.mpd)
     * baseUrl + media 템플릿에서 번호를 치환한 형태(예: seg_1.m4s)
     *
     * @param context    앱 컨텍스트
     * @param baseUrl    MPD 기본 URL
     * @param referUrl   Referer 정보
     * @param mainUrl    MPD 메인 파일명 (예: main.mpd)
     * @param media      세그먼트명 템플릿 (예: seg_$Number$.m4s)
     * @param item       현재 다운로드 항목 객체 (상태 및 세그먼트 수 포함)
     * @param listener   취소 여부를 검사하는 리스너
     * @return 세그먼트 URL 리스트 (mainUrl + 각 세그먼트 URL), 실패 시 null 반환
     */
    public static ArrayList<String> findSegmentUrls(Context context, String baseUrl, String referUrl,
                                                    String mainUrl, String media, MainDownSvc.DownItem item, MainUtil.LoopCancelListener listener) {
        // At least one cancel source is required, plus a non-empty base URL, main name and
        // template.
        if ((item == null && listener == null) || TextUtils.isEmpty(baseUrl)
                || TextUtils.isEmpty(mainUrl) || TextUtils.isEmpty(media)) {
            return null;
        }

        // 0~9번 체크: 첫 세그먼트가 존재하지 않으면 종료
        int firstNum = 0;
        boolean findFirst = false;
        // If no segment in 0 to 9 exists, or the loop is canceled, findFirst stays false and the
        // method returns null.
        for (; firstNum < 10; ++firstNum) {
            if (isCanceled(item, listener)) {
                break;
            }
            if (isValidSegment(firstNum, context, baseUrl, media, referUrl)) {
                findFirst = true;
                break;
            }
        }
        if (findFirst) {
            // last + 1 번 체크
            int lastNumber = item != null ? item.segmentCount : 0;
            if (lastNumber > 1) {
                int perfect = -1;
                --lastNumber;
                if (!isCanceled(item, listener)
                        && isValidSegment(lastNumber, context, baseUrl, media, referUrl)
                        && !isCanceled(item, listener)
                        && !isValidSegment(lastNumber + 1, context, baseUrl, media, referUrl)) {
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
                // This is the coarse search. If segment 100 exists, it advances by 50 while
                // segments keep existing. Otherwise only 50 and then 0 are probed.
                if (!isCanceled(item, listener)) {
                    if (isValidSegment(100, context, baseUrl, media, referUrl)) {
                        startNum = findLastValidNumber(context, 100, 50, baseUrl, media, referUrl, item, listener);
                    }
                    // 0 체크
                    else {
                        int validNum = -1;
                        for (startNum = 50; startNum > -1; startNum -= 50) {
                            if (isCanceled(item, listener)) {
                                break;
                            }
                            if (isValidSegment(startNum, context, baseUrl, media, referUrl)) {
                                validNum = startNum;
                                break;
                            }
                        }
                        startNum = validNum;
                    }
                }

                // 찾은 번호로 범위 재설정
                if (startNum == -1) {
                    // No anchor was found, so the fine search starts from the first existing
                    // segment.
                    startNum = firstNum;
                }


                // Each pass starts from the last number already confirmed, so the end lies less
                // than the previous step beyond it. For example, with segments 0 to 237: step 50
                // stops at 200, then the passes reach 220, 230, 235 and 237, and step 1 confirms
                // 237. This works only if the numbering has no gaps.
                startNum = findLastValidNumber(context, startNum, 20, baseUrl, media, referUrl, item, listener);
                startNum = findLastValidNumber(context, startNum, 10, baseUrl, media, referUrl, item, listener);
                startNum = findLastValidNumber(context, startNum, 5, baseUrl, media, referUrl, item, listener);
                startNum = findLastValidNumber(context, startNum, 2, baseUrl, media, referUrl, item, listener);
                // A canceled pass returns -1, and every later pass then returns -1 at once, so a
                // cancel discards the list.
                lastNumber = findLastValidNumber(context, startNum, 1, baseUrl, media, referUrl, item, listener);
                if (lastNumber == -1) {
                    return null;
                }
            }

            ArrayList<String> mpdList = new ArrayList<>();
            // The first entry is the manifest URL. Segment URLs follow from firstNum to lastNumber
            // inclusive.
            mpdList.add(baseUrl + mainUrl);
            for (int i = firstNum, icount = lastNumber + 1; i < icount; ++i) {
                if (isCanceled(item, listener)) {
                    // Canceling while the list is being built discards it.
                    return null;
                }
                mpdList.add(StringSteps.newBuilder(baseUrl)
                        .append(media.replace("$Number$", Integer.toString(i))).toString());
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
     * @param referUrl     참조 URL
     * @param item         다운로드 아이템
     * @param loopListener 루프 취소 리스너
     * @return 마지막으로 유효한 번호 (없으면 시작 번호), 취소 시 -1
     */
    public static int findLastValidNumber(Context context, int startIdx, int step,
                                          String baseUrl, String media, String referUrl,
                                          MainDownSvc.DownItem item, MainUtil.LoopCancelListener loopListener) {
        // This returns the last available number in startIdx+step, startIdx+2*step and so on,
        // stopping at the first miss. If none is available, it returns startIdx itself, and probes
        // stay below 100000. For example, start 200 with step 20, where 220 exists and 240 does
        // not, gives 220.
        int result = startIdx;
        startIdx += step;
        while (startIdx < 100000) {
            if (isCanceled(item, loopListener)) {
                return -1;
            }
            if (isValidSegment(startIdx, context, baseUrl, media, referUrl)) {
                result = startIdx;
                startIdx += step;
            } else {
                break;
            }
        }

        return result;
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
     * @param number 세그먼트 번호
     * @param context 앱 컨텍스트
     * @param baseUrl 기본 URL
     * @param media 미디어 파일 템플릿
     * @param referUrl 참조 URL
     * @return 유효하면 true
     */
    public static boolean isValidSegment(int number, Context context, String baseUrl, String media, String referUrl) {
        // For example, the template "seg_$Number$.m4s" with 7 probes baseUrl + "seg_7.m4s" against
        // the given referer.
        String url = StringSteps.newBuilder(baseUrl)
                .append(media.replace("$Number$", Integer.toString(number)))
                .toString();
        return MainUtil.isUrlReachable(context, url, referUrl);
    }
}
