package com.mycompany.app.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

/**
 * Popup menu for a single item: each menu index maps to one action on childItem.
 */
class MainListView$80 implements MyPopupMenu.MyPopupListener {
    public final MainListView listView;
    public final MainItem.ChildItem childItem;

    public MainListView$80(MainListView mainListView, MainItem.ChildItem childItem) {
        this.listView = mainListView;
        this.childItem = childItem;
    }

    @Override
    public final void onDismiss() {
        this.listView.dismissItemPopup();
    }

    @Override
    public final boolean onItemClick(View view, int i) {
        MainListView mainListView = this.listView;
        Context context = mainListView.context;
        MainActivity activity = mainListView.activity;
        MainItem.ChildItem childItem3 = this.childItem;
        switch (i) {
            case 0:
                // "Update" (types 25 and 27 only): list type 27 opens the item in the script update dialog; a
                // filter row opens the filter update dialog with its address (a filter row keeps it in path), title
                // and id.
                if (mainListView.listType == 27) {
                    mainListView.showUpdateScriptDialog(null, childItem3, null);
                    return true;
                }
                MainListView.showUpdateFilterDialog(mainListView, null, childItem3.path, childItem3.title, childItem3.id);
                return true;
            case 1: {
                MainListListener mainListListener = mainListView.listener;
                if (mainListListener != null) {
                    mainListListener.onItemOpen(childItem3);
                }
                break;
            }
            case 2: {
                MainListListener mainListListener = mainListView.listener;
                if (mainListListener != null) {
                    mainListListener.onItemSave(childItem3);
                }
                break;
            }
            case 3: {
                // Without an activity there is nothing to start the file screen from, so the tap
                // is dropped.
                if (activity == null) {
                    break;
                }
                Intent intent = MainUtil.getMainIntent(context);
                intent.putExtra("EXTRA_PATH", childItem3.path);
                intent.addFlags(67108864);
                activity.startActivity(intent);
                break;
            }
            case 4: {
                MainListListener mainListListener = mainListView.listener;
                if (mainListListener != null) {
                    // Menu indexes 4, 5 and 6 map to open-with modes 3, 4 and 5.
                    mainListListener.onItemOpenWith(3, childItem3);
                }
                break;
            }
            case 5: {
                MainListListener mainListListener = mainListView.listener;
                if (mainListListener != null) {
                    mainListListener.onItemOpenWith(4, childItem3);
                }
                break;
            }
            case 6: {
                MainListListener mainListListener = mainListView.listener;
                if (mainListListener != null) {
                    mainListListener.onItemOpenWith(5, childItem3);
                }
                break;
            }
            case 7: {
                // For list type 32 the copied text is the display form of rawUrl; a history visit
                // (type 18, the other list with this entry) keeps its address in path.
                if (mainListView.listType == 32) {
                    String displayUrl = MainUtil.getDisplayUrl(childItem3.rawUrl);
                    MainUtil.copyText(R.string.copied_clipboard, activity, "Copied URL", displayUrl);
                    return true;
                }
                String url = childItem3.path;
                MainUtil.copyText(R.string.copied_clipboard, activity, "Copied URL", url);
                return true;
            }
            case 8: {
                ArrayList<MainItem.ChildItem> arrayList = new ArrayList<>();
                arrayList.add(childItem3);
                // As the group menu ($79) and the select bar ($26): with headers shown, the record
                // delete dialog (its file too); otherwise the file delete dialog. Index 9 always
                // uses the record dialog with the last flag false.
                if (mainListView.showHeader) {
                    MainListView.showDeleteDialog(mainListView, arrayList, null, true);
                    return true;
                }
                MainListView.showFileDeleteDialog(mainListView, arrayList);
                return true;
            }
            case 9: {
                ArrayList<MainItem.ChildItem> arrayList = new ArrayList<>();
                arrayList.add(childItem3);
                MainListView.showDeleteDialog(mainListView, arrayList, null, false);
                return true;
            }
            case 10:
                MainListView.showFileRenameDialog(mainListView, childItem3);
                return true;
            case 11: {
                int i2 = mainListView.listType;
                // Types 19 to 23 and 28 to 30 edit in place. Type 25 does too, except the user
                // filter entry, which has its own editor. Type 35 edits a book item, and 24 and 36
                // use the edit dialog. Any other type does nothing but still returns true.
                if (i2 != 19 && i2 != 20 && i2 != 21 && i2 != 22 && i2 != 23 && i2 != 28 && i2 != 29 && i2 != 30) {
                    if (i2 == 25) {
                        if ("sb_user_filter_path".equals(childItem3.url)) {
                            mainListView.showListBookDialog();
                            return true;
                        }
                        mainListView.showEditUrlDialog(childItem3);
                        return true;
                    }
                    if (i2 == 35) {
                        mainListView.showEditSearchDialog(childItem3, null);
                        return true;
                    }
                    if (i2 != 24 && i2 != 36) {
                        break;
                    }
                    MainListView.showEditMemoDialog(mainListView, childItem3);
                    return true;
                }
                mainListView.showEditUrlDialog(childItem3);
                return true;
            }
            case 12: {
                int i3 = mainListView.listType;
                // In type 25, network urls get a plain shortcut and other urls an icon shortcut
                // with no icon. Types 27, 18, 35 and 36 get a plain shortcut, and the rest an icon
                // from the title. The cover fades only when a shortcut was added.
                if (i3 == 25) {
                    if ("sb_user_filter_path".equals(childItem3.url)) {
                        // The user filter paths are read in the background before the shortcut is made
                        String title = childItem3.title;
                        // The cover stays on until MainListView$82$1 turns it off on the main
                        // thread; the background task fills in shortcutUrl.
                        mainListView.setCoverActive(0L, true);
                        mainListView.shortcutTitle = title;
                        MainApp.runTask(context, new MainListView$82(mainListView));
                        return true;
                    }
                    if (URLUtil.isNetworkUrl(childItem3.url)) {
                        if (MainUtil.addShortcut(activity, childItem3.url, childItem3.title)) {
                            mainListView.startCoverFade();
                            return true;
                        }
                        break;
                    }
                    if (MainUtil.addShortcutIcon(mainListView.listType, activity, childItem3.url, childItem3.title, null)) {
                        mainListView.startCoverFade();
                        return true;
                    }
                    break;
                }
                if (i3 == 27) {
                    if (MainUtil.addShortcut(activity, childItem3.url, childItem3.title)) {
                        mainListView.startCoverFade();
                        return true;
                    }
                    break;
                }
                if (i3 != 18 && i3 != 35 && i3 != 36) {
                    // Share (the entry MainListView$71 gives id 12) of a file row (types 1 to 3
                    // and 32): its file, typed by the title.
                    String url = childItem3.path;
                    String title = childItem3.title;
                    if (MainUtil.shareFile(i3, activity, url, title, MainUtil.getMimeType(title))) {
                        mainListView.startCoverFade();
                        return true;
                    }
                    break;
                }
                if (MainUtil.addShortcut(activity, childItem3.url, childItem3.title)) {
                    mainListView.startCoverFade();
                    return true;
                }
                break;
            }
            case 13:
                // Sharing needs a listener, an adapter and a nonempty url; otherwise nothing
                // happens, but true is still returned.
                if (mainListView.listener != null && mainListView.listAdapter != null && !TextUtils.isEmpty(childItem3.url)) {
                    ArrayList<MainItem.ChildItem> arrayList4 = new ArrayList<>();
                    arrayList4.add(childItem3);
                    mainListView.listener.onItemsShare(arrayList4);
                    return true;
                }
                break;
            case 14: {
                String str5 = childItem3.url;
                if (TextUtils.isEmpty(str5)) {
                    MainUtil.showToast(activity, R.string.empty);
                    return true;
                }
                // An empty url or the asset shortcut page gets a toast instead of a download
                // dialog.
                if ("file:///android_asset/shortcut.html".equals(str5)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return true;
                }
                // No dialog is shown when the download was handled elsewhere, there is no
                // activity, or another dialog is open.
                if (MainUtil.handleDownUrl(activity, str5) || activity == null || mainListView.hasOpenDialog()) {
                    break;
                }
                DialogSetDown dialogSetDown = mainListView.setDownDialog;
                // Any earlier download dialog is dismissed first, so setDownDialog holds only one.
                if (dialogSetDown != null) {
                    dialogSetDown.dismiss();
                    mainListView.setDownDialog = null;
                }
                mainListView.downText = str5;
                boolean privateMode = activity.isSecretMode();
                mainListView.setDownDialog = new DialogSetDown(mainListView.activity, str5, null, privateMode, false, false, 0, new MainListView$115(mainListView));
                mainListView.setDownDialog.setOnDismissListener(new MainListView$114(mainListView));
                return true;
            }
            case 15:
                MainListView.showInfoDialog(mainListView, childItem3);
                return true;
            default:
                return false;
        }
        return true;
    }
}
