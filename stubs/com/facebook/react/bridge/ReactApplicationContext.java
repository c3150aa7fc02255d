// Stand-in for React Native, whose bridge is native code that can't run here.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
  private Activity currentActivity;

  public ReactApplicationContext(Context context) {
    super(context);
  }

  /** The host calls this when an activity resumes. */
  public void onHostResume(Activity activity) {
    // Holds a strong reference and notifies no listeners, unlike React Native's.
    currentActivity = activity;
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }
}
