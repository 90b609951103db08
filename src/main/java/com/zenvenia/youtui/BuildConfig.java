package com.zenvenia.youtui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvenia.youtui";
  public static final String BUILD_TYPE = "release";
}
