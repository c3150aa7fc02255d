/*
 * React Native module exposed to JavaScript as "WUapi". Most of its methods fetch MainActivity
 * from ShareInstance and delegate to it: camera permission, push alias and tags, notification
 * status, the app settings screen, and registering the page callback. So they depend on
 * MainActivity.onCreate having run first. installAPK works on its own, building a view intent that
 * hands an APK file to the system installer.
 */
package com.calsatec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class WUapiModule extends ReactContextBaseJavaModule {
  Boolean is_dubug;
  Boolean isHavePrint;
  Context m_context;
  Activity mCurrentActivity;
  private  Callback goPageCallback=null;

  @Override
  public String getName() {
    return "WUapi";
  }

  public WUapiModule(ReactApplicationContext mreactContext) {

    super(mreactContext);
    // This is the application context, not an Activity, which is why installAPK must add
    // FLAG_ACTIVITY_NEW_TASK before starting its intent.
    m_context =mreactContext ;

  }

  // function to make permission request
  @ReactMethod
  public void getPermission(final Callback call){
    System.out.print("**************getPermission");
    ShareInstance shareInstance = ShareInstance.getShareInstance();
    MainActivity mainActivity= shareInstance.getMainActivity();
    // The callback later receives 1 if the camera permission is granted, or 0 if it is denied.
    mainActivity.getPermission(call);
  }

  @ReactMethod
  public  void installAPK(String filePath) {
    Log.i("ContentValues", "开始执行安装: " + filePath);
    File apkFile = new File(filePath);
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
      Log.w("ContentValues", "版本大于 N ，开始使用 fileProvider 进行安装");
      i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Uri contentUri  = FileProvider.getUriForFile(
        m_context
        , "com.calsatec.fileprovider"
        , apkFile);
      i.setDataAndType(contentUri, "application/vnd.android.package-archive");
    } else {
      Log.w("ContentValues", "正常进行安装");
      i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
    }
    m_context
      .startActivity(i);
  }

  @ReactMethod
  public void getPermission2(){
    System.out.println("getPermission2");
  }

  @ReactMethod
  public void getPermission3(String str){
    System.out.println(str);
  }

  @ReactMethod
  public void getPermission4(final Callback call){
    ShareInstance shareInstance = ShareInstance.getShareInstance();
    MainActivity mainActivity= shareInstance.getMainActivity();
    // Same route as getPermission, without the log line.
    mainActivity.getPermission(call);
  }
  @ReactMethod
  public void setJpushTag(String alias,String tag){
    System.out.println("*******setJpushTag*******"+alias+tag);
    ShareInstance shareInstance = ShareInstance.getShareInstance();
    MainActivity mainActivity= shareInstance.getMainActivity();
    // The alias and tag pass through unchanged; MainActivity puts "DIS" in place of an empty tag.
    mainActivity.jpushsetAliasAndTags(alias,tag);
  }
  @ReactMethod
  public void checkPushStatus(Callback call){
    try{
      ShareInstance shareInstance = ShareInstance.getShareInstance();
      MainActivity mainActivity= shareInstance.getMainActivity();
      // A boolean goes to JavaScript; if anything here throws, the error is printed and the
      // callback is never invoked.
      boolean isOpend= NotificationsUtils.isNotificationEnabled(mainActivity);
      call.invoke(isOpend);
    }catch(Exception error){
      System.out.print(error.toString());
    }
  }

  @ReactMethod
  public void goToSettingPush(){
    try{
      Intent intent = new  Intent(Settings.ACTION_APPLICATION_SETTINGS);
      // Opens the system list of applications through the activity; any exception is printed and
      // swallowed.
      ShareInstance.shareInstance.getMainActivity().goToNextApp(intent);
    }catch(Exception error){
      System.out.print(error.toString());
    }
  }

  @ReactMethod
  public void goToCustomPage(final Callback call) {
    // Only stores the callback; it fires later, when MainActivity.goToCustomPage is called with a
    // page string.
    ShareInstance.getShareInstance().mainActivity.setGoPageCallback(call);
  }


}
