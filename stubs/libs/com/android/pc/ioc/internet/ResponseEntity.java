/* Stand-in for the IOC framework's ResponseEntity: the outcome of one HTTP request. Status 0
 * means HTTP 2xx with the body read; otherwise it is the HTTP code, or -1 when the request
 * failed. The key is the config's key when the request was sent. */
package com.android.pc.ioc.internet;

public class ResponseEntity {
	private final int status;
	private final int key;
	private final String content;
	private final InternetConfig config;

	ResponseEntity(int status, int key, String content, InternetConfig config) {
		this.status = status;
		this.key = key;
		this.content = content;
		this.config = config;
	}

	public int getStatus() {
		return status;
	}

	public int getKey() {
		return key;
	}

	/** the body decoded with the config's charset; null unless the status is 0 */
	public String getContentAsString() {
		return content;
	}

	/** the config the request was made with */
	public InternetConfig getConfig() {
		return config;
	}
}
