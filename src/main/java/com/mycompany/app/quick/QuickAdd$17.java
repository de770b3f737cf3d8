/*
 * First setup stage: calls initPage with true, then posts QuickAdd$17$1, so each stage runs as a
 * separate handler message.
 */
package com.mycompany.app.quick;

class QuickAdd$17 implements Runnable {
	public final QuickAdd owner;

    public QuickAdd$17(QuickAdd owner) {
        this.owner = owner;
    }

	@Override
	public final void run()
	{
		QuickAdd.initPage(this.owner, true);
		if (this.owner.handler == null)
		{
			return;
		}
		this.owner.handler.post(new QuickAdd$17$1(this));
	}
}
