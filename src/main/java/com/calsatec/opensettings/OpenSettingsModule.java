/*
 * React Native module exposed as "OpenSettings". Its one method opens the device's main settings
 * screen from the current activity and reports the outcome to JavaScript.
 */
package com.calsatec.opensettings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class OpenSettingsModule extends ReactContextBaseJavaModule {
    @Override
    public String getName() {
        return "OpenSettings";
    }

    @ReactMethod
    public void openNetworkSettings(Callback cb) {
        Activity activity = this.getCurrentActivity();
        // With no foreground activity nothing is launched, and the callback gets false.
        if (activity == null) {
            cb.invoke(false);
            return;
        }
        try{
            Uri uri = Uri.parse("package:" + "com.calsatec");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            // The callback gets true after a successful launch, or the exception message string on
            // failure, so JavaScript must handle both a boolean and a string.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            cb.invoke(true);
        } catch (Exception e) {
            cb.invoke(e.getMessage());
        }
    }

    public OpenSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
