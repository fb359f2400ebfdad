package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * The user's score, kept as text.
 */
public class ScoreInfoResponseModel extends ResponseBaseModel {

	private String score;

	public String getScore() {
		return score;
	}
}
