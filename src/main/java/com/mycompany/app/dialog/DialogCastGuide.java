/*
 * Builds a bottom-sheet guide dialog whose numbered text and sample illustration depend on an
 * integer type fixed at construction. The constructor passes a layout to setBotView, and the
 * listener's onViewCreated does all the work with the inflated view. It themes the shared views
 * from MainApp.isDarkMode and fills the text for the chosen type. It then builds a mock of the
 * relevant screen inside guide1Frame, with red-outlined rings marking the control being explained,
 * wires the apply button to dismiss, and calls show last. dismiss releases the root view, the
 * recycler and the adapter, then clears context, so a later dismiss returns early and the helpers
 * addGuideItem and dpToPx only work before dismiss.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.MenuIconAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyArrowView;
import com.mycompany.app.view.MyBarView;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCircleView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyIconView;
import com.mycompany.app.view.MyManagerGrid;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebTabBarAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Bottom dialog showing one of six guides, selected by type values 0 to 5; any other value leaves
 * the text views as the layout defines them and applies only the theme and the apply button.
 */
public class DialogCastGuide extends MyDialogBottom
{
    /**
     * Only type 0 has a named constant; values 1 to 5 are compared as literals in onViewCreated.
     */
    public static final int TYPE_LOCAL = 0;

    /**
     * Root of the inflated layout, kept so dismiss can release it; null after dismiss.
     */
    public MyDialogLinear guideView;
    /**
     * Set only for type 3, and only when guide1Frame exists; dismiss skips it while it is null.
     */
    public MyRecyclerView recyclerView;
    /**
     * Adapter for the type 3 icon grid; a posted runnable checks it for null because dismiss may
     * clear it before the runnable runs.
     */
    public MenuIconAdapter iconAdapter;
    /**
     * Captured in the constructor and cleared in dismiss, so null doubles as a "dismissed" marker
     * checked by onViewCreated and dismiss.
     */
    public Context context;

    /**
     * Read from inside the listener callback, which is why it is final and assigned before
     * setBotView.
     */
    public final int type;

    public DialogCastGuide(MainActivity activity, int type)
    {
        // The superclass must be constructed before getContext can return the dialog's context.
        super(activity);

        context = getContext();

        this.type = type;

        // Nothing is shown until this listener receives the view; show is called at the end of
        // onViewCreated, after the content is built.
        setBotView(R.layout.dialog_guide_cast, new BotViewListener()
        {
            @Override
            public void onViewCreated(View view)
            {
                // If the dialog was dismissed first, context is null and the method returns before
                // building anything or calling show.
                if (view == null || context == null)
                {
                    return;
                }

                // Assumes the layout root is a MyDialogLinear; any other root type throws
                // ClassCastException here.
                guideView = (MyDialogLinear) view;
                // The theme block below dereferences every view here except guide1Frame without a
                // check, so these ids must exist in the layout; guide1Frame is null-checked in
                // each branch that uses it.
                ImageView iconView = guideView.findViewById(R.id.icon_view);
                TextView nameView = guideView.findViewById(R.id.name_view);
                TextView guide1Text = guideView.findViewById(R.id.guide_1_text);
                FrameLayout guide1Frame = guideView.findViewById(R.id.guide_1_frame);
                TextView guide2Text = guideView.findViewById(R.id.guide_2_text);
                TextView guide3Text = guideView.findViewById(R.id.guide_3_text);
                TextView applyView = guideView.findViewById(R.id.apply_view);

                // Dark theme uses near-white 0xfffafafa text and the dark selector; light theme
                // uses black text, with the apply text in blue 0xff1e66c8.
                if (MainApp.isDarkMode)
                {
                    iconView.setImageResource(R.drawable.outline_wb_incandescent_2_dark_24);
                    nameView.setTextColor(0xfffafafa);
                    guide1Text.setTextColor(0xfffafafa);
                    guide2Text.setTextColor(0xfffafafa);
                    guide3Text.setTextColor(0xfffafafa);
                    applyView.setBackgroundResource(R.drawable.selector_list_back_dark);
                    applyView.setTextColor(0xfffafafa);
                }
                else
                {
                    iconView.setImageResource(R.drawable.outline_wb_incandescent_2_black_24);
                    nameView.setTextColor(Color.BLACK);
                    guide1Text.setTextColor(Color.BLACK);
                    guide2Text.setTextColor(Color.BLACK);
                    guide3Text.setTextColor(Color.BLACK);
                    applyView.setBackgroundResource(R.drawable.selector_list_back);
                    applyView.setTextColor(0xff1e66c8);
                }

                // 로컬 캐스팅
                if (type == TYPE_LOCAL)
                {
                    // Step 1 and step 2 get "1. " and "2. " prefixes; guide3Text joins two more
                    // strings with a newline, has no number, and is made visible.
                    String guide1Msg = context.getString(R.string.local_cast_guide_1);

                    StringBuilder guide2TextA = new StringBuilder();
                    guide2TextA.append("2. ");
                    guide2TextA.append(context.getString(R.string.local_cast_guide_2));

                    StringBuilder guide2TextB = new StringBuilder();
                    guide2TextB.append(context.getString(R.string.local_cast_guide_3));
                    guide2TextB.append("\n");
                    guide2TextB.append(context.getString(R.string.local_cast_guide_4));

                    guide1Text.setText("1. " + guide1Msg);
                    guide2Text.setText(guide2TextA.toString());
                    guide3Text.setText(guide2TextB.toString());
                    guide3Text.setVisibility(View.VISIBLE);

                    // Mocks the menu bar, with a red ring over one of its slots, to show where the
                    // step-1 control sits.
                    if (guide1Frame != null)
                    {
                        // The bar is built from these five menu codes; code 24 is looked up below
                        // to swap in the themed live icon.
                        int[] dragSrc = new int[]{21, 22, 23, 24, 25};
                        int liveType;
                        int liveIcon;
                        if (MainApp.isDarkMode)
                        {
                            // liveType 1 for dark and 0 for light is passed to initBar along with
                            // the matching icon.
                            liveType = 1;
                            liveIcon = R.drawable.outline_live_tv_dark_24;
                        }
                        else
                        {
                            liveType = 0;
                            liveIcon = R.drawable.outline_live_tv_black_24;
                        }

                        MyBarView menuBar = new MyBarView(context);
                        int radius = 0;
                        int roundType = 0;
                        boolean scrollType = false;
                        int newTopType = 0;
                        // The zero and false locals above only name the initBar arguments: no
                        // radius, round type, top type or scrolling.
                        menuBar.initBar(context, dragSrc, null, null, radius, false, roundType,
                                newTopType, scrollType, liveType, 0, 0, radius);
                        menuBar.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : 0xfff8f8f8);

                        // 라이브 메뉴 아이콘 변경
                        int[] iconTypes = menuBar.iconTypes;
                        // Both arrays must be non-null and the same length so index i is valid in
                        // each; otherwise the icons stay as initBar set them.
                        int length = iconTypes != null ? iconTypes.length : 0;
                        if (length != 0)
                        {
                            MyIconView[] iconViews = menuBar.iconViews;
                            if (length == (iconViews != null ? iconViews.length : 0))
                            {
                                for (int i = 0; i < length; i++)
                                {
                                    // The first slot with code 24 and a non-null view gets the
                                    // live icon, and updateIcon is told about it; a null view at
                                    // that slot leaves the search running.
                                    if (24 == menuBar.iconTypes[i])
                                    {
                                        MyIconView liveView = menuBar.iconViews[i];
                                        if (liveView != null)
                                        {
                                            liveView.setImageResource(liveIcon);
                                            menuBar.updateIcon(24, liveView);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Five weight-1 cells of width 0 split the row evenly: at 1080 px wide
                        // each cell is 216 px, and castButton, added fourth, spans 648 to 864 px.
                        View halfSpace = new View(context);
                        View halfSpaceLeft = new View(context);
                        View halfSpaceRight = new View(context);
                        View bottomSpace = new View(context);

                        // castButton has no image and no click listener; it is only the red
                        // highlight ring.
                        MyButtonImage castButton = new MyButtonImage(context);
                        // Radius is unitSize times 5 and the outline is unitSize / 2 with integer
                        // division: at unitSize 5 that gives radius 25 and a 2 px line.
                        castButton.setBackRadius(MainApp.unitSize * 5, false);
                        castButton.setLineColor(Color.RED, MainApp.unitSize / 2);

                        LinearLayout.LayoutParams halfSpaceParams = new LinearLayout.LayoutParams(0, MainApp.barHeight);
                        halfSpaceParams.weight = 1;

                        LinearLayout.LayoutParams halfSpaceLeftParams = new LinearLayout.LayoutParams(0, MainApp.barHeight);
                        halfSpaceLeftParams.weight = 1;

                        LinearLayout.LayoutParams halfSpaceRightParams = new LinearLayout.LayoutParams(0, MainApp.barHeight);
                        halfSpaceRightParams.weight = 1;

                        LinearLayout.LayoutParams castButtonParams = new LinearLayout.LayoutParams(0, MainApp.barHeight);
                        castButtonParams.weight = 1;

                        LinearLayout.LayoutParams bottomSpaceParams = new LinearLayout.LayoutParams(0, MainApp.barHeight);
                        bottomSpaceParams.weight = 1;

                        LinearLayout overlayLayout = new LinearLayout(context);
                        overlayLayout.setOrientation(LinearLayout.HORIZONTAL);
                        overlayLayout.addView(halfSpace, halfSpaceParams);
                        overlayLayout.addView(halfSpaceLeft, halfSpaceLeftParams);
                        overlayLayout.addView(halfSpaceRight, halfSpaceRightParams);
                        overlayLayout.addView(castButton, castButtonParams);
                        overlayLayout.addView(bottomSpace, bottomSpaceParams);

                        // The overlay is added after menuBar, so it is drawn on top and the ring
                        // covers the bar, both at barHeight.
                        FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
                        frameLayout.addView(menuBar, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
                        frameLayout.addView(overlayLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

                        guide1Frame.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        guide1Frame.setVisibility(View.VISIBLE);
                    }
                }
                // 자막
                else if (type == 1)
                {
                    // Step 1 and step 2 each join three strings with newlines; guide1Frame is left
                    // untouched for this type.
                    StringBuilder guide1TextA = new StringBuilder();
                    guide1TextA.append("1. ");
                    guide1TextA.append(context.getString(R.string.subtitle_info_1));
                    guide1TextA.append("\n");
                    guide1TextA.append(context.getString(R.string.subtitle_info_2));
                    guide1TextA.append("\n");
                    guide1TextA.append(context.getString(R.string.subtitle_info_3));

                    StringBuilder guide1TextB = new StringBuilder();
                    guide1TextB.append("2. ");
                    guide1TextB.append(context.getString(R.string.subtitle_info_4));
                    guide1TextB.append("\n");
                    guide1TextB.append(context.getString(R.string.subtitle_info_5));
                    guide1TextB.append("\n");
                    guide1TextB.append(context.getString(R.string.subtitle_info_6));

                    guide1Text.setText(guide1TextA.toString());
                    guide2Text.setText(guide1TextB.toString());

                    // setText with a resource id loads the string directly, unprefixed, as the
                    // third paragraph.
                    guide3Text.setText(R.string.subtitle_info_7);
                    guide3Text.setVisibility(View.VISIBLE);
                }
                // 영상 다운로드
                else if (type == 2)
                {
                    // Step 1 joins two strings; the step-2 text gets no "2. " prefix here.
                    StringBuilder guide1TextA = new StringBuilder();
                    guide1TextA.append("1. ");
                    guide1TextA.append(context.getString(R.string.video_down_guide_0));
                    guide1TextA.append("\n");
                    guide1TextA.append(context.getString(R.string.video_down_guide_1));

                    StringBuilder guide2TextA = new StringBuilder();
                    guide2TextA.append(context.getString(R.string.cast_info_6));
                    guide2TextA.append("\n");
                    guide2TextA.append(context.getString(R.string.cast_info_7));

                    guide1Text.setText(guide1TextA.toString());
                    guide2Text.setText(guide2TextA.toString());

                    if (guide1Frame != null)
                    {
                        // Three sample player buttons, drawn side by side with a ring over the
                        // middle one.
                        MyButtonImage pipButton = new MyButtonImage(context);
                        MyButtonImage fullButton = new MyButtonImage(context);
                        MyButtonImage downButton = new MyButtonImage(context);

                        if (MainApp.isDarkMode)
                        {
                            pipButton.setImageResource(R.drawable.outline_picture_in_picture_alt_dark_24);
                            fullButton.setImageResource(R.drawable.outline_fullscreen_dark_24);
                            downButton.setImageResource(R.drawable.outline_download_dark_24);
                            // Each theme gives all three buttons the same pair of background
                            // colors.
                            pipButton.setBgColors(0xff505050, 0xff3f3f3f);
                            fullButton.setBgColors(0xff505050, 0xff3f3f3f);
                            downButton.setBgColors(0xff505050, 0xff3f3f3f);
                        }
                        else
                        {
                            pipButton.setImageResource(R.drawable.outline_picture_in_picture_alt_black_24);
                            fullButton.setImageResource(R.drawable.outline_fullscreen_black_24);
                            downButton.setImageResource(R.drawable.outline_download_black_24);
                            pipButton.setBgColors(0xfff8f8f8, 0xffe0e0e0);
                            fullButton.setBgColors(0xfff8f8f8, 0xffe0e0e0);
                            downButton.setBgColors(0xfff8f8f8, 0xffe0e0e0);
                        }
                        pipButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        fullButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        downButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        // The true flag is used here for the sample buttons, while the ring
                        // buttons elsewhere pass false.
                        pipButton.setBackRadius(MainApp.buttonRadius, true);
                        fullButton.setBackRadius(MainApp.buttonRadius, true);
                        downButton.setBackRadius(MainApp.buttonRadius, true);

                        pipButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {

                            }
                        });
                        fullButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {

                            }
                        });
                        downButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {

                            }
                        });

                        // Same ring construction as type 0, placed using fullButton's params
                        // below.
                        MyButtonImage castButton = new MyButtonImage(context);
                        castButton.setBackRadius(MainApp.unitSize * 5, false);
                        castButton.setLineColor(Color.RED, MainApp.unitSize / 2);

                        // Every button is buttonSize square; start margins step by buttonSize +
                        // PADDING_LARGE: at 48 and 16 px they are 0, 64 and 128 px.
                        FrameLayout.LayoutParams pipParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                        FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                        FrameLayout.LayoutParams downParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                        fullParams.setMarginStart(MainApp.buttonSize + MainApp.PADDING_LARGE);
                        downParams.setMarginStart((MainApp.buttonSize + MainApp.PADDING_LARGE) * 2);

                        // Horizontal padding keeps the first and last buttons off the frame edges.
                        FrameLayout controllerLayout = new FrameLayout(context);
                        controllerLayout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
                        controllerLayout.setPadding(MainApp.PADDING_LARGE, 0, MainApp.PADDING_LARGE, 0);
                        controllerLayout.addView(pipButton, pipParams);
                        controllerLayout.addView(fullButton, fullParams);
                        controllerLayout.addView(downButton, downParams);
                        // castButton reuses the exact LayoutParams object of fullButton, so the
                        // ring sits over fullButton. Any change to fullParams moves both
                        // views.
                        controllerLayout.addView(castButton, fullParams);

                        // WRAP_CONTENT plus CENTER_HORIZONTAL centers the button row within
                        // guide1Frame.
                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        frameParams.gravity = Gravity.CENTER_HORIZONTAL;
                        guide1Frame.addView(controllerLayout, frameParams);
                        guide1Frame.setVisibility(View.VISIBLE);
                    }
                }
                // 이미지 캐스팅
                else if (type == 3)
                {
                    String shownImage = context.getString(R.string.only_image);
                    String allImage = context.getString(R.string.downall_image);
                    // image_cast_guide_2 is used as a format string that receives the two label
                    // strings; Locale.US fixes the formatting regardless of the device locale.
                    String guide2Text2 = String.format(Locale.US, context.getString(R.string.image_cast_guide_2), shownImage, allImage);

                    String guide1Text1 = context.getString(R.string.image_cast_guide_1);
                    String guide1Text2 = context.getString(R.string.image_cast_guide_3);

                    // Step 1 holds two paragraphs, guide 1 then the formatted text, separated by a
                    // newline; step 2 uses guide 3.
                    guide1Text.setText("1. " + guide1Text1 + "\n" + guide2Text2);
                    guide2Text.setText("2. " + guide1Text2);

                    if (guide1Frame != null)
                    {
                        // Kept in a field, along with the adapter, so dismiss can release both.
                        recyclerView = new MyRecyclerView(context);
                        // Both listener callbacks are empty, so dragging or tapping an icon in
                        // this sample does nothing.
                        iconAdapter = new MenuIconAdapter(recyclerView, null, 0, false, new MenuIconAdapter.MenuListener()
                        {
                            @Override
                            public void startDrag(MenuIconAdapter.MenuHolder holder)
                            {

                            }

                            @Override
                            public void onMenuSelect(View view, int position, int menuType)
                            {

                            }
                        });
                        // Five columns, so the five menu codes below fill exactly one row.
                        recyclerView.setLayoutManager(new MyManagerGrid(5));
                        recyclerView.setAdapter(iconAdapter);

                        // Everything below, including the overlay and making guide1Frame visible,
                        // is inside this check; with a null handler the frame keeps its layout
                        // state.
                        if (handler != null)
                        {
                            // setMenuList is posted to run later rather than called during view
                            // creation.
                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (iconAdapter == null)
                                    {
                                        return;
                                    }

                                    int[] menuList = new int[]{3, 4, 5, 7, 8};
                                    iconAdapter.setMenuList(menuList, true);
                                }
                            });

                            View halfSpace = new View(context);
                            View halfSpaceLeft = new View(context);
                            View halfSpaceRight = new View(context);
                            // Ring radius is half the button size minus padSmall: at 48 and 4 px
                            // that gives 20 px, so the ring fits inside the 48 px cell height.
                            int buttonLength = MainApp.buttonSize;
                            int buttonPadding = buttonLength / 2 - MainApp.padSmall;

                            // nextButton and saveButton are rings only, without images or
                            // listeners.
                            MyButtonImage nextButton = new MyButtonImage(context);
                            nextButton.setBackRadius(buttonPadding, false);
                            nextButton.setLineColor(Color.RED, MainApp.unitSize / 2);

                            MyButtonImage saveButton = new MyButtonImage(context);
                            saveButton.setBackRadius(buttonPadding, false);
                            saveButton.setLineColor(Color.RED, MainApp.unitSize / 2);

                            LinearLayout.LayoutParams halfSpaceParams = new LinearLayout.LayoutParams(0, buttonLength);
                            halfSpaceParams.weight = 1;

                            LinearLayout.LayoutParams halfSpaceLeftParams = new LinearLayout.LayoutParams(0, buttonLength);
                            halfSpaceLeftParams.weight = 1;

                            LinearLayout.LayoutParams halfSpaceRightParams = new LinearLayout.LayoutParams(0, buttonLength);
                            halfSpaceRightParams.weight = 1;

                            LinearLayout.LayoutParams nextButtonParams = new LinearLayout.LayoutParams(0, buttonLength);
                            nextButtonParams.weight = 1;

                            LinearLayout.LayoutParams saveButtonParams = new LinearLayout.LayoutParams(0, buttonLength);
                            saveButtonParams.weight = 1;

                            // Same five equal cells as type 0, with rings in the fourth and fifth
                            // cells, over the last two grid columns.
                            LinearLayout overlayLayout = new LinearLayout(context);
                            overlayLayout.setOrientation(LinearLayout.HORIZONTAL);
                            overlayLayout.addView(halfSpace, halfSpaceParams);
                            overlayLayout.addView(halfSpaceLeft, halfSpaceLeftParams);
                            overlayLayout.addView(halfSpaceRight, halfSpaceRightParams);
                            overlayLayout.addView(nextButton, nextButtonParams);
                            overlayLayout.addView(saveButton, saveButtonParams);

                            // The overlay is added after the grid so its rings are drawn above the
                            // icons.
                            FrameLayout frameLayout = new FrameLayout(context);
                            frameLayout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
                            frameLayout.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            frameLayout.addView(overlayLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            guide1Frame.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            guide1Frame.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // 퀵가이드
                else if (type == 4)
                {
                    // A blank line separates the two paragraphs; the step-2 view is hidden because
                    // this guide has a single block of text.
                    StringBuilder guide1Builder = new StringBuilder();
                    guide1Builder.append(context.getString(R.string.quick_guide_1));
                    guide1Builder.append("\n\n");
                    guide1Builder.append(context.getString(R.string.quick_guide_2));

                    guide1Text.setText(guide1Builder.toString());
                    guide2Text.setVisibility(View.GONE);

                    if (guide1Frame != null)
                    {
                        // Bottom padding of PADDING_LARGE keeps the item labels off the frame
                        // edge.
                        FrameLayout guideLayout = new FrameLayout(context);
                        guideLayout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
                        guideLayout.setPadding(MainApp.PADDING_LARGE, 0, MainApp.PADDING_LARGE, MainApp.PADDING_LARGE);

                        // Items go at start offsets of 72 dp times position: 0, 72, 144 and 216
                        // dp.
                        addGuideItem(guideLayout, 0, "Google", R.drawable.baseline_search_google);
                        addGuideItem(guideLayout, 1, "YouTube", R.drawable.baseline_search_youtube);
                        addGuideItem(guideLayout, 2, "Facebook", R.drawable.ic_facebook);
                        addGuideItem(guideLayout, 3, "Instagram", R.drawable.ic_instagram);

                        // A 48 dp ring at start 152 dp has its center at 176 dp, the center of the
                        // third item (144 + 64 / 2). From top 40 to 88 dp it surrounds that item's
                        // circle, which runs from 44 to 84 dp, with 4 dp to spare.
                        MyButtonImage favoriteButton = new MyButtonImage(context);
                        favoriteButton.setBackRadius(dpToPx(20), false);
                        favoriteButton.setLineColor(Color.RED, MainApp.unitSize / 2);

                        FrameLayout.LayoutParams favoriteParams = new FrameLayout.LayoutParams(dpToPx(48), dpToPx(48));
                        favoriteParams.topMargin = dpToPx(40);
                        favoriteParams.setMarginStart(dpToPx(152));
                        guideLayout.addView(favoriteButton, favoriteParams);

                        // The 80 dp by 32 dp arrow, starting 12 dp down, ends at 44 dp, where the
                        // items begin.
                        MyArrowView arrowView = new MyArrowView(context);
                        arrowView.initArrow();

                        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(dpToPx(80), dpToPx(32));
                        arrowParams.topMargin = dpToPx(12);
                        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
                        guideLayout.addView(arrowView, arrowParams);

                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        frameParams.gravity = Gravity.CENTER_HORIZONTAL;
                        guide1Frame.addView(guideLayout, frameParams);

                        // Assumes guide1Frame's parent is a LinearLayout, otherwise this cast
                        // throws; the margin is changed on the existing params before the frame is
                        // made visible.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guide1Frame.getLayoutParams();
                        if (layoutParams != null)
                        {
                            layoutParams.topMargin = dpToPx(32);
                        }
                        guide1Frame.setVisibility(View.VISIBLE);
                    }
                }
                // 탭바 가이드
                else if (type == 5)
                {
                    // Same text arrangement as type 4: two paragraphs in step 1 and the step-2
                    // view hidden.
                    StringBuilder guide1Builder = new StringBuilder();
                    guide1Builder.append(context.getString(R.string.tab_guide_1));
                    guide1Builder.append("\n\n");
                    guide1Builder.append(context.getString(R.string.tab_guide_2));

                    guide1Text.setText(guide1Builder.toString());
                    guide2Text.setVisibility(View.GONE);

                    if (guide1Frame != null)
                    {
                        // Two sample tabs with the same local asset page. position follows list
                        // order.
                        ArrayList<WebTabAdapter.WebTabItem> tabList = new ArrayList<>();
                        for (int i = 0; i < 2; i++)
                        {
                            WebTabAdapter.WebTabItem item = new WebTabAdapter.WebTabItem();
                            item.position = i;
                            item.url = "file:///android_asset/shortcut.html";
                            item.title = "Soul";
                            tabList.add(item);
                        }

                        // The flags are set after setTabList but before setAdapter, so the adapter
                        // already carries them when the view first binds.
                        RecyclerView tabView = new MyRecyclerView(context);
                        WebTabBarAdapter tabBarAdapter = new WebTabBarAdapter(context);
                        tabBarAdapter.setTabList(tabList, -1, false, 0, 0, false);

                        // With fixWidth each sample tab is tabWidth wide, which the ring offset
                        // below relies on.
                        final int tabItemWidth = MainApp.tabWidth;
                        tabBarAdapter.isGuide = true;
                        tabBarAdapter.noClick = true;
                        tabBarAdapter.tabMode = 5;
                        tabBarAdapter.fixWidth = true;
                        tabBarAdapter.itemWidth = tabItemWidth;
                        tabView.setLayoutManager(new MyManagerLinear(RecyclerView.HORIZONTAL));
                        tabView.setAdapter(tabBarAdapter);

                        FrameLayout guideLayout = new FrameLayout(context);
                        guideLayout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
                        guideLayout.setPadding(MainApp.PADDING_LARGE, 0, MainApp.PADDING_LARGE, MainApp.padSmall);

                        // The strip starts unitSize times 10 down, leaving that space above it for
                        // the arrow.
                        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.tabHeight);
                        tabParams.topMargin = MainApp.unitSize * 10;
                        guideLayout.addView(tabView, tabParams);

                        // A square ring tabHeight on a side, with radius tabHeight / 2, so it
                        // reads as a circle at the tab's height.
                        MyButtonImage favoriteButton = new MyButtonImage(context);
                        favoriteButton.setBackRadius(MainApp.tabHeight / 2, false);
                        favoriteButton.setLineColor(Color.RED, MainApp.unitSize / 2);

                        FrameLayout.LayoutParams favoriteParams = new FrameLayout.LayoutParams(MainApp.tabHeight, MainApp.tabHeight);
                        favoriteParams.topMargin = MainApp.unitSize * 10;
                        // The start offset is tabWidth plus 38 dp, which places the ring past the
                        // first tab's width, in the same row as the strip.
                        favoriteParams.setMarginStart(MainApp.tabWidth + dpToPx(38));
                        guideLayout.addView(favoriteButton, favoriteParams);

                        MyArrowView arrowView = new MyArrowView(context);
                        arrowView.initArrow();

                        // Arrow height unitSize times 10 minus padSmall, plus a padSmall top
                        // margin, ends exactly at the tab strip's top: at 4 and 4 px it spans 4 to
                        // 40 px.
                        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(dpToPx(118), (MainApp.unitSize * 10) - MainApp.padSmall);
                        arrowParams.topMargin = MainApp.padSmall;
                        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
                        guideLayout.addView(arrowView, arrowParams);

                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        frameParams.gravity = Gravity.CENTER_HORIZONTAL;
                        guide1Frame.addView(guideLayout, frameParams);

                        // Same LinearLayout parent assumption as type 4, here with a top margin of
                        // twice PADDING_LARGE.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guide1Frame.getLayoutParams();
                        if (layoutParams != null)
                        {
                            layoutParams.topMargin = MainApp.PADDING_LARGE + MainApp.PADDING_LARGE;
                        }
                        guide1Frame.setVisibility(View.VISIBLE);
                    }
                }

                // The apply button only closes the dialog; dismiss then releases the views.
                applyView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dismiss();
                    }
                });

                // Called last so the dialog appears with its content already built.
                show();
            }
        });
    }

    /**
     * Final, and runs its cleanup only once: the first call nulls context, so later calls just
     * clear showing and return without reaching super.dismiss.
     */
    @Override
    public final void dismiss()
    {
        // Cleared before the context check, so even a repeated call leaves showing false.
        showing = false;
        if (context == null)
        {
            return;
        }

        if (guideView != null)
        {
            // Released after the listener has finished with it; nulling stops a second release.
            guideView.release();
            guideView = null;
        }

        // Null for every type except 3, so these two blocks only act on the image-cast guide.
        if (recyclerView != null)
        {
            recyclerView.release();
            recyclerView = null;
        }

        if (iconAdapter != null)
        {
            iconAdapter.release();
            iconAdapter = null;
        }

        // Cleared before super.dismiss, which also makes addGuideItem and dpToPx unusable from
        // here on.
        context = null;
        super.dismiss();
    }

    /**
     * Builds one 64 dp wide shortcut item: a 40 dp circle, a 24 dp icon centered in it 8 dp from
     * its top (8 + 24 + 8 = 40), and a label starting 44 dp down. Items sit 44 dp below the layout
     * top at 72 dp times position from the start, leaving 8 dp gaps. This requires context to be
     * non-null.
     */
    public final void addGuideItem(FrameLayout guideLayout, int position, String name, int iconId)
    {
        FrameLayout guideItem = new FrameLayout(context);
        MyCircleView circleView = new MyCircleView(context);
        MyRoundImage myRoundImage = new MyRoundImage(context);
        AppCompatTextView guideName = new AppCompatTextView(context, null);

        if (MainApp.isDarkMode)
        {
            guideName.setTextColor(0xfffafafa);
        }
        else
        {
            guideName.setTextColor(Color.BLACK);
        }

        circleView.setColor(MainApp.isDarkMode ? 0xff171717 : 0xfff6f6f6);
        myRoundImage.setImageResource(iconId);
        // COMPLEX_UNIT_DIP sizes the label in density pixels, so the user's font scale does not
        // enlarge it.
        guideName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        guideName.setGravity(Gravity.CENTER_HORIZONTAL);
        guideName.setText(name);

        FrameLayout.LayoutParams circleViewParams = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
        circleViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        guideItem.addView(circleView, circleViewParams);

        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(dpToPx(24), dpToPx(24));
        imageParams.topMargin = dpToPx(8);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        guideItem.addView(myRoundImage, imageParams);

        FrameLayout.LayoutParams guideNameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        guideNameParams.topMargin = dpToPx(44);
        guideItem.addView(guideName, guideNameParams);

        FrameLayout.LayoutParams guideItemParams = new FrameLayout.LayoutParams(dpToPx(64), ViewGroup.LayoutParams.WRAP_CONTENT);
        guideItemParams.topMargin = dpToPx(44);
        // For position 3 the start margin is 216 dp, so four items span 0 to 280 dp.
        guideItemParams.setMarginStart(dpToPx(72) * position);
        guideLayout.addView(guideItem, guideItemParams);
    }

    /**
     * Converts through MainUtil and rounds to the nearest whole pixel: 25 dp at density 1.5 is
     * 37.5, which rounds to 38 px. It reads the context field, so callers must stay before
     * dismiss.
     */
    public final int dpToPx(int dp)
    {
        return Math.round(MainUtil.dpToPx(context, dp));
    }
}
