// Stand-in for React Native's DefaultNewArchitectureEntryPoint: the New Architecture is on, as in
// an Expo app built with its defaults.
package com.facebook.react.defaults;

public final class DefaultNewArchitectureEntryPoint {
  public static boolean fabricEnabled = true;

  private DefaultNewArchitectureEntryPoint() {}
}
