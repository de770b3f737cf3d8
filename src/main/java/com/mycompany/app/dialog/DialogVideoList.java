/*
 * Shows a list of video addresses in a bottom sheet, one row per address, labelled by its file
 * name or by the whole address when no name is found. The constructor copies the list and posts
 * the building of the views to the handler, so the rows exist only after that post runs;
 * setBotView then shows the sheet. A tapped row goes to selectVideo, which reports the address
 * with the sheet's video type and then dismisses. Dismissing reports onListClosed and clears the
 * context and listener.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's videos as a bottom sheet, one row each (its file name); a pick hands the video to
 * the listener with the list's video type and closes the sheet. Closing reports onListClosed.
 */
public class DialogVideoList extends MyDialogBottom {
    public interface VideoListListener {
        void onSearch(String url, String referer, String extra);

        void onOpenUrl(String url, String referer);

        void onListClosed();

        void onOpenPage(String url, String referer, boolean newTab);

        void onVideoSelected(String url, int type, String key, boolean flag);
    }

    public interface VkvListListener {
        void onVkvListLoaded(List list);
    }

    public Context context;
    public List<String> videoList;
    public int videoType;
    public VideoListListener listener;
    // The kind of list the page's marker asked for (WebViewActivity$186: 1 to 3, 5 a stored list
    // handed over as vkvList from vkvIndex)
    public int listType;
    public List vkvList;
    public int vkvIndex;
    public MyDialogRelative contentView;
    public MyRecyclerView recyclerView;
    public MainSelectAdapter listAdapter;

    public DialogVideoList(Activity activity, List<String> list, int type, VideoListListener listener) {
        super(activity);
        this.context = getContext();
        // Copied, so later changes to the caller's list cannot shift the indexes selectVideo
        // reads; a null list becomes an empty one.
        this.videoList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        this.videoType = type;
        this.listener = listener;
        // Without a handler nothing is built, so the sheet never shows.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            // dismiss clears context, so a sheet closed before this post runs builds nothing.
            if (context == null) {
                return;
            }
            contentView = new MyDialogRelative(context, 0);
            recyclerView = new MyRecyclerView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = MainApp.listMarginTop;
            params.bottomMargin = MainApp.listMarginBottom;
            contentView.addView(recyclerView, params);
            ArrayList<MainSelectAdapter.MainSelectItem> items = new ArrayList<>();
            for (int i = 0; i < videoList.size(); i++) {
                String name = MainUtil.getFileName(videoList.get(i));
                // Each row keeps its position i in videoList.
                items.add(new MainSelectAdapter.MainSelectItem(i, name == null ? videoList.get(i) : name));
            }
            listAdapter = new MainSelectAdapter(items, this::selectVideo);
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
            recyclerView.setAdapter(listAdapter);
            setBotView(contentView, view -> show());
        });
    }

    public final void setListType(int type) {
        listType = type;
    }

    /**
     * The stored kind of list (type 5): the list shown is handed to the listener, which keeps it
     * for the next request.
     */
    public final void showVkvList(View anchor, VkvListListener loadListener) {
        listType = 5;
        // The loader gets a copy of the shown list, read from index 0.
        vkvList = new ArrayList<>(videoList);
        vkvIndex = 0;
        if (loadListener != null) {
            loadListener.onVkvListLoaded(vkvList);
        }
    }

    public final void selectVideo(int index) {
        // An index outside the list, such as -1 or videoList.size(), is ignored and the sheet
        // stays open.
        if (index < 0 || index >= videoList.size()) {
            return;
        }
        if (listener != null) {
            // Every pick from this sheet passes a null key and false.
            listener.onVideoSelected(videoList.get(index), videoType, null, false);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener hears of the close before super.dismiss. It is then set to null, so a
        // second dismiss does not report again.
        if (listener != null) {
            listener.onListClosed();
        }
        super.dismiss();
        context = null;
        listener = null;
    }
}
