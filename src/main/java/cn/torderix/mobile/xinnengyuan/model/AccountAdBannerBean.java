package cn.torderix.mobile.xinnengyuan.model;

/**
 * One banner advert on the home screen; every value is text and null until set.
 */
public class AccountAdBannerBean {

    private String id;
    /**
     * "1" is a picture advert opened as a web page; any other value is played as a video.
     * MainMenuActivity calls equals on it, so it must not be null.
     */
    private String adType;
    /**
     * Spelled pciture, so the reply must use that key too.
     */
    private String pciture;
    private String url; // click target; null or "" makes the click do nothing

    public String getId() {
        return id;
    }

    public String getAdType() {
        return adType;
    }

    public String getPciture() {
        return pciture;
    }

    public String getUrl() {
        return url;
    }
}
