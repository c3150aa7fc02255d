// Stand-in for React Native, whose bridge is native code that can't run here.
package com.facebook.react;

import android.app.Application;
import java.util.List;

public abstract class ReactNativeHost {
  /**
   * Ignores the application, which React Native's host keeps.
   */
  protected ReactNativeHost(Application application) {}

  public abstract List<ReactPackage> getPackages();
}
