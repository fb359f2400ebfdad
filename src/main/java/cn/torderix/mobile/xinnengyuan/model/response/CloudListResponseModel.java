package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

/**
 * Page of cloud voice notes under "rows". No beans field is declared, so JsonUtils does not wrap
 * resultData; rows is null when the reply leaves it out.
 */
public class CloudListResponseModel extends ResponseBaseModel {

    private List<CloudResponseModel> rows;

    public List<CloudResponseModel> getRows() {
        return rows;
    }
}
