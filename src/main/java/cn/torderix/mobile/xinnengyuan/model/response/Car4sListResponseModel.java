/*
 * Response body that holds a list of Car4sResponseModel entries, plus the inherited common part
 * from ResponseBaseModel.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

public class Car4sListResponseModel extends ResponseBaseModel {

    private List<Car4sResponseModel> beans;

    public List<Car4sResponseModel> getBeans() {
        return beans;
    }

    public void setBeans(List<Car4sResponseModel> beans) {
        this.beans = beans;
    }
}
