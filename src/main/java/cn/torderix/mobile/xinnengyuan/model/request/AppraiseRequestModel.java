/*
 * Request body for one rating: four scores, a free-text remark, the item type and its id, all as
 * text.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class AppraiseRequestModel extends RequestCommonModel {

    private String evaluate;
    private String evaluateOne;
    private String evaluateTwo;
    private String evaluateThree;
    /**
     * Free text written by the user.
     */
    private String contents;
    private String type;
    private String id;

    /**
     * The four ratings are numbers as text (0 to 10). id is the id carried by the pushed message.
     */
    public AppraiseRequestModel(String username, String evaluate, String evaluateOne, String evaluateTwo,
            String evaluateThree, String contents, String type, String id, String companyCode) {
        this.username = username;
        this.evaluate = evaluate;
        this.evaluateOne = evaluateOne;
        this.evaluateTwo = evaluateTwo;
        this.evaluateThree = evaluateThree;
        this.contents = contents;
        this.type = type;
        // Pass PushMessageBean.getId(), the m_id text, not the int row key from getMessageId.
        this.id = id;
        this.companyCode = companyCode;
    }
}
