/*
 * Calls the web view's WebChromeClient and WebViewClient callbacks directly, as the engine would,
 * each with a hand-made result object: Answer for alert, confirm and prompt, Login for the login
 * request. The activity keeps the sheet it opens in jsDialog, promptDialog or authDialog. Each
 * test waits for that sheet to show, acts on it as a user would and idles the main looper. It then
 * checks what the result object recorded and that the activity's field was cleared.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.dialog.DialogEditAuth;
import com.mycompany.app.dialog.DialogPrompt;
import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJsResult;

/**
 * The page script's alert, confirm and prompt and the server's login request: the browser shows
 * them as sheets and the page gets the answer the user gives there.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJsDialogTest {

    /**
     * Used both as the start page and as the origin passed with every script dialog.
     */
    private static final String URL = "http://127.0.0.1:8000/start.html";

    /**
     * The page's side of one dialog: the answer it got, null while none came, else "cancel",
     * "confirm" or, for a prompt, "confirm:" and the text. (Robolectric's JsResult records a
     * cancel in its shadow; a confirm reaches the receiver.)
     */
    private static class Answer implements JsResult.ResultReceiver {
        /**
         * Built over this receiver, so a confirm on the result comes back to onJsResultComplete.
         */
        final JsResult result;
        /**
         * Null until a confirm arrives.
         */
        String confirmed;

        Answer(boolean prompt) {
            // A prompt needs a JsPromptResult, whose getStringResult carries the typed text.
            result = prompt ? new JsPromptResult(this) : new JsResult(this);
        }

        @Override
        public void onJsResultComplete(JsResult result) {
            // A prompt answer becomes "confirm:" plus the text, so an empty answer reads
            // "confirm:" and stays distinct from "cancel".
            confirmed = result instanceof JsPromptResult
                    ? "confirm:" + ((JsPromptResult) result).getStringResult() : "confirm";
        }

        String value() {
            // The cancel flag is checked first; a result neither confirmed nor cancelled gives
            // null.
            return ((ShadowJsResult) Shadow.extract(result)).wasCancelled() ? "cancel" : confirmed;
        }
    }

    private static WebChromeClient chrome(WebViewActivity activity) {
        // The client the activity set on its own web view, read back through the shadow.
        return shadowOf((WebView) activity.webView).getWebChromeClient();
    }

    private static DialogSetMsg openConfirm(WebViewActivity activity, Answer answer) {
        // The callback must return true, telling the web view that the app shows this dialog
        // itself.
        assertTrue(chrome(activity).onJsConfirm(activity.webView, URL, "Leave this page?", answer.result));
        DialogSetMsg dialog = activity.jsDialog;
        // Waits until the sheet has its first button and is showing, so callers can click it at
        // once.
        MainDownSvcTest.waitFor(() -> dialog.mFirstButton != null && dialog.isShowing());
        return dialog;
    }

    private static DialogPrompt openPrompt(WebViewActivity activity, Answer answer) {
        assertTrue(chrome(activity).onJsPrompt(activity.webView, URL, "Your name?", "guest",
                (JsPromptResult) answer.result));
        DialogPrompt dialog = activity.promptDialog;
        MainDownSvcTest.waitFor(() -> dialog.okButton != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void alertAndConfirmAnswerWhatTheUserTaps() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);

        // The alert's message shows; its button answers the page
        Answer alert = new Answer(false);
        assertTrue(chrome(activity).onJsAlert(activity.webView, URL, "Saved", alert.result));
        DialogSetMsg alertDialog = activity.jsDialog;
        MainDownSvcTest.waitFor(() -> alertDialog.mFirstButton != null && alertDialog.isShowing());
        assertEquals("Saved", alertDialog.mMessageView.getText().toString());
        // Nothing is answered while the sheet is still open.
        assertNull(alert.value());
        alertDialog.mFirstButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("confirm", alert.value());
        assertTrue(!alertDialog.isShowing());
        // Once answered, the activity drops its reference to the sheet.
        assertNull(activity.jsDialog);

        // A confirm left with the back key answers cancel
        Answer leave = new Answer(false);
        DialogSetMsg confirmDialog = openConfirm(activity, leave);
        confirmDialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", leave.value());
        assertNull(activity.jsDialog);

        // A second confirm while one is open: the first is answered cancel, the second stays
        Answer first = new Answer(false);
        Answer second = new Answer(false);
        openConfirm(activity, first);
        DialogSetMsg secondDialog = openConfirm(activity, second);
        assertEquals("cancel", first.value());
        assertNull(second.value());
        // The second sheet still answers normally after it displaced the first.
        secondDialog.mFirstButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("confirm", second.value());
    }

    @Test
    public void promptAnswersTheTypedText() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);

        // The default stands in the field; the typed text (trimmed) goes to the page with OK
        Answer name = new Answer(true);
        DialogPrompt dialog = openPrompt(activity, name);
        assertEquals("Your name?", dialog.messageText.getText().toString());
        assertEquals("guest", dialog.inputEdit.getText().toString());
        // Leading and trailing spaces are typed on purpose; the answer checked below has them
        // trimmed.
        dialog.inputEdit.setText("  Ann Lee ");
        dialog.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("confirm:Ann Lee", name.value());
        assertTrue(!dialog.isShowing());

        // An emptied field with the keyboard's done key answers an empty text, not cancel
        Answer empty = new Answer(true);
        DialogPrompt emptyDialog = openPrompt(activity, empty);
        // Spaces only, so the trimmed answer is the empty string and the page gets "confirm:".
        emptyDialog.inputEdit.setText("   ");
        emptyDialog.inputEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("confirm:", empty.value());

        // Closed with the back key, the prompt answers cancel
        Answer closed = new Answer(true);
        DialogPrompt closedDialog = openPrompt(activity, closed);
        // Both the down and the up event of the back key are sent, as a real key press delivers
        // them.
        closedDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        closedDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", closed.value());
    }

    /** A server's login request: records proceed with the name and password, or cancel. */
    private static class Login extends HttpAuthHandler {
        /**
         * Null until proceed or cancel is called, so null means the server has had no answer yet.
         */
        String value;

        @Override
        public void proceed(String username, String password) {
            value = username + ":" + password;
        }

        @Override
        public void cancel() {
            value = "cancel";
        }
    }

    /**
     * Collects views of type in depth-first tree order, starting with view itself; the caller's
     * list is filled and returned, so index 0 is the first match in layout order.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                views(group.getChildAt(i), type, found);
            }
        }
        return found;
    }

    @Test
    public void loginSheetSendsNameAndPassword() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);
        WebViewClient client = shadowOf((WebView) activity.webView).getWebViewClient();

        Login login = new Login();
        client.onReceivedHttpAuthRequest(activity.webView, login, "127.0.0.1", "members");
        DialogEditAuth dialog = activity.authDialog;
        // Polls until the sheet shows with its two MyEditText fields; the test uses the first for
        // the name and the second for the password, giving "ann:secret" below.
        MainDownSvcTest.waitFor(() -> dialog.isShowing()
                && views(dialog.getWindow().getDecorView(), MyEditText.class, new ArrayList<>()).size() == 2);
        View root = dialog.getWindow().getDecorView();
        List<MyEditText> edits = views(root, MyEditText.class, new ArrayList<>());
        // The first MyLineText found in tree order is the button the test presses to send.
        MyLineText apply = views(root, MyLineText.class, new ArrayList<>()).get(0);

        // Without a password the sheet stays and the server gets nothing yet
        edits.get(0).setText("ann");
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.value);
        assertTrue(dialog.isShowing());

        edits.get(1).setText("secret");
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ann:secret", login.value);
        // The activity's reference is cleared once the request is answered.
        assertNull(activity.authDialog);

        // A sheet closed with the back key cancels the request
        Login left = new Login();
        client.onReceivedHttpAuthRequest(activity.webView, left, "127.0.0.1", "members");
        DialogEditAuth leftDialog = activity.authDialog;
        MainDownSvcTest.waitFor(leftDialog::isShowing);
        leftDialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", left.value);
        assertNull(activity.authDialog);
    }

    @Test
    public void dialogsOfAPageNotShownAreCancelled() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);
        // A web view the activity never shows: its dialogs are cancelled at once, the callback
        // still returns true and no sheet is kept.
        WebView gone = new WebView(activity);

        Answer alert = new Answer(false);
        assertTrue(chrome(activity).onJsAlert(gone, URL, "Hello", alert.result));
        assertEquals("cancel", alert.value());
        assertNull(activity.jsDialog);

        Answer prompt = new Answer(true);
        assertTrue(chrome(activity).onJsPrompt(gone, URL, "Name?", "", (JsPromptResult) prompt.result));
        assertEquals("cancel", prompt.value());
        assertNull(activity.promptDialog);
    }
}
