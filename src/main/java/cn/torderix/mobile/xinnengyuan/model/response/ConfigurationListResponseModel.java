/*
 * Response body that holds a list of ConfigurationResponseModel entries, plus the common part
 * inherited from ResponseBaseModel.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

public class ConfigurationListResponseModel extends ResponseBaseModel {

    private List<ConfigurationResponseModel> beans;

    public List<ConfigurationResponseModel> getBeans() {
        return beans;
    }

    public void setBeans(List<ConfigurationResponseModel> beans) {
        this.beans = beans;
    }
}
