/*
 * Checks MainActivity as Android launches it from the manifest's launcher intent. It must register
 * with the splash screen, load "main" through Expo's delegate wrapper with Fabric on, and handle
 * back differently on API 30. The app's networking clients must also return IPv4 addresses first.
 */
package social.holos.app

import android.os.Build
import com.facebook.react.modules.network.OkHttpClientProvider
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun launcherStartsMainBehindTheSplashScreen() {
    val activity = Js.launch()
    assertSame(activity, SplashScreenManager.activity)
    val delegate = activity.reactActivityDelegate
    assertTrue(delegate is ReactActivityDelegateWrapper)
    assertEquals("main", delegate.loadedComponentName)
    assertTrue(delegate.isFabricEnabled)
  }

  @Test
  fun backMovesTaskToBackOnApi30AndFinishesAbove() {
    val activity = Js.launch()
    // SDK_INT is overwritten just for this press. It is restored in finally so a failing press
    // cannot leave API 30 set for later tests.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      activity.onBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
    }
    // At API 30 the press moved the task to the back without finishing. The next press, at the
    // restored level, finishes the activity.
    assertTrue(shadowOf(activity).isTaskMovedToBack)
    assertFalse(activity.isFinishing)

    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun networkingClientsResolveIpv4First() {
    // The test hosts file gives dual.test both kinds of address, and the resolver hands IPv6 first.
    assertTrue(InetAddress.getAllByName("dual.test").first() is Inet6Address)
    // createClient goes through the factory MainApplication installed, so this lookup uses its
    // Dns.
    val addresses = OkHttpClientProvider.createClient().dns.lookup("dual.test")
    // Both addresses are kept and only reordered.
    assertEquals(2, addresses.size)
    assertTrue(addresses.first() is Inet4Address)
  }
}
