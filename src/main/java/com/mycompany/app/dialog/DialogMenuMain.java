package com.mycompany.app.dialog;

import android.view.View;

/**
 * The main menu of the browser screen. The menu itself is drawn by DialogMenuList, which
 * WebViewActivity.showMainMenu opens over the page; this class holds the listener type through
 * which the main menu (WebViewActivity$514) and the news menu (DialogNewsMenu, WebViewActivity$322)
 * report back.
 */
public class DialogMenuMain {

    /**
     * Hears a menu drawn inside the page. onDismiss comes once the menu goes away, onItemClick
     * when a row or bar icon is tapped, with its view and item code. The header buttons each have
     * their own call; a menu without such a button leaves it as it is.
     */
    public interface DownMenuListener {
        void onDismiss();

        void onItemClick(View view, int i);

        // The main menu's header buttons: restart, clean (the badge), main settings
        default void onMenuRestart() {
        }

        default void onMenuClean() {
        }

        default void onMenuMain() {
        }

        default void onMenuTouch() {
        }

        default void onMenuQuit() {
        }

        // Menu settings; the news menu's buttons
        default void onSettingClick() {
        }

        default void onEditClick() {
        }

        default void onSortClick() {
        }

        default void onRefreshClick() {
        }

        default void onLocaleClick() {
        }

        default void onShareClick() {
        }
    }
}
