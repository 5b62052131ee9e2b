package com.brabevan.jzc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brabevan.zpc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 200009;
  public static final String VERSION_NAME = "2.0.9";
  public static final boolean LOG_DEBUG = false;
}
