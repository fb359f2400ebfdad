/* Stand-in for the IOC framework's FastHttp: synchronous HTTP over HttpURLConnection. post sends
 * the params as a form (or, with the config's content_type_web, the param value as the body);
 * get appends them to the URL. It never throws and never returns null: a failure gives status -1.
 * FastHttpHander runs the same requests in the background. */
package com.android.pc.ioc.internet;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class FastHttp {

	public static ResponseEntity post(String url, Map<String, String> params, InternetConfig config) {
		return prepare("POST", url, params, null, config).execute();
	}

	public static ResponseEntity get(String url, Map<String, String> params, InternetConfig config) {
		return prepare("GET", url, params, null, config).execute();
	}

	/**
	 * Takes the request and the config's settings as they are now (a null config is the default
	 * one); the returned call does the network work when executed. With files the POST is
	 * multipart.
	 */
	static Call prepare(String method, String url, Map<String, String> params, Map<String, File> files,
			InternetConfig config) {
		return new Call(method, url, params, files, config == null ? new InternetConfig() : config);
	}

	static final class Call {
		private final String method;
		private final String url;
		private final Map<String, String> params;
		private final Map<String, File> files;
		private final InternetConfig config;
		private final int key;
		private final String charset;
		private final String contentType;
		private final int timeout;

		private Call(String method, String url, Map<String, String> params, Map<String, File> files,
				InternetConfig config) {
			this.method = method;
			this.url = url;
			this.params = params == null ? new LinkedHashMap<String, String>()
					: new LinkedHashMap<String, String>(params);
			this.files = files == null ? null : new LinkedHashMap<String, File>(files);
			this.config = config;
			this.key = config.getKey();
			this.charset = config.getCharset();
			this.contentType = config.getContent_type_web();
			this.timeout = config.getTimeout();
		}

		ResponseEntity execute() {
			HttpURLConnection conn = null;
			try {
				String target = url;
				String type = null;
				byte[] body = null;
				if ("GET".equals(method)) {
					String query = formBody();
					if (query.length() > 0) {
						target = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
					}
				} else if (files != null) {
					String boundary = "----FastHttp" + UUID.randomUUID().toString().replace("-", "");
					type = "multipart/form-data; boundary=" + boundary;
					body = multipartBody(boundary);
				} else if (contentType != null) {
					type = contentType + "; charset=" + charset;
					body = webBody().getBytes(charset);
				} else {
					type = "application/x-www-form-urlencoded; charset=" + charset;
					body = formBody().getBytes(charset);
				}

				conn = (HttpURLConnection) new URL(target).openConnection();
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				conn.setRequestMethod(method);
				conn.setUseCaches(false);
				if (body != null) {
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", type);
					conn.setFixedLengthStreamingMode(body.length);
					OutputStream out = conn.getOutputStream();
					out.write(body);
					out.close();
				}

				int code = conn.getResponseCode();
				if (code < 200 || code > 299) {
					return new ResponseEntity(code, key, null, config);
				}
				InputStream in = conn.getInputStream();
				try {
					return new ResponseEntity(0, key, new String(in.readAllBytes(), charset), config);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				System.err.println("FastHttp " + method + " " + url + " failed: " + e);
				return new ResponseEntity(-1, key, null, config);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		/** k=v&... URL-encoded in the charset */
		private String formBody() throws IOException {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
						.append(URLEncoder.encode(value(e.getValue()), charset));
			}
			return sb.toString();
		}

		/** the single param's value as it is; several params as a JSON object */
		private String webBody() {
			if (params.size() == 1) {
				return value(params.values().iterator().next());
			}
			JsonObject o = new JsonObject();
			for (Map.Entry<String, String> e : params.entrySet()) {
				o.addProperty(e.getKey(), e.getValue());
			}
			return o.toString();
		}

		/** one text part per param, then one part per file named by its map key */
		private byte[] multipartBody(String boundary) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (Map.Entry<String, String> e : params.entrySet()) {
				out.write(("--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n"
						+ "Content-Type: text/plain; charset=" + charset + "\r\n\r\n"
						+ value(e.getValue()) + "\r\n").getBytes(charset));
			}
			for (Map.Entry<String, File> e : files.entrySet()) {
				File file = e.getValue();
				out.write(("--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
						+ file.getName() + "\"\r\n"
						+ "Content-Type: application/octet-stream\r\n\r\n").getBytes(charset));
				InputStream in = new FileInputStream(file);
				try {
					out.write(in.readAllBytes());
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes(charset));
			}
			out.write(("--" + boundary + "--\r\n").getBytes(charset));
			return out.toByteArray();
		}

		private static String value(String v) {
			return v == null ? "" : v;
		}
	}
}
