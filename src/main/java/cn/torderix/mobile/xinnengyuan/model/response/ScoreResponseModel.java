/*
 * One score record from the rows of a ScoreListResponseModel page; with no setters, its four text
 * values come only from the parsed reply.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One score record; every value is text.
 */
public class ScoreResponseModel extends ResponseBaseModel {

	private String type;
	private String score;
	private String description;
	private String createdTime;

	public String getType() {
		return type;
	}

	public String getScore() {
		return score;
	}

	public String getDescription() {
		return description;
	}

	public String getCreatedTime() {
		return createdTime;
	}
}
