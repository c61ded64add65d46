package com.valrabex.meiyi;

/**
 * Permission Definition classes for Jpush Package
 */

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.valrabex.meiyi.permission.JPUSH_MESSAGE";
  }
}
