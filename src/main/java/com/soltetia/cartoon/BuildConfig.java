package com.soltetia.cartoon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.manga.manhuaren";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oppo";
  public static final String VERSION_NAME = "3.8.0.1";
  public static final int VERSION_CODE = 98;
}
