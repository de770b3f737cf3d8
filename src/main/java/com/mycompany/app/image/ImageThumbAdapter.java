/*
 * Shows the images of a Compress source as numbered thumbnails in a RecyclerView. The item count
 * comes from itemCount when it is nonzero, and otherwise from compress. Each bind maps the adapter
 * position to a real image index, reversed when PrefImage.reverse is set, and stores it as the
 * thumb view's tag. Clicks report that index to listener. Bitmaps come from one of two loaders
 * chosen by viewMode: 12 uses Universal Image Loader through loadThumb, and any other value uses
 * MainListLoader. refreshOptions must run after compress, context and viewMode are set so that the
 * matching loader exists.
 */
package com.mycompany.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyThumbView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.NoneBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageThumbAdapter extends RecyclerView.Adapter<ImageThumbAdapter.ViewHolder> {

    /**
     * Receives the real image index, already mapped for reverse order, not the adapter position.
     */
    public interface ThumbListener {

        void onImageClick(int position);
    }

    public Context context;
    public ThumbListener listener;
    public MyRecyclerView recyclerView;

    public Compress compress;
    /**
     * A nonzero value overrides the count reported by compress.
     */
    public int itemCount;
    /**
     * Compared with the adapter position, not the real index, so the highlight follows the
     * on-screen slot.
     */
    public int selectedPosition;
    public int viewMode;
    /**
     * Any nonzero value limits loadThumb to network URLs and turns off clearing bad paths on
     * failure.
     */
    public int loadMode;
    /**
     * When true, binding keeps the numbers and clicks working but shows no images.
     */
    public boolean blankImages;

    /**
     * Built only for viewMode 12 and set back to null for the MainListLoader path.
     */
    public DisplayImageOptions displayOptions;
    public MainListLoader listLoader;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MyThumbView thumbView;
        public AppCompatTextView numberView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        // For example, itemCount 0 with compress holding 10 images returns 10, while itemCount 4
        // returns 4 whatever compress holds.
        if (itemCount != 0) {
            return itemCount;
        }
        if (compress == null) {
            return 0;
        }
        return compress.getCount();
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.itemView == null || compress == null) {
            return;
        }
        int realIdx;
        // With 10 images, position 0 maps to realIdx 9 and position 9 maps to 0.
        if (PrefImage.reverse) {
            realIdx = compress.getCount() - position - 1;
        } else {
            realIdx = position;
        }
        // The label is one-based, so realIdx 9 shows "10".
        holder.numberView.setText(realIdx + 1 + "");
        // Red marks the selected slot; every other slot gets the same dark gray as the border
        // view.
        holder.numberView.setBackgroundColor(
                position == selectedPosition ? 0xFFF44336 : 0xFF212121);
        // The async load callbacks compare this tag to their item's index and drop results for a
        // view that has since been rebound.
        holder.thumbView.setTag(realIdx);
        holder.thumbView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // The tag is read when the click happens, so it reflects the most recent bind of this
            // recycled view.
            int position2 = (int) v.getTag();
            listener.onImageClick(position2);
        });
        // This returns after the tag and click listener are set, so blank cells stay numbered and
        // clickable.
        if (blankImages) {
            holder.thumbView.setImageDrawable(null);
            return;
        }
        if (viewMode == 12) {
            loadThumb(holder.thumbView, realIdx);
            return;
        }
        // This is null when refreshOptions has not been called or viewMode is 12 without a loader,
        // so an error icon is shown.
        if (listLoader == null) {
            holder.thumbView.setImageResource(R.drawable.outline_error_dark_web_24);
            return;
        }
        // 이미지 ChildItem 설정
        MainItem.ChildItem item = new MainItem.ChildItem();
        item.itemType = 8;
        item.path = compress.getPath(realIdx);
        item.compressType = compress.compressType;
        item.position = realIdx;
        item.compress = compress;
        // A cached bitmap is shown at once. On a miss the view is cleared first so a recycled cell
        // does not show the previous image until the queued load finishes.
        Bitmap bitmap = MainListLoader.getCachedBitmap(item);
        if (MainUtil.isValidBitmap(bitmap)) {
            holder.thumbView.setImageBitmap(bitmap);
        } else {
            holder.thumbView.setImageDrawable(null);
            listLoader.queueLoad(item, holder.thumbView);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context viewContext = viewGroup.getContext();
        if (viewContext == null) {
            // Without a context no views can be built, so no holder is returned.
            return null;
        }
        // 아이템 전체 뷰
        int itemSize = (int) MainUtil.dpToPx(viewContext, 64);
        int itemHeight = (int) MainUtil.dpToPx(viewContext, 82);
        FrameLayout itemView = new FrameLayout(viewContext);
        int padding = MainApp.gridPadding;
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemHeight));
        // 아이템 테두리 뷰
        View borderView = new View(viewContext);
        borderView.setBackgroundColor(0xFF212121);
        itemView.addView(borderView, MainApp.thumbSize, MainApp.thumbSize);
        // 아이템 썸네일 뷰
        MyThumbView thumbView = new MyThumbView(viewContext);
        itemView.addView(thumbView, MainApp.thumbSize, MainApp.thumbSize);
        // 아이템 번호 뷰
        AppCompatTextView numberView = new AppCompatTextView(viewContext, null);
        numberView.setGravity(Gravity.CENTER);
        // Forces left-to-right so the digits of the number read the same in right-to-left layouts.
        numberView.setTextDirection(View.TEXT_DIRECTION_LTR);
        numberView.setMinHeight((int) MainUtil.dpToPx(viewContext, 18));
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        numberView.setTextColor(Color.WHITE);
        numberView.setBackgroundColor(0xFF212121);
        FrameLayout.LayoutParams numberParams = new FrameLayout.LayoutParams(MainApp.thumbSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberParams.gravity = Gravity.START | Gravity.BOTTOM;
        itemView.addView(numberView, numberParams);
        // 뷰 홀더 설정
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.thumbView = thumbView;
        viewHolder.numberView = numberView;
        return viewHolder;
    }

    /**
     * Switches between the two loaders to match viewMode and releases the one no longer used. It
     * does nothing while compress is null.
     */
    public final void refreshOptions() {
        if (compress == null) {
            return;
        }
        if (viewMode == 12) {
            if (listLoader != null) {
                listLoader.release();
                listLoader = null;
            }
            // The options are built once and reused until a switch away from mode 12 sets them to
            // null.
            if (displayOptions != null) {
                return;
            }
            DisplayImageOptions.Builder optionBuilder = new DisplayImageOptions.Builder();
            optionBuilder.cacheInMemory(true);
            optionBuilder.cacheOnDisk(true);
            // RGB_565 stores two bytes per pixel with no alpha, which halves thumbnail memory
            // compared with ARGB_8888.
            Bitmap.Config config = Bitmap.Config.RGB_565;
            optionBuilder.bitmapConfig(config);
            // Sets the bitmap directly with no fade animation.
            optionBuilder.displayer(new NoneBitmapDisplayer());
            displayOptions = optionBuilder.build();
        } else {
            displayOptions = null;
            if (listLoader != null) {
                return;
            }
            // Created once and reused. Both callbacks check the view's tag because the view may
            // have been recycled while the load ran.
            listLoader = new MainListLoader(context, true, new MainListLoader.ListLoadListener() {
                @Override
                public final void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
                    if (item == null || view == null) {
                        return;
                    }
                    Object tag = view.getTag();
                    if (tag == null || !(tag instanceof Integer)) {
                        return;
                    }
                    int position = (int) tag;
                    // For example, if the cell was rebound to image 5 while image 3 was loading,
                    // the tag 5 differs from 3 and the result is ignored.
                    if (position != item.position) {
                        return;
                    }
                    MyThumbView imageView = (MyThumbView) view;
                    if (MainUtil.isValidBitmap(bitmap)) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(R.drawable.outline_error_dark_web_24);
                    }
                }

                @Override
                public final void onLoadFailed(MainItem.ChildItem item, View view) {
                    if (item == null || view == null) {
                        return;
                    }
                    Object tag = view.getTag();
                    if (tag == null || !(tag instanceof Integer)) {
                        return;
                    }
                    int position = (int) tag;
                    if (position != item.position) {
                        return;
                    }
                    MyThumbView imageView = (MyThumbView) view;
                    imageView.setImageResource(R.drawable.outline_error_dark_web_24);
                }
            });
        }
    }

    /**
     * The checks run in order: network filter, empty path, cached bitmap, and only then an async
     * load.
     */
    public final void loadThumb(MyThumbView imageView, int position) {
        if (compress == null || imageView == null) {
            return;
        }
        String path = compress.getPath(position);
        // With a nonzero loadMode, local paths are left blank instead of being decoded.
        if (loadMode != 0 && !URLUtil.isNetworkUrl(path)) {
            imageView.setImageDrawable(null);
            return;
        }
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.drawable.outline_error_dark_web_24);
            return;
        }
        // Asks compress for an already available bitmap at size type 2, the same size type the
        // async request below asks for.
        Bitmap cacheBitmap = compress.getBitmap(path, 2, false);
        if (MainUtil.isValidBitmap(cacheBitmap)) {
            imageView.setImageBitmap(cacheBitmap);
            return;
        }
        // Clears the view so a recycled cell does not keep its old image while the request is
        // pending.
        imageView.setImageDrawable(null);
        MainItem.ViewItem item = new MainItem.ViewItem();
        item.type = 8;
        item.compress = compress;
        item.compressType = compress.compressType;
        item.index = position;
        item.path = path;
        item.sizeType = 2;
        item.cacheFlag = true;
        // 이미지 로드 시작
        ImageLoader.getInstance().displayImage(CompressDownloader.getUri(item), imageView,
                CompressDownloader.getOptions(displayOptions, item), new SimpleImageLoadingListener() {
            @Override
            public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (item == null || view == null) {
                    return;
                }
                Object tag = view.getTag();
                if (tag == null || !(tag instanceof Integer)) {
                    return;
                }
                int position = (int) tag;
                // Drops a bitmap that arrives after the view was rebound to a different index.
                if (position != item.index) {
                    return;
                }
                MyThumbView imageView = (MyThumbView) view;
                if (MainUtil.isValidBitmap(bitmap)) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.drawable.outline_error_dark_web_24);
                }
            }

            @Override
            public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
                if (item == null || view == null) {
                    return;
                }
                Object tag = view.getTag();
                if (tag == null || !(tag instanceof Integer)) {
                    return;
                }
                int position = (int) tag;
                // 디코딩/IO 오류이고 경로가 유효하지 않으면 항목 정보 갱신
                if (loadMode == 0 && compress != null && reason != null) {
                    FailReason.FailType failType = reason.getType();
                    if ((failType.equals(FailReason.FailType.DECODING_ERROR) ||
                            failType.equals(FailReason.FailType.IO_ERROR))
                            && !TextUtils.isEmpty(item.path)
                            && !Compress.isImageFile(item.path, true, true)) {
                        compress.updatePath(item.index, item.path, "");
                    }
                }
                // The error icon is shown only if the view still belongs to the failed index.
                if (position != item.index) {
                    return;
                }
                MyThumbView imageView = (MyThumbView) view;
                imageView.setImageResource(R.drawable.outline_error_dark_web_24);
            }
        });
    }
}
