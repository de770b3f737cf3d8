/*
 * Second step of a delete. It passes the recorded result to the sub view through setDeleted, then
 * posts DeleteFinishRunnable, which reports the change and releases the deleting flag.
 */
package com.mycompany.app.dialog;

class DeleteUpdateRunnable implements Runnable {
    public final DeleteRunnable parent;

    public DeleteUpdateRunnable(DeleteRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        boolean isDeleted = parent.owner.deleted;
        if (parent.owner.main.subView != null) {
            parent.owner.main.subView.setDeleted(isDeleted);
        }
        if (parent.owner.main.handler == null) {
            return;
        }
        final DeleteFinishRunnable deleteFinishRunnable = new DeleteFinishRunnable(this);
        parent.owner.main.handler.post(deleteFinishRunnable);
    }
}
