package com.mycompany.app.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyFadeRelative;

import java.util.Locale;

/**
 * The control layer of the image viewer, laid over the pages: a top bar with the close button,
 * the book title and the page number, a page seek bar and a row of tool buttons at the bottom,
 * and a small map of the zoomed part of the page. It fades like a MyFadeRelative; its buttons and
 * the seek bar go to the viewer's ControlListener. Which tools show depends on the source type
 * (setIconType): web image lists (12) have download and file-type buttons, books (1, 2, 3) the
 * book list and bookmark buttons, PDFs (2) the crop button.
 */
public class ImageViewControl extends MyFadeRelative {
    public interface ControlListener {
        void controlLeft();

        void controlRight();

        void controlLeftEnd();

        void controlRightEnd();

        // The seek bar was let go on page index.
        void controlPage(int index);

        void controlRotate(View view);

        void controlDirection(View view);

        void controlBright();

        void controlCapture();

        void controlBackground();

        void controlSetImage();

        void controlSetting();

        void controlTrans(View anchor);

        void controlDown();

        void controlList();

        void controlBook();

        void controlImageType();

        void controlRefresh();

        void controlClose();

        // PrefPdf.autoCrop was switched by the crop button.
        void onCropChanged();

        boolean isZoomed();

        boolean isCoverBusy();

        int getListIndex();

        int getListType();
    }

    public ControlListener listener;
    public LinearLayout topBar;
    public LinearLayout bottomBar;
    public MyButtonImage closeButton;
    public TextView titleText;
    public TextView pageText;
    public ProgressBar waitBar;
    public SeekBar seekBar;
    public ZoomMap zoomMap;
    public MyButtonImage leftEndButton;
    public MyButtonImage leftButton;
    public MyButtonImage rightButton;
    public MyButtonImage rightEndButton;
    public MyButtonImage rotateButton;
    public MyButtonImage directionButton;
    public MyButtonImage brightButton;
    public MyButtonImage backButton;
    public MyButtonImage captureButton;
    public MyButtonImage transButton;
    public MyButtonImage downButton;
    public MyButtonImage typeButton;
    public MyButtonImage listButton;
    public MyButtonImage bookButton;
    public MyButtonImage setImageButton;
    public MyButtonImage cropButton;
    public MyButtonImage settingButton;
    public MyButtonImage refreshButton;

    public int iconType;
    public int loadMode;
    public Compress compress;
    public int pageCount;
    public int pageIndex;
    public int pageState;
    public int naviHeight;
    public boolean seeking;
    public boolean waiting;
    public boolean initDone;
    // The list's size and the page's size, for the zoom map (updateSize).
    public int viewWidth;
    public int viewHeight;
    public int imageWidth;
    public int imageHeight;

    public ImageViewControl(Context context) {
        super(context);
        setTouchable(true);
        int barColor = 0xA1000000;

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(barColor);
        closeButton = addButton(topBar, R.drawable.outline_close_dark_24, v -> {
            if (listener != null) {
                listener.controlClose();
            }
        });
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        topBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        waitBar = new ProgressBar(context);
        waitBar.setIndeterminate(true);
        waitBar.setVisibility(GONE);
        int waitSize = (int) MainUtil.dpToPx(context, 24.0f);
        topBar.addView(waitBar, new LinearLayout.LayoutParams(waitSize, waitSize));
        pageText = new TextView(context);
        pageText.setTextColor(Color.WHITE);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        pageText.setPadding(MainApp.PADDING_MEDIUM, 0, MainApp.PADDING_MEDIUM, 0);
        topBar.addView(pageText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshButton = addButton(topBar, R.drawable.outline_refresh_dark_24, v -> {
            if (listener != null) {
                listener.controlRefresh();
            }
        });
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MainApp.barHeight);
        topParams.addRule(ALIGN_PARENT_TOP);
        addView(topBar, topParams);

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.VERTICAL);
        bottomBar.setBackgroundColor(barColor);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    showPageText(getSeekPage(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
                setAutoHide(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                setAutoHide(true);
                if (listener != null) {
                    listener.controlPage(getSeekPage(bar.getProgress()));
                }
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout iconRow = new LinearLayout(context);
        iconRow.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(iconRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        leftEndButton = addButton(iconRow, R.drawable.baseline_fast_rewind_dark_24, v -> {
            if (listener != null) {
                listener.controlLeftEnd();
            }
        });
        leftButton = addButton(iconRow, R.drawable.outline_keyboard_arrow_left_dark_24, v -> {
            if (listener != null) {
                listener.controlLeft();
            }
        });
        rightButton = addButton(iconRow, R.drawable.outline_keyboard_arrow_right_dark_24, v -> {
            if (listener != null) {
                listener.controlRight();
            }
        });
        rightEndButton = addButton(iconRow, R.drawable.baseline_fast_forward_dark_24, v -> {
            if (listener != null) {
                listener.controlRightEnd();
            }
        });
        rotateButton = addButton(iconRow, R.drawable.outline_screen_rotation_white_24, v -> {
            if (listener != null) {
                listener.controlRotate(v);
            }
        });
        directionButton = addButton(iconRow, R.drawable.outline_arrow_range_dark_24, v -> {
            if (listener != null) {
                listener.controlDirection(v);
            }
        });
        brightButton = addButton(iconRow, R.drawable.outline_brightness_6_dark_24, v -> {
            if (listener != null) {
                listener.controlBright();
            }
        });
        backButton = addButton(iconRow, R.drawable.outline_format_color_fill_dark_24, v -> {
            if (listener != null) {
                listener.controlBackground();
            }
        });
        captureButton = addButton(iconRow, R.drawable.outline_photo_camera_dark_24, v -> {
            if (listener != null) {
                listener.controlCapture();
            }
        });
        transButton = addButton(iconRow, R.drawable.outline_translate_dark_24, v -> {
            if (listener != null) {
                listener.controlTrans(v);
            }
        });
        downButton = addButton(iconRow, R.drawable.outline_download_dark_24, v -> {
            if (listener != null) {
                listener.controlDown();
            }
        });
        typeButton = addButton(iconRow, R.drawable.outline_filter_list_dark_24, v -> {
            if (listener != null) {
                listener.controlImageType();
            }
        });
        listButton = addButton(iconRow, R.drawable.outline_photo_library_dark_24, v -> {
            if (listener != null) {
                listener.controlList();
            }
        });
        bookButton = addButton(iconRow, R.drawable.outline_library_add_dark_24, v -> {
            if (listener != null) {
                listener.controlBook();
            }
        });
        cropButton = addButton(iconRow, R.drawable.outline_border_clear_dark_24, v -> {
            PrefPdf.autoCrop = !PrefPdf.autoCrop;
            PrefSet.setBoolean(7, getContext(), "autoCrop", PrefPdf.autoCrop);
            if (listener != null) {
                listener.onCropChanged();
            }
        });
        setImageButton = addButton(iconRow, R.drawable.outline_image_dark_24, v -> {
            if (listener != null) {
                listener.controlSetImage();
            }
        });
        settingButton = addButton(iconRow, R.drawable.outline_settings_dark_24, v -> {
            if (listener != null) {
                listener.controlSetting();
            }
        });
        bottomBar.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MainApp.barHeight));
        RelativeLayout.LayoutParams botParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        botParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, botParams);

        zoomMap = new ZoomMap(context);
        zoomMap.setVisibility(GONE);
        int mapSize = (int) MainUtil.dpToPx(context, 80.0f);
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(mapSize, mapSize);
        mapParams.addRule(ALIGN_PARENT_END);
        mapParams.topMargin = MainApp.barHeight + MainApp.PADDING_MEDIUM;
        mapParams.setMarginEnd(MainApp.PADDING_MEDIUM);
        addView(zoomMap, mapParams);

        setIconType(0);
        setVisibility(GONE);
    }

    public final MyButtonImage addButton(LinearLayout parent, int icon, View.OnClickListener click) {
        MyButtonImage button = new MyButtonImage(getContext());
        button.setImageResource(icon);
        button.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        button.setBgPreColor(0x40FFFFFF);
        button.setOnClickListener(click);
        parent.addView(button, new LinearLayout.LayoutParams(MainApp.barHeight, MainApp.barHeight));
        return button;
    }

    public final void setup(ControlListener controlListener) {
        listener = controlListener;
    }

    // The page of a seek bar position: the seek bar reads from the right in reverse mode.
    public final int getSeekPage(int progress) {
        if (PrefImage.reverse) {
            return pageCount - 1 - progress;
        }
        return progress;
    }

    public final void showPageText(int index) {
        if (pageCount <= 0) {
            pageText.setText("0 / 0");
            return;
        }
        // A wide page shown as two pages (state 3 or 4) counts both.
        if ((pageState == 3 || pageState == 4) && index + 1 < pageCount) {
            pageText.setText(String.format(Locale.US, "%d-%d / %d", index + 1, index + 2, pageCount));
            return;
        }
        pageText.setText(String.format(Locale.US, "%d / %d", index + 1, pageCount));
    }

    // The list is on its way through adapter position index (page state): its page is shown.
    public final void setPosition(boolean seek, int index, int state, int endIndex, int endState) {
        if (pageCount <= 0 || seeking) {
            return;
        }
        int page = Math.floorMod(index, pageCount);
        if (PrefImage.reverse) {
            page = pageCount - 1 - page;
        }
        showPageText(page);
    }

    public final void setPageInfo(int count, int index, int state) {
        pageCount = count;
        pageIndex = index;
        pageState = state;
        showPageText(index);
        seekBar.setMax(Math.max(count - 1, 0));
        if (!seeking) {
            seekBar.setProgress(PrefImage.reverse ? count - 1 - index : index);
        }
        seekBar.setEnabled(count > 1);
    }

    // After the reading direction changed: the source and the page info shown again, the seek
    // bar running the way PrefImage.reverse says.
    public final void updatePage(boolean leftToRight, int type, int mode, Compress source, int count,
                                 int index, int state) {
        setLoader(type, mode, source);
        setPageInfo(count, index, state);
    }

    // The source shown: its type, web load mode and pages.
    public final void setLoader(int type, int mode, Compress source) {
        iconType = type;
        loadMode = mode;
        compress = source;
        setIconType(type);
    }

    // The path of page index changed (a web page was loaded): its number is shown again.
    public final void setPathChanged(int index) {
        if (index == pageIndex) {
            showPageText(index);
        }
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    public final void setIconType(int type) {
        iconType = type;
        boolean book = type == 1 || type == 2 || type == 3;
        downButton.setVisibility(type == 12 ? VISIBLE : GONE);
        typeButton.setVisibility(type == 12 ? VISIBLE : GONE);
        listButton.setVisibility(book || type == 12 ? VISIBLE : GONE);
        bookButton.setVisibility(book ? VISIBLE : GONE);
        cropButton.setVisibility(type == 2 ? VISIBLE : GONE);
        setIconCrop(false);
    }

    // The crop button shows whether PDF pages are cropped.
    public final void setIconCrop(boolean changed) {
        cropButton.setAlpha(PrefPdf.autoCrop ? 1.0f : 0.5f);
        if (changed && pageCount > 0) {
            showPageText(pageIndex);
        }
    }

    // The translate button shows whether the page shows its translation.
    public final void updateTransIcon(boolean isTrans) {
        transButton.setSelected(isTrans);
        transButton.setAlpha(isTrans ? 1.0f : 0.7f);
    }

    // The rotate button after PrefImage.mRotate changed: fixed orientations are marked.
    public final void onRotateChanged() {
        rotateButton.setSelected(PrefImage.mRotate != 0);
    }

    public final void setWaiting(boolean wait) {
        waiting = wait;
        waitBar.setVisibility(wait ? VISIBLE : GONE);
    }

    public final boolean isSeeking() {
        return seeking;
    }

    public final boolean isInitDone() {
        return initDone;
    }

    public final void setNaviHeight(int height) {
        naviHeight = height;
    }

    // The bottom bar keeps clear of the navigation bar.
    public final void updateNavi() {
        bottomBar.setPadding(0, 0, 0, naviHeight);
    }

    // The list's size and the current page's size; the zoom map is drawn in that proportion.
    public final void updateSize(boolean zoomed, int width, int height, int pageWidth, int pageHeight) {
        viewWidth = width;
        viewHeight = height;
        imageWidth = pageWidth;
        imageHeight = pageHeight;
        if (!zoomed) {
            setZoomRect(null);
        }
    }

    public final void refreshLayout() {
        requestLayout();
        zoomMap.invalidate();
    }

    // Back to the unzoomed state; reset also hides the control.
    public final void resetView(boolean reset) {
        setZoomRect(null);
        if (reset) {
            hide(false);
        }
    }

    // The part of the page on screen while zoomed; null hides the map.
    public final void setZoomRect(RectF rect) {
        if (rect == null || viewWidth == 0 || viewHeight == 0) {
            zoomMap.rect = null;
            zoomMap.setVisibility(GONE);
            return;
        }
        zoomMap.rect = new RectF(rect);
        zoomMap.setVisibility(VISIBLE);
        zoomMap.invalidate();
    }

    // Shows the control (auto-hiding) or hides it; true when it is shown now.
    public final boolean toggleShow() {
        if (isShowing()) {
            hide(true);
            return false;
        }
        setAlpha(1.0f);
        setVisibility(VISIBLE);
        setAutoHide(true);
        return true;
    }

    // Whether y falls on a bar of the shown control: a tap there belongs to the control.
    public final boolean isControlArea(float y) {
        if (!isShowing()) {
            return false;
        }
        return (topBar != null && y < topBar.getBottom()) || (bottomBar != null && y >= bottomBar.getTop());
    }

    // Hides the control at once (a load or a book switch starts).
    public final void hideAll() {
        hide(false);
    }

    // A touch on the pages: the auto-hide wait starts again while the control shows.
    public final void refreshVisible() {
        if (seeking) {
            return;
        }
        restartHide();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        initDone = true;
    }

    public final void release() {
        listener = null;
        compress = null;
        removeCallbacks(hideRunnable);
    }

    /**
     * The map of the zoomed page: the page as an outline and the part on screen as a filled
     * rectangle.
     */
    public class ZoomMap extends View {
        public RectF rect;
        public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ZoomMap(Context context) {
            super(context);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(MainUtil.dpToPx(context, 1.0f));
            areaPaint.setColor(0x80FFFFFF);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF shown = rect;
            if (shown == null || shown.width() <= 0 || shown.height() <= 0) {
                return;
            }
            // The rect is the zoomed page on screen: the screen is the part of it that shows.
            float scale = Math.min(getWidth() / shown.width(), getHeight() / shown.height());
            float left = -shown.left * scale;
            float top = -shown.top * scale;
            canvas.drawRect(0, 0, shown.width() * scale, shown.height() * scale, framePaint);
            canvas.drawRect(left, top, left + viewWidth * scale, top + viewHeight * scale, areaPaint);
        }
    }
}
