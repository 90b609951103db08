package com.melsavex.yqadvertise_toutiao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melsavex.yqadvertise_toutiao";
  public static final String BUILD_TYPE = "release";
}
