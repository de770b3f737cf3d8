/*
 * Builds a bottom dialog with a grid of emoji buttons and reports the tapped emoji to an editor
 * listener. The constructor does its work in nested handler posts. The first derives the column
 * count and cell size from the given width and builds the container and list. The second styles
 * them and attaches a grid manager and an EmojiAdapter. The bot-view callback then adds a close
 * button to the root layout before show is posted. Each stage returns early if the handler,
 * context or container has been cleared, so a dismiss between stages stops the build.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.editor.EditorEmoji;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerGrid;
import com.mycompany.app.view.MyRecyclerView;

public class DialogEditorEmoji extends MyDialogBottom
{
    /**
     * Passed to the listener with every picked emoji, and also given to the container when it is
     * built.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Number of cells the adapter reports; a bind for any position outside 0..399 is skipped.
     */
    private static final int DEFAULT_EMOJI = 400;
    public Context context;

    public DialogEditorText.EditorSetListener listener;
    /**
     * Width in pixels that the column calculation splits among cells and margins, because pixel
     * margins from dpToPx are subtracted from it.
     */
    public final int width;
    /**
     * columnCount and cellSize are set in the first posted stage. The grid manager and
     * onCreateViewHolder read them later, so the adapter must not be attached before that stage
     * has run.
     */
    public int columnCount;
    public int cellSize;

    public MyDialogRelative dialogContainer;

    public MyRecyclerView emojiList;

    public MyLineText closeButton;
    public DialogEditorEmoji(Activity activity, int width, DialogEditorText.EditorSetListener listener)
    {
        super(activity);
        bottomPad = MainApp.buttonSize;
        customTheme = true;

        context = getContext();
        this.listener = listener;
        this.width = width;

        if (this.handler == null) return;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) return;
                // Columns are added until a cell fits MAX_ICON_SIZE. Suppose the width is 1080 px,
                // the margin 36 px and the limit 200. Three columns give (1080-144)/3 = 312, four
                // give 225, and five give (1080-216)/5 = 172, which ends the loop.
                int emojiMarginX = (int) MainUtil.dpToPx(context, 12);
                int emojiColumn = 3;
                int emojiSize = (width - emojiMarginX * (emojiColumn + 1)) / emojiColumn;
                while (emojiSize > MainApp.MAX_ICON_SIZE) {
                    emojiColumn++;
                    emojiSize = (width - emojiMarginX * (emojiColumn + 1)) / emojiColumn;
                }
                columnCount = emojiColumn;
                cellSize = emojiSize;
                // Spreads the leftover width evenly over the columnCount+1 gaps. In the example
                // above this is round((1080-860)/6) = 37.
                emojiMarginX = Math.round((float) (width - emojiSize * emojiColumn) / (emojiColumn + 1));

                //컨테이너 설정
                MyDialogRelative dialogContainer = new MyDialogRelative(context, DialogEditorEmoji.DEFAULT_CODE);

                //이모티콘 리스트
                MyRecyclerView emojiList = LayoutSteps.newRecyclerView(context, false, false);
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                listParams.topMargin = MainApp.PAD_TOP;
                listParams.bottomMargin = MainApp.bottomPadding;
                listParams.setMarginStart(emojiMarginX);
                dialogContainer.addView(emojiList, listParams);
                DialogEditorEmoji.this.dialogContainer = dialogContainer;
                DialogEditorEmoji.this.emojiList = emojiList;

                if (DialogEditorEmoji.this.handler == null) return;
                // Styling and attaching run on a later message. A dismiss in between clears
                // dialogContainer and context, and the check below then stops the stage.
                DialogEditorEmoji.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (DialogEditorEmoji.this.dialogContainer == null || context == null) return;
                        DialogEditorEmoji.this.dialogContainer.setBackgroundColor(-1593835520);

                        //리스트 설정
                        DialogEditorEmoji.this.emojiList.setLayoutManager(new MyManagerGrid(columnCount));
                        DialogEditorEmoji.this.emojiList.setAdapter(new EmojiAdapter());
                        setBotListener(DialogEditorEmoji.this.emojiList, null);
                        // The close button is created only in this callback because it goes into
                        // rootLayout rather than into the container.
                        setBotView(DialogEditorEmoji.this.dialogContainer, new MyDialogBottom.BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (DialogEditorEmoji.this.rootLayout == null || DialogEditorEmoji.this.dialogContainer == null || context == null) return;
                                MyLineText closeButton = LayoutSteps.createLineText(context, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                                closeButton.setLinePad(MainApp.PAD_SIDE);
                                closeButton.setLineUp(true);
                                DialogEditorEmoji.this.closeButton = closeButton;
                                closeButton.setBackgroundResource(R.drawable.selector_list_back_black);
                                closeButton.setTextColor(Color.WHITE);
                                closeButton.setFilterColor(MainUtil.getFilterColor());
                                closeButton.setText(R.string.close);
                                closeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismiss();
                                    }
                                });

                                // If rootLayout rejects the button, a dismiss is posted and the
                                // dialog is never shown.
                                try {
                                    CoordinatorLayout.LayoutParams buttonParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                                    // Pinned to the bottom with a height of buttonSize, the same
                                    // value the constructor gave bottomPad.
                                    buttonParams.gravity = Gravity.BOTTOM;
                                    rootLayout.addView(closeButton, buttonParams);
                                } catch (Exception e) {
                                    if (handler == null) return;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismiss();
                                        }
                                    });
                                    return;
                                }

                                if (handler == null) return;
                                // Showing is queued only after the button is attached, and it is
                                // skipped if dismiss has cleared the container by then.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (DialogEditorEmoji.this.dialogContainer == null) return;
                                        show();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void dismiss()
    {
        showing = false;
        if (context == null) return;

        if (dialogContainer != null)
        {
            dialogContainer.release();
            dialogContainer = null;
        }

        if (emojiList != null)
        {
            emojiList.release();
            emojiList = null;
        }

        if (closeButton != null)
        {
            closeButton.release();
            closeButton = null;
        }

        context = null;
        // With the listener gone, a cell click that is still queued returns without reporting
        // anything.
        listener = null;
        super.dismiss();
    }

    /**
     * Serves DEFAULT_EMOJI cells whose text comes from EditorEmoji.EMOJIS by position, one square
     * text button per cell.
     */
    public class EmojiAdapter extends RecyclerView.Adapter<ViewPagerHolder>
    {
        @Override
        public int getItemCount() {
            return DEFAULT_EMOJI;
        }

        @Override
        public void onBindViewHolder(ViewPagerHolder holder, int position) {
            if (holder.itemView == null || position < 0 || position >= DEFAULT_EMOJI) return;
            holder.textView.setText(EditorEmoji.EMOJIS[position]);
            // A fresh click listener is set on every bind, so a recycled holder reports the text
            // it now shows.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null || !(view instanceof MyButtonText)) return;
                    // The emoji is read back from the tapped button's own text, not looked up by
                    // position.
                    CharSequence text = ((MyButtonText) view).getText();
                    if (text == null) return;

                    String value = text.toString();
                    listener.onTextSet(DialogEditorEmoji.DEFAULT_CODE, value);
                    // One pick closes the dialog, and dismiss drops the listener, so later taps
                    // report nothing.
                    dismiss();
                }
            });
        }

        @Override
        public ViewPagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Returns no holder when the parent has no context.
            if (context == null) return null;
            MyButtonText textView = new MyButtonText(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36.0f);
            textView.setTextColor(Color.WHITE);
            textView.setBgPreColor(-1586137739);
            // Square cells whose edge is the cellSize found by the constructor's column loop.
            textView.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));

            ViewPagerHolder holder = new ViewPagerHolder(textView);
            holder.textView = textView;
            return holder;
        }
    }

    /**
     * Holds the cell's button in textView. onCreateViewHolder assigns it right after construction,
     * and onBindViewHolder relies on it being set.
     */
    public static class ViewPagerHolder extends RecyclerView.ViewHolder
    {
        public MyButtonText textView;
        public ViewPagerHolder(View itemView) {
            super(itemView);
        }
    }
}
