package social.holos.offlinetranslator

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import dev.zallalia.translator.ErrorType
import dev.zallalia.translator.ITranslationCallback
import dev.zallalia.translator.ITranslationService
import dev.zallalia.translator.TranslationError

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Translates text through the on-device "Offline Translator" app by binding to its exported
 * ITranslationService AIDL service. The host app binds the service itself (via bindService),
 * so the translator app is started if it isn't running. The reply arrives on [ITranslationCallback].
 */
class OfflineTranslatorModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("OfflineTranslator")

    // True when the Offline Translator service is resolvable (app installed).
    AsyncFunction("isAvailable") { promise: Promise ->
      val context = appContext.reactContext
      if (context == null) {
        promise.resolve(false)
        return@AsyncFunction
      }
      val intent = Intent(SERVICE_ACTION).setPackage(TRANSLATOR_PACKAGE)
      val matches = context.packageManager.queryIntentServices(intent, 0)
      promise.resolve(matches.isNotEmpty())
    }

    // Opens the Offline Translator app; resolves false when it can't be launched.
    AsyncFunction("openApp") { promise: Promise ->
      val context = appContext.reactContext
      val launch = context?.packageManager?.getLaunchIntentForPackage(TRANSLATOR_PACKAGE)
      if (context == null || launch == null) {
        promise.resolve(false)
        return@AsyncFunction
      }
      // The React context is not necessarily an Activity, and starting an activity from a
      // non-Activity context requires a new task.
      launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(launch)
      promise.resolve(true)
    }

    AsyncFunction("translate") { text: String, fromCode: String, toCode: String, promise: Promise ->
      val context = appContext.reactContext
      if (context == null) {
        promise.reject(CodedException("No context"))
        return@AsyncFunction
      }
      translate(context, text, fromCode, toCode, promise)
    }
  }

  private fun translate(context: Context, text: String, fromCode: String, toCode: String, promise: Promise) {
    val settled = AtomicBoolean(false)
    val mainHandler = Handler(Looper.getMainLooper())
    // Holds the live connection so it can be unbound exactly once, on the main thread,
    // however the call resolves (result, error, timeout, or service death).
    val connectionRef = arrayOfNulls<ServiceConnection?>(1)

    // Callbacks arrive on binder threads while the timeout fires on the main thread, so
    // compareAndSet lets only the first outcome settle; later ones, such as a disconnect after
    // unbinding or the timeout after a result, return here.
    fun settle(success: Boolean, result: String) {
      if (!settled.compareAndSet(false, true)) return
      // Unbind first, then settle the promise, both on the main thread.
      mainHandler.post {
        connectionRef[0]?.let {
          try {
            context.unbindService(it)
          } catch (_: Exception) {
            // Already unbound or never connected.
          }
        }
        connectionRef[0] = null
        if (success) promise.resolve(result) else promise.reject(CodedException(result))
      }
    }

    val callback = object : ITranslationCallback.Stub() {
      override fun onTranslationResult(result: String?) {
        // A null result resolves as an empty string rather than as an error.
        settle(true, result ?: "")
      }

      override fun onTranslationError(error: TranslationError?) {
        val code = describeError(error)
        Log.e(TAG, "translate error: $code")
        settle(false, code)
      }
    }

    val connection = object : ServiceConnection {
      override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        try {
          ITranslationService.Stub.asInterface(binder)
            .translate(text, fromCode, toCode, callback)
        } catch (e: Exception) {
          // Remote failures, such as the service dying mid-call, end the call here instead of
          // waiting for the timeout.
          settle(false, e.message ?: "translate call failed")
        }
      }

      override fun onServiceDisconnected(name: ComponentName?) {
        // Service process died.
        settle(false, "Translator service disconnected")
      }
    }
    connectionRef[0] = connection

    val intent = Intent(SERVICE_ACTION).setPackage(TRANSLATOR_PACKAGE)
    // Bind, creating the service if it isn't running yet.
    val bound = try {
      context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    } catch (_: Exception) {
      false
    }

    if (!bound) {
      // Cleared so settle does not unbind a second time. The connection is still unbound directly,
      // because bindService can return false yet leave the connection registered.
      connectionRef[0] = null
      try {
        context.unbindService(connection)
      } catch (_: Exception) {
      }
      settle(false, "Offline Translator not installed")
      return
    }

    // Never cancelled: after a result this runnable still fires, but settle ignores it because the
    // call is already settled. It is armed only after a successful bind.
    mainHandler.postDelayed({ settle(false, "Translation timed out") }, CALLBACK_TIMEOUT_MS)
  }

  companion object {
    private const val TAG = "OfflineTranslator"
    private const val TRANSLATOR_PACKAGE = "dev.zallalia.translator"
    private const val SERVICE_ACTION = "dev.zallalia.translator.ITranslationService"
    /**
     * Counted from the bind, so it covers connecting, starting the translator app, and the
     * translation itself.
     */
    private const val CALLBACK_TIMEOUT_MS = 30_000L
  }
}

/** Human-readable form of an aidl `TranslationError`. */
internal fun describeError(error: TranslationError?): String {
    if (error == null) return "Translation failed"
    // Unmapped type codes still show their number.
    val kind = when (error.type) {
        ErrorType.COULD_NOT_DETECT_LANGUAGE -> "could not detect language"
        ErrorType.DETECTED_BUT_UNAVAILABLE -> "language model not installed"
        ErrorType.UNEXPECTED -> "unexpected error"
        else -> "error ${error.type}"
    }
    // Language and message are optional and each is dropped when null, e.g. type 1 with language
    // "de" and no message gives "language model not installed (de)".
    val lang = error.language?.let { " ($it)" } ?: ""
    val detail = error.message?.let { ": $it" } ?: ""
    return "$kind$lang$detail"
}
