/*
 * Click handler for the sixth (share) label, with three branches: type 18, types 35 and 36, and
 * everything else. Each branch leaves select mode before sharing, and startCoverFade runs only
 * when the share reports success. Items are shared through MainUtil.shareFile or through an
 * ACTION_SEND_MULTIPLE chooser.
 */
package com.mycompany.app.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.StringSteps;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

class MainListView$30 implements View.OnClickListener {
    public final MainListView listView;
    public MainListView$30(MainListView listView) { this.listView = listView; }
    @Override
    public final void onClick(View view) {
        final MainActivity activity = listView.activity;
        if (listView.listAdapter == null || listView.showAnimator != null || listView.hideAnimator != null) {
            return;
        }

        // A selectCount above 100 is refused with a toast; exactly 100 is allowed.
        if (listView.listAdapter.selectCount > 100L) {
            MainUtil.showToast(activity, R.string.share_limit);
            return;
        }

        // Type 18 shares a single item by its path and mime type. Several items are joined into
        // one text, each written as its mime line when present, then its path and a blank line.
        // For example, "image/png\n/a.png\n\n/b.txt\n\n" is built for two items where the second
        // has no mime type, and the text is shared with a null type.
        if (listView.listType == 18) {
            List<MainItem.ChildItem> selectedItems = listView.listAdapter.getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) {
                return;
            }

            if (selectedItems.size() == 1) {
                MainItem.ChildItem item = selectedItems.get(0);
                if (item == null) {
                    return;
                }

                listView.setSelectMode(false, -1, false, true);
                if (MainUtil.shareFile(activity, item.path, item.mimeType)) {
                    listView.startCoverFade();
                }
                return;
            }

            StringBuilder shareLinks = new StringBuilder();
            for (MainItem.ChildItem item : selectedItems) {
                if (item == null || TextUtils.isEmpty(item.path)) {
                    continue;
                }
                if (!TextUtils.isEmpty(item.mimeType)) {
                    shareLinks.append(item.mimeType).append("\n");
                }
                shareLinks.append(item.path).append("\n\n");
            }

            listView.setSelectMode(false, -1, false, true);
            if (MainUtil.shareFile(activity, shareLinks.toString(), null)) {
                listView.startCoverFade();
            }
        } else if (listView.listType == 35 || listView.listType == 36) {
            List<MainItem.ChildItem> selectedItems = listView.listAdapter.getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) {
                return;
            }

            MainItem.ChildItem item = selectedItems.get(0);
            if (item == null) {
                return;
            }

            listView.setSelectMode(false, -1, false, true);
            if (MainUtil.shareFile(activity, item.path, item.mimeType)) {
                listView.startCoverFade();
            }
        } else {
            List<MainItem.ChildItem> selectedItems = listView.listAdapter.getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) {
                return;
            }

            // Select mode ends before the share is attempted, so the selection is lost even when
            // sharing fails.
            listView.setSelectMode(false, -1, false, true);
            boolean shareResult = false;
            if (activity != null && !selectedItems.isEmpty()) {
                if (selectedItems.size() == 1) {
                    MainItem.ChildItem item = selectedItems.get(0);
                    if (item != null) {
                        // A single item is shared through shareFile with the current list type.
                        shareResult = MainUtil.shareFile(listView.listType, activity, item.path, null, item.mimeType);
                    }
                } else {
                    // When several items are selected, types 4 to 7 use a fixed wildcard type. Any
                    // other type works out a common type from the items in the branch below.
                    String linkType = null;
                    switch (listView.listType) {
                        case 4:
                            linkType = "image/*";
                            break;

                        case 5:
                            linkType = "video/*";
                            break;

                        case 6:
                            linkType = "audio/*";
                            break;

                        case 7:
                            linkType = "text/*";
                            break;

                        default:
                            break;
                    }

                    if (!TextUtils.isEmpty(linkType)) {
                        // Null items are skipped, and each path is turned into a URI with
                        // Uri.parse and sent as EXTRA_STREAM with read and write grants. A missing
                        // target app gives the apps_none toast and any other exception gives
                        // invalid_path; in both cases shareResult stays false.
                        ArrayList<Uri> fileUrls = new ArrayList<>();
                        for (MainItem.ChildItem item : selectedItems) {
                            if (item == null) {
                                continue;
                            }

                            fileUrls.add(Uri.parse(item.path));
                        }

                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType(linkType);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUrls);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
                            shareResult = true;
                        } catch (ActivityNotFoundException e) {
                            MainUtil.showToast(activity, R.string.apps_none);
                        } catch (Exception e) {
                            MainUtil.showToast(activity, R.string.invalid_path);
                        }
                    } else {
                        if (selectedItems.isEmpty()) {
                            return;
                        }
                        if (selectedItems.size() == 1) {
                            MainItem.ChildItem item = selectedItems.get(0);
                            if (item == null) {
                                return;
                            }

                            shareResult = MainUtil.shareFile(0, activity, item.path, null, item.mimeType);
                        } else {
                            ArrayList<Uri> fileUrls = new ArrayList<>();
                            String shareType = null;
                            boolean same = true;
                            boolean init = true;

                            // use a common top-level mime type when all items share one
                            for (MainItem.ChildItem item : selectedItems) {
                                if (item == null) {
                                    continue;
                                }

                                // Example: a first item typed "image/png" sets shareType to
                                // "image". If a later item yields "video", shareType is cleared
                                // and same becomes false; from then on types are no longer
                                // compared, but URIs are still collected. An empty type on one
                                // side with a non-empty type on the other also counts as a
                                // mismatch. A type with no '/', or one starting with '/', is kept
                                // whole.
                                if (same) {
                                    if (init) {
                                        init = false;
                                        shareType = MainUtil.normalizeMime(item.mimeType);
                                        if (!TextUtils.isEmpty(shareType)) {
                                            int position = shareType.indexOf('/');
                                            if (position > 0) {
                                                shareType = shareType.substring(0, position);
                                            }
                                        }
                                    } else {
                                        String nextType = MainUtil.normalizeMime(item.mimeType);
                                        if (!TextUtils.isEmpty(nextType)) {
                                            int position = nextType.indexOf('/');
                                            if (position > 0) {
                                                nextType = nextType.substring(0, position);
                                            }
                                        }

                                        if ((TextUtils.isEmpty(shareType) && !TextUtils.isEmpty(nextType)) || (!TextUtils.isEmpty(shareType) && !shareType.equals(nextType))) {
                                            same = false;
                                            shareType = null;
                                        }
                                    }
                                }

                                fileUrls.add(Uri.parse(item.path));
                            }

                            if (TextUtils.isEmpty(shareType)) {
                                shareType = "*/*";
                            } else if (!MainUtil.hasChar('/', shareType)) {
                                shareType = StringSteps.join(shareType, "/*");
                            }

                            try {
                                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                intent.setType(shareType);
                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUrls);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
                                shareResult = true;
                            } catch (ActivityNotFoundException e) {
                                MainUtil.showToast(activity, R.string.apps_none);
                            } catch (Exception e) {
                                MainUtil.showToast(activity, R.string.invalid_path);
                            }
                        }
                    }
                }
            }

            // The cover fade runs only when one of the share attempts above set shareResult.
            if (shareResult) {
                listView.startCoverFade();
            }
        }
    }
}
