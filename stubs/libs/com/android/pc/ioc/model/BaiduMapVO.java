/* Stand-in for the IOC framework's BaiduMapVO: the outcome of a Handler_BaiDuMap call, a flag
 * (0 default, 1 started, other values an error) and a message. */
package com.android.pc.ioc.model;

public class BaiduMapVO {
	private int bdFlag;
	private String bdMessage;

	public void setBdFlag(int bdFlag) {
		this.bdFlag = bdFlag;
	}

	public void setBdMessage(String bdMessage) {
		this.bdMessage = bdMessage;
	}
}
