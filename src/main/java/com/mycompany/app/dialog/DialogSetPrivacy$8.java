/*
 * Deletes the data chosen in a snapshot of owner.flags, checking one bit at a time, then posts
 * $8$1 to report the result and close the dialog. The bits cover recent entries, history, cookie
 * files, caches, and normal or secret tabs. The two tab bits are combined: both together delete
 * all tabs, and one alone deletes only that kind. isSyncChanged records whether the deleted tabs
 * include the mode that PrefSync.secretMode marks as active.
 */
package com.mycompany.app.dialog;

import android.content.Context;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookIcon;
import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

class DialogSetPrivacy$8 implements Runnable {
    public final DialogSetPrivacy owner;

                    public DialogSetPrivacy$8(DialogSetPrivacy dialog) {
                        owner = dialog;
                    }

                    @Override
                    public void run() {
                        if (owner.context == null) {
                            return;
                        }
                        // Flags are copied once, so every check below sees the same value even if
                        // owner.flags changes while this runs.
                        int flags = owner.flags;

                        boolean deleteTab = false;
                        boolean deleteBook = false;
                        if ((flags & DialogSetPrivacy.FLAG_SPACE) == DialogSetPrivacy.FLAG_SPACE) {
                            DbBookRecent.deleteAll(owner.context);
                        }

                        if ((flags & DialogSetPrivacy.FLAG_HISTORY) == DialogSetPrivacy.FLAG_HISTORY) {
                            DbBookHistory.deleteAll(owner.context);
                            // deleteBook is used below only for the icon table condition.
                            deleteBook = true;
                        }

                        if ((flags & DialogSetPrivacy.FLAG_COOKIE) == DialogSetPrivacy.FLAG_COOKIE) {
                            MainUtil.deleteCookieFiles(owner.context);
                        }
                        if ((flags & DialogSetPrivacy.FLAG_CACHE) == DialogSetPrivacy.FLAG_CACHE) {
                            MainUtil.clearCache(owner.context);
                            MainUtil.deleteCacheFiles(owner.context);
                            DbBookDown.clearCache(owner.context);
                        }
                        boolean deleteNormal = false;
                        // A tab bit sets deleteTab only when it matches the active mode. Example:
                        // with secretMode false, FLAG_NORMAL sets deleteTab to true, while
                        // FLAG_SECRET alone leaves it false.
                        if ((flags & DialogSetPrivacy.FLAG_NORMAL) == DialogSetPrivacy.FLAG_NORMAL) {
                            deleteNormal = true;
                            if (!PrefSync.secretMode) {
                                deleteTab = true;
                            }
                        }
                        boolean deleteSecret = false;
                        if ((flags & DialogSetPrivacy.FLAG_SECRET) == DialogSetPrivacy.FLAG_SECRET) {
                            deleteSecret = true;
                            if (PrefSync.secretMode) {
                                deleteTab = true;
                            }
                        }
                        // The second argument to deleteTabs is true for secret tabs and false for
                        // normal tabs, matching the bit that was set.
                        if (deleteNormal && deleteSecret) {
                            DbBookTab.deleteAll(owner.context);
                        } else if (deleteNormal) {
                            DbBookTab.deleteTabs(owner.context, false);
                        } else if (deleteSecret) {
                            DbBookTab.deleteTabs(owner.context, true);
                        }
                        // The icon table is cleared, with no selection passed, only when history
                        // and the tabs of both modes are all deleted. Example: flags with HISTORY,
                        // NORMAL and SECRET set.
                        if (deleteBook && deleteNormal && deleteSecret) {
                            Context context1 = owner.context;
                            if (context1 == null) {
                                DbBookIcon icon = DbBookIcon.instance;
                            } else {
                                DbUtil.delete(DbBookIcon.getInstance(context1).getWritableDatabase(), "DbBookIcon_table", null, null);
                            }
                        }

                        // This is written before posting $8$1, which reads it to decide whether to
                        // notify deletedListener.
                        owner.isSyncChanged = deleteTab;

                        if (owner.handler == null) {
                            return;
                        }
                        owner.handler.post(new DialogSetPrivacy$8$1(this));
                    }
                }
