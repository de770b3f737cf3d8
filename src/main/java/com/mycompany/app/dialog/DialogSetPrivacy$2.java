/*
 * Turns each checkbox toggle in the settings list into one bit of owner.flags. Row index which,
 * from 0 to 5, selects FLAG_SPACE, FLAG_HISTORY, FLAG_COOKIE, FLAG_CACHE, FLAG_NORMAL or
 * FLAG_SECRET in that order. A checked row sets its bit with OR, and an unchecked row clears it by
 * ANDing with the complement. Any other index leaves flags unchanged. Outside apply mode each
 * change also calls updateActionTextColor, so the action row follows the current selection.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.setting.SettingListAdapter;

class DialogSetPrivacy$2 implements SettingListAdapter.SettingListener {
    public final DialogSetPrivacy owner;

                public DialogSetPrivacy$2(DialogSetPrivacy dialog) {
                    owner = dialog;
                }

                @Override
                public void onSettingChanged(SettingListAdapter.ViewHolder holder, int which,
                                             boolean checked, int keepScreen) {
                    // In apply mode the action only stores the flags ($5$1), so the action colour
                    // is not refreshed.
                    boolean viewMode = owner.isApplyMode;
                    switch (which) {
                        case 0:
                            if (checked) {
                                // Example: flags 0 with row 0 checked becomes FLAG_SPACE, and
                                // checking row 1 adds FLAG_HISTORY. Unchecking row 0 later clears
                                // only FLAG_SPACE.
                                owner.flags |= DialogSetPrivacy.FLAG_SPACE;
                            } else {
                                owner.flags &= ~DialogSetPrivacy.FLAG_SPACE;
                            }
                            if (!viewMode) {
                                owner.updateActionTextColor();
                            }
                            break;
                        case 1:
                            if (checked) {
                                owner.flags |= DialogSetPrivacy.FLAG_HISTORY;
                            } else {
                                owner.flags &= ~DialogSetPrivacy.FLAG_HISTORY;
                            }
                            if (!viewMode) {
                                owner.updateActionTextColor();
                            }
                            break;
                        case 2:
                            if (checked) {
                                owner.flags |= DialogSetPrivacy.FLAG_COOKIE;
                            } else {
                                owner.flags &= ~DialogSetPrivacy.FLAG_COOKIE;
                            }
                            if (!viewMode) {
                                owner.updateActionTextColor();
                            }
                            break;
                        case 3:
                            if (checked) {
                                owner.flags |= DialogSetPrivacy.FLAG_CACHE;
                            } else {
                                owner.flags &= ~DialogSetPrivacy.FLAG_CACHE;
                            }
                            if (!viewMode) {
                                owner.updateActionTextColor();
                            }
                            break;
                        // Rows 4 and 5 pick the normal and secret tabs. $8 combines these two bits
                        // to choose which tabs it deletes.
                        case 4:
                            if (checked) {
                                owner.flags |= DialogSetPrivacy.FLAG_NORMAL;
                            } else {
                                owner.flags &= ~DialogSetPrivacy.FLAG_NORMAL;
                            }
                            if (!viewMode) {
                                owner.updateActionTextColor();
                            }
                            break;
                        case 5:
                            if (checked) {
                                owner.flags |= DialogSetPrivacy.FLAG_SECRET;
                            } else {
                                owner.flags &= ~DialogSetPrivacy.FLAG_SECRET;
                            }
                            if (!viewMode) {
                                owner.updateActionTextColor();
                            }
                            break;
                    }
                }
            }
