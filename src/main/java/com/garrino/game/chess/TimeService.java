/*
 * Foreground service that runs a countdown and broadcasts the remaining seconds once a second
 * under the action SETTINGS_UPDATE_UI. Each start request replaces any running countdown with a
 * new one of the requested length, and onDestroy cancels it. The notification channel is created
 * before startForeground, so on Android 8.0 and later the notification from getNotification has a
 * channel to post to.
 */
package com.garrino.game.chess;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

public class TimeService extends Service {
    TimePiece timePiece;
    /**
     * One Intent is reused for every tick, and each broadcast overwrites its "times" extra.
     */
    Intent intents=new Intent();
    //通知栏相关
    private  NotificationManager notificationManager;
    private String notificationId = "serviceid";
    private String notificationName = "servicename";
    //定义action
    public static final String SETTINGS_UPDATE_UI = "com.settings.timer";
    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager=  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){ //进行8.0的判断
            // The channel id matches the one set on the notification in getNotification;
            // importance is high.
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        startForeground(1,getNotification());  //让该service前台服务，避免手机休眠时系统自动杀掉该服务
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by start requests.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A null intent starts nothing; a non-null one cancels the old timer first so only one
        // countdown broadcasts at a time.
        if (intent!=null){
            if (timePiece!=null){
                timePiece.cancel();
            }
            // A missing "time" extra defaults to 1000*60*60 ms, one hour, and ticks come every
            // 1000 ms.
            int times = intent.getIntExtra("time",1000*60*60);
            timePiece=  new TimePiece(times,1000);
            timePiece.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timePiece!=null){
            timePiece.cancel();
        }
    }

    class TimePiece extends CountDownTimer {
        public TimePiece(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            intents.setAction(SETTINGS_UPDATE_UI);
            // The milliseconds left are cast to int and then divided by 1000, so 59,500 ms sends
            // 59.
            intents.putExtra("times",(int)l/1000);
            sendBroadcast(intents);
        }

        /**
         * Nothing is broadcast at the end, so receivers keep the value from the last tick.
         */
        @Override
        public void onFinish() {

        }
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher) //设置图标
                .setContentTitle("欢迎你") //设置标题
                .setContentText(""); //消息内容

        // setChannelId exists only from Android 8.0, hence the same version check as in onCreate.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) //进行8.0的判断
            builder.setChannelId(notificationId);
        return builder.build();
    }

}
