/*
 * React Native host activity. On create it shows the splash screen, makes the status bar
 * transparent on Lollipop and later, and registers itself in ShareInstance, which is how
 * WUapiModule reaches it. It then serves those module calls: setting push alias and tags,
 * requesting the camera permission, launching intents, and passing a page string to a JavaScript
 * callback. The two callback fields keep state between calls. A getPermission call stores the
 * callback that onRequestPermissionsResult answers later. setGoPageCallback must run before
 * goToCustomPage, or the string is dropped.
 */
package com.calsatec;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Callback;

import java.util.HashSet;
import java.util.Set;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

    /**
     * Callback from the latest getPermission call, read again when the permission result arrives;
     * each new request replaces it.
     */
    private  Callback callback;
    /**
     * JavaScript callback set through setGoPageCallback; while it is null, goToCustomPage does
     * nothing.
     */
    private  Callback goPageCallback;


    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "CalsaTec";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         SplashScreen.show(this);
         super.onCreate(savedInstanceState);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         View decorView = getWindow().getDecorView();
         // LAYOUT_FULLSCREEN lets content draw under the status bar and LAYOUT_STABLE keeps the
         // insets fixed; with the transparent color set next, the app's own content shows through
         // the bar.
         int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
         decorView.setSystemUiVisibility(option);
         getWindow().setStatusBarColor(Color.TRANSPARENT);
         }
         // Until this runs, ShareInstance holds no activity, so WUapiModule calls that go through
         // it cannot reach this activity.
         ShareInstance shareInstance = ShareInstance.getShareInstance();
         shareInstance.setMainActivity(this);
     }

    /**
     * An empty tag is replaced by "DIS", so the set always holds exactly one tag; for example,
     * ("u1", "") registers alias "u1" with tags {"DIS"}.
     */
    public void jpushsetAliasAndTags(String alias,String tag){
        Set<String> tags=new HashSet<>();
        if(tag.equals("")){
            tags.add("DIS");
        }
        else{
            tags.add(tag);
        }
        System.out.println("alias:"+alias+"    jpushtag:"+tag);
        // The result code is only printed, so the JavaScript caller learns nothing of success or
        // failure.
        JPushInterface.setAliasAndTags(this,alias,tags,new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                System.out.println("jpushtag:"+i);
            }
        });
    }

    /**
     * The callback is stored first so the later result can reach it. Below M, permissions are
     * granted at install time, so it gets 1 at once. On M and above, the system dialog opens with
     * request code 1 and the answer arrives in onRequestPermissionsResult.
     */
    public void getPermission(Callback call){
        this.callback=call;
        System.out.println("getPermission");
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M){
            System.out.println(ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA));
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},1);
        }
        else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            this.callback.invoke(1);
        }
        else{
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},1);
        }
    }

    /** Hands the answer to the camera request (code 1) to the stored callback: 1 granted, 0 denied. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && this.callback != null) {
            this.callback.invoke(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 0);
        }
    }

    /**
     * Started from this activity's context, so the intent needs no FLAG_ACTIVITY_NEW_TASK.
     */
    public void goToNextApp(Intent intent)
    {
        startActivity(intent);
    }
    public void goToCustomPage(String str){
        // Any exception thrown by invoke is printed and swallowed here, so it never reaches the
        // caller.
        try{
            if (goPageCallback!=null) {
                goPageCallback.invoke(str);
            }
        }catch(Exception error){
            System.out.print(error);
        }
    }

    public void setGoPageCallback(Callback call){
        this.goPageCallback=call;
    }
}
