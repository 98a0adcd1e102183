/*
 * Holds permission name strings as constants in a nested class, so other code can refer to these
 * permissions by constant rather than by repeating the literal.
 */
package com.pribenex;

public final class Manifest {
  public final static class permission {
    public static final String MESSAGE = "com.pribenex.push.permission.MESSAGE";
    public static final String C2D_MESSAGE = "com.pribenex.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.pribenex.permission.MIPUSH_RECEIVE";
    public static final String JPUSH_MESSAGE = "com.pribenex.permission.JPUSH_MESSAGE";
  }
}
