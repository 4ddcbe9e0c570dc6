/*
 * Runs an Android foreground service that keeps an ongoing, low-importance notification and starts
 * SyncHeadlessTaskService each time it is started. Callers go through the companion. start sends
 * the title and message as intent extras to startForegroundService. onStartCommand reads them
 * back, creates the channel and calls startForeground. stop ends the service, and onDestroy
 * removes the notification. updateNotification reposts under the same id, so it changes the shown
 * notification instead of adding one. buildNotification serves both paths, so started and updated
 * notifications look alike.
 */
package social.holos.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the app alive in the foreground with an ongoing notification that JS can update, and
 * starts the headless sync task while it runs.
 */
class ForegroundService : Service() {
  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // A missing intent or extra becomes an empty string, because the notification builder below
    // takes non-null strings.
    val title = intent?.getStringExtra(EXTRA_TITLE) ?: ""
    val message = intent?.getStringExtra(EXTRA_MESSAGE) ?: ""
    // This runs on every start. Creating a channel whose id already exists only updates its name,
    // so no second channel appears. The channel must exist before startForeground posts to it.
    notificationManager(this).createNotificationChannel(
      NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
    )
    // After startForegroundService, Android expects startForeground within a few seconds or stops
    // the app, so this comes first, before the sync service starts.
    startForeground(NOTIFICATION_ID, buildNotification(this, title, message))
    startService(Intent(this, SyncHeadlessTaskService::class.java))
    // If the process is killed, Android restarts the service with this same intent, so the last
    // title and message come back.
    return START_REDELIVER_INTENT
  }

  override fun onDestroy() {
    // Removing the notification together with the foreground state leaves nothing on screen after
    // stop.
    stopForeground(STOP_FOREGROUND_REMOVE)
    super.onDestroy()
  }

  companion object {
    private const val CHANNEL_ID = "foreground_service"
    /**
     * startForeground and updateNotification share this id, so notify with it replaces the
     * foreground notification rather than posting a second one.
     */
    private const val NOTIFICATION_ID = 1
    private const val EXTRA_TITLE = "title"
    private const val EXTRA_MESSAGE = "message"

    fun start(context: Context, title: String, message: String) {
      val intent = Intent(context, ForegroundService::class.java)
        .putExtra(EXTRA_TITLE, title)
        .putExtra(EXTRA_MESSAGE, message)
      // This lets the service start while the app is in the background, on condition that it calls
      // startForeground soon after, which onStartCommand does.
      context.startForegroundService(intent)
    }

    fun stop(context: Context) {
      context.stopService(Intent(context, ForegroundService::class.java))
    }

    /** Replaces the shown notification's title and message. */
    fun updateNotification(context: Context, title: String, message: String) {
      notificationManager(context).notify(NOTIFICATION_ID, buildNotification(context, title, message))
    }

    private fun notificationManager(context: Context) =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun buildNotification(context: Context, title: String, message: String): Notification {
      // Request code 0 and an equivalent intent make every call get back the same PendingIntent.
      // FLAG_IMMUTABLE is required on Android 12 and above.
      val open = PendingIntent.getActivity(
        context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
      )
      // Ongoing notifications cannot be swiped away, so the user cannot dismiss it while the
      // service runs.
      return Notification.Builder(context, CHANNEL_ID)
        .setContentTitle(title)
        .setContentText(message)
        .setSmallIcon(R.drawable.notification_icon)
        .setColor(context.getColor(R.color.notification_icon_color))
        .setContentIntent(open)
        .setOngoing(true)
        .build()
    }
  }
}
