package social.holos.app

import android.content.Intent
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.bridge.Arguments
import com.facebook.react.jstasks.HeadlessJsTaskConfig

/**
 * Headless JS task service that runs the sync task without a foreground UI.
 * JS must register "SyncKeepAlive".
 */
class SyncHeadlessTaskService : HeadlessJsTaskService() {
  override fun getTaskConfig(intent: Intent?): HeadlessJsTaskConfig {
    val data = Arguments.createMap()
    // Task name, an empty argument map, a timeout of 30 × 60 × 1000 = 1,800,000 ms, and true to
    // allow running while the app is in the foreground.
    return HeadlessJsTaskConfig(
      "SyncKeepAlive",
      data,
      30 * 60 * 1000L, // 30 min timeout
      true
    )
  }
}
