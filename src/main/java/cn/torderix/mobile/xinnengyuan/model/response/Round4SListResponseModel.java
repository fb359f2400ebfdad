package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

/**
 * Page of nearby 4S shops under "rows". No beans field is declared, so JsonUtils does not wrap
 * resultData; rows is null when the reply leaves it out.
 */
public class Round4SListResponseModel extends ResponseBaseModel {

    private List<Round4SResponseModel> rows;

    public List<Round4SResponseModel> getRows() {
        return rows;
    }
}
