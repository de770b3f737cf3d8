/*
 * Callbacks the reader dialog uses to reach the activity's current web view E2 and report back
 * through methods b to h. The dialog is held in activity.g8 alongside the flags h8 and tm. Both b
 * and g release g8 and clear tm: b carries h8 forward from the dialog, while g resets it. Work
 * that changes visible state is posted through d2 as ReadLinkRunnable or ReadScrollRunnable.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.dialog.DialogViewRead;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;

class ReadDialogListener implements DialogViewRead.DialogReadListener
{
    public final WebViewActivity activity;

    public ReadDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public WebNestView a() {
        return activity.E2;
    }

    @Override
    public void b(final String url) {
        // Moving g8 into a local and nulling the field first means the activity drops the dialog
        // whatever follows, including the early return when d2 is null.
        DialogViewRead dialog = activity.g8;
        activity.g8 = null;
        if (dialog != null) {
            // h8 only latches to true here; once set, J is not consulted again. Only g clears it.
            if (!activity.h8) {
                activity.h8 = dialog.J();
            }
        }
        // tm and i5 are reset even when d2 is null and the URL is never posted.
        activity.tm = false;
        activity.i5 = null;
        View view = activity.d2;
        if (view == null) {
            return;
        }
        view.post(new ReadLinkRunnable(this, url));
    }

    @Override
    public void c(final String url) {
        WebNestView webView = activity.E2;
        if (webView == null) {
            return;
        }
        QuickView quickView = webView.a1;
        if (quickView == null) {
            return;
        }
        final QuickAdapter adapter = quickView.o;
        if (adapter == null || TextUtils.isEmpty(url)) {
            return;
        }
        LinearLayoutManager layoutManager = adapter.mManager;
        if (layoutManager == null) {
            return;
        }
        int startPos = layoutManager.U0();
        // The +1 makes V0's result an inclusive end. For example, U0 = 3 and V0 = 7 scans i = 3
        // through 7, five positions.
        int endPos = layoutManager.V0() + 1;
        for (int i = startPos; i < endPos; ++i) {
            final View childView = layoutManager.s(i);
            if (childView == null) {
                continue;
            }
            QuickAdapter.QuickHolder holder = QuickAdapter.getHolder(childView);
            if (holder == null || holder.a == null) {
                continue;
            }
            // holder.c() supplies the position given to getItem, while the loop index i is what
            // setItemIcon receives.
            QuickAdapter.QuickItem item = adapter.getItem(holder.c());
            // Only type-6 items with an equal url match. url was checked non-empty above, so
            // calling equals on it cannot throw.
            if (item == null || item.type != 6 || !url.equals(item.url)) {
                continue;
            }
            // Only the first matching visible item is passed to setItemIcon; the break ends the scan.
            adapter.setItemIcon(item, holder.mIconView, i);
            break;
        }
    }

    @Override
    public void d() {
        // F9 and u3 always run; only the web view's B is skipped when E2 is null.
        activity.F9();
        activity.u3();
        WebNestView webView = activity.E2;
        if (webView != null) {
            webView.B();
        }
    }

    @Override
    public void e(final int scrollX, final int scrollY, final int newScale) {
        WebNestView webView = activity.E2;
        if (webView != null) {
            // The web view is resumed even when position and scale are unchanged; only the posted
            // update is skipped.
            webView.onResume();
        }
        // Example: with V8=0, W8=120 and X8=100, a call with (0, 120, 100) returns here, while (0,
        // 240, 100) posts a ReadScrollRunnable that compares again when it runs.
        if (activity.V8 == scrollX && activity.W8 == scrollY
                && activity.X8 == newScale) {
            return;
        }
        View view = activity.d2;
        if (view == null) {
            return;
        }
        view.post(new ReadScrollRunnable(this, scrollX, scrollY, newScale));
    }

    @Override
    public void f(WebView view, String url) {
        WebViewActivity.d1(activity, view, url);
    }

    @Override
    public void g() {
        DialogViewRead dialog = activity.g8;
        activity.g8 = null;
        if (dialog != null) {
            // f0(null) is called on the detached dialog, after g8 has already been cleared.
            dialog.f0(null);
        }
        activity.h8 = false;
        activity.tm = false;
        activity.q2();
    }
    
    @Override
    public boolean h() {
        // Returns true only when Ma is set, after running F9, so the caller can tell the event was
        // consumed.
        if (activity.Ma) {
            activity.F9();
            return true;
        }
        return false;
    }
}
