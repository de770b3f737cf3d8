/*
 * Runs a queued group update for TabSubHandler. It calls updateGroup on the active adapter with
 * the stored animate flag, then posts FinishRunnable on the handler to report the position and
 * release the updating flag.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class UpdateRunnable implements Runnable {
    public final TabSubHandler owner;

    public UpdateRunnable(TabSubHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean animate = owner.animate;

        if (owner.main.tabList == null) {
            return;
        }
        final WebTabAdapter adapter = owner.main.getAdapter(owner.main.isGrid);
        if (adapter == null) {
            owner.main.updating = false;
            return;
        }

        adapter.updateGroup(animate,false);
        if(owner.main.handler == null){
            return;
        }
        final FinishRunnable finishRunnable = new FinishRunnable(this);
        owner.main.handler.post(finishRunnable);
    }
}
