package com.client.bitcoin;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.client.btcpond.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    private final String ADMIN_CHANNEL_ID = "admin_channel";

    @Override
    public void onMessageReceived(RemoteMessage data) {
        Intent i = new Intent(this, btnscreen.class);
        NotificationManager notif = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int notifyID = new Random().nextInt(3000);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) (System.currentTimeMillis() & 255), i, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels(notif);
        }
        NotificationCompat.BigTextStyle not = new NotificationCompat.BigTextStyle();
        not.bigText(data.getData().get("message"));
        not.setBigContentTitle(data.getData().get("title"));

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this,ADMIN_CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(data.getData().get("title"))
                        .setContentText(data.getData().get("message"))
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setStyle(not)
                        .setContentIntent(pendingIntent);

        if (notif != null) {
            notif.notify(notifyID, notificationBuilder.build());
        } else {
            Toast.makeText(this, "Null", Toast.LENGTH_SHORT).show();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels(NotificationManager notificationManager) {
        NotificationChannel adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, "New notification", NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription("Device to devie notification");
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                Log.d("token",instanceIdResult.getToken());
            }
        });
    }
}
