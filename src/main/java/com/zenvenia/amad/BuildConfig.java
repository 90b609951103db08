package com.zenvenia.amad;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvenia.amad";
  public static final String BUILD_TYPE = "release";
}
