/*
 * Tests the OfflineTranslator Expo module against the translator app's service, which the module
 * reaches by binding to an action in that package. install makes the package's service and
 * launcher activity known to Robolectric. It also routes binds for the action to a binder, by
 * default the word-list TranslatorService. replying builds a binder that answers every call with a
 * given callback. The tests cover availability, launching, results, error texts, a parceled error,
 * an unbindable action, the time-out and a disconnect.
 */
package social.holos.offlinetranslator

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import dev.zallalia.translator.ErrorType
import dev.zallalia.translator.ITranslationCallback
import dev.zallalia.translator.ITranslationService
import dev.zallalia.translator.TranslationError
import dev.zallalia.translator.TranslatorService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import social.holos.app.Js

@RunWith(RobolectricTestRunner::class)
class OfflineTranslatorModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val service = ComponentName(PACKAGE, TranslatorService::class.java.name)
  private val launcher = ComponentName(PACKAGE, "$PACKAGE.MainActivity")

  /**
   * Idling after each call runs the bind callbacks and replies posted to the main thread, so the
   * promise is settled when it is read. The time-out test advances the clock itself.
   */
  private fun call(function: String, vararg args: Any?) =
    Js.callExpo("OfflineTranslator", function, *args).also { shadowOf(Looper.getMainLooper()).idle() }

  /** Installs the translator app, whose service answers through [binder]. */
  private fun install(binder: IBinder = Robolectric.buildService(TranslatorService::class.java).create().get().onBind(null)) {
    val packages = shadowOf(app.packageManager)
    packages.addServiceIfNotPresent(service)
    // This filter lets the service resolve for the action.
    packages.addIntentFilterForService(service, IntentFilter(ACTION))
    packages.addActivityIfNotPresent(launcher)
    // This launcher filter is what openApp has to find.
    packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    // The exact intent, action plus package, is answered with the given binder. Robolectric does
    // not start the bound service itself.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(ACTION).setPackage(PACKAGE), service, binder)
  }

  private fun replying(reply: (ITranslationCallback) -> Unit) = object : ITranslationService.Stub() {
    // Every call hands its callback to reply, so an empty reply never answers.
    override fun translate(text: String?, from: String?, to: String?, callback: ITranslationCallback) = reply(callback)
  }

  @Test
  fun isAvailableOnceInstalled() {
    assertEquals(false, call("isAvailable").value)
    install()
    assertEquals(true, call("isAvailable").value)
  }

  @Test
  fun openAppLaunchesTheTranslatorInANewTask() {
    assertEquals(false, call("openApp").value)
    install()
    assertEquals(true, call("openApp").value)
    val started = shadowOf(app).nextStartedActivity
    assertEquals(launcher, started.component)
    // Only the NEW_TASK bit is compared, so other flags may also be set.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
  }

  @Test
  fun translateResolvesTheTranslation() {
    install()
    // The word-list service maps words by list position. "hello" is index 0 in en, giving "hola"
    // in es, and "world" gives "mundo".
    assertEquals("hola mundo", call("translate", "Hello world", "en", "es").value)
  }

  @Test
  fun translateRejectsWithTheTranslatorsError() {
    install()
    // "de" has no word list, so the service reports DETECTED_BUT_UNAVAILABLE with language de. An
    // empty source reports COULD_NOT_DETECT_LANGUAGE with no language.
    assertEquals("language model not installed (de)", call("translate", "Hallo", "de", "en").error)
    assertEquals("could not detect language", call("translate", "Hallo", "", "en").error)
    // The callback's error may be null: that rejects too, and does not wait for the time-out.
    install(replying { it.onTranslationError(null) })
    assertEquals("Translation failed", call("translate", "Hallo", "de", "en").error)
  }

  @Test
  fun translationErrorCrossesAParcel() {
    val parcel = Parcel.obtain()
    // The message stays null. Rewinding to 0 lets the read start at the size prefix.
    TranslationError().apply { type = ErrorType.DETECTED_BUT_UNAVAILABLE; language = "de" }.writeToParcel(parcel, 0)
    parcel.setDataPosition(0)
    assertEquals("language model not installed (de)", describeError(TranslationError.CREATOR.createFromParcel(parcel)))
  }

  @Test
  fun translateRejectsWhenNotInstalled() {
    // Binds to the action fail, as when no app provides the service.
    shadowOf(app).declareActionUnbindable(ACTION)
    assertEquals("Offline Translator not installed", call("translate", "Hello", "en", "es").error)
  }

  @Test
  fun translateRejectsAfterThirtySecondsOrOnDisconnect() {
    install(replying {})
    val silent = call("translate", "Hello", "en", "es")
    // After 29 s the promise is still open. One second more reaches 30 s and rejects it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
    assertFalse(silent.settled)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertEquals("Translation timed out", silent.error)

    val dropped = call("translate", "Hello", "en", "es")
    // This is the connection the module bound for this second call. Disconnecting it must both
    // reject the promise and unbind.
    val connection = shadowOf(app).boundServiceConnections.last()
    connection.onServiceDisconnected(service)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("Translator service disconnected", dropped.error)
    // The module unbound that same connection.
    assertEquals(connection, shadowOf(app).unboundServiceConnections.last())
  }

  private companion object {
    const val PACKAGE = "dev.zallalia.translator"
    const val ACTION = "dev.zallalia.translator.ITranslationService"
  }
}
