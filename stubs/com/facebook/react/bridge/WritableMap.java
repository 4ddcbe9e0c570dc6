// Stand-in for React Native's WritableMap: a map that is handed to JavaScript.
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableMap extends HashMap<String, Object> {}
