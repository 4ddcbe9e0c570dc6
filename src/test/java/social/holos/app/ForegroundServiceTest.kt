/*
 * Drives the foreground service through its registered ForegroundServiceModule, as JavaScript
 * would, under Robolectric. One test walks the whole order. Starting resolves the promise and
 * queues a start of ForegroundService. That service shows the notification and starts
 * SyncHeadlessTaskService, whose task config is checked. An update then replaces the text, and
 * stop plus destroy leaves no notification.
 */
package social.holos.app

import android.app.Notification
import android.app.NotificationManager
import com.facebook.react.HeadlessJsTaskService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Looking the module up by name through the app's host also checks that the package registration
   * reaches it.
   */
  private val module = Js.module("ForegroundServiceModule") as ForegroundServiceModule
  private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

  private fun Notification.text() =
    "${extras.getCharSequence(Notification.EXTRA_TITLE)} ${extras.getCharSequence(Notification.EXTRA_TEXT)}"

  @Test
  fun startUpdateAndStopFromJs() {
    val started = JsPromise().also { module.startService("Syncing", "3 of 10", it) }
    assertEquals(true, started.value)
    // Robolectric only records started services. The intent the module queued is taken, and the
    // service is built and started from it by hand.
    val controller = Robolectric.buildService(ForegroundService::class.java, shadowOf(app).nextStartedService)
    val service = controller.create().startCommand(0, 1).get()
    val shown = shadowOf(service).lastForegroundNotification
    assertEquals("Syncing 3 of 10", shown.text())
    assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)

    // The service starts the headless sync task, which hands its config to JS.
    val sync = shadowOf(app).nextStartedService
    assertEquals(SyncHeadlessTaskService::class.java.name, sync.component!!.className)
    // The headless service is started by hand in the same way. Its task config lands in the list
    // startedTasks.
    Robolectric.buildService(SyncHeadlessTaskService::class.java, sync).create().startCommand(0, 1)
    val task = HeadlessJsTaskService.startedTasks.last()
    assertEquals("SyncKeepAlive", task.taskKey)
    // 1_800_000 ms is 30 minutes.
    assertEquals(1_800_000L, task.timeout)
    assertTrue(task.isAllowedInForeground && task.data.isEmpty())

    module.updateNotification("Syncing", "7 of 10", JsPromise())
    // single() shows that the update replaced the foreground notification under the shared id
    // instead of adding a second one.
    assertEquals("Syncing 7 of 10", notifications.allNotifications.single().text())

    val stopped = JsPromise().also { module.stopService(it) }
    assertEquals(true, stopped.value)
    assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    // stopService is only recorded. destroy runs onDestroy, which removes the notification.
    controller.destroy()
    assertTrue(notifications.allNotifications.isEmpty())
  }
}
