/*
 * Holds the custom push-message permission name, prefixed with the app's own package.
 */
package cn.torderix.mobile.xinnengyuan;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.torderix.mobile.xinnengyuan.permission.JPUSH_MESSAGE";
    }
}
