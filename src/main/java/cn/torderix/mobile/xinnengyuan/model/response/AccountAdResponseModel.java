/*
 * Response body that carries a list of account banner ad beans, plus the common status part
 * inherited from ResponseBaseModel.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import cn.torderix.mobile.xinnengyuan.model.AccountAdBannerBean;

import java.util.List;

public class AccountAdResponseModel extends ResponseBaseModel {
    private List<AccountAdBannerBean> beans;

    public List<AccountAdBannerBean> getBeans() {
        return beans;
    }

    public void setBeans(List<AccountAdBannerBean> beans) {
        this.beans = beans;
    }
}
