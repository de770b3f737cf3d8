/*
 * Builds a sheet that shows a page's certificate, but only after the constructor has returned: the
 * constructor posts a task to the dialog's handler. That task makes a vertical layout holding a
 * recycler list and fills five setting rows from the url and the certificate. It then passes the
 * layout to setBotView, whose callback shows the sheet once its view exists. getName and getDate
 * turn the certificate's names and dates into row text, giving null when the value is absent.
 * dismiss releases the layout, the list and the adapter and clears context.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslCertificate;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Bottom dialog with the security certificate of the page (the address popup's "view
 * certificate"): the site, whom the certificate is issued to and by, and its validity dates.
 */
public class DialogWebCerti extends MyDialogBottom {

    // Item ids: each is also the row's position in the list.
    public static final int ITEM_SITE = 0;
    public static final int ITEM_TO = 1;
    public static final int ITEM_BY = 2;
    public static final int ITEM_FROM = 3;
    public static final int ITEM_UNTIL = 4;

    public Context context;
    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    /**
     * Returns without building anything when the inherited handler is null; otherwise all view
     * work runs later in the posted task.
     */
    public DialogWebCerti(Activity activity, String url, SslCertificate certificate) {
        super(activity);
        context = getContext();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss clears context, so a dismiss that comes before this task runs leaves
                // nothing to build.
                if (context == null) {
                    return;
                }
                MyDialogLinear layout = new MyDialogLinear(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                MyRecyclerView listView = new MyRecyclerView(context);
                listView.initScroll(true, false);
                layout.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                dialogLayout = layout;
                recyclerView = listView;

                ArrayList<SettingListAdapter.SettingItem> viewList = new ArrayList<>();
                // The site row shows only the host part of url, taken through MainUtil.getHost,
                // not the full address.
                viewList.add(new SettingListAdapter.SettingItem(ITEM_SITE, R.string.site, 0, MainUtil.getHost(url), 0));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_TO, R.string.issued_to, 0,
                        getName(certificate.getIssuedTo()), 0));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_BY, R.string.issued_by, 0,
                        getName(certificate.getIssuedBy()), 0));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_FROM, R.string.valid_from, 0,
                        getDate(certificate.getValidNotBeforeDate()), 0));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_UNTIL, R.string.valid_until, 0,
                        getDate(certificate.getValidNotAfterDate()), 0));
                MyManagerLinear layoutManager = new MyManagerLinear(1);
                adapter = new SettingListAdapter(viewList, true, layoutManager, null);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

                setBotView(dialogLayout, new BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
                        // dismiss nulls dialogLayout, so a late callback does not show a sheet
                        // whose views were already released.
                        if (dialogLayout == null) {
                            return;
                        }
                        show();
                    }
                });
            }
        });
    }

    // The common name, else the whole distinguished name.
    public static String getName(SslCertificate.DName name) {
        if (name == null) {
            return null;
        }
        // For example, a name whose CN is "example.com" gives "example.com"; a name with an empty
        // CN gives its whole DName string.
        String cName = name.getCName();
        return TextUtils.isEmpty(cName) ? name.getDName() : cName;
    }

    /**
     * Uses the default locale with the default date and time styles; a missing date gives null row
     * text.
     */
    public static String getDate(Date date) {
        return date == null ? null : DateFormat.getDateTimeInstance().format(date);
    }

    @Override
    public final void dismiss() {
        // showing is cleared before the early return below, so a repeated dismiss still marks the
        // sheet as not showing.
        showing = false;
        // context is null only after an earlier dismiss, so this return keeps the releases and
        // super.dismiss from running twice.
        if (context == null) {
            return;
        }
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        context = null;
        super.dismiss();
    }
}
