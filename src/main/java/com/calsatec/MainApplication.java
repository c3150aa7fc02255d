/*
 * Supplies the React host for the whole application, built once per application object and
 * returned on every request. Its getPackages list decides which native modules exist: the
 * splash-screen package's and those of WUapiPackage.
 */
package com.calsatec;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public List<ReactPackage> getPackages() {
      return Arrays.<ReactPackage>asList(new SplashScreenReactPackage(), new WUapiPackage());
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
