// Stand-in for React Native's ReactActivityDelegate: on create it loads the main component.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final String mMainComponentName;
  private String mLoadedComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mMainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mMainComponentName;
  }

  public void onCreate(Bundle savedInstanceState) {
    String mainComponentName = getMainComponentName();
    if (mainComponentName != null) {
      loadApp(mainComponentName);
    }
  }

  /** React Native renders the component into a root view; this stand-in records its name. */
  protected void loadApp(String appKey) {
    mLoadedComponentName = appKey;
  }

  public String getLoadedComponentName() {
    return mLoadedComponentName;
  }

  public boolean isFabricEnabled() {
    return false;
  }
}
