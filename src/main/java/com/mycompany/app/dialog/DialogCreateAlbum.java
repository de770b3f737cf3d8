package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.request.RequestListener;
import com.mycompany.app.down.DownSaveZip;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.view.MyLineText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Bottom dialog that makes an album from a page's images: cover, name, save folder, then the
 * image download with its progress and result counts.
 *
 * The steps are the numbered DialogCreateAlbum$N classes: DialogCreateAlbum$1 (background) works
 * out the name and the folder list, onUriLoaded builds the views, DialogCreateAlbum$2 colours them
 * and sets the listeners, DialogCreateAlbum$9 shows the dialog and DialogCreateAlbum$10 loads the
 * first image as the cover. This class uses lambdas and named classes only, so no anonymous class
 * takes one of their names.
 */
public class DialogCreateAlbum extends MyDialogBottom {
    // 앨범 만들기 전달
    /**
     * The two creators answer in two ways (WebEmgDialog creates the album, WebHmgDialog opens it);
     * onCreateAlbum is called once the album file is written (ZipTask), so neither has to be
     * implemented.
     */
    public interface CreateAlbumListener {
        default void onCreateAlbum(String albumName, List<String> items) {
        }

        default void onLoadUrl(String url, String album) {
        }
    }

    public Context context;
    public Activity activity;
    public CreateAlbumListener createListener;

    // 페이지 정보, 이미지 목록
    public String pageTitle;
    public String refererUrl;
    public List<String> imageList;

    // 이름, 경로
    public String albumName;
    public String oldName;
    public boolean nameChanged;
    public ArrayList<String> pathList;
    public String pathName;
    public MyPopupMenu iconPopup;
    public MyPopupMenu pathPopup;
    public boolean actionBusy;

    // 커버
    public GlideRequests glideRequests;
    public String coverUrl;
    public String defaultCover;
    // DialogCreateAlbum$12$1 이 읽기만 함 (설정하는 곳이 보이지 않음)
    public RequestListener coverListener;
    public Uri pickUri;
    public String pickPath;
    public Uri pickResult;
    public String selectIconPath;
    public String iconPath;

    // 다운로드
    public String albumDir;
    public List<MainItem.ChildItem> childList;
    public List downList;
    public List doneList;
    public List<String> imagePaths;
    public boolean isLoading;
    public boolean downRunning;
    public boolean progressPosted;
    public int totalCount;
    public int doneCount;
    public int failCount;
    public boolean albumDone;
    public String albumPath;
    public ZipTask zipTask;

    // 뷰
    public LinearLayout mainLayout;
    public ViewGroup parentView;
    public LinearLayout infoFrame;
    public FrameLayout coverFrame;
    public MyRoundImage coverView;
    public MyButtonImage imageCover;
    public View notiIcon;
    public AppCompatTextView titleView;
    public AppCompatTextView infoHeader;
    public AppCompatTextView countTitle;
    public AppCompatTextView countView;
    public AppCompatTextView nameTitle;
    public MyEditText nameEdit;
    public LinearLayout pathFrame;
    public AppCompatTextView pathTitle;
    public AppCompatTextView pathView;
    public AppCompatTextView createHeader;
    public AppCompatTextView createInfoTitle;
    public AppCompatTextView createInfoText;
    public AppCompatTextView createStateTitle;
    public AppCompatTextView createStateText;
    public AppCompatTextView createCountTitle;
    public AppCompatTextView createCountText;
    public NestedScrollView scrollView;
    public LinearLayout progressFrame;
    public AppCompatTextView progressHeader;
    public AppCompatTextView progressTitle;
    public AppCompatTextView progressText;
    public MyProgressBar progressBar;
    public AppCompatTextView loadFailTitle;
    public AppCompatTextView loadFailText;
    public LinearLayout resultFrame;
    public AppCompatTextView resultHeader;
    public AppCompatTextView resultTotalTitle;
    public AppCompatTextView resultTotalText;
    public AppCompatTextView resultFailTitle;
    public AppCompatTextView resultFailText;
    public AppCompatTextView resultDoneTitle;
    public AppCompatTextView resultDoneText;
    public AppCompatTextView resultNotice;
    public MyLineText retryView;
    public MyLineText applyButton;

    /**
     * title: the album name the page gives (the safe name is made from it in DialogCreateAlbum$1).
     * pageUrl: sent as the referer of the image loads.
     */
    public DialogCreateAlbum(Activity activity, String title, List<String> imgList, String pageUrl,
                             CreateAlbumListener listener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        pageTitle = title;
        imageList = imgList;
        refererUrl = pageUrl;
        createListener = listener;

        runTask(new DialogCreateAlbum$1(this));
    }

    /**
     * Runs on the handler after DialogCreateAlbum$1: builds the views, then DialogCreateAlbum$2
     * fills them.
     */
    public static void onUriLoaded(DialogCreateAlbum dialog) {
        Context context = dialog.context;
        if (context == null) {
            return;
        }
        LinearLayout main = new LinearLayout(context);
        main.setOrientation(LinearLayout.VERTICAL);
        dialog.parentView = main;

        // 앨범 정보: 커버, 제목, 이미지 수, 이름, 경로
        dialog.infoFrame = new LinearLayout(context);
        dialog.infoFrame.setOrientation(LinearLayout.VERTICAL);
        main.addView(dialog.infoFrame, matchWrap());
        dialog.coverFrame = new FrameLayout(context);
        dialog.coverView = new MyRoundImage(context);
        dialog.coverFrame.addView(dialog.coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.imageCover = new MyButtonImage(context);
        dialog.imageCover.setVisibility(View.GONE);
        dialog.coverFrame.addView(dialog.imageCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (PrefAlbum.mNotiIcon) {
            // No part shows how the notice icon looks; it is a plain view the parts show and hide.
            dialog.notiIcon = new View(context);
            dialog.coverFrame.addView(dialog.notiIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.infoFrame.addView(dialog.coverFrame, matchWrap());
        dialog.titleView = addText(dialog.infoFrame);
        dialog.infoHeader = addText(dialog.infoFrame);
        dialog.countTitle = addText(dialog.infoFrame);
        dialog.countView = addText(dialog.infoFrame);
        dialog.nameTitle = addText(dialog.infoFrame);
        dialog.nameEdit = new MyEditText(context);
        dialog.nameEdit.setSingleLine(true);
        dialog.infoFrame.addView(dialog.nameEdit, matchWrap());
        dialog.pathFrame = new LinearLayout(context);
        dialog.pathFrame.setOrientation(LinearLayout.VERTICAL);
        dialog.pathTitle = addText(dialog.pathFrame);
        dialog.pathView = addText(dialog.pathFrame);
        dialog.infoFrame.addView(dialog.pathFrame, matchWrap());
        dialog.createHeader = addText(dialog.infoFrame);
        dialog.createInfoTitle = addText(dialog.infoFrame);
        dialog.createInfoText = addText(dialog.infoFrame);
        dialog.createStateTitle = addText(dialog.infoFrame);
        dialog.createStateText = addText(dialog.infoFrame);
        dialog.createCountTitle = addText(dialog.infoFrame);
        dialog.createCountText = addText(dialog.infoFrame);

        // 진행, 결과 (DialogCreateAlbum$19, $20$2 에서 보임)
        dialog.scrollView = new NestedScrollView(context);
        dialog.scrollView.setVisibility(View.GONE);
        LinearLayout scrollBody = new LinearLayout(context);
        scrollBody.setOrientation(LinearLayout.VERTICAL);
        dialog.scrollView.addView(scrollBody, matchWrap());
        main.addView(dialog.scrollView, matchWrap());
        dialog.progressFrame = new LinearLayout(context);
        dialog.progressFrame.setOrientation(LinearLayout.VERTICAL);
        dialog.progressFrame.setVisibility(View.GONE);
        dialog.progressHeader = addText(dialog.progressFrame);
        dialog.progressTitle = addText(dialog.progressFrame);
        dialog.progressText = addText(dialog.progressFrame);
        dialog.progressBar = new MyProgressBar(context);
        dialog.progressFrame.addView(dialog.progressBar, matchWrap());
        dialog.loadFailTitle = addText(dialog.progressFrame);
        dialog.loadFailText = addText(dialog.progressFrame);
        scrollBody.addView(dialog.progressFrame, matchWrap());
        dialog.resultFrame = new LinearLayout(context);
        dialog.resultFrame.setOrientation(LinearLayout.VERTICAL);
        dialog.resultFrame.setVisibility(View.GONE);
        dialog.resultHeader = addText(dialog.resultFrame);
        dialog.resultTotalTitle = addText(dialog.resultFrame);
        dialog.resultTotalText = addText(dialog.resultFrame);
        dialog.resultFailTitle = addText(dialog.resultFrame);
        dialog.resultFailText = addText(dialog.resultFrame);
        dialog.resultDoneTitle = addText(dialog.resultFrame);
        dialog.resultDoneText = addText(dialog.resultFrame);
        dialog.resultNotice = addText(dialog.resultFrame);
        dialog.resultNotice.setVisibility(View.GONE);
        scrollBody.addView(dialog.resultFrame, matchWrap());

        // 아래 버튼
        LinearLayout bottom = new LinearLayout(context);
        dialog.retryView = new MyLineText(context);
        dialog.retryView.setVisibility(View.GONE);
        bottom.addView(dialog.retryView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        dialog.applyButton = new MyLineText(context);
        bottom.addView(dialog.applyButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        main.addView(bottom, matchWrap());

        dialog.mainLayout = main;
        if (dialog.handler != null) {
            dialog.handler.post(new DialogCreateAlbum$2(dialog));
        }
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static AppCompatTextView addText(ViewGroup parent) {
        AppCompatTextView view = new AppCompatTextView(parent.getContext());
        parent.addView(view, matchWrap());
        return view;
    }

    /**
     * name: the album name to put in the name field, or null to keep it. The path always shows
     * pathName (DialogCreateAlbum$16$1 calls this after a new save folder).
     */
    public void updateViews(String name) {
        if (nameEdit != null && name != null) {
            oldName = name;
            nameEdit.setText(name);
        }
        if (pathView != null) {
            pathView.setText(pathName);
        }
    }

    /**
     * Loads url into the cover through DialogCreateAlbum$12. isDefault keeps it as the cover that
     * the icon menu's default item restores (DialogCreateAlbum$10 passes the first image).
     */
    public void setCoverImage(String url, boolean isDefault) {
        if (isDefault) {
            defaultCover = url;
        }
        coverUrl = url;
        runTask(new DialogCreateAlbum$12(this));
    }

    /**
     * Downloads the images of list (DialogCreateAlbum$23 runs DownSaveZip.start on the dialog's
     * executor); DialogCreateAlbum$20 counts them and shows the result. onlyStart (the retry)
     * keeps the images already saved and loads the others again.
     */
    public static void startLoad(DialogCreateAlbum dialog, List<MainItem.ChildItem> list, boolean onlyStart) {
        if (dialog.context == null || list == null || list.isEmpty()) {
            return;
        }
        for (MainItem.ChildItem item : list) {
            if (!onlyStart || item.state != 3) {
                item.state = 0;
            }
        }
        dialog.downRunning = true;
        dialog.progressPosted = false;
        dialog.runTask(new DialogCreateAlbum$23(dialog, new ArrayList<>(list), 0, list.size(),
                onlyStart ? 1 : 0, new DialogCreateAlbum$20(dialog)));
    }

    /**
     * The album takes the name in the name field; an empty name is refused with a toast. While its
     * images are not saved yet, DialogCreateAlbum$19 starts their download.
     */
    public void saveAlbum() {
        if (nameEdit == null || context == null) {
            return;
        }
        String name = nameEdit.getText() == null ? null : nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MainUtil.showToast(context, R.string.input_name);
            return;
        }
        albumName = MainUtil.getSafeName(184, name, albumName);
        if ((imagePaths == null || imagePaths.isEmpty()) && applyButton != null) {
            applyButton.post(new DialogCreateAlbum$19(this, false));
        }
    }

    /**
     * Shows the progress of the album file that DialogCreateAlbum$22 writes from the saved images;
     * meanwhile the apply button stops it.
     */
    public void prepareZip() {
        if (progressFrame == null || imagePaths == null) {
            return;
        }
        hideViews();
        setCanceledOnTouchOutside(false);
        scrollView.setVisibility(View.VISIBLE);
        progressFrame.setVisibility(View.VISIBLE);
        progressHeader.setText(R.string.create_album);
        progressText.setText(MainUtil.getCountText(0, imagePaths.size()));
        progressBar.setMax(imagePaths.size());
        progressBar.setProgress(0.0f);
        applyButton.setActivated(true);
        applyButton.setText(R.string.stop);
    }

    /**
     * The activated apply button: stops the download and the album file and closes the dialog.
     */
    public void stopZip() {
        downRunning = false;
        if (zipTask != null) {
            zipTask.cancelled = true;
            zipTask = null;
        }
        dismiss();
    }

    /**
     * Writes the saved images (imagePaths, the cover first) into the album file
     * "albumName.zip" in the save folder on the dialog's executor; then the apply button opens the
     * album list of that folder (DialogCreateAlbum$7$1).
     */
    public static class ZipTask implements Runnable {
        public final DialogCreateAlbum dialog;
        public boolean cancelled;

        public ZipTask(DialogCreateAlbum dialog) {
            this.dialog = dialog;
        }

        public void startTask(Context context) {
            if (context == null || dialog.imagePaths == null || dialog.imagePaths.isEmpty()) {
                return;
            }
            dialog.runTask(this);
        }

        @Override
        public void run() {
            List<String> paths = new ArrayList<>(dialog.imagePaths);
            String dir = PrefPath.getDownPath(dialog.context);
            File file = DownSaveZip.getZipFile(dir, dialog.albumName);
            int count = 0;
            byte[] buffer = new byte[8192];
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
                for (String path : paths) {
                    if (cancelled) {
                        break;
                    }
                    try (FileInputStream in = new FileInputStream(path)) {
                        zip.putNextEntry(new ZipEntry(new File(path).getName()));
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            zip.write(buffer, 0, read);
                        }
                        zip.closeEntry();
                        count++;
                        int done = count;
                        if (dialog.handler != null) {
                            dialog.handler.post(() -> {
                                if (dialog.progressText != null && dialog.zipTask == this) {
                                    dialog.progressText.setText(MainUtil.getCountText(done, paths.size()));
                                    dialog.progressBar.setProgress(done);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                count = 0;
            }
            if (cancelled || count == 0) {
                if (file != null) {
                    file.delete();
                }
                if (!cancelled && dialog.handler != null) {
                    dialog.handler.post(() -> MainUtil.showToast(dialog.context, R.string.down_fail));
                }
                return;
            }
            dialog.albumPath = dir;
            dialog.albumDone = true;
            if (dialog.handler != null) {
                dialog.handler.post(() -> {
                    dialog.zipTask = null;
                    if (dialog.applyButton != null) {
                        dialog.applyButton.setActivated(false);
                        dialog.applyButton.setText(R.string.album);
                    }
                    MainUtil.showToast(dialog.context, R.string.down_complete);
                    if (dialog.createListener != null) {
                        dialog.createListener.onCreateAlbum(dialog.albumName, dialog.imageList);
                    }
                });
            }
        }
    }

    /**
     * Hides the info, progress and result areas before DialogCreateAlbum$19 or $20$2 shows one.
     */
    public void hideViews() {
        if (progressFrame != null) {
            progressFrame.setVisibility(View.GONE);
        }
        if (resultFrame != null) {
            resultFrame.setVisibility(View.GONE);
        }
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
        if (resultNotice != null) {
            resultNotice.setVisibility(View.GONE);
        }
    }
}
