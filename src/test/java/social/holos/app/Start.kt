/*
 * Launches the app from the manifest's launcher intent and prints what came up. That covers the
 * application and activity classes, the component the delegate loaded, and whether the splash
 * screen holds this very activity. It also prints the names of the React Native modules and of the
 * Expo modules behind the proxy. It asserts nothing.
 */
package social.holos.app

import com.facebook.react.ReactApplication
import expo.modules.NativeModulesProxy
import expo.modules.splashscreen.SplashScreenManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the app as Android does and prints what started (the README's start command). */
@RunWith(RobolectricTestRunner::class)
class Start {
  @Test
  fun start() {
    val activity = Js.launch()
    val modules = (activity.application as ReactApplication).reactNativeHost.nativeModules
    println("application: ${activity.application.javaClass.name}")
    println("activity: ${activity.javaClass.name}")
    println("main component loaded: ${activity.reactActivityDelegate.loadedComponentName}")
    println("splash screen registered on it: ${SplashScreenManager.activity === activity}")
    println("native modules: ${modules.keys}")
    println("Expo modules: ${(modules.getValue("NativeUnimoduleProxy") as NativeModulesProxy).definitions.keys}")
  }
}
