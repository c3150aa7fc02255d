package com.calsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  Map<String, NativeModule> modules;
  MainActivity activity;
  WUapiModule wu;
  List<Object> calls = new ArrayList<>();
  Callback cb = args -> calls.addAll(Arrays.asList(args));

  @Before
  public void start() {
    modules = StartApp.start();
    activity = ShareInstance.getShareInstance().getMainActivity();
    wu = (WUapiModule) modules.get("WUapi");
  }

  @Test
  public void launchShowsSplashAndRegistersModules() {
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
    assertEquals("CalsaTec", activity.getMainComponentName());
    assertEquals(new java.util.HashSet<>(Arrays.asList("WUapi", "OpenSettings", "SplashScreen")), modules.keySet());
  }

  @Test
  public void getPermissionHandsCameraAnswerToCallback() {
    wu.getPermission(cb);
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Arrays.asList(android.Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
    assertEquals(1, request.requestCode);
    activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    start(); // Android answers a second request on one activity at once, so deny on a new launch.
    wu.getPermission4(cb);
    activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals(Arrays.asList(1, 0), calls);
  }
}
