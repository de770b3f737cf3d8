package com.mycompany.app.web;

import android.content.Context;
import android.net.http.SslError;
import android.view.Gravity;
import android.webkit.SslErrorHandler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.soulbrowser.R;

/**
 * Laid over the page when its certificate fails: the user cancels the load or proceeds to the
 * page; either answer goes to the web view's SslErrorHandler and the view hides.
 */
public class WebSslView extends LinearLayout {
    public TextView textView;
    public Button cancelView;
    public Button proceedView;
    public SslErrorHandler handler;

    public WebSslView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        cancelView = new Button(context);
        cancelView.setText(R.string.cancel);
        cancelView.setOnClickListener(v -> answer(false));
        addView(cancelView);
        proceedView = new Button(context);
        proceedView.setText(R.string.proceed);
        proceedView.setOnClickListener(v -> answer(true));
        addView(proceedView);
    }

    /**
     * Shows the error of the page at its address and waits for the answer.
     */
    public final void show(SslErrorHandler handler, SslError error) {
        this.handler = handler;
        String text = getContext().getString(R.string.ssl_error);
        if (error != null && error.getUrl() != null) {
            text = text + "\n" + error.getUrl();
        }
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    public final void answer(boolean proceed) {
        SslErrorHandler handler = this.handler;
        this.handler = null;
        setVisibility(GONE);
        if (handler == null) {
            return;
        }
        if (proceed) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }
}
