package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

/**
 * Page of score records under "rows". No beans field is declared, so JsonUtils does not wrap
 * resultData; rows is null when the reply leaves it out.
 */
public class ScoreListResponseModel extends ResponseBaseModel {

    private List<ScoreResponseModel> rows;

    public List<ScoreResponseModel> getRows() {
        return rows;
    }
}
