/*
 * Robolectric tests that launch the app and drive the WUapi and OpenSettings modules, checking
 * callback arguments, printed output and started intents. Before each test, start() launches a
 * fresh MainActivity through StartApp, then reads back the activity kept in ShareInstance and the
 * module named WUapi. Callbacks add their arguments to the shared calls list, so most tests assert
 * the whole list once at the end. The printed helper captures System.out, and started takes the
 * next intent that was launched.
 */
package com.calsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import com.calsatec.opensettings.OpenSettingsModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
  /**
   * Every argument any callback received, in call order, including those of callbacks built inside
   * a test.
   */
  List<Object> calls = new ArrayList<>();
  Callback cb = args -> calls.addAll(Arrays.asList(args));

  /**
   * Runs before each test and can be called again inside one; it reassigns activity and wu, so
   * later calls act on the new launch.
   */
  @Before
  public void start() {
    modules = StartApp.start();
    activity = ShareInstance.getShareInstance().getMainActivity();
    wu = (WUapiModule) modules.get("WUapi");
  }

  /**
   * Swaps System.out for a buffer while r runs and restores it in finally even if r throws; for
   * example, a println of "hello" yields "hello\n".
   */
  static String printed(Runnable r) {
    PrintStream out = System.out;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    System.setOut(new PrintStream(b));
    try {
      r.run();
    } finally {
      System.setOut(out);
    }
    return b.toString();
  }

  /**
   * Takes the next recorded activity intent and removes it from the record, so two calls return
   * two different launches, and null once none remain.
   */
  Intent started() {
    return shadowOf(activity.getApplication()).getNextStartedActivity();
  }

  @Test
  public void launchShowsSplashAndRegistersModules() {
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    // Masks with both flags so that other system UI bits the activity sets cannot break the check.
    assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
    assertEquals("CalsaTec", activity.getMainComponentName());
    // The keys come from each module's getName, so renaming any module, the splash one included,
    // fails this test.
    assertEquals(new java.util.HashSet<>(Arrays.asList("WUapi", "OpenSettings", "SplashScreen")), modules.keySet());
  }

  @Test
  public void getPermissionHandsCameraAnswerToCallback() {
    wu.getPermission(cb);
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Arrays.asList(android.Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
    // The test later answers with this same request code 1, which is how the result gets routed
    // back to the waiting callback.
    assertEquals(1, request.requestCode);
    activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    start(); // Android answers a second request on one activity at once, so deny on a new launch.
    wu.getPermission4(cb);
    activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    // A grant reached the first callback as 1 and a denial reached the second as 0, one integer
    // per request.
    assertEquals(Arrays.asList(1, 0), calls);
  }

  @Test
  public void installApkStartsInstallerWithContentUri() {
    wu.installAPK(new File(Environment.getExternalStorageDirectory(), "app.apk").getPath());
    Intent intent = started();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // Expects a content URI under the com.calsatec.fileprovider authority, not a file path; a file
    // at the external-storage root appears under "external".
    assertEquals("content://com.calsatec.fileprovider/external/app.apk", intent.getDataString());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION;
    // Only these two bits are required, so other flags may also be set.
    assertEquals(flags, intent.getFlags() & flags);
  }

  @Test
  public void getPermission2And3Print() {
    // Expects two lines: getPermission2 prints its own name and getPermission3 prints its
    // argument.
    assertEquals("getPermission2\nhello\n", printed(() -> {
      wu.getPermission2();
      wu.getPermission3("hello");
    }));
  }

  @Test
  public void setJpushTagSetsAliasAndOneTag() {
    wu.setJpushTag("user1", "vip");
    assertEquals("user1", JPushInterface.alias);
    assertEquals(Collections.singleton("vip"), JPushInterface.tags);
    wu.setJpushTag("user2", "");
    // An empty tag is sent as the single tag "DIS", not as an empty set.
    assertEquals(Collections.singleton("DIS"), JPushInterface.tags);
  }

  @Test
  public void checkPushStatusReportsNotifications() {
    NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    shadowOf(manager).setNotificationsEnabled(false);
    wu.checkPushStatus(cb);
    shadowOf(manager).setNotificationsEnabled(true);
    wu.checkPushStatus(cb);
    // With no main activity left, the module's lookup fails; the exception text goes to System.out
    // instead of being thrown, and nothing is added to calls.
    ShareInstance.getShareInstance().setMainActivity(null);
    assertTrue(printed(() -> wu.checkPushStatus(cb)).contains("NullPointerException"));
    assertEquals(Arrays.asList(false, true), calls);
  }

  @Test
  public void goToSettingPushOpensApplicationSettings() {
    wu.goToSettingPush();
    assertEquals(Settings.ACTION_APPLICATION_SETTINGS, started().getAction());
    ShareInstance.getShareInstance().setMainActivity(null);
    // Same failure path as in checkPushStatus: the error is written to System.out, not thrown.
    assertTrue(printed(wu::goToSettingPush).contains("NullPointerException"));
  }

  @Test
  public void goToCustomPageHandsPageToLatestCallback() {
    activity.goToCustomPage("before");
    wu.goToCustomPage(args -> calls.add("first:" + args[0]));
    activity.goToCustomPage("home");
    wu.goToCustomPage(cb);
    activity.goToCustomPage("news");
    // "before" arrives while no callback is registered and is dropped. Registering cb replaces the
    // first callback, so "news" reaches only cb.
    assertEquals(Arrays.asList("first:home", "news"), calls);
  }

  @Test
  public void openNetworkSettingsOpensSettings() {
    OpenSettingsModule settings = (OpenSettingsModule) modules.get("OpenSettings");
    settings.openNetworkSettings(cb);
    assertEquals(Settings.ACTION_SETTINGS, started().getAction());
    // From here on, Robolectric throws ActivityNotFoundException for any intent that no activity
    // resolves.
    shadowOf(activity.getApplication()).checkActivities(true);
    settings.openNetworkSettings(cb);
    // A context never given onHostResume has no current activity, so this module answers false.
    new OpenSettingsModule(new ReactApplicationContext(activity.getApplication())).openNetworkSettings(cb);
    // Robolectric's ActivityNotFoundException has the intent's action as its message.
    assertEquals(Arrays.asList(true, Settings.ACTION_SETTINGS, false), calls);
  }
}
