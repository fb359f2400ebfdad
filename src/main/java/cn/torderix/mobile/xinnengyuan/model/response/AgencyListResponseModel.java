/*
 * Response body that holds a list of AgencyResponseModel entries, plus the common part inherited
 * from ResponseBaseModel.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

public class AgencyListResponseModel extends ResponseBaseModel {
    private List<AgencyResponseModel> beans;

    public List<AgencyResponseModel> getBeans() {
        return beans;
    }

    public void setBeans(List<AgencyResponseModel> beans) {
        this.beans = beans;
    }


}
