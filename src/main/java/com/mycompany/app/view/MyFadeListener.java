package com.mycompany.app.view;

/**
 * Reports the fades of a fade view: onFadeChanged when a fade starts, onFadeEnd when it ends.
 */
public interface MyFadeListener {
    void onFadeChanged(boolean show, boolean animate);

    void onFadeEnd(boolean show);
}
