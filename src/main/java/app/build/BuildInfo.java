package app.build;

/**
 * 编译时构建信息。
 */
public final class BuildInfo {
    /** 当前构建是否为调试包。 */
    public static final boolean DEBUG = false;
    /** 当前 Application ID。 */
    public static final String APPLICATION_ID = "com.example.app";
    /** 当前构建类型。 */
    public static final String BUILD_TYPE = "release";
    /** 当前版本号。 */
    public static final int VERSION_CODE = 300;
    /** 当前版本名称。 */
    public static final String VERSION_NAME = "3.0.0";
}
