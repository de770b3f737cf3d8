/*
 * Checks under Robolectric the order in which MyAsyncTask calls its steps and that its work runs
 * off the main thread. StepTask logs each step into a list, and its background step can wait on a
 * latch, which lets a test cancel while the work is running. runUntilDone drives the main looper
 * until onPostExecute or onCancelled sets done.
 */
package com.mycompany.app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyAsyncTaskTest {

    static class StepTask extends MyAsyncTask {
        /**
         * Synchronized because doInBackground adds to it from a worker thread.
         */
        final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
        /**
         * started lets the test wait until the work is running; release ends the wait in
         * doInBackground.
         */
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        volatile boolean blockInBackground;
        volatile boolean backgroundOnMain;
        volatile boolean done;

        @Override
        public void onPreExecute() {
            steps.add("pre");
        }

        @Override
        public void doInBackground() {
            backgroundOnMain = Looper.myLooper() == Looper.getMainLooper();
            steps.add("background");
            started.countDown();
            if (blockInBackground) {
                try {
                    // The timeout keeps the worker from waiting forever if release is never
                    // counted down.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // 무시
                }
            }
        }

        @Override
        public void onPostExecute() {
            steps.add("post");
            done = true;
        }

        @Override
        public void onCancelled() {
            steps.add("cancelled");
            done = true;
        }
    }

    /**
     * Stops after 5 seconds without failing, so a timeout shows up as a failed steps assertion.
     */
    private static void runUntilDone(StepTask task) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!task.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the worker thread time between turns of the looper.
            Thread.sleep(5);
        }
    }

    @Test
    public void stepsRunInOrderWithTheWorkOffTheMainThread() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        StepTask task = new StepTask();
        task.execute(context);
        runUntilDone(task);

        assertEquals(Arrays.asList("pre", "background", "post"), task.steps);
        assertFalse(task.backgroundOnMain);
    }

    @Test
    public void cancelledTaskSkipsPostExecute() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // cancelled while the work runs: the work finishes, then onCancelled instead of onPostExecute
        StepTask running = new StepTask();
        running.blockInBackground = true;
        running.execute(context);
        // Waiting here makes the cancel fall inside the background step, not before it.
        assertTrue(running.started.await(5, TimeUnit.SECONDS));
        running.cancel();
        // Releases the worker only after the cancel, so the work finishes while the task is
        // cancelled.
        running.release.countDown();
        runUntilDone(running);
        assertEquals(Arrays.asList("pre", "background", "cancelled"), running.steps);

        // cancelled before it starts: the work is skipped as well
        StepTask early = new StepTask();
        // Sets the flag directly instead of calling cancel, so the task is cancelled before
        // execute.
        early.cancelled = true;
        early.execute(context);
        runUntilDone(early);
        assertEquals(Arrays.asList("pre", "cancelled"), early.steps);
    }
}
