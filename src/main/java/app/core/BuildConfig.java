package app.core;

/** 构建配置常量。 */
public final class BuildConfig {

    /** 是否为调试构建。 */
    public static final boolean DEBUG = false;
    /** 应用的 applicationId。 */
    public static final String APPLICATION_ID = "com.example.app";
    /** 已弃用的 applicationId 常量。 */
    @Deprecated public static final String LEGACY_APPLICATION_ID = "com.example.app";
    /** 构建类型。 */
    public static final String BUILD_TYPE = "release";
    /** 产品风味名称。 */
    public static final String FLAVOR = "";
    /** 版本号。 */
    public static final int VERSION_CODE = -1;
    /** 版本名称。 */
    public static final String VERSION_NAME = "";
}
