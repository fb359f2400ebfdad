package cn.torderix.mobile.xinnengyuan.model.request;

/**
 * Envelope of one request. Both parts are kept as ready-made JSON text, not as objects.
 */
public class RequestBaseModel {

    private String header;
    private String body;

    /**
     * The body comes first and the header second. Both are Strings, so a swap still compiles.
     */
    public RequestBaseModel(String bodyJson, String headerJson) {
        this.body = bodyJson;
        this.header = headerJson;
    }

    public String getBody() {
        return body;
    }

    /**
     * NetworkManager replaces the body with the quoted AES text when the request is encrypted.
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * The value sent as "param": both parts are inserted verbatim, so each must already be valid
     * JSON (an object, or a quoted string for an encrypted body).
     */
    @Override
    public String toString() {
        return "{\"header\":" + header + ",\"body\":" + body + "}";
    }
}
