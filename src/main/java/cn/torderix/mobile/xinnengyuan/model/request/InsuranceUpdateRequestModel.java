package cn.torderix.mobile.xinnengyuan.model.request;

public class InsuranceUpdateRequestModel extends RequestCommonModel {

    private String name;
    private String items;
    private String date;
    private String dateEnd;

    /**
     * items is a comma-separated list of codes such as "1,3,4"; date and dateEnd are epoch
     * milliseconds as text.
     */
    public InsuranceUpdateRequestModel(String username, String name, String items, String date, String dateEnd,
            String companyCode) {
        this.username = username;
        this.name = name;
        this.items = items;
        this.date = date;
        this.dateEnd = dateEnd;
        this.companyCode = companyCode;
    }
}
