/*
 * A mutable pair of a code and a verification code, created empty and filled through setters,
 * unlike RequestHeaderModel, which holds the same two fields but takes them in its constructor.
 */
package cn.torderix.mobile.xinnengyuan.model.post;

public class BaseHeader {
    public BaseHeader() {
    }

    private String code;
    private String verificationcode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVerificationcode() {
        return verificationcode;
    }

    public void setVerificationcode(String verificationcode) {
        this.verificationcode = verificationcode;
    }
}
