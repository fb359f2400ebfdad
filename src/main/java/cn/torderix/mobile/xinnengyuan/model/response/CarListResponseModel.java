/*
 * Response body that holds a list of CarResponseModel entries, plus the common part inherited from
 * ResponseBaseModel.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

public class CarListResponseModel extends ResponseBaseModel {
    private List<CarResponseModel> beans;

    public List<CarResponseModel> getBeans() {
        return beans;
    }

    public void setBeans(List<CarResponseModel> beans) {
        this.beans = beans;
    }
}
