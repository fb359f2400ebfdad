/*
 * Response body that holds a list of MenuBean entries.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import cn.torderix.mobile.xinnengyuan.model.MenuBean;

import java.util.List;

public class OtherAppResponseModel extends ResponseBaseModel {
    private List<MenuBean> beans;

    /**
     * The accessor pair is named getBean and setBean while the field is beans, so JavaBeans-style
     * tools see the property as bean.
     */
    public List<MenuBean> getBean() {
        return beans;
    }

    public void setBean(List<MenuBean> bean) {
        this.beans = bean;
    }
}
