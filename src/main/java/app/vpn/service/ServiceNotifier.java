/*
 * Keeps the service that a notification belongs to and creates the "BACKGROUND_SERVICE" channel
 * that its notifications post to. The NotificationManager is fetched from the app context the
 * first time a channel is created, then stored in a static field and reused.
 */
package app.vpn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;

import online.raltalix.vpn.android.client.App;

public final class ServiceNotifier
{
    public NotificationCompat.Builder currentBuilder;
    public Service service;

    static public NotificationManager notificationManager;

    public ServiceNotifier(Service service)
    {
        Intrinsics.checkNotNullParameter(service, "service");

        this.service = service;
    }

    static public final class ChannelCreator
    {
        static public void createChannel()
        {
            NotificationChannel channel =
                    new NotificationChannel(
                            "BACKGROUND_SERVICE",
                            "Background Service",
                            NotificationManager.IMPORTANCE_DEFAULT
                    );

            channel.setLightColor(Color.DKGRAY);
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            // Private visibility hides the notification's contents on a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            // The manager is fetched only once. If App.appContext is still null, nothing is stored
            // and no channel is created, and the next call tries again.
            if (notificationManager == null)
            {
                Context appContext = App.appContext;
                notificationManager = (NotificationManager)
                        (appContext != null ? appContext.getSystemService(Context.NOTIFICATION_SERVICE) : null);
            }

            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }
    }
}
