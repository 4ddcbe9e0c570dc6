// Stand-in for Expo's NativeModulesProxy: the React Native module through which JavaScript calls
// an Expo module's AsyncFunction by its name.
package expo.modules

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionBuilder

class NativeModulesProxy(reactContext: ReactApplicationContext, modules: List<Class<out Module>>) : NativeModule {
  /** Each module's definition by its name; every module gets an AppContext over the React context. */
  val definitions: Map<String, ModuleDefinitionBuilder> = modules.map {
    it.getDeclaredConstructor().newInstance().apply { appContext = AppContext(reactContext) }.definition()
  }.associateBy { it.name }

  override fun getName() = "NativeUnimoduleProxy"

  fun callMethod(moduleName: String, methodName: String, arguments: List<Any?>, promise: Promise) =
    definitions.getValue(moduleName).asyncFunctions.getValue(methodName)(arguments, promise)
}
