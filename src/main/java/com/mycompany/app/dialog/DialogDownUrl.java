package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.load.model.GlideUrl;
import com.frostwire.jlibtorrent.TorrentInfo;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownAdapter;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyAdFrame;
import com.mycompany.app.view.MyAdNative;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.web.WebNestView;
import com.mycompany.app.web.WebSnsLoad;
import com.mycompany.app.web.WebViewActivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog that shows a URL to download (name, folder, size, preview) before the download
 * starts, and hands the chosen file to DownUrlListener.onDownload. A page URL (loadInfo) is first
 * searched for its media (SNS loader, preset list or torrent check) and the found items are listed.
 *
 * The views are built in posted steps: checkDownInfo (background, DialogDownUrl$1) works out the
 * name and folder, startDownInfo (DialogDownUrl$2) builds the frame, DialogDownUrl$3 the path row,
 * load area, list and bottom bar, and DialogDownUrl$4 colours and listeners; DialogDownUrl$17 then
 * shows the dialog and starts loading. The listeners and tasks are the numbered DialogDownUrl$N
 * classes; this class uses lambdas and named classes only, so no anonymous class takes one of their
 * names.
 */
public class DialogDownUrl extends MyDialogBottom {
    // 다운로드 동작 전달
    public interface DownUrlListener {
        WebNestView getWebView();

        void onOpenUrl(String url, String name);

        void onSetDown(String url, String name, String mime);

        void onDownload(String url, MainUri.UriItem uriItem, int mode, boolean content, String mime,
                        String referer);

        void onDownError(int code, String text);

        void onPreview(String url, String name, String mime, boolean direct);

        void onDownAlbum(String url, String name, String mime);
    }

    // 동영상 포스터 주소
    public interface DownPosterListener {
        String getPosterUrl(String url);
    }

    public Context mContext;
    public DownUrlListener urlListener;
    public DownPosterListener posterListener;

    // 다운로드 정보
    public String downUrl;
    public String downReferer;
    public String userAgent;
    // MIME type, passed as the third value of the listener actions
    public String downExtra;
    public long fileSize;
    public int mUrlType;
    public int mFileType;
    public int mSiteType;
    public int downMode;
    public int loadMode;
    public int listType;
    // 미디어를 찾을 페이지 주소 (생성자 4번째 인자: 뜻이 확실하지 않음, 생성자 주석 참고)
    public String loadInfo;
    public List mFileList;
    public int mFileCount;
    public List<WebViewActivity.FaceItem> faceList;
    public List presetList;
    public boolean isListMode;
    public boolean isDirectUrl;
    public String mixUrl;

    // 파일명, 경로
    public String nameOrigin;
    public boolean nameChanged;
    public String pendingName;
    public MainUri.UriItem pendingItem;
    public ArrayList<String> pathList;
    public MyPopupMenu pathMenu;
    public String downPath;
    public String mDirName;
    public String mPendingText;
    public String mSavedText;
    public boolean mPendingPlay;
    public boolean mHideExtra;
    public int editState;
    public int mStartAction;

    // 주소 확인 중인 주소 (checkDownUrl). cachedName, cachedMime 은 DialogDownUrl$13, $14$1 이 비우기만 함
    public String cachedUrl;
    public String cachedName;
    public String cachedMime;

    // 토렌트
    public boolean isTorrent;
    public boolean torrentContent;
    public String torrentUrl;
    public TorrentInfo torrentInfo;
    public String mTorrentName;
    public long mTorrentSize;

    // 목록
    public WebSnsLoad snsLoad;
    public List<MainDownAdapter.DownListItem> mItemList;
    public MainDownAdapter mListAdapter;
    public int totalCount;
    public int errorCode;
    public int mLoadState;
    public boolean mShowGuide;
    // DialogDownUrl$26 이 비우기만 함 (읽는 곳 없음)
    public boolean isListShown;
    public int mClickPos;
    public MainDownAdapter.DownListItem selectedItem;
    public WebViewActivity.FaceItem selectedFace;
    public MainDownAdapter.DownListItem mLongItem;
    public MainDownSvc.M3u8Item mVideoFirst;
    public WebViewActivity.FaceItem mVideoSecond;
    public MainDownAdapter.DownListItem mMenuItem;
    public MainDownSvc.M3u8Item mMenuFirst;
    public WebViewActivity.FaceItem mMenuSecond;
    public MyPopupMenu itemMenu;

    // 미리보기, 포스터
    public DialogDownSize sizeDialog;
    public DialogPreview previewDialog;
    public String previewPath;
    public String posterUrl;
    public boolean isPosterUrl;
    public String thumbUrl;
    public String mImageUrl;
    public GlideUrl mGlideUrl;
    public GlideRequests mGlideRequests;

    // 광고
    public MyAdFrame adFrame;
    public MyAdNative adNative;
    public boolean isAdLoading;
    public boolean isAdWaiting;
    // 광고 높이 (340dp, DialogDownUrl$4): 광고가 없을 때 배경에 비워두는 높이. 이름과 달리 색이 아님
    // (DialogDownUrl$17, $18 이 이 이름으로 읽음)
    public int themeColor;
    public Runnable mAdTask;

    public boolean isRunning;
    public boolean dismissed;

    // 뷰
    public MyDialogLinear mDialogView;
    public View mShownView;
    public MyLineFrame mMainLayout;
    public MyRoundImage mHeadView;
    public AppCompatTextView mDescView;
    public MyButtonImage mHelpButton;
    public MyButtonImage mSettingButton;
    public AppCompatTextView mBarView;
    public RelativeLayout mLoadLayout;
    public MyLineLinear mControlView;
    public MyLineText mApplyView;
    public MyLineText mExtraView;
    public MyLineText mExtraButton;
    public MyLineLinear mHeadLayout;
    public View mEmptyView;
    public AppCompatTextView mLabelView;
    public MyEditText nameEdit;
    public AppCompatTextView mInfoView;
    public FrameLayout mListLayout;
    public FrameLayout mBottomLayout;
    // DialogDownUrl$3
    public MyLineRelative mNotiButton;
    public AppCompatTextView mSubLabelView;
    public AppCompatTextView mPathView;
    public MyButtonImage mOpenButton;
    public MyButtonImage mShareButton;
    public MyButtonImage mInfoButton;
    public MyButtonImage mPlayView;
    public MyButtonImage mPlayButton;
    public MyRoundImage mImageView;
    public MyCoverView coverView;
    public AppCompatTextView messageText;
    public MyButtonText bottomButton;
    public MyButtonText errorButton;
    public MyRecyclerView mListView;
    public MyLineLinear mBotFrame;
    public AppCompatTextView mDownView;
    public MyLineText mFastView;
    // 빠른 다운로드 버튼이 보일 때만 설정됨 (DialogDownUrl$7$1 은 있으면 내용 다운로드로 시작)
    public View confirmView;

    /**
     * mime may be empty: it is then worked out from the URL. size 0 or less means unknown.
     * pageUrl (kept in loadInfo): what the 4th argument is, is not known. The web callers pass a
     * page URL, a referer or a save name there and the image viewers null; the parts use it as the
     * page whose media is searched (DialogDownUrl$17, the list adapters, the error report of $34).
     */
    public DialogDownUrl(Activity activity, String url, String referer, String pageUrl, String agent,
                         String mime, long size, int urlType, int mode, List fileList, int fileCount,
                         List faces, boolean listMode, int downType, DownUrlListener listener) {
        super(activity);
        mContext = getContext();
        downUrl = url;
        downReferer = referer;
        loadInfo = pageUrl;
        userAgent = agent;
        downExtra = mime;
        fileSize = size;
        mUrlType = urlType;
        loadMode = mode;
        mFileList = fileList;
        mFileCount = fileCount;
        faceList = faces;
        isListMode = listMode;
        downMode = downType;
        urlListener = listener;
        // 찾을 페이지가 없으면 다시 찾기 버튼도 없음
        mHideExtra = TextUtils.isEmpty(pageUrl);

        runTask(new DialogDownUrl$1(this));
    }

    /**
     * Background step: the default name, the MIME type, the folder list and the folder name. Runs
     * from DialogDownUrl$1, which dismisses the dialog when this throws.
     */
    public static void checkDownInfo(DialogDownUrl dialog) {
        Context context = dialog.mContext;
        if (context == null) {
            return;
        }
        String url = dialog.downUrl;
        dialog.downExtra = MainUtil.getMimeType(url, null, dialog.downExtra, true);
        dialog.nameOrigin = MainUtil.getFileName(url, null, dialog.downExtra, true);
        dialog.isDirectUrl = !URLUtil.isNetworkUrl(url);
        String mime = dialog.downExtra;
        // 이미지, 동영상, 음악은 재생 버튼으로 미리보기
        dialog.mPendingPlay = mime != null
                && (mime.startsWith("image/") || mime.startsWith("video/") || mime.startsWith("audio/"));
        // 토렌트로 보이면 DialogDownUrl$40 에서 확인
        if ("application/x-bittorrent".equals(mime)
                || (url != null && url.toLowerCase().endsWith(".torrent"))) {
            dialog.mFileType = 13;
        }

        dialog.pathList = MainUri.getPathList(context);
        PrefPath.downPath = MainUri.checkPath(context, PrefPath.downPath, dialog.pathList);
        dialog.mPendingText = MainUri.getPathName(context, MainUri.getDownPath());

        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new DialogDownUrl$2(dialog));
    }

    /**
     * Builds the frame of the dialog: header (title, size and settings buttons), URL bar, load
     * area, name field, list area and bottom area. DialogDownUrl$3 fills the areas next.
     */
    public static void startDownInfo(DialogDownUrl dialog) {
        Context context = dialog.mContext;
        if (context == null) {
            return;
        }
        MyDialogLinear dialogView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

        NestedScrollView scrollView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        scrollParams.weight = 1.0f;
        ViewGroup scrollChild = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewLinear(dialogView, scrollView,
                scrollParams, context, LinearLayout.VERTICAL);
        scrollView.addView(scrollChild, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 상단
        FrameLayout topLayout = new FrameLayout(context);
        scrollChild.addView(topLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 광고뷰
        MyAdFrame adFrame = null;
        if (MainApp.isAdEnabled(context)) {
            adFrame = new MyAdFrame(context);
            adFrame.setMinimumHeight((int) MainUtil.dpToPx(context, 340.0f));
            adFrame.setVisibility(View.GONE);
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adParams.gravity = Gravity.BOTTOM;
            topLayout.addView(adFrame, adParams);
        }

        // 제목 프레임
        MyLineFrame mainLayout = new MyLineFrame(context);
        mainLayout.setLinePad(MainApp.PADDING_LARGE);
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainParams.gravity = Gravity.BOTTOM;
        topLayout.addView(mainLayout, mainParams);

        MyRoundImage headView = new MyRoundImage(context);
        headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headView.setIconRes(MainApp.isDarkMode ? 0xFF3F3F3F : 0xFFF8F8F8, R.drawable.outline_image_black_24);
        FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        headParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        headParams.setMarginStart(MainApp.PADDING_LARGE);
        mainLayout.addView(headView, headParams);

        int titleHeight = (int) MainUtil.dpToPx(context, 72.0f);
        AppCompatTextView descView = new AppCompatTextView(context, null);
        descView.setGravity(Gravity.CENTER_VERTICAL);
        descView.setMaxLines(2);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        descView.setText(dialog.nameOrigin);
        FrameLayout.LayoutParams descParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        descParams.setMarginStart(titleHeight);
        // 오른쪽 두 버튼 자리
        descParams.setMarginEnd(MainApp.buttonSize * 2);
        mainLayout.addView(descView, descParams);

        // 상단 메뉴 버튼
        LinearLayout menuFrame = new LinearLayout(context);
        menuFrame.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, titleHeight);
        menuParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        mainLayout.addView(menuFrame, menuParams);
        MyButtonImage helpButton = new MyButtonImage(context);
        helpButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        helpButton.setBgPreRadius(MainApp.BG_PRE_RADIUS);
        menuFrame.addView(helpButton, MainApp.buttonSize, titleHeight);
        MyButtonImage settingButton = new MyButtonImage(context);
        settingButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        settingButton.setBgPreRadius(MainApp.BG_PRE_RADIUS);
        settingButton.setVisibility(View.GONE);
        menuFrame.addView(settingButton, MainApp.buttonSize, titleHeight);

        // 주소 표시
        AppCompatTextView barView = new AppCompatTextView(context, null);
        barView.setPadding(MainApp.PADDING_LARGE, MainApp.padSmall, MainApp.PADDING_LARGE, MainApp.padSmall);
        barView.setSingleLine(true);
        barView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        barView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        barView.setText(dialog.downUrl);
        scrollChild.addView(barView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 크기 표시
        AppCompatTextView infoView = new AppCompatTextView(context, null);
        infoView.setPadding(MainApp.PADDING_LARGE, 0, MainApp.PADDING_LARGE, MainApp.padSmall);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        infoView.setVisibility(View.GONE);
        scrollChild.addView(infoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 로딩 영역 (DialogDownUrl$3 에서 채움), 다시 찾기와 목록 버튼
        RelativeLayout loadLayout = new RelativeLayout(context);
        scrollChild.addView(loadLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyLineLinear controlView = new MyLineLinear(context);
        controlView.setBaselineAligned(false);
        controlView.setOrientation(LinearLayout.HORIZONTAL);
        controlView.setLinePad(MainApp.PADDING_LARGE);
        controlView.setLineUp(true);
        controlView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
        controlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loadLayout.addView(controlView, controlParams);

        MyLineText extraView = new MyLineText(context);
        extraView.setGravity(Gravity.CENTER);
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        extraView.setText(R.string.retry);
        extraView.setVisibility(View.GONE);
        LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        extraParams.weight = 1.0f;
        controlView.addView(extraView, extraParams);

        MyLineText applyView = new MyLineText(context);
        applyView.setGravity(Gravity.CENTER);
        applyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        applyView.setText(R.string.list);
        LinearLayout.LayoutParams applyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        applyParams.weight = 1.0f;
        controlView.addView(applyView, applyParams);

        // 파일명, 경로 (경로는 DialogDownUrl$3 에서 추가)
        MyLineLinear headLayout = new MyLineLinear(context);
        headLayout.setOrientation(LinearLayout.VERTICAL);
        headLayout.setLinePad(MainApp.PADDING_LARGE);
        headLayout.setLineUp(true);
        scrollChild.addView(headLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View emptyView = new View(context);
        headLayout.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.PADDING_MEDIUM);

        FrameLayout nameLayout = new FrameLayout(context);
        nameLayout.setPaddingRelative(MainApp.PADDING_LARGE, (int) MainUtil.dpToPx(context, 12.0f),
                (int) MainUtil.dpToPx(context, 10.0f), (int) MainUtil.dpToPx(context, 12.0f));
        headLayout.addView(nameLayout, ViewGroup.LayoutParams.MATCH_PARENT, (int) MainUtil.dpToPx(context, 88.0f));

        AppCompatTextView labelView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(
                context, null, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        labelView.setText(R.string.name);
        nameLayout.addView(labelView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyEditText editView = new MyEditText(context);
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setGravityLineDirection(editView, Gravity.CENTER_VERTICAL, true, View.TEXT_DIRECTION_LTR);
        editView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editView.setTextCursorDrawable(R.drawable.edit_cursor);
        }
        editView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editView.setBackground(null);
        // 글자 감시(DialogDownUrl$6)를 붙이기 전에 채우므로 수정으로 보지 않음
        editView.setText(dialog.nameOrigin);
        FrameLayout.LayoutParams editParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemSize);
        editParams.gravity = Gravity.BOTTOM | Gravity.START;
        nameLayout.addView(editView, editParams);

        // 목록 영역, 하단 버튼 영역
        FrameLayout listLayout = new FrameLayout(context);
        scrollChild.addView(listLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout bottomLayout = new FrameLayout(context);
        dialogView.addView(bottomLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.mDialogView = dialogView;
        dialog.adFrame = adFrame;
        dialog.mMainLayout = mainLayout;
        dialog.mHeadView = headView;
        dialog.mDescView = descView;
        dialog.mHelpButton = helpButton;
        dialog.mSettingButton = settingButton;
        dialog.mBarView = barView;
        dialog.mLoadLayout = loadLayout;
        dialog.mControlView = controlView;
        dialog.mExtraView = extraView;
        dialog.mApplyView = applyView;
        dialog.mHeadLayout = headLayout;
        dialog.mEmptyView = emptyView;
        dialog.mLabelView = labelView;
        dialog.nameEdit = editView;
        dialog.mInfoView = infoView;
        dialog.mListLayout = listLayout;
        dialog.mBottomLayout = bottomLayout;

        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new DialogDownUrl$3(dialog));
    }

    // 다이얼로그 내용 설정 후 리스너 호출
    public void setDialogView(View view, BotViewListener listener) {
        // DialogDownUrl$3 에서 만든 하단 버튼
        if (mDownView != null) {
            mDownView.setOnClickListener(v -> postDown(false));
        }
        if (mFastView != null) {
            mFastView.setOnClickListener(v -> postDown(true));
        }
        updateBot(true);
        setBotView(view, listener);
    }

    // 연속 클릭 방지 후 다운로드 시작
    public void postDown(final boolean content) {
        if (mDownView == null || isRunning) {
            return;
        }
        isRunning = true;
        mDownView.post(() -> {
            startDown(this, content);
            isRunning = false;
        });
    }

    /**
     * Checks the folder and the name, then hands the name to DialogDownUrl$49, which makes the
     * file and passes it on. content: for a torrent, download its content instead of the .torrent
     * file.
     */
    public static void startDown(DialogDownUrl dialog, boolean content) {
        if (dialog.mContext == null || dialog.nameEdit == null) {
            return;
        }
        // 다운로드 경로 지정 X
        if (TextUtils.isEmpty(MainUri.getDownPath())) {
            MainUtil.showToast(dialog.mContext, R.string.select_dir);
            return;
        }
        String name = MainUtil.getEditText(dialog.nameEdit, true);
        if (TextUtils.isEmpty(name)) {
            MainUtil.showToast(dialog.mContext, R.string.input_name);
            return;
        }
        // 긴 파일명
        if (name.getBytes().length > 200) {
            MainUtil.showToast(dialog.mContext, R.string.long_name);
            return;
        }
        MainUtil.hideKeyboard(dialog.mContext, dialog.nameEdit);
        dialog.torrentContent = content;
        dialog.pendingName = MainUtil.getSafeName(name);
        dialog.runTask(new DialogDownUrl$49(dialog));
    }

    /**
     * Only the file name is shown in the name field until the user edits it; after an edit the
     * typed name stays.
     */
    public void setDownName(String name) {
        if (nameEdit == null || TextUtils.isEmpty(name) || nameChanged) {
            return;
        }
        nameOrigin = MainUtil.getSafeName(name);
        nameEdit.setText(nameOrigin);
        if (mDescView != null) {
            mDescView.setText(nameOrigin);
        }
    }

    // 경로 표시 (null 이면 저장된 폴더 이름)
    public void updatePath(String dirName) {
        if (dirName != null) {
            mDirName = dirName;
        }
        downPath = MainUri.getDownPath();
        if (mPathView == null) {
            return;
        }
        if (TextUtils.isEmpty(downPath)) {
            mPathView.setText(R.string.not_selected);
            mPathView.setTextColor(0xFFF44336);
            return;
        }
        mPathView.setText(mDirName);
        mPathView.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK);
    }

    // 크기 표시 (토렌트는 내용 크기)
    public void updateSize() {
        if (mInfoView == null) {
            return;
        }
        long size = isTorrent ? mTorrentSize : fileSize;
        if (size <= 0) {
            mInfoView.setVisibility(View.GONE);
            return;
        }
        mInfoView.setText(MainUtil.formatSize(size));
        mInfoView.setVisibility(View.VISIBLE);
    }

    // 파일 하나: 크기를 모르면 주소 확인
    public void checkUrl() {
        if (fileSize <= 0 && URLUtil.isNetworkUrl(downUrl)) {
            checkDownUrl(this, downUrl);
            return;
        }
        updateSize();
    }

    /**
     * Asks the server (or the file) for the name, MIME type and size of url in the background. The
     * result applies only while cachedUrl still holds url: DialogDownUrl$13 and DialogDownUrl$14$1
     * clear it to drop a result that comes late.
     */
    public static void checkDownUrl(final DialogDownUrl dialog, final String url) {
        if (TextUtils.isEmpty(url)) {
            MainUtil.showToast(dialog.mContext, R.string.invalid_url);
            return;
        }
        dialog.cachedUrl = url;
        dialog.runTask(() -> {
            Context context = dialog.mContext;
            if (context == null) {
                return;
            }
            String name;
            String mime = null;
            long size = -1;
            // A server that names no file leaves the name the dialog opened with (the page's)
            boolean serverNamed = true;
            if (URLUtil.isNetworkUrl(url)) {
                String disposition = null;
                HttpURLConnection conn = null;
                try {
                    conn = MainUtil.openConnection(context, url, dialog.downReferer, 0, 0, false,
                            dialog.userAgent, true);
                    if (conn != null) {
                        conn.setRequestMethod("HEAD");
                        conn.connect();
                        disposition = conn.getHeaderField("Content-Disposition");
                        mime = conn.getContentType();
                        size = conn.getContentLengthLong();
                    }
                } catch (Exception e) {
                    // 확인 실패: 주소의 이름만 사용
                }
                if (conn != null) {
                    conn.disconnect();
                }
                // "text/html; charset=utf-8" 의 뒤쪽 제거
                if (mime != null && mime.contains(";")) {
                    mime = mime.substring(0, mime.indexOf(';')).trim();
                }
                name = MainUtil.getFileName(url, disposition, mime, true);
                serverNamed = !TextUtils.isEmpty(disposition);
            } else {
                name = MainUtil.getFileName(context, url);
                size = MainUtil.getFileSize(context, url);
            }
            final String resultName = name;
            final boolean resultNamed = serverNamed;
            final String resultMime = mime;
            final long resultSize = size;
            if (dialog.handler == null) {
                return;
            }
            dialog.handler.post(() -> {
                if (!url.equals(dialog.cachedUrl)) {
                    return;
                }
                if (!TextUtils.isEmpty(resultMime)) {
                    dialog.downExtra = resultMime;
                }
                if (resultSize > 0) {
                    dialog.fileSize = resultSize;
                }
                if (resultNamed || dialog.nameEdit == null || dialog.nameEdit.length() == 0) {
                    dialog.setDownName(resultName);
                }
                dialog.updateSize();
            });
        });
    }

    /**
     * Result of the folder picker that MainUtil.pickDirectory opened (code 19). Other codes return
     * false for the caller to handle.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 19) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            String dir = MainUri.getTreePath(uri);
            if (TextUtils.isEmpty(dir)) {
                MainUtil.showToast(mContext, R.string.invalid_path);
                return true;
            }
            if (!dir.equals(PrefPath.downPath)) {
                PrefPath.downPath = dir;
                runTask(new DialogDownUrl$47(this));
            }
            MainUtil.takeUriPermission(mContext, uri);
        }
        return true;
    }

    public void onConfigChanged(boolean isLand) {
        setViewMode(isLand ? 1 : 0);
    }

    // 1: 가로 화면
    public int getViewMode() {
        return isLandscape() ? 1 : 0;
    }

    /**
     * On a low landscape screen the ad and the header are hidden. Otherwise a loaded ad takes the
     * header's place, and without one the header shows with themeColor (the ad height) left free.
     */
    public void setViewMode(int mode) {
        if (mDialogView == null || mMainLayout == null) {
            return;
        }
        int backColor = MainApp.isDarkMode ? 0xFF212121 : Color.WHITE;
        if (mode == 1 && isCompact()) {
            if (adNative != null) {
                adNative.setVisibility(View.GONE);
            }
            if (adFrame != null) {
                mDialogView.setBackColor(backColor, 0);
                adFrame.setVisibility(View.GONE);
            }
            mMainLayout.setVisibility(View.GONE);
            return;
        }
        if (adNative != null && adNative.isLoaded()) {
            adNative.setVisibility(View.VISIBLE);
            mDialogView.setBackColor(backColor, 0);
            mMainLayout.setVisibility(View.GONE);
        } else {
            if (adNative != null) {
                adNative.setVisibility(View.GONE);
            }
            if (adFrame != null) {
                mDialogView.setBackColor(backColor, themeColor);
            }
            mMainLayout.setVisibility(View.VISIBLE);
        }
        if (adFrame != null) {
            adFrame.setVisibility(View.VISIBLE);
        }
    }

    // 광고 상태에 맞춰 표시
    public void updateAdView() {
        if (adFrame == null || adNative == null) {
            return;
        }
        if (adNative.isLoaded()) {
            // 광고가 있으면 눌러도 닫지 않음
            adFrame.setOnClickListener(null);
            adNative.setDarkMode(MainApp.isDarkMode);
        }
        setViewMode(getViewMode());
    }

    /**
     * Starts an action of the icon row after delay ms without a click: 0 runs the Open button's
     * action (onDownAlbum), 1 the Share button's (onOpenUrl).
     */
    public void runAction(int delay, final int action, final String url) {
        if (handler == null) {
            return;
        }
        handler.postDelayed(() -> {
            if (urlListener == null) {
                return;
            }
            String name = MainUtil.getEditText(nameEdit, true);
            if (action == 0) {
                urlListener.onDownAlbum(url, name, downExtra);
            } else {
                urlListener.onOpenUrl(url, name);
            }
        }, delay);
    }

    public void showLoading(boolean show) {
        if (coverView == null) {
            return;
        }
        if (show) {
            if (messageText != null) {
                messageText.setVisibility(View.GONE);
            }
            if (errorButton != null) {
                errorButton.setVisibility(View.GONE);
            }
            if (mControlView != null) {
                mControlView.setVisibility(View.GONE);
            }
            coverView.setVisibility(View.VISIBLE);
            updateBot(false);
            return;
        }
        coverView.setVisibility(View.GONE);
        updateBot(true);
    }

    /**
     * The download button is enabled with enable. The fast button (R.string.fast_down) starts the
     * download with content true, and confirmView holds it while it shows.
     * Not known: that the fast button (and so confirmView) belongs to torrents only. It is tied to
     * isTorrent here because the parts test content only together with isTorrent (DialogDownUrl$49,
     * $49$1; for other files it is only passed on to onDownload); no part shows or hides the button.
     */
    public void updateBot(boolean enable) {
        if (mBotFrame == null || mDownView == null) {
            return;
        }
        mBotFrame.setVisibility(View.VISIBLE);
        mDownView.setEnabled(enable);
        mDownView.setAlpha(enable ? 1.0f : 0.3f);
        if (mFastView == null) {
            return;
        }
        if (enable && isTorrent) {
            confirmView = mFastView;
            mFastView.setVisibility(View.VISIBLE);
        } else {
            confirmView = null;
            mFastView.setVisibility(View.GONE);
        }
    }

    /**
     * After the torrent check (DialogDownUrl$40): a torrent gets its name, and the fast button for
     * its content.
     */
    public void updateView(boolean loading) {
        isTorrent = mFileType == 13;
        if (isTorrent) {
            setDownName(mTorrentName);
        }
        showLoading(loading);
        updateSize();
    }

    // 목록 표시
    public void showList(boolean show) {
        if (mListView == null) {
            return;
        }
        if (!show) {
            restoreView();
            return;
        }
        showLoading(false);
        if (mHeadLayout != null) {
            mHeadLayout.setVisibility(View.GONE);
        }
        mListView.setVisibility(View.VISIBLE);
        updateBot(false);
    }

    // 목록을 닫고 이름과 경로를 다시 표시
    public void restoreView() {
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
        }
        if (mHeadLayout != null) {
            mHeadLayout.setVisibility(View.VISIBLE);
        }
        showLoading(false);
        if (mSavedText != null) {
            updatePath(mSavedText);
            mSavedText = null;
        }
    }

    // 고른 항목을 다운로드 대상으로 표시
    public void updateDown() {
        restoreView();
        updateSize();
    }

    // 이름 입력란: 0 이면 수정 가능
    public void updateEditView(int state) {
        if (nameEdit == null) {
            return;
        }
        editState = state;
        nameEdit.setEnabled(state == 0);
    }

    /**
     * The single item found is the download now (DialogDownUrl$26 set downUrl and thumbUrl): its
     * name and size are shown and its thumbnail becomes the poster.
     */
    public void loadDownItem() {
        setDownName(MainUtil.getFileName(downUrl, null, downExtra, true));
        if (!TextUtils.isEmpty(thumbUrl)) {
            posterUrl = thumbUrl;
            isPosterUrl = true;
            loadPoster(this, 0);
        }
        checkUrl();
    }

    public MainDownAdapter.DownListItem getListItem(int position) {
        if (mItemList == null || position < 0 || position >= mItemList.size()) {
            return null;
        }
        return mItemList.get(position);
    }

    // 항목 주소의 얼굴(동영상) 항목
    public WebViewActivity.FaceItem getFaceItem(String url) {
        if (faceList == null || url == null) {
            return null;
        }
        for (WebViewActivity.FaceItem item : faceList) {
            if (item != null && url.equals(item.url)) {
                return item;
            }
        }
        return null;
    }

    // 동영상 목록에서 고름 (DialogDownUrl$26 에서 처리)
    public void selectItem(int position) {
        selectedItem = getListItem(position);
        selectedFace = selectedItem == null ? null : getFaceItem(selectedItem.url);
        if (handler == null) {
            return;
        }
        handler.post(new DialogDownUrl$26(this));
    }

    /**
     * The URL of a row of the video list; its face item goes to mVideoSecond. A row that does not
     * exist gives downUrl.
     */
    public static String getVideoUrl(DialogDownUrl dialog, int position) {
        MainDownAdapter.DownListItem item = dialog.getListItem(position);
        if (item == null) {
            return dialog.downUrl;
        }
        dialog.mVideoSecond = dialog.getFaceItem(item.url);
        return item.url;
    }

    // 얼굴 항목의 referer: 항목의 것이 없으면 찾은 페이지
    public static String getFaceInfo(String pageUrl, String refUrl) {
        return TextUtils.isEmpty(refUrl) ? pageUrl : refUrl;
    }

    /**
     * The face items passed in are listed. loaded: the loader's items are in mItemList already.
     */
    public void showFaceList(boolean loaded) {
        if (!loaded) {
            if (faceList == null || faceList.isEmpty()) {
                return;
            }
            List<MainDownAdapter.DownListItem> list = new ArrayList<>();
            for (WebViewActivity.FaceItem face : faceList) {
                if (face == null) {
                    continue;
                }
                MainDownAdapter.DownListItem item = new MainDownAdapter.DownListItem();
                item.url = face.url;
                item.name = face.name;
                item.thumbUrl = face.thumbUrl;
                item.size = face.fileSize;
                list.add(item);
            }
            mItemList = list;
        }
        if (mItemList == null || mItemList.isEmpty()) {
            return;
        }
        // 다운로드 상태 표시 후 목록 (DialogDownUrl$27, $28)
        runTask(new DialogDownUrl$27(this));
    }

    // 미리 받은 목록: 네트워크 작업 없이 목록 단계로 넘김
    public static void startParse(DialogDownUrl dialog) {
        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new DialogDownUrl$36(dialog));
    }

    /**
     * Loads the page in loadInfo with the SNS loader, which reports through DialogDownUrl$24.
     * retry clears the error state first.
     */
    public static void startSns(DialogDownUrl dialog, boolean retry) {
        if (dialog.mActivity == null || TextUtils.isEmpty(dialog.loadInfo)) {
            return;
        }
        if (retry) {
            if (dialog.messageText != null) {
                dialog.messageText.setVisibility(View.GONE);
            }
            if (dialog.errorButton != null) {
                dialog.errorButton.setVisibility(View.GONE);
            }
        }
        // 0: X, 1: Instagram, 2: Facebook
        String host = MainUtil.getHost(dialog.loadInfo, true);
        if (host != null && host.contains("instagram")) {
            dialog.mSiteType = 1;
        } else if (host != null && (host.contains("facebook") || host.contains("fb."))) {
            dialog.mSiteType = 2;
        } else {
            dialog.mSiteType = 0;
        }
        dialog.stopSns();
        dialog.showLoading(true);
        dialog.snsLoad = new WebSnsLoad(dialog.mActivity, dialog.loadInfo, dialog.mSiteType,
                new DialogDownUrl$24(dialog));
        dialog.snsLoad.load();
    }

    // 찾은 항목이 있는 채로 다시 찾기
    public static void reloadSns(DialogDownUrl dialog) {
        dialog.mItemList = null;
        startSns(dialog, true);
    }

    public void stopSns() {
        WebSnsLoad load = snsLoad;
        snsLoad = null;
        if (load != null) {
            load.stop();
        }
    }

    /**
     * The loader's items are in mItemList (DialogDownUrl$24): none is an error, otherwise the first
     * is chosen and DialogDownUrl$26 goes on.
     */
    public static void onSnsLoaded(DialogDownUrl dialog) {
        if (dialog.snsLoad == null) {
            return;
        }
        if (dialog.mItemList == null || dialog.mItemList.isEmpty()) {
            new DialogDownUrl$24(dialog).onError(1);
            return;
        }
        dialog.showLoading(false);
        dialog.selectItem(0);
    }

    /**
     * Menu of a list row: preview (the result of the preview goes to this row) and copy URL.
     */
    public static void showMenu(DialogDownUrl dialog, String path) {
        if (dialog.mActivity == null || dialog.mListView == null || dialog.itemMenu != null) {
            return;
        }
        ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<>();
        list.add(new MyPopupAdapter.PopMenuItem(0, R.string.preview));
        list.add(new MyPopupAdapter.PopMenuItem(1, R.string.copy_url));
        dialog.itemMenu = new MyPopupMenu(dialog.mActivity, dialog.rootLayout, dialog.mListView, list,
                MainApp.isDarkMode, new ItemMenuListener(dialog, path));
        dialog.currentPopup = dialog.itemMenu;
    }

    public static class ItemMenuListener implements MyPopupMenu.MyPopupListener {
        public final DialogDownUrl dialog;
        public final String path;

        public ItemMenuListener(DialogDownUrl dialog, String path) {
            this.dialog = dialog;
            this.path = path;
        }

        @Override
        public boolean onItemClick(View view, int id) {
            if (id == 0) {
                dialog.mLongItem = dialog.mMenuItem;
                dialog.mVideoFirst = dialog.mMenuFirst;
                dialog.mVideoSecond = dialog.mMenuSecond;
                dialog.showPreview(path);
            } else {
                MainUtil.copyText(R.string.copied_clipboard, dialog.mContext, "Copied URL", path);
            }
            return true;
        }

        @Override
        public void onDismiss() {
            if (dialog.itemMenu != null) {
                dialog.currentPopup = null;
                dialog.itemMenu = null;
            }
        }
    }

    /**
     * Opens the preview of url; its results come back through DialogDownUrl$52.
     */
    public void showPreview(String url) {
        if (mActivity == null || previewDialog != null || sizeDialog != null) {
            return;
        }
        previewDialog = new DialogPreview(mActivity, url, downReferer, null, downExtra,
                new DialogDownUrl$52(this));
        previewDialog.setOnDismissListener(new DialogDownUrl$53(this));
    }

    public void dismissPreview() {
        DialogPreview dialog = previewDialog;
        previewDialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The poster (or the file itself) shows as preview image. Only without an ad, so adHeight 0.
     */
    public static void loadPoster(final DialogDownUrl dialog, int adHeight) {
        String url = dialog.posterUrl;
        if (adHeight > 0 || dialog.mImageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String mime = dialog.isPosterUrl ? null : dialog.downExtra;
        // 포스터가 없는 동영상, 이미지가 아닌 파일은 표시할 것이 없음
        if (!dialog.isPosterUrl && (mime == null || !mime.startsWith("image/"))) {
            return;
        }
        dialog.mImageUrl = url;
        dialog.mGlideUrl = URLUtil.isNetworkUrl(url) ? MainUtil.getGlideUrl(dialog.mContext, url, dialog.downReferer)
                : null;
        dialog.mImageView.setVisibility(View.INVISIBLE);
        if (Compress.isSvgType(mime)) {
            dialog.runTask(new DialogDownUrl$45(dialog));
        } else {
            dialog.runTask(new DialogDownUrl$43(dialog));
        }
    }

    // 미리보기 이미지 결과 (DialogDownUrl$46)
    public final DialogDownUrl$46 mImageListener = new DialogDownUrl$46(this);

    // 이미지를 불러오지 못함: 미리보기 이미지만 숨김 (mHeadView 는 DialogDownUrl$4 가 정한 대로)
    public void reloadView() {
        if (mImageView != null) {
            mImageView.setVisibility(View.GONE);
        }
    }

    // 불러온 이미지 표시 (SVG 는 소프트웨어 레이어에서만 그려짐)
    public void checkImage() {
        if (mImageView == null) {
            return;
        }
        if (Compress.isSvgType(isPosterUrl ? null : downExtra)) {
            mImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mImageView.setVisibility(View.VISIBLE);
    }

    /**
     * With an ad, the ad is released first (DialogDownUrl$42) and the rest follows in onAdClosed.
     */
    @Override
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (adFrame == null) {
            onAdClosed();
            return;
        }
        if (handler == null) {
            return;
        }
        mAdTask = new DialogDownUrl$42(this);
        handler.post(mAdTask);
    }

    // 뷰와 작업 정리 후 닫음
    public void onAdClosed() {
        stopSns();
        if (pathMenu != null) {
            pathMenu.dismiss();
            pathMenu = null;
        }
        if (itemMenu != null) {
            itemMenu.dismiss();
            itemMenu = null;
        }
        currentPopup = null;
        if (sizeDialog != null) {
            sizeDialog.dismiss();
            sizeDialog = null;
        }
        dismissPreview();
        if (mGlideRequests != null) {
            if (mImageView != null) {
                mGlideRequests.clear(mImageView);
            }
            mGlideRequests = null;
        }
        if (mDialogView != null) {
            mDialogView.release();
            mDialogView = null;
        }
        if (nameEdit != null) {
            nameEdit.release();
            nameEdit = null;
        }
        if (mImageView != null) {
            mImageView.release();
            mImageView = null;
        }
        if (mListView != null) {
            mListView.release();
            mListView = null;
        }
        mContext = null;
        urlListener = null;
        posterListener = null;
        mListAdapter = null;
        mItemList = null;
        coverView = null;
        super.dismiss();
    }
}
