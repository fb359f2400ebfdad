package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One splash advert.
 */
public class SplashAdResponseModel extends ResponseBaseModel {

	/**
	 * May hold two addresses as "a;b"; SplashActivity then uses the part after the ";".
	 */
	private String pictureUrl;

	public String getPictureUrl() {
		return pictureUrl;
	}
}
