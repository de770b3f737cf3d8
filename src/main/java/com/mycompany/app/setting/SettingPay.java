package com.mycompany.app.setting;

import android.os.Bundle;

import com.android.billingclient.api.ProductDetails;
import com.mycompany.app.dialog.DialogPayQuiz;
import com.mycompany.app.help.PayHelper;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The "remove ads" purchase, opened from row 6 of SettingMain and from the browser's ad. A
 * PayHelper in pay mode asks for the purchase state, which row 1 shows; a tap on it, once the
 * helper has the product, asks the quiz of DialogPayQuiz before the purchase. Billing is not
 * rebuilt (PayHelper's stand-in): the state stays unpaid and no product comes.
 */
public class SettingPay extends SettingActivity {

    public static final int ITEM_PAY = 1;

    public PayHelper payHelper;
    public DialogPayQuiz quizDialog;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_PAY, R.string.remove_ads, 0, 0, 3));
        itemList.add(new SettingListAdapter.SettingItem(2, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.remove_ads, false, false);
        viewConfig = MainApp.viewConfig;
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            listAdapter = new SettingListAdapter(
                    (ArrayList<SettingListAdapter.SettingItem>) getSettingItems(), false,
                    layoutManager, (holder, viewId, isCheck, curVal) -> {
                        if (viewId == ITEM_PAY) {
                            showQuiz();
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
            payHelper = new PayHelper(context, true, new PayHelper.PayListener() {
                @Override
                public boolean onConsentResult(int state) {
                    if (listAdapter != null && state == PayHelper.STATE_UNPAID) {
                        listAdapter.setSummaryRes(ITEM_PAY, R.string.not_purchased);
                    }
                    return false;
                }

                @Override
                public void onPayClosed() {
                }

                @Override
                public void onPayInfo(HashMap map) {
                }

                @Override
                public void onPayReady() {
                }
            });
        });
    }

    /**
     * The quiz before the purchase of the product the helper has; without one (no billing here)
     * "fail" shows.
     */
    public final void showQuiz() {
        if (quizDialog != null) {
            return;
        }
        ProductDetails details = null;
        if (payHelper != null && payHelper.payItems != null) {
            for (Object value : payHelper.payItems.values()) {
                if (value instanceof ProductDetails) {
                    details = (ProductDetails) value;
                    break;
                }
            }
        }
        if (details == null || payHelper.billingClient == null) {
            MainUtil.showToast(this, R.string.fail);
            return;
        }
        // The purchase flow is the billing client's; after the quiz the state is asked again
        quizDialog = new DialogPayQuiz(this, details, passed -> {
            if (payHelper != null && payHelper.billingClient != null) {
                payHelper.checkPurchase(mainHandler);
            }
        });
        quizDialog.setOnDismissListener(dialog -> quizDialog = null);
    }

    @Override
    public void onDestroy() {
        if (payHelper != null) {
            payHelper.payListener = null;
            payHelper = null;
        }
        if (quizDialog != null) {
            quizDialog.dismiss();
            quizDialog = null;
        }
        super.onDestroy();
    }
}
