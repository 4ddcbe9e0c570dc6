// Stand-in for Expo's ReactActivityDelegateWrapper (Expo is not served as a jar): wraps React
// Native's delegate and hands it the activity's creation.
package expo.modules

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

class ReactActivityDelegateWrapper(
  activity: ReactActivity,
  isNewArchitectureEnabled: Boolean,
  private val delegate: ReactActivityDelegate
) : ReactActivityDelegate(activity, null) {
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)

  override fun getLoadedComponentName(): String? = delegate.loadedComponentName

  override fun isFabricEnabled() = delegate.isFabricEnabled
}
