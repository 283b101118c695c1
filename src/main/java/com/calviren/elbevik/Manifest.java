/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.calviren.elbevik;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.calviren.elbevik.permission.JPUSH_MESSAGE";
  }
}
