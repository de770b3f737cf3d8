/*
 * Shows the media found for a download as a list of rows, each built in code with no layout file:
 * a round thumbnail in a fixed square on the left, a more button on the right, and name and info
 * text between them. onCreateViewHolder builds the views once per holder and wires the listeners.
 * onBindViewHolder fills them from the DownListItem at the position and calls loadThumb. A tap, a
 * long press or the more button reads the holder's current position and hands it to mListener,
 * which looks the item up again through getItem.
 */
package com.mycompany.app.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyRoundImage;

import java.util.List;

/**
 * Rows of the media found for a download (DialogDownUrl): thumbnail, name, and size or download
 * state. A tap, a long press and the more button hand the row's position to MainDownListener.
 */
public class MainDownAdapter extends RecyclerView.Adapter<MainDownAdapter.DownHolder> {
    public interface MainDownListener {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void onItemMenu(int position);
    }

    // 찾은 미디어 하나
    public static class DownListItem {
        /**
         * The address shown as the name when name is empty.
         */
        public String url;
        public String name;
        /**
         * Empty or null means the placeholder icon; a network address is loaded with a referer.
         */
        public String thumbUrl;
        // MIME type
        public String type;
        // "JPG" for a JPEG image (WebSnsLoad)
        public String fileType;
        // the page the item was found on, the referer of its download
        public String refUrl;
        // 0 or less: unknown
        public long size;
        // 1: downloaded, 2: download failed (DialogDownUrl$27)
        public int downState;
    }

    public static class DownHolder extends RecyclerView.ViewHolder {
        public MyRoundImage thumbView;
        public AppCompatTextView nameText;
        public AppCompatTextView infoText;
        public MyButtonImage moreButton;

        public DownHolder(View view) {
            super(view);
        }
    }

    public Activity mActivity;
    /**
     * The caller's list, used as it is; getItemCount and getItem read it on every call.
     */
    public List<DownListItem> mList;
    public String mPageUrl;
    public MainDownListener mListener;
    /**
     * Created lazily from mActivity on the first loadThumb, not in the constructor.
     */
    public GlideRequests mGlideRequests;

    /**
     * pageUrl: the page the items were found on; a thumbnail whose item has no refUrl is loaded
     * with it as referer. listType: both callers pass 0; other values are not known, so it is not
     * kept.
     */
    public MainDownAdapter(Activity activity, List list, int listType, String pageUrl,
                           MainDownListener listener) {
        mActivity = activity;
        mList = list;
        mPageUrl = pageUrl;
        mListener = listener;
    }

    public DownListItem getItem(int position) {
        // Out of range or no list gives null, and onBindViewHolder then hides the row instead of
        // throwing.
        if (mList == null || position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DownHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MyLineRelative row = new MyLineRelative(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setMinimumHeight(MainApp.itemHeight);
        row.setPadding(0, MainApp.padding, 0, MainApp.padding);
        row.setLinePad(MainApp.PADDING_LARGE);
        row.setLineUp(true);

        FrameLayout iconFrame = new FrameLayout(context);
        // The text block's END_OF and START_OF rules find the frame and the button by id, so both
        // need one.
        iconFrame.setId(View.generateViewId());
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(iconFrame, iconParams);

        MyRoundImage thumbView = new MyRoundImage(context);
        thumbView.setCircleRadius(MainApp.circleRadius);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams thumbParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        thumbParams.gravity = Gravity.CENTER;
        iconFrame.addView(thumbView, thumbParams);

        MyButtonImage moreButton = new MyButtonImage(context);
        moreButton.setId(View.generateViewId());
        moreButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.itemHeight);
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        moreParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(moreButton, moreParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.END_OF, iconFrame.getId());
        // The text fills the width between the icon frame and the more button, so a long name
        // wraps or ellipsizes instead of running under the button.
        textParams.addRule(RelativeLayout.START_OF, moreButton.getId());
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(textLayout, textParams);

        AppCompatTextView nameText = new AppCompatTextView(context, null);
        nameText.setMaxLines(2);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        textLayout.addView(nameText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView infoText = new AppCompatTextView(context, null);
        infoText.setSingleLine(true);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        textLayout.addView(infoText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final DownHolder holder = new DownHolder(row);
        holder.thumbView = thumbView;
        holder.nameText = nameText;
        holder.infoText = infoText;
        holder.moreButton = moreButton;
        // 누른 때의 위치를 전달
        row.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind, so it stays right after
            // items move. It is NO_POSITION while the row is being removed, and then nothing is
            // sent.
            int position = holder.getBindingAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(position);
            }
        });
        row.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemLongClick(position);
            }
            // Returning true consumes the press, so a long press never also fires onItemClick.
            return true;
        });
        moreButton.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemMenu(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DownHolder holder, int position) {
        DownListItem item = getItem(position);
        if (item == null) {
            // A recycled row keeps its last visibility, so every bind sets it again.
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        boolean dark = MainApp.isDarkMode;
        holder.nameText.setTextColor(dark ? 0xFFFAFAFA : Color.BLACK);
        holder.nameText.setText(TextUtils.isEmpty(item.name) ? item.url : item.name);

        // 다운로드 상태, 없으면 크기
        if (item.downState == 1) {
            holder.infoText.setText(R.string.down_complete);
        } else if (item.downState == 2) {
            holder.infoText.setText(R.string.down_fail);
        } else if (item.size > 0) {
            holder.infoText.setText(MainUtil.formatSize(item.size));
        } else {
            holder.infoText.setText(null);
        }
        // Only a failed download is drawn in red. Every other row follows the dark or light text
        // color.
        holder.infoText.setTextColor(item.downState == 2 ? 0xFFF44336 : (dark ? 0xFFFAFAFA : Color.BLACK));
        // Hidden when no text was set above (state neither 1 nor 2 and size 0 or less), so the
        // name is centred alone.
        holder.infoText.setVisibility(TextUtils.isEmpty(holder.infoText.getText()) ? View.GONE : View.VISIBLE);

        holder.moreButton.setImageResource(dark ? R.drawable.outline_more_vert_dark_24 : R.drawable.outline_more_vert_black_24);
        holder.moreButton.setBgPreColor(dark ? -12632257 : 553648128);

        loadThumb(holder, item);
    }

    // 썸네일이 없으면 이미지 아이콘
    public void loadThumb(DownHolder holder, DownListItem item) {
        // The Glide requests are tied to the activity; with no activity, or a null result, every
        // row gets the icon.
        if (mGlideRequests == null && mActivity != null) {
            mGlideRequests = GlideApp.with(mActivity);
        }
        if (mGlideRequests != null) {
            // Clearing first cancels a load still pending for this recycled view, so an earlier
            // item's image cannot land on this row.
            mGlideRequests.clear(holder.thumbView);
        }
        if (mGlideRequests == null || TextUtils.isEmpty(item.thumbUrl)) {
            holder.thumbView.setIconRes(MainApp.isDarkMode ? 0xFF3F3F3F : 0xFFF8F8F8, R.drawable.outline_image_black_24);
            return;
        }
        holder.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (URLUtil.isNetworkUrl(item.thumbUrl)) {
            String referer = TextUtils.isEmpty(item.refUrl) ? mPageUrl : item.refUrl;
            mGlideRequests.load(MainUtil.getGlideUrl(mActivity, item.thumbUrl, referer)).into(holder.thumbView);
        } else {
            // A non-network address is handed to Glide as a plain string, with no referer.
            mGlideRequests.load(item.thumbUrl).into(holder.thumbView);
        }
    }
}
