/*
 * Turns incoming Firebase data messages into custom notifications. onMessageReceived copies the
 * title, message, image URL, a show flag and a big-image flag from the data payload into fields,
 * and falls back to the app name on any exception. It builds a notification only when the show
 * flag is exactly "True". That notification pairs an expanded layout, which may carry a downloaded
 * image, with a collapsed layout that carries a timestamp; it opens MainActivity when tapped and
 * takes its id from createID. State lives in instance fields, so each message overwrites what the
 * previous one set.
 */
package com.norvivel.freecashonline1.Services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.GlobalMethod;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These starting values are overwritten on every message before use, either by the payload or
     * by the catch block.
     */
    String title = "Shayari App",message="New Added Recently",imageUri,TrueOrFlase ="";
    Uri uri;
    RemoteViews expandedView;
    boolean IsbigImage =false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        uri =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        try {

                GlobalMethod.Loge("get form", "From: " + remoteMessage.getFrom());
                GlobalMethod.Loge("Data Payload", remoteMessage.getData().toString());
                // Map.get returns null for a missing key, so an absent title or message reaches
                // the notification as null rather than as the defaults above.
                title= remoteMessage.getData().get("title");
                message = remoteMessage.getData().get("message");
                imageUri = remoteMessage.getData().get("image");
                TrueOrFlase = remoteMessage.getData().get("AnotherActivity");
                // parseBoolean is true only for "true" in any letter case, and a missing key gives
                // null and therefore false.
                IsbigImage = Boolean.parseBoolean(remoteMessage.getData().get("IsbigImage"));
                GlobalMethod.Loge("title",title);
                GlobalMethod.Loge("mesasge",message);
                GlobalMethod.Loge("imageUri",imageUri);
                GlobalMethod.Loge("trueoffalse",TrueOrFlase);

        }
        catch (Exception e)
        {
            // Any failure while reading the payload resets every field, so no half-read values
            // from this message or an earlier one are used.
            GlobalMethod.TryCatchErrorReport(e.getMessage());
            IsbigImage =false;
            TrueOrFlase = "";
            title = getString(R.string.app_name);
            message= getString(R.string.app_name);
            imageUri ="";
        }
        // The check is case-sensitive and null-safe: "true", "TRUE" or a missing key all skip the
        // notification entirely.
        if("True".equals(TrueOrFlase))
        {

            expandedView = new RemoteViews(getPackageName(),
                    R.layout.custom_notification);

            expandedView.setTextViewText(R.id.notification_title, title);
            expandedView.setTextViewText(R.id.notification_message, message);
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.app_icon);

            // Replace the default icon with the image from the payload, if it loads
            try {
                // The image downloads synchronously on the thread calling onMessageReceived. A
                // null or malformed URL throws MalformedURLException, which is an IOException, so
                // the app icon is kept.
                URL url = new URL(imageUri);
                InputStream in = url.openConnection().getInputStream();
                icon = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                GlobalMethod.TryCatchErrorReport(e.getMessage());
            }
            // The bitmap is placed in the expanded layout only when the big-image flag was parsed
            // as true.
            if(IsbigImage)
                expandedView.setImageViewBitmap(R.id.notification_img, icon);

            RemoteViews collapsedView = new RemoteViews(getPackageName(),
                    R.layout.view_collapsed_notification);


            // FORMAT_SHOW_TIME renders only the time of day in the device's format, for example
            // 3:45 PM.
            collapsedView.setTextViewText(R.id.timestamp,
                    DateUtils.formatDateTime(this,
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME));
            collapsedView.setTextViewText(R.id.content_title, title);
            collapsedView.setTextViewText(R.id.content_text, message);

            NotificationCompat.Builder nb = new NotificationCompat.Builder(this);

            // setColor tints the notification on Lollipop and later, and older releases skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                nb.setColor(getResources().getColor(R.color.colorPrimary));

            try {
                if (message != null)
                    message = new String(message.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            nb.setSmallIcon(getNotificationIcon());
            nb.setContentTitle(title);
            nb.setContentText(message);
            nb.setAutoCancel(true);
            // Tapping opens MainActivity, and setAutoCancel above removes the notification at the
            // same moment.
            nb.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0));
            // The collapsed view shows in the shade, and the expanded one shows when the user
            // expands the notification.
            nb.setCustomContentView(collapsedView);
            nb.setCustomBigContentView(expandedView);
            nb.setSound(uri);

            Intent resultIntent = new Intent(this, MainActivity.class);
            TaskStackBuilder TSB = TaskStackBuilder.create(this);
            TSB.addParentStack(MainActivity.class);
            TSB.addNextIntent(resultIntent);

            TSB.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // A repeated id replaces the notification already shown under it instead of adding a
            // second one.
            mNotificationManager.notify(createID(),
                    nb.build());

        }
    }
    /**
     * Builds the id from day of month, hour, minute and second. For example, the 31st at 23:59:59
     * gives 31235959, well under Integer.MAX_VALUE. Two messages in the same second, or at the
     * same time on the same day of another month, share an id.
     */
    public int createID(){
        Date now = new Date();
        return Integer.parseInt(new SimpleDateFormat("ddHHmmss",  Locale.US).format(now));
    }
    /**
     * Lollipop and later get ic_action_name as the small icon, and earlier releases get the full
     * app icon.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_action_name : R.drawable.app_icon;
    }

}
