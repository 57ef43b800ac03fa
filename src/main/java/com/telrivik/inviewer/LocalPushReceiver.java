/*
 * A started (not bound) service that posts a single notification each time it is started and then
 * stops itself. Tapping the notification opens MainActivity on top of its declared parent
 * activities.
 */
package com.telrivik.inviewer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

public class LocalPushReceiver extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it works only through
        // startService.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // The stack builder adds MainActivity's manifest parents, so Back from the opened activity
        // walks through them rather than leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every start reuse one PendingIntent and
        // refresh its extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification buildNotification = new NotificationCompat.Builder(this).setContentTitle(getResources().getString(R.string.app_name)).setContentText(getResources().getString(R.string.local_push)).setTicker("New Message Alert!").setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setContentIntent(resultPendingIntent).build();

        NotificationManager notManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A fixed id of 0 means each new post replaces the previous notification instead of adding
        // another.
        notManager.notify(0, buildNotification);
        // stopSelf(startId) stops the service only if no newer start has arrived since this one.
        stopSelf(startId);

    }

    public void onReceive() {
    }
}
