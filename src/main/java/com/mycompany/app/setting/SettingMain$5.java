/*
 * Routes a tap on a settings-list row to the screen or action tied to that row's integer type,
 * working entirely through the fields and helpers of the outer SettingMain. Each call first hides
 * the search keyboard, then walks an if/else chain on type. Most branches build an explicit Intent
 * for one Setting* activity, tagged with notification extras when needed. Types 24, 25 and 26 may
 * go to a lock screen instead, 32 composes a mail, and 30 and 31 open or share the app's store
 * page. A type that matches no branch does nothing beyond hiding the keyboard.
 */
package com.mycompany.app.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;

    class SettingMain$5 implements SettingListAdapter.SettingListener {
        /**
         * Outer activity whose context, search field, path and launch helpers every branch uses;
         * set once in the constructor and never reassigned.
         */
        public final SettingMain settingMain;

        public SettingMain$5(SettingMain settingMain) {
            this.settingMain = settingMain;
        }

        @Override
        public final void onSettingChanged(SettingListAdapter.ViewHolder viewHolder, int type, boolean fromNoti, int index) {
            // Runs before the type check, so even an unmatched type still dismisses the keyboard;
            // skipped while the search field has not been created.
            if(this.settingMain.mSearchEdit != null) {
                MainUtil.hideKeyboard(this.settingMain.mContext, this.settingMain.mSearchEdit);
            }
            Intent intent;
            // Every test compares type for equality, so each value reaches at most one branch and
            // the order of the checks does not change the outcome.
            if (type == 1) {
                Intent generalIntent = new Intent(this.settingMain.mContext, SettingGeneral.class);
                // The notification extras are added only when fromNoti is true; otherwise the
                // target opens without EXTRA_NOTI or EXTRA_INDEX and index is ignored. Every
                // branch that opens a Setting* screen repeats this, except types 13 and 14.
                if (fromNoti == true) {
                    generalIntent.putExtra("EXTRA_NOTI", true);
                    generalIntent.putExtra("EXTRA_INDEX", index);
                }

                // Opened with a plain startActivity, like most screens here, rather than through
                // SettingMain.launchActivity with an extra int as the privacy, secret, pay and
                // clean screens and the lock paths are.
                this.settingMain.startActivity(generalIntent);
            } else if (type == 27) {
                intent = new Intent(this.settingMain.mContext, SettingPrivacy.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                // Privacy is launched through launchActivity with 1, the same value type 25 passes
                // when it opens SettingSecret.
                this.settingMain.launchActivity(intent, 1);
            } else if (type == 24) {
                // Lock gate: the lock screen is used only when all three hold, a lock type is set,
                // settings locking is on, and PrefSync.unlocked is false. For example, lockType 3,
                // lockSetting true and unlocked false go to the lock intent, while the same values
                // with unlocked true open SettingSecure directly.
                if (PrefSecret.lockType != 0 && PrefSecret.lockSetting && !PrefSync.unlocked) {
                    int lockType = PrefSecret.lockType;
                    // MainUtil.getLockIntent chooses the intent from the lock type; EXTRA_TYPE 2
                    // is added and the launch passes 4. The fromNoti extras are not put on this
                    // intent, so notification context does not reach the lock screen.
                    Intent intent2 = MainUtil.getLockIntent(this.settingMain.mContext, lockType);
                    intent2.putExtra("EXTRA_TYPE", 2);
                    this.settingMain.launchActivity(intent2, 4);
                } else {
                    Intent secureIntent = new Intent(this.settingMain.mContext, SettingSecure.class);
                    if (fromNoti == true) {
                        secureIntent.putExtra("EXTRA_NOTI", true);
                        secureIntent.putExtra("EXTRA_INDEX", index);
                    }

                    this.settingMain.startActivity(secureIntent);
                }
            } else if (type == 25) {
                // Same three-part gate as type 24; the lock path differs only in passing 5 to
                // launchActivity instead of 4.
                if (PrefSecret.lockType != 0 && PrefSecret.lockSetting && !PrefSync.unlocked) {
                    int lockType = PrefSecret.lockType;
                    Intent intent2 = MainUtil.getLockIntent(this.settingMain.mContext, lockType);
                    intent2.putExtra("EXTRA_TYPE", 2);
                    this.settingMain.launchActivity(intent2, 5);
                } else {
                    // Once past the gate, SettingSecret goes through launchActivity with 1 rather
                    // than startActivity, unlike SettingSecure in type 24.
                    intent = new Intent(this.settingMain.mContext, SettingSecret.class);
                    if (fromNoti == true) {
                        intent.putExtra("EXTRA_NOTI", true);
                        intent.putExtra("EXTRA_INDEX", index);
                    }

                    this.settingMain.launchActivity(intent, 1);
                }
            } else if (type == 26) {
                // Unlike types 24 and 25, this gate reads only passLockType:
                // PrefSecret.lockSetting and PrefSync.unlocked are not consulted. Whenever a
                // password lock type is set, the lock intent is used whatever the unlocked flag
                // holds.
                if (PrefSecret.passLockType != 0) {
                    int passType = PrefSecret.passLockType;
                    Intent intent2 = MainUtil.getLockIntent(this.settingMain.mContext, passType);
                    // EXTRA_PASS 1 appears only on this lock intent, next to the same EXTRA_TYPE 2
                    // the other lock paths set, and the launch passes 2.
                    intent2.putExtra("EXTRA_PASS", 1);
                    intent2.putExtra("EXTRA_TYPE", 2);
                    this.settingMain.launchActivity(intent2, 2);
                } else {
                    Intent passwordIntent = new Intent(this.settingMain.mContext, SettingPassword.class);
                    if (fromNoti == true) {
                        passwordIntent.putExtra("EXTRA_NOTI", true);
                        passwordIntent.putExtra("EXTRA_INDEX", index);
                    }

                    this.settingMain.startActivity(passwordIntent);
                }
            } else if (type == 2) {
                intent = new Intent(this.settingMain.mContext, SettingAdvanced.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                // SettingMain.mPath is forwarded as EXTRA_PATH. This branch and types 18, 3, 6, 8,
                // 9, 10, 7, 16, 12 and 20 do so; all other branches do not.
                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.startActivity(intent);
            } else if (type == 19) {
                intent = new Intent(this.settingMain.mContext, SettingGesture.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                this.settingMain.startActivity(intent);
            } else if (type == 33) {
                intent = new Intent(this.settingMain.mContext, SettingInfo.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                this.settingMain.startActivity(intent);
            } else if (type == 18) {
                intent = new Intent(this.settingMain.mContext, SettingWeb.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.startActivity(intent);
            } else if (type == 3) {
                intent = new Intent(this.settingMain.mContext, SettingSite.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.startActivity(intent);
            } else if (type == 4) {
                intent = new Intent(this.settingMain.mContext, SettingBackup.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                this.settingMain.startActivity(intent);
            } else if (type == 6) {
                intent = new Intent(this.settingMain.mContext, SettingPay.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                // SettingPay goes through launchActivity with 32, the same value type 7 passes for
                // SettingClean.
                this.settingMain.launchActivity(intent, 32);
            } else if (type == 8) {
                intent = new Intent(this.settingMain.mContext, SettingDown.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.startActivity(intent);
            } else if (type == 9) {
                intent = new Intent(this.settingMain.mContext, SettingMedia.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.startActivity(intent);
            } else if (type == 10) {
                intent = new Intent(this.settingMain.mContext, SettingMemory.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.startActivity(intent);
            } else if (type == 7) {
                intent = new Intent(this.settingMain.mContext, SettingClean.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.launchActivity(intent, 32);
            } else if (type == 16) {
                intent = new Intent(this.settingMain.mContext, SettingCustom.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.startActivity(intent);
            } else if (type == 22) {
                intent = new Intent(this.settingMain.mContext, SettingCast.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                this.settingMain.startActivity(intent);
            } else if (type == 12) {
                intent = new Intent(this.settingMain.mContext, SettingDisplay.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.startActivity(intent);
            } else if (type == 15) {
                intent = new Intent(this.settingMain.mContext, SettingTab.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                this.settingMain.startActivity(intent);
            } else if (type == 20) {
                intent = new Intent(this.settingMain.mContext, SettingTrans.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                intent.putExtra("EXTRA_PATH", this.settingMain.mPath);
                this.settingMain.startActivity(intent);
            } else if (type == 21) {
                intent = new Intent(this.settingMain.mContext, SettingTts.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                this.settingMain.startActivity(intent);
            } else if (type == 13) {
                // Types 13 and 14 ignore fromNoti and index entirely: their intents carry no
                // extras and open with startActivity.
                intent = new Intent(this.settingMain.mContext, SettingLayout.class);
                this.settingMain.startActivity(intent);
            } else if (type == 14) {
                intent = new Intent(this.settingMain.mContext, SettingMenu.class);
                this.settingMain.startActivity(intent);
            } else if (type == 28) {
                intent = new Intent(this.settingMain.mContext, SettingVpn.class);
                if (fromNoti == true) {
                    intent.putExtra("EXTRA_NOTI", true);
                    intent.putExtra("EXTRA_INDEX", index);
                }

                this.settingMain.startActivity(intent);
            } else if (type == 32) {
                try {
                    // SENDTO with a bare mailto: URI limits the chooser to apps that handle
                    // mailto. The recipient, a subject from R.string.feedback and a body built by
                    // MainUtil.getFeedbackText from the context and mPath travel as standard
                    // extras.
                    intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@support.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", this.settingMain.getString(R.string.feedback));
                    intent.putExtra("android.intent.extra.TEXT", MainUtil.getFeedbackText(this.settingMain.mContext, this.settingMain.mPath));
                    this.settingMain.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MainUtil.showToast(this.settingMain, R.string.apps_none);
                } catch (Exception e) {
                    MainUtil.showToast(this.settingMain, R.string.apps_none);
                }
            } else if (type == 30) {
                // Type 30 passes this app's package id to MainUtil.openAppPage.
                MainUtil.openAppPage(this.settingMain, "com.mycompany.app.soulbrowser");
            } else if (type == 31) {
                // Type 31 shares a store link for the same package through MainUtil.shareUrl, with
                // the app_name string as its title.
                MainUtil.shareUrl(this.settingMain, "https://play.google.com/store/apps/details?id=com.mycompany.app.soulbrowser", this.settingMain.getString(R.string.app_name));
            }

        }
    }
