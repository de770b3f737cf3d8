package com.mycompany.app.main;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MainDownSvc extends Service {
    public static class DownItem {}
    public static class M3u8Item {}
    public static class EncItem {}
    public static class ImageItem {}
    public static class ParseItem {}
    public interface DownSaveListener {}
    public interface DownImageListener {}
    public interface DownBusyListener {}
    public interface DownListListener {}
    public interface DownStopListener {}
    public interface DownZipListener {}
    public class EventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {}
    }
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
