/*
 * Hands the host in MainApplication the app's two native modules. Each call makes new module
 * instances that share the one context it is given, so repeated calls never reuse modules. No
 * custom views are offered.
 */
package com.calsatec;

import com.calsatec.opensettings.OpenSettingsModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the app's own native modules, "WUapi" and "OpenSettings".
 */
public class WUapiPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new WUapiModule(reactContext), new OpenSettingsModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // Empty because these modules add no native UI views; Collections.emptyList gives an immutable
    // list.
    return Collections.emptyList();
  }
}
