package app.build;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lornevik.live";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.lornevik.live";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String FILE_PROVIDER_AUTHORITY = "com.lornevik.live.libarary.fileprovider";
}
