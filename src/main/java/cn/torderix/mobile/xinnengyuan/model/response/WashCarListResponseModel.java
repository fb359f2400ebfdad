/*
 * Response body that holds a list of WashCarResponseModel entries, plus the common part inherited
 * from ResponseBaseModel.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

public class WashCarListResponseModel extends ResponseBaseModel {
    private List<WashCarResponseModel> beans;

    public List<WashCarResponseModel> getBeans() {
        return beans;
    }

    public void setBeans(List<WashCarResponseModel> beans) {
        this.beans = beans;
    }


}
