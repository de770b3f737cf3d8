/*
 * Click handler that opens the in-page find bar for the dialog's web view, after first resetting
 * the fade frame. On the first click it looks up the bar's child views in contentView, sets up
 * their icons and colors, and attaches listeners for closing, clearing, stepping up and down, text
 * changes and editor actions. Each time the bar is hidden, it resets the counter, disables the
 * step buttons, registers a find listener on the web view, shows the bar, and posts a task to the
 * edit field.
 */
package com.mycompany.app.dialog;

import android.view.View;
import android.widget.EditText;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyAddrView;
import com.mycompany.app.view.MyIconView;
import com.mycompany.app.view.MyTextFast;

class DialogViewSrc$7 implements View.OnClickListener {
	
	public final DialogViewSrc dialog;
	
	public DialogViewSrc$7(final DialogViewSrc dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		// The fade frame is reset on every click, even when there is no web view.
		if(this.dialog.fadeFrame != null) {
			this.dialog.fadeFrame.reset(true);
		}
		if(this.dialog.webView != null) {
			// Find bar views are looked up and wired on first use
			if(this.dialog.findView == null) {
				this.dialog.findView = (MyAddrView)this.dialog.contentView.findViewById(R.id.find_layout);
				this.dialog.findClose = (MyIconView)this.dialog.findView.findViewById(R.id.find_close);
				this.dialog.findClear = (MyIconView)this.dialog.findView.findViewById(R.id.find_clear);
				this.dialog.findUp = (MyIconView)this.dialog.findView.findViewById(R.id.find_up);
				this.dialog.findDown = (MyIconView)this.dialog.findView.findViewById(R.id.find_dn);
				this.dialog.findEdit = (EditText)this.dialog.findView.findViewById(R.id.find_edit);
				this.dialog.findCount = (MyTextFast)this.dialog.findView.findViewById(R.id.find_count);
				this.dialog.findClose.initIcon(false, true);
				this.dialog.findClear.initIcon(false, true);
				this.dialog.findUp.initIcon(false, true);
				this.dialog.findDown.initIcon(false, true);
				this.dialog.initFindColor();
				this.dialog.findView.setOnClickListener(new DialogViewSrc$13());
				this.dialog.findClose.setOnClickListener(new DialogViewSrc$14(this.dialog));
				this.dialog.findClear.setOnClickListener(new DialogViewSrc$15(this.dialog));
				this.dialog.findUp.setOnClickListener(new DialogViewSrc$16(this.dialog));
				this.dialog.findDown.setOnClickListener(new DialogViewSrc$17(this.dialog));
				this.dialog.findEdit.addTextChangedListener(new DialogViewSrc$18(this.dialog));
				this.dialog.findEdit.setOnEditorActionListener(new DialogViewSrc$19(this.dialog));
			}
			// findView stays null if the layout has no find_layout; a visible bar is left
			// as is, so repeat clicks keep the current search.
			if(this.dialog.findView == null || this.dialog.findView.getVisibility() == View.VISIBLE) {
				return;
			}
			// The dimmed "0 / 0" counter and the disabled arrows show the no-match state before
			// any search has run.
			this.dialog.findCount.setText("0 / 0");
			this.dialog.findCount.setAlpha(0.4F);
			this.dialog.findUp.setEnabled(false);
			this.dialog.findDown.setEnabled(false);
			this.dialog.webView.setFindListener(new DialogViewSrc$20(this.dialog));
			this.dialog.findView.setVisibility(View.VISIBLE);
			// The task is posted rather than run here, so it runs after this click handler returns
			// and after the bar is made visible.
			this.dialog.findEdit.post(new DialogViewSrc$21(this.dialog));
		}
	}
}
