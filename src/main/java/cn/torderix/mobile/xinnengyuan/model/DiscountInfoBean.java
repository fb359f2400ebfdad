/*
 * A plain holder that pairs a clock value with a discount value, both kept as unparsed strings and
 * read or written only through getters and setters.
 */
package cn.torderix.mobile.xinnengyuan.model;

public class DiscountInfoBean {
    private String clock;
    private String discount;

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

}
