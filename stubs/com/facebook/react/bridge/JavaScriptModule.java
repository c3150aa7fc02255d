// Stand-in for React Native, whose bridge is native code that can't run here.
package com.facebook.react.bridge;

public interface JavaScriptModule {}
