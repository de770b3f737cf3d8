/*
 * Final setup stage, reached after QuickAdd$17 and QuickAdd$17$1 have each called initPage. It
 * colors the tab indicator and both lists, then sets up the pager with its adapter and page
 * callback and links it to the tab strip. It gives each list a layout manager, an adapter and a
 * scroll listener, styles and wires the optional reload buttons, and finally starts the main-list
 * load and the history task.
 */
package com.mycompany.app.quick;

import android.os.Build;
import android.view.View;

import com.google.android.material.tabs.TabLayoutMediator;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.view.MyManagerLinear;

class QuickAdd$17$1$1 implements Runnable {
	public final QuickAdd$17$1 owner;

    public QuickAdd$17$1$1(QuickAdd$17$1 owner) {
        this.owner = owner;
    }

	@Override
	public final void run()
	{
		// Every later line uses owner views unchecked, so a null mainLayout ends the setup here.
		if (this.owner.owner.owner.mainLayout == null)
		{
			return;
		}
		if (MainApp.isDarkMode)
		{
			this.owner.owner.owner.tabLayout.setSelectedTabIndicatorColor(-5197648);
			this.owner.owner.owner.mainList.setBackgroundColor(-15263977);
			this.owner.owner.owner.historyList.setBackgroundColor(-15263977);
		}
		else
		{
			this.owner.owner.owner.tabLayout.setSelectedTabIndicatorColor(-5854742);
			this.owner.owner.owner.mainList.setBackgroundColor(-1);
			this.owner.owner.owner.historyList.setBackgroundColor(-1);
		}
		// Overscroll is turned off only below Android 12 (API level S).
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
		{
			this.owner.owner.owner.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		// The pager gets RTL direction explicitly when MainUtil.isRtl reports it; otherwise its
		// direction is left as is.
		if (MainUtil.isRtl(this.owner.owner.owner.context))
		{
			this.owner.owner.owner.viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		}
		MainUtil.initPager(this.owner.owner.owner.viewPager);
		if (this.owner.owner.owner.viewPager != null)
		{
			// pageCallback is stored in the owner before b receives it; QuickAdd$25 recolors the
			// tab labels for the current page.
			this.owner.owner.owner.pageCallback = new QuickAdd$25(this.owner.owner.owner);
			this.owner.owner.owner.viewPager.setAdapter(this.owner.owner.owner.new ViewPagerAdapter());
			this.owner.owner.owner.viewPager.b(this.owner.owner.owner.pageCallback);
		}
		// QuickAdd$18 sets nothing on any tab; attach() is called on the new mediator straight away.
		new TabLayoutMediator(this.owner.owner.owner.tabLayout, this.owner.owner.owner.viewPager,
				new QuickAdd$18()).attach();

		this.owner.owner.owner.mainManager = new MyManagerLinear(1);
		// Main-list picks go to QuickAdd$19, which reloads the list for picks flagged as from
		// history and otherwise fills the fields.
		this.owner.owner.owner.mainAdapter =
				new QuickAddAdapter(this.owner.owner.owner.context, new QuickAdd$19(this.owner.owner.owner));
		this.owner.owner.owner.mainList.setLayoutManager(this.owner.owner.owner.mainManager);
		this.owner.owner.owner.mainList.setAdapter(this.owner.owner.owner.mainAdapter);
		this.owner.owner.owner.mainList.j(new QuickAdd$20(this.owner.owner.owner));

		this.owner.owner.owner.historyManager = new MyManagerLinear(1);
		// History picks go to QuickAdd$21, which always fills the fields.
		this.owner.owner.owner.historyAdapter =
				new QuickAddAdapter(this.owner.owner.owner.context, new QuickAdd$21(this.owner.owner.owner));
		this.owner.owner.owner.historyList.setLayoutManager(this.owner.owner.owner.historyManager);
		this.owner.owner.owner.historyList.setAdapter(this.owner.owner.owner.historyAdapter);
		this.owner.owner.owner.historyList.j(new QuickAdd$22(this.owner.owner.owner));

		// The reload buttons are optional; each gets the same mode colors. QuickAdd$23 reloads the
		// main list, and QuickAdd$24 restarts the history task.
		if (this.owner.owner.owner.mainReload != null)
		{
			if (MainApp.isDarkMode)
			{
				this.owner.owner.owner.mainReload.setTextColor(-328966);
				this.owner.owner.owner.mainReload
						.setBgColors(-16777216, -14211289);
			}
			else
			{
				this.owner.owner.owner.mainReload.setTextColor(-16777216);
				this.owner.owner.owner.mainReload
						.setBgColors(-460552, 553648128);
			}
			this.owner.owner.owner.mainReload.setOnClickListener(new QuickAdd$23(this.owner.owner.owner));
		}
		if (this.owner.owner.owner.historyReload != null)
		{
			if (MainApp.isDarkMode)
			{
				this.owner.owner.owner.historyReload.setTextColor(-328966);
				this.owner.owner.owner.historyReload
						.setBgColors(-16777216, -14211289);
			}
			else
			{
				this.owner.owner.owner.historyReload.setTextColor(-16777216);
				this.owner.owner.owner.historyReload
						.setBgColors(-460552, 553648128);
			}
			this.owner.owner.owner.historyReload.setOnClickListener(new QuickAdd$24(this.owner.owner.owner));
		}
		// Both loading indicators are turned on before either load starts.
		this.owner.owner.owner.mainLoad.setLoading(true);
		this.owner.owner.owner.historyLoad.setLoading(true);
		// The sync flag is kept on the owner so that later reloads from QuickAdd$19 use this same
		// value; the history task reads PrefSync.secretMode again into a local.
		this.owner.owner.owner.syncOn = PrefSync.secretMode;
		this.owner.owner.owner.loadMainList(null, this.owner.owner.owner.syncOn, false);
		boolean syncOn = PrefSync.secretMode;
		// Any earlier history task is marked through isCancelled before the field is replaced, in
		// the same order QuickAdd$24 uses.
		if (this.owner.owner.owner.histTask != null) {
			this.owner.owner.owner.histTask.isCancelled = true;
		}
		this.owner.owner.owner.histTask = null;
		this.owner.owner.owner.histTask
				= new QuickAdd.HistTask(this.owner.owner.owner, syncOn, false);
		this.owner.owner.owner.histTask.execute(this.owner.owner.owner.context);
	}
}
