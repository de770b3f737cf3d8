/*
 * Click handler that opens the effect panel only while it is hidden: it hides the effect tab,
 * shows the panel, plays the slide-in animation on the effect bar, then hands the adapter's
 * selected position to a call on the adapter's list.
 */
package com.mycompany.app.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class EditorActivity$18 implements View.OnClickListener {
   public final EditorActivity activity;

   public EditorActivity$18(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EditorActivity act = this.activity;
      View panel = act.effectPanel;
      if (panel != null) {
         // 0 is View.VISIBLE
         if (panel.getVisibility() != 0) {
            act.effectTab.hideView(true);
            act.effectPanel.showPanel();
            MainUtil.startIconAnim(act.context, act.effectBar, R.anim.ic_slide_in, false);
            EditorEffectAdapter adapter = act.effectAdapter;
            RecyclerView recyclerView = adapter.recyclerView;
            // The adapter's list field may be null, and the position call is then skipped, so the
            // panel still opens.
            if (recyclerView != null) {
               recyclerView.i0(adapter.selectedPos);
            }

         }
      }
   }
}
