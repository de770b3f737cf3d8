/*
 * Captures a dialog and a command text, and when run sends that text to whatever webView the
 * dialog holds at that moment through runTransCommand.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class ScriptRunTask implements Runnable {

    final DialogViewRead owner;
    final String text;

    ScriptRunTask(DialogViewRead dialog, String text) {
        owner = dialog;
        this.text = text;
    }

    @Override
    public final void run() {
        MainUtil.runTransCommand(owner.webView, text);
    }
}
