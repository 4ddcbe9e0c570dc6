package social.holos.app

import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // The splash screen is registered before super.onCreate.
    SplashScreenManager.registerOnActivity(this)
    // Passing null instead of savedInstanceState means saved state is never restored when the
    // activity is recreated.
    super.onCreate(null)
  }
  
  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              fabricEnabled
          ){})

  /**
    On API 30 and below, move the task to the back instead of finishing the activity.
  */
  override fun invokeDefaultOnBackPressed() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        // moveTaskToBack returns false when the task could not be moved. The default back
        // behaviour then runs instead.
        if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
        }
        // Return here so the default handler does not also finish the activity after a successful
        // move.
        return
    }
    super.invokeDefaultOnBackPressed()
  }
}
