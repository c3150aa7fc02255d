// Stand-in for React Native, whose bridge is native code that can't run here.
package com.facebook.react;

import android.app.Activity;

public abstract class ReactActivity extends Activity {
  /**
   * Abstract here; React Native's default returns null.
   */
  protected abstract String getMainComponentName();
}
