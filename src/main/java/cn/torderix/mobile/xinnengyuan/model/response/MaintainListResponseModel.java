package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

/**
 * Page of maintenance records under "rows". No beans field is declared, so JsonUtils does not wrap
 * resultData; rows is null when the reply leaves it out.
 */
public class MaintainListResponseModel extends ResponseBaseModel {

    private List<MaintainHistoryResponseModel> rows;

    public List<MaintainHistoryResponseModel> getRows() {
        return rows;
    }
}
