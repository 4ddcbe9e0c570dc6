package social.holos.app

import com.facebook.react.ReactApplication
import com.facebook.react.bridge.NativeModule
import expo.modules.NativeModulesProxy
import expo.modules.kotlin.exception.CodedException
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** What JavaScript does here: it calls the modules that the app registered, by their names. */
object Js {
  fun module(name: String): NativeModule =
    (RuntimeEnvironment.getApplication() as ReactApplication).reactNativeHost.nativeModules.getValue(name)

  fun callExpo(module: String, function: String, vararg args: Any?) =
    JsPromise().also { (module("NativeUnimoduleProxy") as NativeModulesProxy).callMethod(module, function, args.toList(), it) }

  /** Android's start of the app: MainActivity from the launcher intent in the manifest. */
  fun launch(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
  }
}

/** A JavaScript promise, as either bridge settles it. */
class JsPromise : com.facebook.react.bridge.Promise, expo.modules.kotlin.Promise {
  var settled = false
  var value: Any? = null
  var error: String? = null

  override fun resolve(value: Any?) {
    settled = true
    this.value = value
  }

  override fun reject(code: String, message: String?) {
    settled = true
    error = "$code: $message"
  }

  override fun reject(exception: CodedException) {
    settled = true
    error = exception.message
  }
}
