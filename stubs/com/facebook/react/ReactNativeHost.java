// Stand-in for React Native's ReactNativeHost: holds the packages that the app lists and, once
// asked, the native modules that JavaScript calls by name.
package com.facebook.react;

import android.app.Application;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private Map<String, NativeModule> mNativeModules;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  protected abstract List<ReactPackage> getPackages();

  /** Starts the instance on first use: one context over the application, every package's modules. */
  public synchronized Map<String, NativeModule> getNativeModules() {
    if (mNativeModules == null) {
      ReactApplicationContext reactContext = new ReactApplicationContext(mApplication);
      mNativeModules = new LinkedHashMap<>();
      for (ReactPackage reactPackage : getPackages()) {
        for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
          mNativeModules.put(module.getName(), module);
        }
      }
    }
    return mNativeModules;
  }
}
