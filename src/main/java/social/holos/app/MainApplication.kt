/*
 * Sets up the React Native host with the app's foreground-service package and an Expo package
 * carrying the offline translator and file-utilities modules. At startup it also replaces the
 * factory for React Native's networking clients.
 */
package social.holos.app

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.modules.network.OkHttpClientProvider
import expo.modules.ExpoModulesPackage
import social.holos.fileutils.FileUtilsModule
import social.holos.offlinetranslator.OfflineTranslatorModule

class MainApplication : Application(), ReactApplication {
  override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
    override fun getPackages(): List<ReactPackage> = listOf(
      ForegroundServicePackage(),
      ExpoModulesPackage(listOf(OfflineTranslatorModule::class.java, FileUtilsModule::class.java))
    )
  }

  /**
   * The factory is set in Application.onCreate, before any activity starts. Any client created
   * before this call would come from the default builder instead.
   */
  override fun onCreate() {
    super.onCreate()
    // React Native's networking module then resolves hosts IPv4 first.
    OkHttpClientProvider.setOkHttpClientFactory(Ipv4FirstOkHttpClientFactory())
  }
}
