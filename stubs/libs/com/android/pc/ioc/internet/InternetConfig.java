/* Stand-in for the IOC framework's InternetConfig: the settings of one HTTP request (charset,
 * the key that comes back in the ResponseEntity, a message for the caller, whether the caller
 * encrypted the body, a web content type for the POST body, timeout). */
package com.android.pc.ioc.internet;

public class InternetConfig {
	private String charset = "utf-8";
	private int key = 0;
	private Object message;
	private boolean encrypt = false;
	private String content_type_web;
	private int timeout = 15000;

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public Object getMessage() {
		return message;
	}

	public void setMessage(Object message) {
		this.message = message;
	}

	public boolean isEncrypt() {
		return encrypt;
	}

	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	public String getContent_type_web() {
		return content_type_web;
	}

	/** With a content type (e.g. "application/json") a POST sends the param value as the body. */
	public void setContent_type_web(String content_type_web) {
		this.content_type_web = content_type_web;
	}

	public int getTimeout() {
		return timeout;
	}

	/** connect and read timeout in milliseconds */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
