/*
 * Whenever the host asks this package for modules, it returns one ForegroundServiceModule built on
 * the React context it is given.
 */
package social.holos.app

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/** Registers [ForegroundServiceModule] with React Native. */
class ForegroundServicePackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(ForegroundServiceModule(reactContext))
}
