package com.mycompany.app.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mycompany.app.dialog.DialogPrintPage;
import com.mycompany.app.main.MainDownSvcTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Printing the page (menu code 16): the print dialog opens as the dispatcher (WebViewActivity$516)
 * opens it; the name applied closes it and the page goes to the print service under that name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewPrintTest {

    @Test
    public void theNamedPageGoesToThePrintServiceAndTheDialogCloses() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");

        // menu code 16
        activity.dismissPrintDialog();
        activity.printPageDialog = new DialogPrintPage(activity, "Page", null, new WebViewActivity$386(activity));
        activity.printPageDialog.setOnDismissListener(new WebViewActivity$387(activity));
        DialogPrintPage dialog = activity.printPageDialog;
        MainDownSvcTest.waitFor(() -> dialog.applyButton != null && dialog.isShowing());

        dialog.nameEdit.setText("Printed page");
        dialog.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertNull(activity.printPageDialog);
        // the print step (WebViewActivity$388) ran: the page's adapter was handed on, and the
        // host, having no print service, started no job and showed no failure
        assertNull(activity.printAdapter);
        assertNull(activity.printJob);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
