package com.mycompany.app.async;

import android.content.Context;

import com.mycompany.app.main.MainApp;

/**
 * A task in three steps: onPreExecute on the calling thread, doInBackground on the app's
 * executor, then onPostExecute on the main thread, or onCancelled instead once cancelled is set.
 * Subclasses read cancelled in doInBackground to stop early.
 */
public abstract class MyAsyncTask {
    public volatile boolean cancelled;

    public void onPreExecute() {
    }

    public abstract void doInBackground();

    public void onPostExecute() {
    }

    public void onCancelled() {
    }

    public void onProgressUpdate() {
    }

    public void execute(final Context context) {
        onPreExecute();
        MainApp.runTask(context, new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    doInBackground();
                }
                MainApp.runOnUi(context, new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            onCancelled();
                        } else {
                            onPostExecute();
                        }
                    }
                });
            }
        });
    }

    // 진행 표시: onProgressUpdate 를 메인 스레드에서 부른다
    public final void publishProgress() {
        MainApp.runOnUi(null, new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    onProgressUpdate();
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
