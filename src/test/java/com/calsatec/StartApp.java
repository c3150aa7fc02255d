/*
 * Does in a test the startup React Native would do: one activity launch, one shared context
 * pointed at that activity, then every package's modules collected by name. The run test prints
 * the root component and module names for inspection.
 */
package com.calsatec;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and does React Native's part: makes the native modules. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  /** Launches MainActivity and returns the modules of MainApplication's packages by name. */
  static Map<String, NativeModule> start() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
    // Sets the context's current activity. A context skipped here reports none, which AppTest's
    // last openNetworkSettings call sees as a false answer.
    context.onHostResume(activity);
    Map<String, NativeModule> modules = new HashMap<>();
    for (ReactPackage p : ((MainApplication) activity.getApplication()).getReactNativeHost().getPackages()) {
      for (NativeModule m : p.createNativeModules(context)) {
        // Keyed by getName, so a later module with a duplicate name replaces the earlier one.
        modules.put(m.getName(), m);
      }
    }
    return modules;
  }

  @Test
  public void run() {
    Map<String, NativeModule> modules = start();
    System.out.println("root component: " + ShareInstance.getShareInstance().getMainActivity().getMainComponentName());
    System.out.println("native modules: " + modules.keySet());
  }
}
