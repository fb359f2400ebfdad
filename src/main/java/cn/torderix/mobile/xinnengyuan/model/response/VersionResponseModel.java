/*
 * Response body for a version check: the version string, its description, a URL and the
 * constraintUpdate flag, plus the inherited common part.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

public class VersionResponseModel extends ResponseBaseModel {

    /**
     * FORCE holds "1" and UNFORCE holds "2", matching the forced-or-optional sense of
     * constraintUpdate. They are Strings, so compare them with equals.
     */
    public static String FORCE = "1";

    public static String UNFORCE = "2";

    private String describe;

    private String version;

    private String versionUrl;
    /**
     * 约束更新
     */
    private String constraintUpdate;


    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getConstraintUpdate() {
        return constraintUpdate;
    }

    public void setConstraintUpdate(String constraintUpdate) {
        this.constraintUpdate = constraintUpdate;
    }
}
