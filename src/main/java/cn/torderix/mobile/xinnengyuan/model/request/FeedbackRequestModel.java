/*
 * A feedback request that adds a phone number and a suggestion text to the inherited username and
 * company code, all set by the constructor.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class FeedbackRequestModel extends RequestCommonModel {

    private String phone;

    private String suggestions;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(String suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * Phone comes before suggestions, and since both are Strings a swapped pair compiles and
     * stores each text in the other's field.
     */
    public FeedbackRequestModel(String username, String phone, String suggestions, String companyCode) {
        this.username = username;
        this.phone = phone;
        this.suggestions = suggestions;
        this.companyCode = companyCode;
    }

}
