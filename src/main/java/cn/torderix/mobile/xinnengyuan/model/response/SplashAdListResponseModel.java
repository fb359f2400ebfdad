/*
 * Response body that holds a list of SplashAdResponseModel entries, plus the common part inherited
 * from ResponseBaseModel.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

public class SplashAdListResponseModel extends ResponseBaseModel {
    private List<SplashAdResponseModel> beans;

    public List<SplashAdResponseModel> getBeans() {
        return beans;
    }

    public void setBeans(List<SplashAdResponseModel> beans) {
        this.beans = beans;
    }
}
