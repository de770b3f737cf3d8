/*
 * Applies dark-mode or light colors and icon drawables to the views the builder created. It then
 * wires the reset button and passes the layout to setBotView with DialogSetResetShowListener,
 * which shows the dialog. This is the last step of the build chain and runs on the handler after
 * DialogSetResetBuilder. Row views whose flag bit was clear are null and are skipped by their own
 * checks.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class DialogSetResetThemer implements Runnable {
    public final DialogSetReset dialog;

    public DialogSetResetThemer(DialogSetReset d) {
        dialog = d;
    }

    @Override
    public final void run() {
        // Both checks cover a dismiss between posting and running. When they pass, titleView and
        // resetButton are set too, because the builder assigns them together with dialogLayout.
        if (dialog.dialogLayout== null || dialog.context == null) {
            return;
        }
        // Title and button are themed for every mask because they always exist; only the guide and
        // rows depend on flags.
        if (MainApp.isDarkMode) {
            dialog.titleView.setTextColor(-328966);
            dialog.resetButton.setBackgroundResource(R.drawable.selector_normal_dark);
            dialog.resetButton.setTextColor(-328966);
        } else {
            dialog.titleView.setTextColor(Color.BLACK);
            dialog.resetButton.setBackgroundResource(R.drawable.selector_normal);
            dialog.resetButton.setTextColor(-14784824);
        }
        final int flags = dialog.flags;
        // With flags 0, no guide or row was built, so the whole block is skipped. The null checks
        // inside still matter for partial masks; for example, 6 leaves cast, lock and vpn null.
        if (flags != 0) {
            if (MainApp.isDarkMode) {
                // Each icon gets the dark variant of its drawable, set as the background of the
                // plain View the builder made.
                if (dialog.languageIcon != null) {
                    dialog.languageIcon.setBackgroundResource(R.drawable.outline_language_dark_24);
                }
                if (dialog.storageIcon != null) {
                    dialog.storageIcon.setBackgroundResource(R.drawable.outline_sd_card_dark_24);
                }
                if (dialog.castIcon != null) {
                    dialog.castIcon.setBackgroundResource(R.drawable.outline_cast_dark_24);
                }
                if (dialog.lockIcon != null) {
                    dialog.lockIcon.setBackgroundResource(R.drawable.outline_lock_dark_24);
                }
                if (dialog.vpnIcon != null) {
                    dialog.vpnIcon.setBackgroundResource(R.drawable.outline_vpn_key_dark_24);
                }
                // Text colors of the guide and labels match the title color chosen above for the
                // same mode.
                if (dialog.guideView != null) {
                    dialog.guideView.setTextColor(-328966);
                }
                if (dialog.languageText != null) {
                    dialog.languageText.setTextColor(-328966);
                }
                if (dialog.storageText != null) {
                    dialog.storageText.setTextColor(-328966);
                }
                if (dialog.castText != null) {
                    dialog.castText.setTextColor(-328966);
                }
                if (dialog.lockText != null) {
                    dialog.lockText.setTextColor(-328966);
                }
                if (dialog.vpnText != null) {
                    dialog.vpnText.setTextColor(-328966);
                }
            } else {
                // The light branch mirrors the dark one, using black drawable variants and black
                // text.
                if (dialog.languageIcon != null) {
                    dialog.languageIcon.setBackgroundResource(R.drawable.outline_language_black_24);
                }
                if (dialog.storageIcon != null) {
                    dialog.storageIcon.setBackgroundResource(R.drawable.outline_sd_card_black_24);
                }
                if (dialog.castIcon != null) {
                    dialog.castIcon.setBackgroundResource(R.drawable.outline_cast_black_24);
                }
                if (dialog.lockIcon != null) {
                    dialog.lockIcon.setBackgroundResource(R.drawable.outline_lock_black_24);
                }
                if (dialog.vpnIcon != null) {
                    dialog.vpnIcon.setBackgroundResource(R.drawable.outline_vpn_key_black_24);
                }
                if (dialog.guideView != null) {
                    dialog.guideView.setTextColor(Color.BLACK);
                }
                if (dialog.languageText != null) {
                    dialog.languageText.setTextColor(Color.BLACK);
                }
                if (dialog.storageText != null) {
                    dialog.storageText.setTextColor(Color.BLACK);
                }
                if (dialog.castText != null) {
                    dialog.castText.setTextColor(Color.BLACK);
                }
                if (dialog.lockText != null) {
                    dialog.lockText.setTextColor(Color.BLACK);
                }
                if (dialog.vpnText != null) {
                    dialog.vpnText.setTextColor(Color.BLACK);
                }
            }
        }

        // 초기화 버튼 이벤트
        dialog.resetButton.setOnClickListener(new DialogSetResetClickListener(dialog));

        // 다이얼로그 보이기
        dialog.setBotView(dialog.dialogLayout, new DialogSetResetShowListener(dialog));
    }
}
