package com.calsatec;

/**
 * Holds the app's own permission name for push messages, under the com.calsatec prefix.
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.calsatec.permission.JPUSH_MESSAGE";
  }
}
