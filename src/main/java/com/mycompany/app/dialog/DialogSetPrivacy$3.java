/*
 * Shows the list divider once the list has scrolled away from its top, and hides it again at the
 * top.
 */
package com.mycompany.app.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyRecyclerView;

class DialogSetPrivacy$3 extends RecyclerView.OnScrollListener {
    public final DialogSetPrivacy owner;

                public DialogSetPrivacy$3(DialogSetPrivacy dialog) {
                    owner = dialog;
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // It reads owner.recyclerView rather than the callback argument, and returns
                    // once that field is null.
                    final MyRecyclerView curView = owner.recyclerView;
                    if (curView == null) {
                        return;
                    }
                    // An offset greater than 0 means some content has scrolled above the top edge.
                    if (curView.computeVerticalScrollOffset() > 0) {
                        curView.showDivider();
                    } else {
                        curView.hideDivider();
                    }
                }
            }
