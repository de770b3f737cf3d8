/*
 * Builds the Info settings screen, a list of rows whose taps open the app page, a web dialog, the
 * greeting dialog or the license list. onCreate posts two chained tasks to mainHandler: the first
 * sets the title button, and the second builds the rows with getSettingItems and attaches an
 * adapter whose listener maps row indexes to actions. The two dialog fields are shared by the show
 * methods, the dismiss listeners and the pause and resume handlers, and the show methods keep at
 * most one dialog open. onResume and onPause resume or pause the open dialog's web views and swap
 * PrefWeb.webOption while a web dialog overrides it.
 */
package com.mycompany.app.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mycompany.app.dialog.DialogGreeting;
import com.mycompany.app.dialog.DialogUtils;
import com.mycompany.app.dialog.DialogWebVie2;
import com.mycompany.app.dialog.DialogWebView;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebNestView;

import java.util.ArrayList;
import java.util.List;

public class SettingInfo extends SettingActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The open web dialog, or null. It is set by showWebDialog and cleared by its dismiss listener
     * or by onPause when finishing.
     */
    public DialogWebVie2 webDialog;
    /**
     * The open greeting dialog, or null. It is set by showGreetingDialog and cleared by its
     * dismiss listener or by onPause when finishing.
     */
    public DialogGreeting greetingDialog;

    /**
     * Numbers rows with a pre-incremented counter that starts at -1, so the first row gets 0.
     * These indexes are the which values in the listener's switch in onCreate: 1 version, 3 terms,
     * 4 privacy, 5 license, 7 FAQ and 8 blog, with 0, 2 and 6 in between. Inserting or reordering
     * rows shifts the indexes, so the switch cases must change with them.
     */
    @Override
    public final List getSettingItems() {
        ArrayList itemList = new ArrayList<>();
        int index = -1;

        itemList.add(new SettingListAdapter.SettingItem(++index, true));
        final String version = MainUtil.getVersionText(context);
        itemList.add(new SettingListAdapter.SettingItem(++index, R.string.app_ver,
                version, 3));
        itemList.add(new SettingListAdapter.SettingItem(++index, false));
        itemList.add(new SettingListAdapter.SettingItem(++index, R.string.notice_tos,
                0, 0, 1));
        itemList.add(new SettingListAdapter.SettingItem(++index, R.string.notice_privacy,
                0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(++index, R.string.license,
                0,0, 2));
        itemList.add(new SettingListAdapter.SettingItem(++index, false));
        itemList.add(new SettingListAdapter.SettingItem(++index, R.string.freq_asked,
                0,0, 1));
        // The blog row takes index 8, and the call receives a second increment, 9. What
        // addSettingItem does with that value is up to DialogUtils.
        DialogUtils.addSettingItem(itemList, new SettingListAdapter.SettingItem(++index,
                R.string.blog_title, 0, 0, 2), ++index, false);
        return itemList;
    }

    /**
     * Opens the greeting dialog only when neither dialog is showing, so a second tap while one is
     * open is ignored. okListener goes to DialogGreeting unchanged: the title button passes false
     * and row 7 passes true.
     */
    public final void showGreetingDialog(boolean okListener) {
        if (webDialog != null || greetingDialog != null) {
            return;
        }
        if (greetingDialog != null) {
            greetingDialog.dismiss();
            greetingDialog = null;
        }
        // Only onAction does work. It returns to the main activity with the dialog's path in
        // EXTRA_PATH, and FLAG_ACTIVITY_CLEAR_TOP brings an existing main activity forward and
        // closes the activities above it, this one included.
        greetingDialog = new DialogGreeting(this, okListener, new DialogWebView.DialogWebListener() {
            @Override
            public void onCloseRequest() { }

            @Override
            public void onUrlPage(WebNestView page, String url) { }

            @Override
            public void onFinishRequest() { }

            @Override
            public void onDismissed() { }

            @Override
            public void onAction(int type, String path, String name) {
                Intent intent = MainUtil.getMainIntent(context);
                intent.putExtra("EXTRA_PATH", path);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onDownload(String url, String userAgent, String mimeType, long contentLength) { }
        });
        // Clearing the field on dismiss is what lets the guards in both show methods open a dialog
        // again.
        greetingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (greetingDialog != null) {
                    greetingDialog.dismiss();
                    greetingDialog = null;
                }
            }
        });
    }

    /**
     * Opens a web dialog for url, with strId as its title resource, under the same one-dialog
     * guard as showGreetingDialog. viewList is true only for the blog row.
     */
    public final void showWebDialog(String url, int strId, boolean viewList) {
        if (webDialog != null || greetingDialog != null) {
            return;
        }
        if (webDialog != null) {
            webDialog.dismiss();
            webDialog = null;
        }
        webDialog = new DialogWebVie2(this, url, strId, viewList, new DialogWebView.DialogWebListener() {
            @Override
            public void onCloseRequest() { }

            @Override
            public void onUrlPage(WebNestView page, String url) { }

            @Override
            public void onFinishRequest() { }

            @Override
            public void onDismissed() { }

            @Override
            public void onAction(int type, String path, String name) {
                Intent intent = MainUtil.getMainIntent(context);
                intent.putExtra("EXTRA_PATH", path);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onDownload(String url, String userAgent, String mimeType, long contentLength) { }
        });
        webDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (webDialog != null) {
                    webDialog.dismiss();
                    webDialog = null;
                }
            }
        });
    }

    /**
     * After the base setup, the rest runs as two tasks posted in sequence on mainHandler, so the
     * title button is set before the list is built and attached. Each task checks mainHandler
     * again because it may have become null between posting and running; if it is already null
     * here, nothing is posted.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initMainView(R.string.info, false, true);

        optionValue = MainApp.infoOption;
        if (mainHandler == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainHandler == null) {
                    return;
                }

                setTitleButton(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showGreetingDialog(false);
                    }
                });

                if (mainHandler == null) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mainHandler == null) {
                            return;
                        }

                        final List itemList = getSettingItems();

                        SettingListAdapter.SettingListener listener = new SettingListAdapter.SettingListener() {
                            @Override
                            public void onSettingChanged(SettingListAdapter.ViewHolder adapter, int which, boolean value, int payload) {
                                // which is the row index from getSettingItems. Rows 0, 2 and 6,
                                // and any other index, match no case and do nothing.
                                switch (which) {
                                    case 1:
                                        // Row 1, the version row, opens the app page for the app's
                                        // own package name.
                                        MainUtil.openAppPage(SettingInfo.this, "com.mycompany.app.soulbrowser");
                                        break;

                                    case 3:
                                        showWebDialog("https://notice.example/Notice/tos_ko.txt", R.string.notice_tos, false);
                                        break;

                                    case 4:
                                        showWebDialog("https://notice.example/Notice/privacy_ko.txt", R.string.notice_privacy, false);
                                        break;

                                    case 5:
                                        Intent intent = new Intent(context, SettingInfoLicenseList.class);
                                        startActivity(intent);
                                        break;

                                    case 7:
                                        showGreetingDialog(true);
                                        break;

                                    case 8:
                                        showWebDialog("https://blog.example", R.string.blog_title, true);
                                        break;
                                }
                            }
                        };
                        // The list is cast back to ArrayList for the adapter, and onListSet runs
                        // only after the adapter is attached.
                        listAdapter = new SettingListAdapter((ArrayList) itemList, false, layoutManager, listener);

                        listView.setAdapter(listAdapter);

                        onListSet();
                    }
                });
            }
        });
    }

    /**
     * When the activity is finishing, both dialogs are dismissed and cleared so none stays
     * attached to it. Otherwise they are kept and only their web views are paused, for onResume to
     * resume later.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing()) {
            if (webDialog != null) {
                webDialog.dismiss();
                webDialog = null;
            }
            if (greetingDialog != null) {
                greetingDialog.dismiss();
                greetingDialog = null;
            }
        } else {
            if (webDialog != null) {
                WebNestView webView = webDialog.webView;
                if (webView != null) {
                    webView.pauseWeb();
                }
                // Restore the preference saved on resume
                if (webDialog.overrideWebOption) {
                    // savedWebOption holds the value read in onResume, so the global preference
                    // returns to what it was before the dialog changed it.
                    PrefWeb.webOption = webDialog.savedWebOption;
                }
            }

            if (greetingDialog != null) {
                WebNestView webView = greetingDialog.webView;
                if (webView != null) {
                    webView.pauseWeb();
                }
                DialogWebView subDialog = greetingDialog.subWebDialog;
                if (subDialog != null) {
                    subDialog.pauseWebView();
                }
            }
        }
    }

    /**
     * Mirrors the non-finishing branch of onPause by resuming the same web views. For a web dialog
     * that overrides the web option, the current PrefWeb.webOption is saved first, then forced to
     * false if MainApp.webOptionOff is set. If webOptionOff is false, the value is still saved but
     * left unchanged.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webDialog != null) {
            // Keep the preference so it can be restored on pause
            if (webDialog.overrideWebOption) {
                webDialog.savedWebOption = PrefWeb.webOption;
                if (MainApp.webOptionOff) {
                    PrefWeb.webOption = false;
                }
            }
            WebNestView webView = webDialog.webView;
            if (webView != null) {
                webView.onResume();
            }
        }

        if (greetingDialog != null) {
            WebNestView webView = greetingDialog.webView;
            if (webView != null) {
                webView.onResume();
            }
            // The greeting dialog may hold a nested web dialog, whose view is resumed as well.
            DialogWebView subDialog = greetingDialog.subWebDialog;
            if (subDialog != null) {
                subDialog.resumeWebView();
            }
        }
    }
}
