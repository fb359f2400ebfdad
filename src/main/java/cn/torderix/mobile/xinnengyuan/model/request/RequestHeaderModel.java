/*
 * A header holding a verification code and a code, both fixed in the constructor and changeable
 * afterwards through setters.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class RequestHeaderModel {
    /**
     * The verification code comes first and the code second, and since both are Strings swapping
     * them compiles silently.
     */
    public RequestHeaderModel(String verificationcode, String code) {
        this.verificationcode = verificationcode;
        this.code = code;
    }

    private String verificationcode;
    private String code;

    public String getVerificationcode() {
        return verificationcode;
    }

    public void setVerificationcode(String verificationcode) {
        this.verificationcode = verificationcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
