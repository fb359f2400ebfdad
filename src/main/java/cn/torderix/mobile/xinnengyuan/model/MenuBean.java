/*
 * A serializable description of one menu entry: its name, icon name, target package and class, web
 * address and type code, plus flags for default, added, installed and popup state. The type code
 * picks which of the target fields matters; the comments on those fields tie the package name to
 * app targets and the class name to a non-empty package name. The bean does no checking itself, so
 * callers must set a type from the TYPE_ constants and fill the matching fields. The added and
 * installed flags use the private YES and NO ints rather than booleans.
 */
package cn.torderix.mobile.xinnengyuan.model;

import java.io.Serializable;

public class MenuBean implements Serializable {
    /**
     * YES is 0 and NO is 1, so a caller testing the added or installed flags must compare against
     * these values and not treat any non-zero value as true.
     */
    private static final int YES = 0;
    private static final int NO = 1;
    public static final int POPUP_ABLE = 1; // 点击后是否允许弹出 Activity
    /**
     * Type codes run from 1 to 10, and no setter rejects a value outside that range.
     */
    public static final int TYPE_OTHER_APP = 1;// 其他
    public static final int TYPE_WEB = 2;
    public static final int TYPE_ACTIVITY = 3;
    public static final int TYPE_SYSTEM = 4;
    public static final int TYPE_ADD = 5; // 添加
    public static final int TYPE_DEFAULT_APP = 6; // 默认系统应用
    public static final int TYPE_EDRIVE = 7;
    public static final int TYPE_LUNTAI = 8;
    public static final int TYPE_MUSIC = 9; // 音乐
    public static final int TYPE_PHOTO = 10; // 相册

    private String id;
    private String name;// 名称
    private String drawable;// 图片名称
    private String packageName;// 应用包名，如果是跳转应用时有效，其格式形如"com.autonavi.xmgd.navigator"
    private String className; // 当应用包名不为空时此参数有效，表示应用包名下的类名
    private String url; // web 地址
    private String programUrl;
    private int type; // 应用类型
    private boolean isDefault; // 是否是默认的
    /**
     * Both flags start as NO, which is 1, so a freshly built bean reads as not added and not
     * installed until a setter changes it.
     */
    private int added = NO; // 是否已经添加
    private int installed = NO; // 是否已经安装
    private String useUrl;
    private String picUrl;
    /**
     * Popup starts at POPUP_ABLE, which is 1, so a new entry allows an Activity to pop up after a
     * click unless a setter changes it.
     */
    private int popup = POPUP_ABLE; // 点击之后是否允许弹出Activity
    private String clickTime;

    public MenuBean() {
    }

    /**
     * Only the name is set here, as a fixed prefix followed by i; for example, i = 3 gives the
     * prefix with "3" appended, and every other field keeps its default.
     */
    public MenuBean(int i) {
        name = "我的爱车" + i;
    }

    public int getAdded() {
        return added;
    }

    public void setAdded(int added) {
        this.added = added;
    }

    public int getInstalled() {
        return installed;
    }

    public void setInstalled(int installed) {
        this.installed = installed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDrawable() {
        return drawable;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    /**
     * The parameter is named downloadPath, but the value is stored in programUrl and read back
     * through getProgramUrl.
     */
    public void setProgramUrl(String downloadPath) {
        this.programUrl = downloadPath;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getUseUrl() {
        return useUrl;
    }

    public void setUseUrl(String useUrl) {
        this.useUrl = useUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPopup() {
        return popup;
    }

    public void setPopup(int popup) {
        this.popup = popup;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

}
