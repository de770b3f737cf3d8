/*
 * Shows a bottom dialog for one download link. It has a top bar with either the file size or a
 * button to look the size up, plus open, share and copy-link buttons, a scrollable box with the
 * URL, and an OK button. The constructor only stores its arguments. The views are built in a
 * runnable posted to the inherited handler, which then posts a second runnable that colours the
 * views for the theme, wires the clicks and shows the dialog once setBotView reports the view
 * created. The URL text is prepared in a task given to runTask and comes back through the shortUrl
 * and spannableUrl fields. dismiss releases the views and clears the references, which the pending
 * runnables check so they stop.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;

public class DialogDownLink extends MyDialogBottom {
    /**
     * Cleared in dismiss; the contact click checks it for null before opening the size dialog.
     */
    public MainActivity activity;
    public Context context;
    /**
     * Receives open, share and size-changed events. It is nulled in dismiss, so each use checks it
     * first.
     */
    public DialogPreview.PreviewListener previewListener;

    public String url;
    public String fileName;
    /**
     * Zero or below counts as unknown: the contact button is shown in place of the size text.
     */
    public long size;
    /**
     * Handoff fields: the URL-preparing task fills them and the runnable it posts reads and clears
     * them.
     */
    public String shortUrl;
    public SpannableString spannableUrl;

    /**
     * The view fields stay null until the first posted runnable has built the layout, and become
     * null again after dismiss.
     */
    public MyDialogLinear layout;
    public AppCompatTextView sizeText;
    public MyButtonImage contactButton;
    public MyButtonImage openButton;
    public MyButtonImage shareButton;
    public MyButtonImage linkButton;
    public MyLineText urlText;
    public MyLineText okButton;

    /**
     * The size lookup dialog opened from the contact button. At most one is kept; it is cleared on
     * its own dismiss and on this dialog's dismiss.
     */
    public DialogDownSize sizeDialog;

    public static final int ZERO = 0;

    /**
     * Instantiates a new Dialog down link.
     *
     * @param activity        the activity
     * @param url             the url
     * @param fileName        the file name
     * @param size            the size
     * @param previewListener the preview listener
     */
    public DialogDownLink(MainActivity activity, String url, String fileName,
                          long size, DialogPreview.PreviewListener previewListener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        this.previewListener = previewListener;

        this.url = url;
        this.fileName = fileName;
        this.size = size;
        // Without a handler the views are never built and the dialog never shows.
        if (handler == null) {
            return;
        }
        // Building is deferred to a posted runnable, so the constructor returns at once with every
        // view field still null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss clears context, so a dialog dismissed before this runnable runs builds
                // nothing.
                if (context == null) {
                    return;
                }

                MyDialogLinear _mainView = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

                /* topview */
                MyLineFrame _topView = new MyLineFrame(context);
                _topView.setLinePad(MainApp.paddingSize);
                _topView.setLineDn(true);
                _mainView.addView(_topView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
                // Starts hidden; updateSizeView later picks between this text and the contact
                // button.
                AppCompatTextView sizeText = LayoutSteps.newGravityText(context, null, Gravity.CENTER_VERTICAL, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                sizeText.setVisibility(View.GONE);
                FrameLayout.LayoutParams sizeParams =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.itemHeight);
                sizeParams.setMarginStart(MainApp.paddingSize);
                _topView.addView(sizeText, sizeParams);

                MyButtonImage contactButton = new MyButtonImage(context);
                contactButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                contactButton.setVisibility(View.GONE);
                _topView.addView(contactButton, MainApp.itemHeight, MainApp.itemHeight);

                MyButtonImage openButton = new MyButtonImage(context);
                openButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams openParams = new FrameLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
                openParams.gravity = Gravity.END;
                // The open, share and link buttons all sit at the end edge and are kept apart only
                // by their end margins: 104 dp for open, buttonMargin for share, padSmall for
                // link.
                openParams.setMarginEnd((int) MainUtil.dpToPx(context, 104.0f));
                _topView.addView(openButton, openParams);

                MyButtonImage shareButton = LayoutSteps.newButtonImage(context, ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams shareParams =
                        new FrameLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
                shareParams.gravity = Gravity.END;
                shareParams.setMarginEnd(MainApp.buttonMargin);
                _topView.addView(shareButton, shareParams);

                MyButtonImage linkButton = LayoutSteps.newButtonImage(context, ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams linkParams =
                        new FrameLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
                linkParams.gravity = Gravity.END;
                linkParams.setMarginEnd(MainApp.padSmall);
                _topView.addView(linkButton, linkParams);

                /* urlText */
                ViewGroup _dialogView = LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
                LinearLayout.LayoutParams dialogParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                dialogParams.weight = 1.0f;
                _mainView.addView(_dialogView, dialogParams);
                MyLineText urlText = new MyLineText(context);
                urlText.setPadding(MainApp.paddingSize, MainApp.paddingSize, MainApp.paddingSize, MainApp.paddingSize);
                urlText.setGravity(Gravity.CENTER_VERTICAL);
                urlText.setLineSpacing(MainApp.padSmall, 1.0f);
                urlText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                // The 128 dp minimum keeps the box from collapsing around a short URL.
                urlText.setMinHeight((int) MainUtil.dpToPx(context, 128.0f));
                _dialogView.addView(urlText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                /* okButton */
                MyLineText okButton = new MyLineText(context);
                okButton.setGravity(Gravity.CENTER);
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                okButton.setText(R.string.ok);
                okButton.setLinePad(MainApp.paddingSize);
                okButton.setLineUp(true);
                _mainView.addView(okButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

                // The views are published to the fields only after the whole tree is built.
                // Anything checking layout therefore sees either nothing or a complete set.
                layout = _mainView;
                DialogDownLink.this.sizeText = sizeText;
                DialogDownLink.this.contactButton = contactButton;
                DialogDownLink.this.openButton = openButton;
                DialogDownLink.this.shareButton = shareButton;
                DialogDownLink.this.linkButton = linkButton;
                DialogDownLink.this.urlText = urlText;
                DialogDownLink.this.okButton = okButton;

                // Styling and click wiring happen in a later handler pass, after the fields above
                // are set.
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Either one being null means dismiss ran in between, so setup stops here.
                        if (layout == null || context == null) {
                            return;
                        }
                        // Icons and colours are chosen once from isDarkMode at build time. A later
                        // theme change is not applied to a dialog that is already open.
                        if (MainApp.isDarkMode) {
                            contactButton.setImageResource(R.drawable.outline_contact_support_dark_20);
                            openButton.setImageResource(R.drawable.outline_open_with_dark_24);
                            shareButton.setImageResource(R.drawable.outline_share_dark_24);
                            linkButton.setImageResource(R.drawable.outline_link_dark_24);
                            contactButton.setBgPreColor(-12632257);
                            openButton.setBgPreColor(-12632257);
                            shareButton.setBgPreColor(-12632257);
                            linkButton.setBgPreColor(-12632257);
                            sizeText.setTextColor(-328966);
                            urlText.setTextColor(-328966);
                            okButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            okButton.setTextColor(-328966);
                        } else {
                            contactButton.setImageResource(R.drawable.outline_contact_support_black_20);
                            openButton.setImageResource(R.drawable.outline_open_with_black_24);
                            shareButton.setImageResource(R.drawable.outline_share_black_24);
                            linkButton.setImageResource(R.drawable.outline_link_black_24);
                            contactButton.setBgPreColor(553648128);
                            openButton.setBgPreColor(553648128);
                            shareButton.setBgPreColor(553648128);
                            linkButton.setBgPreColor(553648128);
                            sizeText.setTextColor(Color.BLACK);
                            urlText.setTextColor(Color.BLACK);
                            okButton.setBackgroundResource(R.drawable.selector_normal);
                            okButton.setTextColor(-14784824);
                        }

                        if (urlText != null) {
                            // Preparing the URL text is handed to runTask. The result reaches the
                            // view only through a runnable posted on the handler.
                            runTask(new Runnable() {
                                @Override
                                public void run() {
                                    // The field is read at run time; if dismiss already cleared
                                    // it, nothing is shown.
                                    String url = DialogDownLink.this.url;
                                    if (url != null) {
                                        String urlShort;
                                        SpannableString spannable;
                                        // Inline image data URLs can be very long, so they are
                                        // shown as plain text cut to the first 256 characters plus
                                        // "...". For example, a 1000-character data URL becomes
                                        // 259 characters.
                                        if (url.startsWith("data:image/")) {
                                            if (url.length() > 256) {
                                                try {
                                                    urlShort = url.substring(ZERO, 256)
                                                            + "...";
                                                } catch (Exception e) {
                                                    urlShort = url;
                                                }
                                            } else {
                                                urlShort = url;
                                            }
                                            spannable = null;
                                        } else {
                                            urlShort = url;
                                            // dotPos marks where the extension starts for the
                                            // span. Example: with ext "pdf" and url "a/b.pdf",
                                            // lastIndexOf(".pdf") gives 3, and the increment moves
                                            // it to 4, the 'p'. A match on "=pdf" is likewise
                                            // stepped past the '='. A bare match is used as found.
                                            String ext = MainUtil.getExtension(url, false);
                                            int dotPos = -1;
                                            if (!TextUtils.isEmpty(ext) && !TextUtils.isEmpty(url)) {
                                                dotPos = url.lastIndexOf("." + ext);
                                                if (dotPos == -1) {
                                                    dotPos = url.lastIndexOf("=" + ext);
                                                    if (dotPos == -1) {
                                                        dotPos = url.lastIndexOf(ext);
                                                    } else {
                                                        dotPos++;
                                                    }
                                                } else {
                                                    dotPos++;
                                                }
                                            }
                                            // getUrlSpan gets a theme-dependent colour, the
                                            // extension position and the padding. dotPos stays -1
                                            // when there is no extension or it is not found.
                                            spannable = MainUtil.getUrlSpan(url, MainApp.isDarkMode ?
                                                    -15108398
                                                    : -4987396, dotPos, ext, MainApp.paddingSize);
                                        }
                                        // The results go through fields rather than straight into
                                        // the view, since the view is touched only in the runnable
                                        // posted below.
                                        shortUrl = urlShort;
                                        spannableUrl = spannable;
                                        if (handler == null) {
                                            return;
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The handoff fields are taken and cleared together,
                                                // so a later run cannot apply stale text.
                                                String _shortUrl = shortUrl;
                                                SpannableString _spanUrl = spannableUrl;
                                                shortUrl = null;
                                                spannableUrl = null;
                                                MyLineText textView = DialogDownLink.this.urlText;
                                                // Empty text, or a urlText already cleared by
                                                // dismiss, leaves the box as it is.
                                                if (TextUtils.isEmpty(_shortUrl) || textView == null) {
                                                    return;
                                                }
                                                // BufferType.SPANNABLE keeps the span. Data URLs,
                                                // which get no span, are shown as plain text.
                                                if (_spanUrl != null) {
                                                    textView.setText(_spanUrl, TextView.BufferType.SPANNABLE);
                                                } else {
                                                    textView.setText(_shortUrl);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        // Picks between the size text and the contact button from the current
                        // size.
                        updateSizeView();

                        // The contact button gets a click handler only when the size is unknown at
                        // build time. Otherwise it stays hidden with no handler.
                        if (DialogDownLink.this.size <= 0) {
                            contactButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (activity == null) {
                                        return;
                                    }
                                    // An open size dialog blocks creating another, so repeated
                                    // taps do not stack them.
                                    if (sizeDialog != null) {
                                        return;
                                    }
                                    if (sizeDialog != null) {
                                        sizeDialog.dismiss();
                                        sizeDialog = null;
                                    }
                                    // Passes the full url, the file name and the current size.
                                    sizeDialog = new DialogDownSize(activity, url, fileName, size,
                                            new DialogDownSize.DownSizeListener() {
                                                @Override
                                                public void onSizeResult(long size) {
                                                    // The new size is stored before updateSizeView runs,
                                                    // so a value above zero replaces the contact button
                                                    // with the formatted size. The listener is told on a
                                                    // later handler pass.
                                                    DialogDownLink.this.size = size;
                                                    updateSizeView();

                                                    if (handler == null) {
                                                        return;
                                                    }
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (previewListener != null) {
                                                                previewListener.onSizeChanged(null, DialogDownLink.this.size, false);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                    // Clearing sizeDialog on its dismiss lets the next tap create
                                    // a fresh one.
                                    sizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (sizeDialog != null) {
                                                sizeDialog.dismiss();
                                                sizeDialog = null;
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        // Open and share pass the original url, not the shortened display text, so
                        // a truncated data URL is still handed on whole.
                        openButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (previewListener != null) {
                                    previewListener.onOpenUrl(url, null);
                                }
                            }
                        });
                        shareButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (previewListener != null) {
                                    previewListener.onShareUrl(url);
                                }
                            }
                        });
                        linkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // copyText receives the copied_clipboard string resource, a
                                // "Copied URL" label and the full url.
                                MainUtil.copyText(R.string.copied_clipboard, context,
                                        "Copied URL", url);
                            }
                        });
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });

                        // The dialog is shown only when setBotView reports the view created, and
                        // only if layout has not been cleared by dismiss in the meantime.
                        setBotView(layout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (layout == null) {
                                    return;
                                }
                                show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Above zero, the formatted size is shown and the contact button hidden; otherwise the
     * reverse. It returns early while sizeText is null, before the views are built or after
     * dismiss, which covers a size result arriving late.
     */
    public final void updateSizeView() {
        if (sizeText == null) {
            return;
        }
        if (size > 0) {
            sizeText.setText(MainUtil.formatSize(size));
            sizeText.setVisibility(View.VISIBLE);
            contactButton.setVisibility(View.GONE);
        } else {
            sizeText.setVisibility(View.GONE);
            contactButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void dismiss() {
        // The showing flag is cleared before the context check, so it is reset even on a repeated
        // call.
        showing = false;
        // Because context is cleared below, a second call returns here without releasing anything
        // again.
        if (context == null) {
            return;
        }
        // The child size dialog is closed first so it does not outlive this one.
        if (sizeDialog != null) {
            sizeDialog.dismiss();
            sizeDialog = null;
        }
        if (layout != null) {
            layout.release();
            layout = null;
        }
        if (contactButton != null) {
            contactButton.release();
            contactButton = null;
        }
        if (openButton != null) {
            openButton.release();
            openButton = null;
        }
        if (shareButton != null) {
            shareButton.release();
            shareButton = null;
        }
        if (linkButton != null) {
            linkButton.release();
            linkButton = null;
        }
        if (okButton != null) {
            okButton.release();
            okButton = null;
        }
        // Clearing these makes the still-pending runnables and click handlers see null and stop.
        activity = null;
        context = null;
        previewListener = null;
        url = null;
        fileName = null;
        sizeText = null;
        urlText = null;
        // The base dismiss runs last, after every reference has been released or cleared.
        super.dismiss();
    }
}
