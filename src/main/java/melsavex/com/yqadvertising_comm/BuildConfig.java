package melsavex.com.yqadvertising_comm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "melsavex.com.yqadvertising_comm";
  public static final String BUILD_TYPE = "release";
}
