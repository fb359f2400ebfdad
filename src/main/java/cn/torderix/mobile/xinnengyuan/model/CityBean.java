package cn.torderix.mobile.xinnengyuan.model;

/**
 * One row of the local city table. The ids are ints; a missing parent reads 0.
 */
public class CityBean {

    private int id;
    private String name;
    private String code; // stays null where it is never set, e.g. in getProvinceByCity results
    private String pinyin;
    private int parentid;
    private String parentName;
    /**
     * The grandparent fields are filled only by CityHelper.getProvinceByCity. Their accessors are
     * spelled getgParentId and getgParentName, with a lower-case g.
     */
    private int gParentId;
    private String gParentName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getgParentId() {
        return gParentId;
    }

    public void setgParentId(int gParentId) {
        this.gParentId = gParentId;
    }

    public String getgParentName() {
        return gParentName;
    }

    public void setgParentName(String gParentName) {
        this.gParentName = gParentName;
    }
}
