package cn.torderix.mobile.xinnengyuan.model.post;

/**
 * Envelope sent by HttpPostUtils. Gson writes the fields in declaration order, so the JSON reads
 * {"header":{...},"body":{...}}; the body is written with its runtime class.
 */
public class BasePostBean {

    private BaseHeader header;
    private BaseBody body;

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public void setBody(BaseBody body) {
        this.body = body;
    }
}
