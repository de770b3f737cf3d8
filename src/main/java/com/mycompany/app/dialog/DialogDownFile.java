/*
 * Shows a bottom-sheet dialog that confirms a download. It proposes a cleaned file name and shows
 * the chosen download folder, with a folder picker and a preview button, and its header holds
 * either a native ad or an image preview of the URL. The constructor prepares the name and folder
 * text through runTask and then posts createViews, which builds the views in three posted stages,
 * wires the listeners and hands the layout to setBotView. Shared fields carry state between these
 * steps: busy gates taps, nameEdited and savedName decide which name setName shows, and retried
 * limits image loading to one retry without the referer. saveFile resolves the target and reports
 * it to the listener, then dismiss detaches the ad before cleanup releases the views.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyAdFrame;
import com.mycompany.app.view.MyAdNative;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRoundImage;

import java.util.ArrayList;

/**
 * Extends MyDialogBottom and uses its handler, runTask, setBotView, showing, currentPopup and
 * showAdListener. The fields are public so the static helpers createViews, loadImage, showImage
 * and saveFile read and write the same dialog instance.
 */
public class DialogDownFile extends MyDialogBottom {

    public static final int ZERO = 0;

    /**
     * Set once the first Glide load through a GlideUrl fails; later loads then drop the referer,
     * and a second failure is not retried.
     */
    public boolean retried;

    public Context context;
    public MainActivity activity;

    /**
     * True when the header shows the file name and icon rather than a loaded ad; after the sheet
     * appears it decides whether the image preview is loaded.
     */
    public boolean showTitle;

    public MyAdFrame adFrame;
    public MyAdNative adNative;
    /**
     * 340dp in pixels, passed to bodyLayout.setBackColor while the ad frame exists but no ad is
     * loaded.
     */
    public int adHeight;
    /**
     * Set while an ad load is posted, so repeated onShowAd calls cannot start a second load before
     * the first post has run.
     */
    public boolean adLoading;

    public MyDialogLinear bodyLayout;
    public MyLineFrame imageFrame;
    public MyRoundImage iconImage;
    public AppCompatTextView titleView;

    public MyLineLinear contentLayout;
    public AppCompatTextView existView;
    public AppCompatTextView nameLabel;
    public MyEditText nameEdit;

    public MyLineRelative pathRow;
    public AppCompatTextView pathLabel;
    public AppCompatTextView pathView;
    public MyButtonImage pathButton;

    public RelativeLayout imageLayout;
    public MyRoundImage downloadImage;

    public MyLineLinear buttonLayout;
    public AppCompatTextView downloadButton;

    public String url;
    public MyRoundImage previewImage;
    public String referer;
    public String fileName;
    public String defaultName;
    /**
     * Receives onPreview from the path button and onDownload from saveFile; cleared in cleanup.
     */
    public DialogDownUrl.DownUrlListener listener;

    /**
     * Last non-empty name handed to setName; it is the shown name until the user edits the field.
     */
    public String savedName;
    /**
     * Text that setName most recently wrote into nameEdit; the text watcher compares against it to
     * tell user edits from programmatic ones.
     */
    public String displayedName;
    /**
     * Latches true on the first user edit and is never cleared, so later setName calls keep the
     * typed text.
     */
    public boolean nameEdited;

    /**
     * Built only for network URLs; null means the plain url string is loaded, and also means a
     * failed load is not retried.
     */
    public GlideUrl glideUrl;
    public GlideRequests glideRequests;

    public ArrayList<String> pathList;
    public MyPopupMenu pathMenu;
    /**
     * Display name of the current download folder, computed in runTask work and shown by setName.
     */
    public String pathText;

    /**
     * Shared gate for the editor action, path row, download button and path button: each sets it
     * before posting its work and clears it when the posted work ends, so a double tap runs that
     * work once.
     */
    public boolean busy;
    public final boolean showAd;
    /**
     * Makes dismiss run its release sequence only once.
     */
    public boolean dismissed;

    /**
     * Hand-off fields for saveFile: newName carries the checked name into the runTask step and
     * uriItem carries the resolved target back to the posted step; each is nulled as soon as it is
     * read.
     */
    public MainUri.UriItem uriItem;
    public String newName;

    public DialogDownFile(MainActivity activity, String path, String referer,
                          String fileName, boolean showAd, DialogDownUrl.DownUrlListener listener) {
        super(activity);

        this.activity = activity;
        context = getContext();
        url = path;
        this.referer = referer;
        this.fileName = fileName;
        this.listener = listener;
        this.showAd = showAd;

        // The name cleanup and folder lookups run through runTask. Only after they finish is
        // createViews posted, so the views are built with defaultName, pathList and pathText
        // already set.
        runTask(new Runnable() {
            @Override
            public void run() {
                // cleanup nulls context, so a dialog dismissed before this work runs stops here.
                if (context == null) {
                    return;
                }
                String tempName = DialogDownFile.this.fileName;
                if (!TextUtils.isEmpty(tempName)) {
                    String fileExt = null;
                    // Only the last extension is split off, and its length is taken from a 190
                    // budget. For photo.jpeg, extPos is 5, fileExt is .jpeg and padding is 185, so
                    // the base photo is cleaned within 185 before .jpeg is appended again. For
                    // archive.tar.gz only .gz is kept apart, and a name with no dot keeps the full
                    // 190.
                    int extPos = tempName.lastIndexOf('.');
                    int padding = 190;
                    if (extPos != -1) {
                        fileExt = tempName.substring(extPos);
                        if (fileExt != null) {
                            padding = 190 - fileExt.length();
                            if (extPos < tempName.length()) {
                                tempName = tempName.substring(0, extPos);
                            }
                        }
                    }
                    // The extension is appended after cleaning, so getSafeName never changes it;
                    // for .bashrc extPos is 0, the cleaned base comes from an empty string and
                    // .bashrc follows it.
                    if (fileExt != null) {
                        tempName = MainUtil.getSafeName(padding, tempName, "Download") + fileExt;
                    } else {
                        tempName = MainUtil.getSafeName(padding, tempName, "Download");
                    }
                }

                // When fileName is null or empty, defaultName keeps that value, and setName then
                // leaves savedName unset.
                defaultName = tempName;
                pathList = MainUri.getPathList(context);
                // The saved download folder is passed through checkPath against the freshly listed
                // paths before its display name is read.
                PrefPath.downPath = MainUri.checkPath(context, PrefPath.downPath, pathList);
                pathText = MainUri.getPathName(context, MainUri.getDownPath());
                // A dialog that has lost its handler is never built or shown.
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        createViews(DialogDownFile.this);
                    }
                });
            }
        });
    }

    /**
     * Builds the sheet in three posted stages. This call makes the header and name field; the
     * first posted block makes the folder row, the preview image and the download button. The
     * second posted block applies colors, ad handling and listeners, then hands bodyLayout to
     * setBotView. Each stage stores its views on the dialog fields, and later stages read them
     * from there. Each posted block re-checks context and the views it needs, because cleanup can
     * null them between stages.
     */
    public static void createViews(final DialogDownFile dialog) {
        Context context = dialog.context;
        if (context == null) {
            return;
        }
        // 부모뷰
        MyDialogLinear bodyLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, 1);

        // Body
        NestedScrollView scrollView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newNestedScroll(context, null, 2);
        // A zero height with weight 1 makes the scroll area take whatever height the button row
        // below it leaves.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        scrollParams.weight = 1.0f;
        ViewGroup scrollChild = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewLinear(bodyLayout, scrollView,
                scrollParams, context, 1);
        scrollView.addView(scrollChild, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 상단
        ViewGroup topLayout = new FrameLayout(context);
        scrollChild.addView(topLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 광고뷰
        MyAdFrame adFrame = null;
        if (dialog.showAd) {
            adFrame = new MyAdFrame(context);
            // The 340dp minimum matches adHeight set later; the frame starts GONE until
            // updateAdVisibility shows it.
            adFrame.setMinimumHeight((int) MainUtil.dpToPx(context, 340.0f));
            adFrame.setVisibility(View.GONE);
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adParams.gravity = Gravity.BOTTOM;
            topLayout.addView(adFrame, adParams);
        }

        // 이미지 프레임
        MyLineFrame imageFrame = new MyLineFrame(context);
        imageFrame.setLinePad(MainApp.padDefault);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.BOTTOM;
        topLayout.addView(imageFrame, imageParams);

        // 이미지 아이콘
        MyRoundImage iconImage = new MyRoundImage(context);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconImage.setCircleRadius(MainApp.iconSize / 2.0f);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        iconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        iconParams.setMarginStart(MainApp.padDefault);
        imageFrame.addView(iconImage, iconParams);

        // 제목 텍스트
        AppCompatTextView titleView = new AppCompatTextView(context, null);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        // The title's start margin equals its 72dp height, which leaves a square on the start side
        // where iconImage is centred.
        int titleHeight = (int) MainUtil.dpToPx(context, 72.0f);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        titleParams.setMarginStart(titleHeight);
        titleParams.setMarginEnd(MainApp.padDefault);
        imageFrame.addView(titleView, titleParams);

        // 컨텐츠 프레임
        RelativeLayout imageLayout = new RelativeLayout(context);
        scrollChild.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 컨텐츠뷰
        MyLineLinear contentLayout = new MyLineLinear(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLinePad(MainApp.padDefault);
        contentLayout.setLineUp(true);
        imageLayout.addView(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 파일 존재
        AppCompatTextView existView = new AppCompatTextView(context, null);
        existView.setPadding(MainApp.padDefault, 0, MainApp.padDefault, 0);
        existView.setGravity(Gravity.CENTER_VERTICAL);
        existView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        existView.setText(R.string.exist_file);
        // Starts hidden; setName hides it again each time it runs without an ad frame.
        existView.setVisibility(View.GONE);
        int existHeight = (int) MainUtil.dpToPx(context, 32.0f);
        contentLayout.addView(existView, ViewGroup.LayoutParams.MATCH_PARENT, existHeight);

        // 파일명 뷰
        FrameLayout nameLayout = new FrameLayout(context);
        nameLayout.setPaddingRelative(MainApp.padDefault, (int) MainUtil.dpToPx(context, 12.0f),
                (int) MainUtil.dpToPx(context, 10.0f), (int) MainUtil.dpToPx(context, 12.0f));
        // An 88dp box with 12dp top and bottom padding: the label sits at the top and the edit
        // field, itemSize high, is pinned to the bottom.
        int nameHeight = (int) MainUtil.dpToPx(context, 88.0f);
        contentLayout.addView(nameLayout, ViewGroup.LayoutParams.MATCH_PARENT, nameHeight);

        AppCompatTextView nameLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(
                context, null, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        nameLabel.setText(R.string.name);
        nameLayout.addView(nameLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 파일명 입력
        MyEditText nameEdit = new MyEditText(context);
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setGravityLineDirection(
                nameEdit, Gravity.CENTER_VERTICAL, true, 3);
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            nameEdit.setTextCursorDrawable(R.drawable.edit_cursor);
        }
        nameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        nameEdit.setBackground(null);

        FrameLayout.LayoutParams editParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemSize);
        editParams.gravity = Gravity.BOTTOM | Gravity.START;
        editParams.setMarginEnd((int) MainUtil.dpToPx(context, 6.0f));
        nameLayout.addView(nameEdit, editParams);

        // Stored so the posted stages, setName and cleanup can find these views. adFrame stays
        // null when showAd is false, and that null selects the no-ad branches later.
        dialog.adFrame = adFrame;
        dialog.bodyLayout = bodyLayout;
        dialog.imageFrame = imageFrame;
        dialog.imageLayout = imageLayout;
        dialog.iconImage = iconImage;
        dialog.titleView = titleView;
        dialog.contentLayout = contentLayout;
        dialog.existView = existView;
        dialog.nameLabel = nameLabel;
        dialog.nameEdit = nameEdit;

        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new Runnable() {
            @Override
            public void run() {
                Context context = dialog.context;
                MyDialogLinear bodyLayout = dialog.bodyLayout;
                RelativeLayout imageLayout = dialog.imageLayout;
                MyLineLinear contentLayout = dialog.contentLayout;
                // cleanup can run between posts and null these fields, so the stage stops rather
                // than build on released views.
                if (context == null || bodyLayout == null || imageLayout == null || contentLayout == null) {
                    return;
                }

                // 경로 선택
                final int TEMP_ID_ICON_FRAME = R.id.down_icon_frame;
                final int TEMP_ID_PATH_TITLE = R.id.down_path_title;
                MyLineRelative pathRow = new MyLineRelative(context);
                int row_6 = (int) MainUtil.dpToPx(context, 6.0f);
                pathRow.setPaddingRelative(MainApp.padDefault, 0, row_6, 0);
                pathRow.setMinimumHeight(MainApp.rowHeight);
                pathRow.setLinePad(MainApp.padDefault);
                contentLayout.addView(pathRow, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // radio_2 holds 88dp, the height of the icon frame and of pathButton inside it.
                int radio_2 = (int) MainUtil.dpToPx(context, 88.0f);
                LinearLayout iconFrame = new LinearLayout(context);
                iconFrame.setId(TEMP_ID_ICON_FRAME);
                iconFrame.setBaselineAligned(false);
                iconFrame.setOrientation(LinearLayout.HORIZONTAL);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, radio_2);
                iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
                iconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                iconParams.setMarginEnd(MainApp.paddingIcon);
                // The icon frame is pinned to the end edge and vertically centred; the text block
                // on its start side fills the rest of the row.
                pathRow.addView(iconFrame, iconParams);

                MyButtonImage pathButton = new MyButtonImage(context);
                pathButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                pathButton.setInset(MainApp.buttonInset, true);
                pathButton.setBgPreRadius(MainApp.buttonRadius);
                iconFrame.addView(pathButton, MainApp.itemSize, radio_2);

                // 경로 텍스트
                RelativeLayout pathLayout = new RelativeLayout(context);
                pathLayout.setPadding(0, MainApp.padDefault, 0, MainApp.padDefault);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.START_OF, TEMP_ID_ICON_FRAME);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.setMarginEnd((int) MainUtil.dpToPx(context, 10.0f));
                pathRow.addView(pathLayout, layoutParams);

                AppCompatTextView pathLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newIdSizedText(
                        context, null, TEMP_ID_PATH_TITLE, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                pathLabel.setText(R.string.down_location);
                pathLayout.addView(pathLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                AppCompatTextView pathView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newMaxLinesText(
                        context, null, 2);
                pathView.setEllipsize(TextUtils.TruncateAt.END);
                pathView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);

                RelativeLayout.LayoutParams pathParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.BELOW, TEMP_ID_PATH_TITLE);
                pathParams.topMargin = MainApp.textPadding;
                pathLayout.addView(pathView, pathParams);

                // 이미지 뷰
                MyRoundImage downloadImage = new MyRoundImage(context);
                downloadImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                downloadImage.setVisibility(View.GONE);
                int imageHeight = (int) MainUtil.dpToPx(context, 140.0f);
                RelativeLayout.LayoutParams downImageParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
                downImageParams.setMarginStart(MainApp.padDefault);
                downImageParams.setMarginEnd(MainApp.padDefault);
                imageLayout.addView(downloadImage, downImageParams);

                // 버튼 프레임
                MyLineLinear buttonLayout = new MyLineLinear(context);
                buttonLayout.setBaselineAligned(false);
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                buttonLayout.setLinePad(MainApp.padDefault);
                buttonLayout.setLineUp(true);
                // The button row goes straight into bodyLayout after the scroll view, so it stays
                // at the bottom while the content scrolls.
                bodyLayout.addView(buttonLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemSize);

                // Download
                AppCompatTextView downloadButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newGravityText(
                        context, null, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                LinearLayout.LayoutParams buttonParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(
                        downloadButton, R.string.download, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                // Weight 1 with zero width lets the single download button fill the row.
                buttonParams.weight = 1;
                buttonLayout.addView(downloadButton, buttonParams);

                dialog.pathRow = pathRow;
                dialog.pathLabel = pathLabel;
                dialog.pathView = pathView;
                dialog.pathButton = pathButton;
                dialog.downloadImage = downloadImage;
                dialog.buttonLayout = buttonLayout;
                dialog.downloadButton = downloadButton;

                if (dialog.handler == null) {
                    return;
                }
                dialog.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.bodyLayout == null || dialog.context == null) {
                            return;
                        }

                        // Colors are applied only after all stages have built their views; setName
                        // later replaces the path text color set here.
                        if (MainApp.isDarkMode) {
                            dialog.nameLabel.setTextColor(0xFFC1C1C1);
                            dialog.pathLabel.setTextColor(0xFFC1C1C1);
                            dialog.existView.setBackgroundColor(0xFF3F3F3F);
                            dialog.existView.setTextColor(0xFFDADADA);
                            dialog.titleView.setTextColor(0xFFFAFAFA);
                            dialog.nameEdit.setTextColor(0xFFFAFAFA);
                            dialog.pathView.setTextColor(0xFFFAFAFA);
                            dialog.pathRow.setBackgroundResource(R.drawable.selector_normal_dark);
                            dialog.downloadButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            dialog.downloadButton.setTextColor(0xFFFAFAFA);
                            dialog.pathButton.setImageResource(R.drawable.baseline_play_arrow_dark_24);
                            dialog.pathButton.setBgNorColor(0xFF505050);
                            dialog.pathButton.setBgPreColor(0xFF3F3F3F);
                        } else {
                            dialog.nameLabel.setTextColor(0xFF616161);
                            dialog.pathLabel.setTextColor(0xFF616161);
                            dialog.existView.setBackgroundColor(0xFFF8F8F8);
                            dialog.existView.setTextColor(0xFF444444);
                            dialog.titleView.setTextColor(0xFF000000);
                            dialog.nameEdit.setTextColor(0xFF000000);
                            dialog.pathView.setTextColor(0xFF000000);
                            dialog.pathRow.setBackgroundResource(R.drawable.selector_normal);
                            dialog.downloadButton.setBackgroundResource(R.drawable.selector_normal);
                            dialog.downloadButton.setTextColor(0xFF1E66C8);
                            dialog.pathButton.setImageResource(R.drawable.baseline_play_arrow_black_24);
                            dialog.pathButton.setBgNorColor(0xFFF8F8F8);
                            dialog.pathButton.setBgPreColor(0xFFE0E0E0);
                        }
                        // Ad handling is wired only when showAd created an ad frame.
                        if (dialog.adFrame != null) {
                            dialog.showAdListener = new ShowAdListener() {
                                @Override
                                public void onShowAd() {
                                    if (dialog.adFrame == null) {
                                        return;
                                    }
                                    // An existing ad or a load already posted ends the call, so
                                    // repeated onShowAd calls start at most one load at a time.
                                    if (dialog.adNative != null || dialog.adLoading) {
                                        return;
                                    }
                                    dialog.adLoading = true;

                                    // 광고 표시
                                    dialog.adFrame.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Re-checked inside the post because the frame may
                                            // have been released, or an ad created, by the time it
                                            // runs; when ads are disabled nothing loads, but
                                            // adLoading is still reset below.
                                            if (dialog.adFrame != null && dialog.adNative == null
                                                    && MainApp.isAdEnabled(dialog.context)) {
                                                if (dialog.activity != null) {
                                                    // The 0 passed here matches the 0 passed to
                                                    // MainApp.releaseAdNative in dismiss. Every ad
                                                    // callback funnels into refreshAd, which rechecks
                                                    // isLoaded and updates the visibility.
                                                    dialog.adNative = MainApp.loadNativeAd(
                                                            dialog.activity, 0, new MainApp.AdLocalListener() {
                                                                @Override
                                                                public void onAdLoaded(MyAdNative adView) {
                                                                    dialog.refreshAd();
                                                                }

                                                                @Override
                                                                public void onAdUpdate(MyAdNative adView) {
                                                                    dialog.refreshAd();
                                                                }

                                                                @Override
                                                                public void onAdFailed() {
                                                                    // A failed ad falls back to the image header
                                                                    // through refreshAd.
                                                                    dialog.refreshAd();
                                                                }

                                                                @Override
                                                                public void onAdChanged(MyAdNative adView) {
                                                                    dialog.refreshAd();
                                                                }
                                                            });
                                                    // refreshAd also runs right away, so the header
                                                    // reflects the returned ad object before any
                                                    // callback fires; attachAd then places it in the
                                                    // frame.
                                                    dialog.refreshAd();
                                                    dialog.adFrame.attachAd(dialog.adNative, true, dialog.handler);
                                                }
                                            }
                                            dialog.adLoading = false;
                                        }
                                    });
                                }
                            };
                            // Matches the 340dp minimum height given to the ad frame, rounded to
                            // whole pixels.
                            dialog.adHeight = Math.round(MainUtil.dpToPx(dialog.context, 340.0f));

                            if (dialog.imageFrame != null) {
                                // The outline rectangle reaches radius pixels below the view, so
                                // its bottom corners fall outside and are clipped away. With
                                // radius 16 and a 100px-high frame the rect spans 0 to 116, and
                                // only the top corners are round.
                                dialog.imageFrame.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {
                                        if (view == null || outline == null) {
                                            return;
                                        }
                                        // 아래쪽 모서리가 둥글지 않도록 높이를 늘림
                                        int radius = MainApp.cornerRadius;
                                        outline.setRoundRect(0, 0, view.getWidth(),
                                                (view.getHeight() + radius), radius);
                                    }
                                });
                                // Clipping to the outline applies the top-corner rounding to the
                                // frame's children as well.
                                dialog.imageFrame.setClipToOutline(true);
                            }
                            // An opaque background keeps the ad frame underneath from showing
                            // through the header.
                            dialog.imageFrame.setBackgroundColor(MainApp.isDarkMode ? 0xFF212121 : 0xFFFFFFFF);

                            // An empty listener makes the frame consume taps until refreshAd
                            // removes it once an ad has loaded.
                            dialog.adFrame.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                        // The title is shown when there is no ad frame, or when the ad is missing
                        // or not yet loaded; showTitle later decides whether loadImage runs.
                        dialog.showTitle = false;
                        if (dialog.adFrame == null) {
                            dialog.showTitle = true;
                            dialog.titleView.setText(dialog.fileName);
                        } else {
                            if (dialog.adNative == null || !dialog.adNative.isLoaded()) {
                                dialog.showTitle = true;
                                dialog.titleView.setText(dialog.fileName);
                            }
                        }
                        // setName runs before the watcher is attached, and setName records
                        // displayedName before each setText. Neither this text nor later
                        // programmatic changes therefore count as user edits.
                        dialog.setName(dialog.defaultName);
                        MainUtil.setEditFocus(dialog.nameEdit, false);
                        dialog.nameEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (dialog.nameEdited || s == null) {
                                    return;
                                }
                                // Only text that differs from what setName last wrote marks the
                                // name as edited.
                                if (!MainUtil.isSameText(dialog.displayedName, s.toString())) {
                                    dialog.nameEdited = true;
                                }
                            }
                        });
                        dialog.nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                                // Returning true consumes the editor action even when busy, so the
                                // key press is never passed on.
                                if (dialog.nameEdit == null || dialog.busy) {
                                    return true;
                                }
                                // busy is set before the post and cleared inside it, so saveFile
                                // runs once per press even with quick repeats.
                                dialog.busy = true;
                                dialog.nameEdit.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveFile(dialog);
                                        dialog.busy = false;
                                    }
                                });
                                return true;
                            }
                        });
                        dialog.pathRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialog.busy) {
                                    return;
                                }
                                dialog.busy = true;
                                if (dialog.handler == null) {
                                    return;
                                }
                                dialog.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A missing or empty folder list goes straight to the
                                        // directory picker.
                                        if (dialog.pathList != null && !dialog.pathList.isEmpty()) {
                                            final MyLineRelative pathRow = dialog.pathRow;
                                            // The menu is built only when none is open; its
                                            // onDismiss nulls pathMenu, so the next tap builds it
                                            // afresh from the current folders.
                                            if (dialog.pathMenu == null) {
                                                if (dialog.activity != null && pathRow != null && dialog.pathList != null) {
                                                    final ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                                                    for (String path : dialog.pathList) {
                                                        menuList.add(new MyPopupAdapter.PopMenuItem(menuList.size(),
                                                                MainUri.getPathName(dialog.context, path)));
                                                    }
                                                    // One item per known folder comes first, then a
                                                    // final direct-select item. With two folders,
                                                    // indices 0 and 1 set those folders and index 2
                                                    // opens the directory picker.
                                                    menuList.add(new MyPopupAdapter.PopMenuItem(menuList.size(),
                                                            R.string.direct_select));
                                                    // Stored in currentPopup as well as pathMenu; both
                                                    // are cleared together in onDismiss and in cleanup.
                                                    dialog.currentPopup = dialog.pathMenu = new MyPopupMenu(dialog.activity,
                                                            dialog.bodyLayout, pathRow, menuList, MainApp.isDarkMode,
                                                            new MyPopupMenu.MyPopupListener() {
                                                        @Override
                                                        public void onDismiss() {
                                                            if (dialog.pathMenu != null) {
                                                                dialog.currentPopup = null;
                                                                dialog.pathMenu.dismiss();
                                                                dialog.pathMenu = null;
                                                            }
                                                        }

                                                        @Override
                                                        public boolean onItemClick(View view, int index) {
                                                            // Any index past the folder list, which is the
                                                            // direct-select item, falls to pickDirectory
                                                            // starting at the current download path.
                                                            if (dialog.pathList != null && index < dialog.pathList.size()) {
                                                                dialog.setPath(dialog.pathList.get(index));
                                                            } else {
                                                                MainUtil.pickDirectory(dialog.activity, MainUri.getDownPath());
                                                            }
                                                            return true;
                                                        }
                                                    });
                                                }
                                            }
                                        } else {
                                            MainUtil.pickDirectory(dialog.activity, MainUri.getDownPath());
                                        }
                                        // Cleared after either branch, so the row can be tapped
                                        // again.
                                        dialog.busy = false;
                                    }
                                });
                            }
                        });
                        dialog.downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same busy gate as the editor action, so a tap and an Enter press
                                // cannot both start saveFile.
                                if (dialog.downloadButton == null || dialog.busy) {
                                    return;
                                }
                                dialog.busy = true;
                                dialog.downloadButton.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveFile(dialog);
                                        dialog.busy = false;
                                    }
                                });
                            }
                        });
                        dialog.pathButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialog.busy) {
                                    return;
                                }
                                dialog.busy = true;
                                if (dialog.handler == null) {
                                    return;
                                }
                                dialog.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog.listener != null) {
                                            dialog.listener.onPreview(dialog.url, null, "image/*", false);
                                        }
                                        dialog.busy = false;
                                    }
                                });
                            }
                        });
                        // Sets the header layout for the current orientation before the sheet is
                        // shown.
                        dialog.updateAdVisibility(dialog.isLandscape());

                        dialog.setBotView(dialog.bodyLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (dialog.bodyLayout == null || dialog.context == null) {
                                    return;
                                }
                                // The preview load is posted after show, which gives layout a pass
                                // before showImage reads imageFrame's width. It is skipped when a
                                // loaded ad already fills the header.
                                dialog.show();
                                if (dialog.showTitle) {
                                    dialog.iconImage.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dialog.adFrame != null && (dialog.adNative != null && dialog.adNative.isLoaded())) {
                                                return;
                                            }
                                            DialogDownFile.loadImage(dialog);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Runs once. With no ad frame, cleanup runs at once. Otherwise one post detaches and releases
     * the ad and a further post runs cleanup, so the views are released only after the ad is let
     * go. If handler is gone, the ad branch stops there and cleanup does not run.
     */
    @Override
    public final void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (adFrame == null) {
            cleanup();
            return;
        }
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adFrame != null) {
                    // adFrame.ad and the field are cleared before the ad is released, so onShowAd
                    // and refreshAd, which check adFrame, leave it alone afterwards.
                    adFrame.ad = null;
                    adFrame = null;
                    MainApp.releaseAdNative(context, 0);
                }
                adNative = null;

                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cleanup();
                    }
                });
            }
        });
    }

    /**
     * Releases everything the dialog built, then calls the base dismiss. showing is cleared first.
     * A null context means cleanup already ran, and then super.dismiss is not reached again.
     */
    public final void cleanup() {
        showing = false;
        if (context == null) {
            return;
        }
        if (pathMenu != null) {
            currentPopup = null;
            pathMenu.dismiss();
            pathMenu = null;
        }

        // Glide requests on both image views are cleared before the views are released. After
        // showImage, downloadImage is null and the preview view lives only in previewImage.
        if (glideRequests != null) {
            if (downloadImage != null) {
                glideRequests.clear(downloadImage);
            }
            if (previewImage != null) {
                glideRequests.clear(previewImage);
            }
            glideRequests = null;
        }
        if (bodyLayout != null) {
            bodyLayout.release();
            bodyLayout = null;
        }
        if (imageFrame != null) {
            imageFrame.release();
            imageFrame = null;
        }
        if (iconImage != null) {
            iconImage.release();
            iconImage = null;
        }
        if (previewImage != null) {
            previewImage.release();
            previewImage = null;
        }
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (nameEdit != null) {
            nameEdit.release();
            nameEdit = null;
        }
        if (pathRow != null) {
            pathRow.release();
            pathRow = null;
        }
        if (pathButton != null) {
            pathButton.release();
            pathButton = null;
        }
        if (downloadImage != null) {
            downloadImage.release();
            downloadImage = null;
        }
        if (buttonLayout != null) {
            buttonLayout.release();
            buttonLayout = null;
        }

        // Plain text views and data fields are only dropped; the posted blocks test these for null
        // before using them.
        activity = null;
        context = null;
        titleView = null;
        existView = null;
        pathView = null;
        downloadButton = null;

        url = null;
        referer = null;
        fileName = null;
        defaultName = null;
        listener = null;

        savedName = null;
        displayedName = null;

        glideUrl = null;
        pathList = null;
        pathText = null;
        super.dismiss();
    }

    /**
     * Chooses between the ad, the image header or neither. The argument counts only when isCompact
     * also holds; then the ad, the ad frame and the image header are all hidden. Otherwise a
     * loaded ad is shown with the image header hidden and 0 passed to setBackColor. A missing or
     * unloaded ad is hidden instead, the image header shows and adHeight is passed. Example:
     * landscape and compact hides everything, while portrait with a loaded ad shows only the ad.
     */
    public final void updateAdVisibility(boolean cornered) {
        if (bodyLayout == null || imageFrame == null) {
            return;
        }

        if (cornered) {
            cornered = isCompact();
        } else {
            cornered = false;
        }

        if (cornered) {
            if (adNative != null) {
                adNative.setVisibility(View.GONE);
            }
            if (adFrame != null) {
                bodyLayout.setBackColor(MainApp.isDarkMode ? 0xFF212121 : 0xFFFFFFFF, 0);
                adFrame.setVisibility(View.GONE);
            }
            imageFrame.setVisibility(View.GONE);
            return;
        }

        if (adNative != null && adNative.isLoaded()) {
            if (adNative != null) {
                adNative.setVisibility(View.VISIBLE);
            }
            if (adFrame != null) {
                bodyLayout.setBackColor(MainApp.isDarkMode ? 0xFF212121 : 0xFFFFFFFF, 0);
            }
            imageFrame.setVisibility(View.GONE);
        } else {
            if (adNative != null) {
                adNative.setVisibility(View.GONE);
            }
            if (adFrame != null) {
                bodyLayout.setBackColor(MainApp.isDarkMode ? 0xFF212121 : 0xFFFFFFFF, adHeight);
            }
            imageFrame.setVisibility(View.VISIBLE);
        }
        // Outside the compact case the ad frame is visible whether or not an ad loaded, and the
        // image header then sits over it.
        if (adFrame != null) {
            adFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after loading starts and from every ad callback. An unloaded ad only recomputes
     * visibility. A loaded one also drops the frame's empty click listener and takes the current
     * dark mode before the visibility update.
     */
    public final void refreshAd() {
        if (adFrame == null) {
            return;
        }
        if (adNative == null) {
            return;
        }
        if (!adNative.isLoaded()) {
            updateAdVisibility(isLandscape());
            return;
        }
        adFrame.setOnClickListener(null);
        adNative.setDarkMode(MainApp.isDarkMode);
        updateAdVisibility(isLandscape());
    }

    /**
     * Writes the name and folder into the UI. A null or empty argument keeps the previous
     * savedName, which is how setPath refreshes only the folder text. Once nameEdited is set the
     * user's text is shown, otherwise savedName, in both cases passed through getSafeName. With no
     * download folder the path text reads not selected in red.
     */
    public final void setName(String fileName) {
        if (nameEdit == null) {
            return;
        }
        if (!TextUtils.isEmpty(fileName)) {
            savedName = fileName;
        }
        String newName = nameEdited ? MainUtil.getEditText(nameEdit, true) : savedName;
        newName = MainUtil.getSafeName(newName);
        // 다운로드 경로 지정 X
        if (TextUtils.isEmpty(MainUri.getDownPath())) {
            // displayedName is set before setText, so the text watcher sees this text as its own
            // and does not flag an edit.
            displayedName = newName;
            nameEdit.setText(newName);
            pathView.setText(R.string.not_selected);
            pathView.setTextColor(0xFFF44336);
            // Only the no-ad layout touches the separator line and existView, which stays hidden
            // either way.
            if (adFrame == null) {
                contentLayout.setDrawLine(true);
                existView.setVisibility(View.GONE);
            }
            return;
        }

        // 다운로드 경로 지정
        pathView.setText(pathText);
        pathView.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF000000);

        if (!TextUtils.isEmpty(newName)) {
            MainUri.getDownPath();
            if (adFrame == null) {
                contentLayout.setDrawLine(true);
                existView.setVisibility(View.GONE);
            }
            displayedName = newName;
            nameEdit.setText(newName);
            return;
        }
        displayedName = newName;
        nameEdit.setText(newName);
        if (adFrame == null) {
            contentLayout.setDrawLine(true);
            existView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores empty paths and the folder already in use. The new path goes into PrefPath.downPath
     * at once. runTask then persists MainUri.getDownPath through PrefSet and recomputes pathText,
     * and a posted setName(null) repaints the folder text while keeping the current name.
     */
    public final void setPath(final String newPath) {
        if (TextUtils.isEmpty(newPath) || newPath.equals(PrefPath.downPath)) {
            return;
        }
        PrefPath.downPath = newPath;
        runTask(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                String path = MainUri.getDownPath();
                PrefSet.setDownPath(context, path);
                pathText = MainUri.getPathName(context, path);
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setName(null);
                    }
                });
            }
        });
    }

    /**
     * Shows a placeholder icon, then loads a preview of url. SVG types go to loadPreview. Other
     * types load as a Drawable into downloadImage with no disk cache. Network URLs go through a
     * GlideUrl carrying the referer; other URLs load as the plain string. After a failed first try
     * retried is set, and the GlideUrl is built with a null referer.
     */
    public static void loadImage(final DialogDownFile dialog) {
        final MyRoundImage iconImage = dialog.iconImage;
        if (iconImage == null) {
            return;
        }
        iconImage.setIconRes(0xFFF8F8F8, R.drawable.outline_image_black_24);

        String format = MainUtil.getMimeType(dialog.url, null, null, true);
        if (Compress.isSvgType(format)) {
            // PictureDrawable 로딩
            dialog.loadPreview();
            return;
        }
        // 다운로드 정보 미리보기
        dialog.downloadImage.setVisibility(View.INVISIBLE);
        if (URLUtil.isNetworkUrl(dialog.url)) {
            String referer;
            // retried is set only by the listeners after a failed GlideUrl load, so the second
            // attempt goes out with no referer.
            if (dialog.retried) {
                // 재시도는 referer 없이 로딩
                referer = null;
            } else {
                referer = dialog.referer;
            }
            dialog.glideUrl = MainUtil.getGlideUrl(dialog.context, dialog.url, referer);
        } else {
            dialog.glideUrl = null;
        }

        // 로딩 시작
        dialog.runTask(new Runnable() {
            @Override
            public void run() {
                if (dialog.activity == null) {
                    return;
                }
                // GlideRequests is created once, bound to the activity, and reused by later loads
                // and by cleanup.
                if (dialog.glideRequests == null) {
                    dialog.glideRequests = GlideApp.with(dialog.activity);
                }

                if (dialog.handler == null) {
                    return;
                }
                dialog.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GlideRequests requests = dialog.glideRequests;
                        if (requests == null) {
                            return;
                        }
                        // glideUrl is set before runTask is called, so this posted load uses the
                        // URL form chosen above.
                        if (dialog.glideUrl != null) {
                            requests.load(dialog.glideUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .listener(dialog.imageListener)
                                    .into(dialog.downloadImage);
                        } else {
                            requests.load(dialog.url)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .listener(dialog.imageListener)
                                    .into(dialog.downloadImage);
                        }
                    }
                });
            }
        });
    }

    /**
     * b takes a GlideException. When the load used a GlideUrl and has not retried, it sets retried
     * and posts loadImage again, which drops the referer; a second failure, or a plain-string
     * load, stops there. It returns true in every case. d casts its argument to Drawable and
     * passes it to showImage; if a preview view now exists, it hides the icon and title and shows
     * the preview.
     */
    public final RequestListener<Drawable> imageListener =
            new RequestListener<Drawable>() {
                @Override
                public final boolean b(GlideException e) {
                    if (glideUrl != null && !retried) {
                        // showImage nulls downloadImage once a preview exists, so no retry is
                        // queued after that.
                        if (downloadImage != null) {
                            retried = true;
                            downloadImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadImage(DialogDownFile.this);
                                }
                            });
                        }
                    }
                    return true;
                }

                @Override
                public final void d(Object obj) {
                    Drawable data = (Drawable) obj;
                    // A result that arrives after cleanup has nulled glideRequests or iconImage is
                    // dropped.
                    if (glideRequests == null || iconImage == null) {
                        return;
                    }
                    showImage(DialogDownFile.this, data);

                    // showImage leaves previewImage null when it could not size the image, and the
                    // icon and title then stay.
                    if (previewImage == null) {
                        return;
                    }
                    iconImage.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    previewImage.setVisibility(View.VISIBLE);
                }
            };

    /**
     * Acts only once per dialog: it stops when previewImage already exists or downloadImage is
     * gone. The view keeps a 140dp height and takes its width from the image ratio, capped at
     * imageFrame's width minus both paddings. Example: at 3 pixels per dp the height is 420; a
     * 400x200 image gives ratio 2 and width 840, cut to 700 if the frame leaves only 700. Zero
     * intrinsic sizes, an unlaid frame or any exception leave the image where it was.
     */
    public static void showImage(DialogDownFile dialog, Drawable data) {
        if (dialog.downloadImage == null || dialog.previewImage != null ||
                dialog.imageFrame == null) {
            return;
        }
        try {
            // 이미지 비율로 미리보기 크기 계산
            int intrinsicWidth = data.getIntrinsicWidth();
            int intrinsicHeight = data.getIntrinsicHeight();
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                int parentWidth = dialog.imageFrame.getWidth() - (MainApp.padDefault * 2);
                if (parentWidth > 0) {
                    // 이미지 뷰 설정
                    int viewHeight = (int) MainUtil.dpToPx(dialog.context, 140.0f);
                    float imageRatio = (float) intrinsicWidth / intrinsicHeight;
                    int viewWidth = Math.round(viewHeight * imageRatio);
                    if (viewWidth > parentWidth) {
                        viewWidth = parentWidth;
                    }
                    MyRoundImage newView = dialog.downloadImage;
                    // The field is nulled before the move, so only previewImage refers to the view
                    // from here on and cleanup releases it once.
                    dialog.downloadImage = null;
                    MainUtil.removeFromParent(newView);
                    FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(
                            viewWidth, viewHeight);
                    newParams.gravity = Gravity.CENTER_HORIZONTAL;
                    newParams.setMargins(MainApp.padDefault, MainApp.padDefault, MainApp.padDefault, MainApp.padDefault);
                    dialog.imageFrame.addView(newView, newParams);
                    dialog.previewImage = newView;
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Same flow as imageListener for PictureDrawable results. A first failure through a GlideUrl
     * sets retried and posts loadPreview; a result is sized by showImage and shown with the icon
     * and title hidden.
     */
    public final RequestListener<PictureDrawable> svgListener =
            new RequestListener<PictureDrawable>() {
                @Override
                public final boolean b(GlideException e) {
                    if (glideUrl != null && !retried) {
                        if (downloadImage != null) {
                            retried = true;
                            downloadImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadPreview();
                                }
                            });
                        }
                    }
                    return true;
                }

                @Override
                public final void d(Object obj) {
                    PictureDrawable data = (PictureDrawable) obj;
                    if (glideRequests == null || iconImage == null) {
                        return;
                    }
                    showImage(DialogDownFile.this, data);

                    if (previewImage == null) {
                        return;
                    }
                    iconImage.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    // The preview is switched to a software layer before it is shown, so the
                    // PictureDrawable is drawn on a software canvas.
                    previewImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewImage.setVisibility(View.VISIBLE);
                }
            };

    /**
     * Validates and starts the download. No folder shows select_dir, an empty name shows
     * input_name, and a name over 200 bytes in the default charset shows long_name. Example: 70
     * Korean syllables take 210 bytes in UTF-8 and are rejected, while 200 ASCII letters pass. The
     * cleaned name is resolved to a UriItem in runTask, then a post on nameEdit calls onDownload
     * and dismisses the dialog.
     */
    public static void saveFile(final DialogDownFile dialog) {
        if (dialog.context == null || dialog.nameEdit == null) {
            return;
        }
        // 다운로드 경로 지정 X
        if (TextUtils.isEmpty(MainUri.getDownPath())) {
            MainUtil.showToast(dialog.context, R.string.select_dir);
            return;
        }
        // 파일명이 없는 경우
        String newName = MainUtil.getEditText(dialog.nameEdit, true);
        if (TextUtils.isEmpty(newName)) {
            MainUtil.showToast(dialog.context, R.string.input_name);
            return;
        }
        // 긴 파일명
        byte[] nameArr = newName.getBytes();
        if (nameArr != null && nameArr.length > 200) {
            MainUtil.showToast(dialog.context, R.string.long_name);
            return;
        }
        // Cleaning comes after the length check, so the 200-byte limit applies to the typed text.
        newName = MainUtil.getSafeName(newName);
        MainUri.getDownPath();
        MainUtil.hideKeyboard(dialog.context, dialog.nameEdit);
        // The cleaned name reaches the Runnable through this field, which the task reads and
        // clears.
        dialog.newName = newName;

        dialog.runTask(new Runnable() {
            @Override
            public void run() {
                String newName = dialog.newName;
                dialog.newName = null;

                // The target is resolved only when a listener will receive it; without one,
                // uriItem stays null and the dialog just dismisses.
                if (dialog.listener != null) {
                    dialog.uriItem = MainUri.getUriItem(dialog.context, MainUri.getDownPath(), null, newName);
                }
                if (dialog.nameEdit == null) {
                    return;
                }
                dialog.nameEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        MainUri.UriItem uriItem = dialog.uriItem;
                        dialog.uriItem = null;

                        if (dialog.listener != null) {
                            dialog.listener.onDownload(dialog.url, uriItem, 1, false, null, dialog.referer);
                        }
                        // Dismissing right after onDownload runs the ad release and cleanup, so
                        // the dialog closes once the download is handed off.
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Loads SVG URLs: the same referer and retry rule builds glideUrl, and Glide decodes a
     * PictureDrawable into downloadImage, reporting to svgListener. Unlike loadImage it sets no
     * disk cache strategy and no placeholder icon; the placeholder from loadImage stays across
     * retries.
     */
    public final void loadPreview() {
        // 다운로드 정보 미리보기
        downloadImage.setVisibility(View.INVISIBLE);
        if (URLUtil.isNetworkUrl(url)) {
            String referer;
            if (retried) {
                // 재시도는 referer 없이 로딩
                referer = null;
            } else {
                referer = this.referer;
            }
            glideUrl = MainUtil.getGlideUrl(context, url, referer);
        } else {
            glideUrl = null;
        }
        // 로딩 시작
        runTask(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    return;
                }
                if (glideRequests == null) {
                    glideRequests = GlideApp.with(activity);
                }

                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GlideRequests requests = glideRequests;
                        if (requests == null) {
                            return;
                        }
                        // A null glideUrl means url is not a network URL, and it is passed as a
                        // plain string.
                        if (glideUrl != null) {
                            requests.as(PictureDrawable.class).load(glideUrl)
                                    .listener(svgListener).into(downloadImage);
                        } else {
                            requests.as(PictureDrawable.class).load(url)
                                    .listener(svgListener).into(downloadImage);
                        }
                    }
                });
            }
        });
    }
}
