/*
 * Holds a single permission name string as a compile-time constant.
 */
package com.norvarex.integral;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.norvarex.integral.permission.JPUSH_MESSAGE";
  }
}
