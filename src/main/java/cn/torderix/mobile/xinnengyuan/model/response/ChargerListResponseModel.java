package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

/**
 * Page of charging points under "rows". No beans field is declared, so JsonUtils does not wrap
 * resultData; rows is null when the reply leaves it out.
 */
public class ChargerListResponseModel extends ResponseBaseModel {

    private List<ChargerResponseModel> rows;

    public List<ChargerResponseModel> getRows() {
        return rows;
    }
}
