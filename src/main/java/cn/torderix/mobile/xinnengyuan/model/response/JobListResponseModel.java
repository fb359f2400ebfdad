/*
 * Response body that holds a list of JobResponseModel entries, plus the common part inherited from
 * ResponseBaseModel.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

public class JobListResponseModel extends ResponseBaseModel {

    private List<JobResponseModel> beans;

    public List<JobResponseModel> getBeans() {
        return beans;
    }

    public void setBeans(List<JobResponseModel> beans) {
        this.beans = beans;
    }
}
