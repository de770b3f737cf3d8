/*
 * Second setup stage: calls initPage with false, then posts the final stage QuickAdd$17$1$1 to the
 * same handler; a null handler ends the chain here.
 */
package com.mycompany.app.quick;

class QuickAdd$17$1 implements Runnable {
	public final QuickAdd$17 owner;

    public QuickAdd$17$1(QuickAdd$17 owner) {
        this.owner = owner;
    }

	@Override
	public final void run()
	{
		QuickAdd.initPage(this.owner.owner, false);
		if (this.owner.owner.handler == null)
		{
			return;
		}
		this.owner.owner.handler.post(new QuickAdd$17$1$1(this));
	}
}
