/*
 * Lazily created, process-wide holder for the running MainActivity, which stores itself here in
 * onCreate so the React modules can call into it.
 */
package com.calsatec;

public class ShareInstance {
  public static ShareInstance shareInstance=null;
  public MainActivity mainActivity;

  public static ShareInstance getShareInstance(){
    if(shareInstance==null){
      shareInstance=new ShareInstance();
    }
    return shareInstance;
  }
  public void setMainActivity(MainActivity activity){
    this.mainActivity=activity;
  }
  public MainActivity getMainActivity(){
    return this.mainActivity;
  }
}
