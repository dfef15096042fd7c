/*
 * Builds the notification channel and a matching notification builder, both on one fixed channel
 * id.
 */
package oblanex.internal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

public final class NotificationHelper {

  private static final String NOTIFICATION_CHANNEL_ID =
      "playcore-oblanex-service-notification-channel";

  private static final String ANDROID_CHANNEL_ID = "com.google.android.gms.availability";

  public static NotificationChannel createNotificationChannel(String bindingContractName) {
    // This only constructs the channel at high importance. It must still be registered with the
    // NotificationManager before notifications from the builder below can show.
    return new NotificationChannel(NOTIFICATION_CHANNEL_ID, bindingContractName,
        android.app.NotificationManager.IMPORTANCE_HIGH);
  }

  public static Notification.Builder createNotificationBuilder(Context context) {
    return new Notification.Builder(context, NOTIFICATION_CHANNEL_ID);
  }
}
