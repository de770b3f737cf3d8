package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLink;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyLinkView;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.web.WebViewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet that a long-press on a link or an image in the page opens: the address with its icon
 * or a preview of the image, and the list of what can be done with it (open, new tab, background
 * tab, copy, share, download). A link list and an image list; with both, two tabs switch between
 * them. The chosen item goes to the listener with the address it is about.
 */
public class DialogUrlLink extends MyDialogBottom {

    /**
     * The screen that opened the sheet: it runs the chosen item and tells the room the sheet has.
     */
    public interface UrlLinkListener {
        void onLinkAction(int id, String path, String title);

        int getAvailableHeight();

        void onLinkSave(String folder, int id, int lock, String title, boolean show, String path);

        String getLinkUrl();
    }

    // The items of both lists (their ids go to UrlLinkListener.onLinkAction)
    public static final int ITEM_OPEN = 0;
    public static final int ITEM_NEW_TAB = 1;
    public static final int ITEM_BACK_TAB = 2;
    public static final int ITEM_COPY = 3;
    public static final int ITEM_SHARE = 4;
    public static final int ITEM_DOWNLOAD = 5;
    public static final int ITEM_VIEW_IMAGE = 6;

    public WebViewActivity activity;
    public android.content.Context context;
    public UrlLinkListener listener;

    // The long-pressed link and image, the page they are on and their titles (the decoded address)
    public String linkUrl;
    public String imageUrl;
    public String imageReferer;
    public boolean hideReferer;
    public String linkTitle;
    public String imageTitle;
    public String linkIconText;
    public String linkIconUrl;

    // The first list is the link's, the second the image's
    public boolean hasFirstList;
    public boolean hasSecondList;
    public boolean secondPage;
    public int pageCount;
    public int firstListSize;
    public int secondListSize;
    public int prevListSize;

    public int headerHeight;
    public int indicatorHeight;
    public MyDialogLink dialogLayout;
    public MyRoundImage iconView;
    // The icon of the quick item the sheet was opened for (WebViewActivity$198)
    public String icon;
    public MyRoundImage previewView;
    public AppCompatTextView titleView;
    public MyButtonImage settingButton;
    public MyLineLinear tabFrame;
    public MyLineText tabButtonFirst;
    public TextView tabButtonSecond;
    public TabLayout tabLayout;
    public LinearLayout listFrame;
    public MyLinkView linkView;
    public MyLinkView imageLinkView;
    public ViewPager2 viewPager;

    public MainListLoader listLoader;
    public GlideRequests glideRequests;
    public DisplayImageOptions imageOptions;
    public RequestListener<Drawable> drawableListener;
    public RequestListener<PictureDrawable> pictureListener;
    // The list settings sheet of the setting button (DialogUrlLink$4, cleared by $38)
    public MyDialogBottom popupDialog;

    public DialogUrlLink(WebViewActivity activity, String linkUrl, String imageUrl, String referer,
            UrlLinkListener listener) {
        super(activity);
        this.activity = activity;
        this.context = getContext();
        this.listener = listener;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
        this.imageReferer = referer;
        this.hasFirstList = !TextUtils.isEmpty(linkUrl);
        this.hasSecondList = !TextUtils.isEmpty(imageUrl);
        this.drawableListener = new PreviewListener(this);
        runBackground(new DialogUrlLink$1(this));
    }

    /**
     * A preview that fails to load leaves the image icon in the header.
     */
    public static class PreviewListener implements RequestListener<Drawable> {
        private final DialogUrlLink dialog;

        PreviewListener(DialogUrlLink dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
            dialog.setPreviewIcon(null);
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                DataSource dataSource, boolean first) {
            return false;
        }
    }

    /**
     * Runs task away from the main thread (the sheet's executor).
     */
    public final void runBackground(Runnable task) {
        if (executor == null) {
            executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    public final void executeTask(Runnable task) {
        runBackground(task);
    }

    /**
     * Runs task once the sheet has been laid out.
     */
    public final void runLater(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    /**
     * The title shows the address of the page shown (the link on the first, the image on the
     * second); the header shows the link's icon or the image's preview.
     */
    public final void setPageState(boolean second) {
        if (titleView == null || iconView == null || previewView == null) {
            return;
        }
        String title = second ? imageTitle : linkTitle;
        titleView.setText(title);
        iconView.setVisibility(second ? View.GONE : View.VISIBLE);
        previewView.setVisibility(second ? View.VISIBLE : View.GONE);
        settingButton.setVisibility(View.VISIBLE);
        // The header icon: the image's preview, or the link's site icon, else its letters
        // (DialogUrlLink$19)
        new DialogUrlLink$19(this).run();
    }

    /**
     * The tab of the shown page is the selected one.
     */
    public final void updateTabs() {
        if (tabButtonFirst == null || tabButtonSecond == null) {
            return;
        }
        tabButtonFirst.setSelected(!secondPage);
        tabButtonSecond.setSelected(secondPage);
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(secondPage ? 1 : 0);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Both lists: the tab row and its indicator switch between them (DialogUrlLink$5, $6).
     */
    public final void initPager() {
        if (tabLayout == null) {
            return;
        }
        if (tabLayout.getTabCount() == 0) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.addTab(tabLayout.newTab());
        }
        tabButtonFirst.setOnClickListener(view -> showPage(false));
        tabButtonSecond.setOnClickListener(view -> showPage(true));
    }

    private void showPage(boolean second) {
        if (dialogLayout == null) {
            return;
        }
        secondPage = second;
        setPageState(second);
        updateTabs();
        if (second) {
            showSecondList();
        } else {
            showFirstList();
        }
    }

    /**
     * The items of the link list or of the image list that its list settings show (DialogSetPopup);
     * the size of the list is kept for the settings sheet's listener (DialogUrlLink$37).
     */
    public final List<MyLinkView.MainLinkItem> getListItems(boolean second) {
        String state = second ? PrefZone.secondItemState : PrefZone.firstItemState;
        List<MyLinkView.MainLinkItem> list = getAllItems(second);
        list.removeIf(item -> !DialogSetPopup.isItemOn(state, item.itemId));
        if (second) {
            secondListSize = list.size();
        } else {
            firstListSize = list.size();
        }
        return list;
    }

    /**
     * All items of the link list or of the image list.
     */
    public static List<MyLinkView.MainLinkItem> getAllItems(boolean second) {
        List<MyLinkView.MainLinkItem> list = new ArrayList<>();
        list.add(new MyLinkView.MainLinkItem(ITEM_OPEN, R.drawable.outline_open_in_new_black_24,
                second ? R.string.image : R.string.open_url));
        list.add(new MyLinkView.MainLinkItem(ITEM_NEW_TAB, R.drawable.outline_tab_new_right_black_24,
                R.string.open_new_tab));
        list.add(new MyLinkView.MainLinkItem(ITEM_BACK_TAB, R.drawable.outline_tab_move_black_24,
                R.string.background));
        list.add(new MyLinkView.MainLinkItem(ITEM_COPY, R.drawable.outline_content_copy_black_24,
                second ? R.string.copy_img_url : R.string.copy_url));
        list.add(new MyLinkView.MainLinkItem(ITEM_SHARE, R.drawable.outline_share_black_24,
                second ? R.string.share_img_url : R.string.share_url));
        list.add(new MyLinkView.MainLinkItem(ITEM_DOWNLOAD, R.drawable.outline_download_black_24,
                R.string.download));
        if (second) {
            list.add(new MyLinkView.MainLinkItem(ITEM_VIEW_IMAGE, R.drawable.outline_open_in_new_black_24,
                    R.string.view_image));
        }
        return list;
    }

    public final void showFirstList() {
        if (linkView == null) {
            linkView = new MyLinkView(context);
            linkView.setListener(new DialogUrlLink$9(this));
            linkView.setOnScrollChangeListener(new DialogUrlLink$10(this));
            linkView.setItems(getListItems(false));
            firstListSize = linkView.items.size();
        }
        showList(linkView);
    }

    public final void showSecondList() {
        if (imageLinkView == null) {
            imageLinkView = new MyLinkView(context);
            imageLinkView.setListener(new DialogUrlLink$12(this));
            imageLinkView.setOnScrollChangeListener(new DialogUrlLink$13(this));
            imageLinkView.setItems(getListItems(true));
            secondListSize = imageLinkView.items.size();
        }
        showList(imageLinkView);
    }

    private void showList(MyLinkView list) {
        if (dialogLayout == null) {
            return;
        }
        if (listFrame == null) {
            listFrame = new LinearLayout(context);
            dialogLayout.addView(listFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        listFrame.removeAllViews();
        listFrame.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (contentView == null) {
            setBotView(dialogLayout, view -> {
                if (dialogLayout != null) {
                    show();
                }
            });
        }
    }

    /**
     * A tap in the link list: the item goes to the listener with the link.
     */
    public static void clickLink(DialogUrlLink dialog, View view, int id, boolean image) {
        String path = image ? dialog.imageUrl : dialog.linkUrl;
        String title = image ? dialog.imageTitle : dialog.linkTitle;
        UrlLinkListener listener = dialog.listener;
        dialog.dismiss();
        if (listener != null) {
            listener.onLinkAction(id, path, title);
        }
    }

    /**
     * A tap in the image list: the item goes to the listener with the image.
     */
    public static void clickItem(DialogUrlLink dialog, View view, int id, boolean image) {
        clickLink(dialog, view, id, image);
    }

    /**
     * The header icon of the link: its favicon from the list loader, else its letters.
     */
    public final void setLinkIcon(Bitmap bitmap) {
        if (iconView == null) {
            return;
        }
        if (MainUtil.isValidBitmap(bitmap)) {
            iconView.setIconSmall(true);
            iconView.setImageBitmap(bitmap);
            return;
        }
        iconView.setIconSmall(false);
        iconView.setIconText(-460552, R.drawable.outline_public_black_24, linkIconText, null);
    }

    /**
     * The header preview of the image; without one the image icon.
     */
    public final void setPreviewIcon(Bitmap bitmap) {
        if (previewView == null) {
            return;
        }
        if (MainUtil.isValidBitmap(bitmap)) {
            previewView.setIconSmall(false);
            previewView.setImageBitmap(bitmap);
            return;
        }
        previewView.setIconSmall(true);
        previewView.setIconRes(-460552, R.drawable.outline_broken_image_black_24);
    }

    /**
     * The image preview of the header, loaded with Glide (DialogUrlLink$21; svg images $23).
     */
    public static void loadImagePreview(DialogUrlLink dialog) {
        if (dialog.previewView == null || TextUtils.isEmpty(dialog.imageUrl)) {
            return;
        }
        dialog.setPreviewIcon(null);
        String type = MainUtil.getImageType(dialog.imageUrl);
        if (!TextUtils.isEmpty(type) && type.startsWith("svg")) {
            dialog.runBackground(new DialogUrlLink$23(dialog));
        } else {
            dialog.runBackground(new DialogUrlLink$21(dialog));
        }
    }

    public static void loadImageIcon(DialogUrlLink dialog) {
        loadImagePreview(dialog);
    }

    /**
     * The long-press found a video around the image the sheet shows (WebViewActivity$643, which
     * keeps it in mLongVideoUrl; $647): the image page takes the video's address and title, the
     * image's preview stays in the header. The address is taken once.
     */
    public final void updateVideo() {
        if (activity == null || dialogLayout == null) {
            return;
        }
        String url = activity.mLongVideoUrl;
        activity.mLongVideoUrl = null;
        if (!hasSecondList || TextUtils.isEmpty(url) || url.equals(imageUrl)) {
            return;
        }
        imageUrl = url;
        String title = MainUtil.decodeUrl(url);
        if (TextUtils.isEmpty(title)) {
            title = url;
        }
        if (title.length() > 100) {
            title = title.substring(0, 100);
        }
        imageTitle = title;
        // The image page is the one shown while its preview is
        if (titleView != null && previewView != null && previewView.getVisibility() == View.VISIBLE) {
            titleView.setText(imageTitle);
        }
    }

    @Override
    public void dismiss() {
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        if (listLoader != null) {
            listLoader = null;
        }
        dialogLayout = null;
        listener = null;
        super.dismiss();
    }
}
