/*
 * Forwards three JS-callable methods to static calls on ForegroundService, passing the React
 * application context so JS can start or stop the service or change its notification text. Each
 * method resolves its promise with true once the call returns. If the call throws, the promise is
 * rejected with code "ERROR" and the exception's message.
 */
package social.holos.app

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * React Native bridge for ForegroundService.
 * Exposes start/stop and live-update functions to JS.
 */
class ForegroundServiceModule(reactContext: ReactApplicationContext) : 
    ReactContextBaseJavaModule(reactContext) {

    /**
     * JS finds this module under this exact string, so renaming it breaks existing callers.
     */
    override fun getName(): String = "ForegroundServiceModule"

    @ReactMethod
    fun startService(title: String, message: String, promise: Promise) {
        try {
            ForegroundService.start(reactApplicationContext, title, message)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("ERROR", e.message)
        }
    }

    @ReactMethod
    fun stopService(promise: Promise) {
        try {
            ForegroundService.stop(reactApplicationContext)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("ERROR", e.message)
        }
    }

    @ReactMethod
    fun updateNotification(title: String, message: String, promise: Promise) {
        try {
            ForegroundService.updateNotification(reactApplicationContext, title, message)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("ERROR", e.message)
        }
    }
}
