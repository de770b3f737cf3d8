/*
 * Saves the list's current item order after a drag ends and sets mOrderChanged when saveOrder
 * reports success. The adapter and work task are checked again here because they can change
 * between posting and running.
 */
package com.mycompany.app.quick;

class QuickSubView$8$1 implements Runnable {
    public final QuickSubView$8 dragListener;

    public QuickSubView$8$1(QuickSubView$8 dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public final void run() {
        if (dragListener.subView.mAdapter != null) {
            if (dragListener.subView.mWorkTask == null) {
                if (dragListener.subView.mAdapter.saveOrder(dragListener.subView.mListView)) {
                    dragListener.subView.mOrderChanged = true;
                }
            }
        }
    }
}
