package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One cloud voice note. It is also the row type of CloudSoundHelper, which stores only id and
 * fileUrl.
 */
public class CloudResponseModel extends ResponseBaseModel {

	private String id;
	private String upTime;
	private String downUrl;
	/**
	 * Local path of the downloaded file; not part of the reply.
	 */
	private String fileUrl;
	/**
	 * Local state only: true while this note is playing.
	 */
	private boolean playing;
	/**
	 * Local state only: true once the file is on the device.
	 */
	private boolean downLoad;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUpTime() {
		return upTime;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isDownLoad() {
		return downLoad;
	}

	public void setDownLoad(boolean downLoad) {
		this.downLoad = downLoad;
	}
}
