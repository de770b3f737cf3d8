/*
 * Retries the history load: it flags any running HistTask cancelled, then starts a new one with
 * false and true, where setup passed the secret-mode value and false.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$23 implements View.OnClickListener {
    public final QuickAdd owner;

    public QuickAdd$23(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.histTask != null) {
            this.owner.histTask.cancelled = true;
        }

        this.owner.histTask = null;
        this.owner.histTask = new QuickAdd.HistTask(this.owner, false, true);
        this.owner.histTask.execute(this.owner.context);
    }
}
