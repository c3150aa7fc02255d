// Stand-in for React Native, whose bridge is native code that can't run here.
package com.facebook.react.uimanager;

public abstract class ViewManager {}
