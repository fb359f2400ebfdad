/*
 * Central entry point for HTTP calls. It wraps each request model into a form map under the key
 * "param" and hands it to FastHttp (blocking) or FastHttpHander (reporting to a Context or
 * Fragment). Every method uses a shared default config when the caller passes null. Each catches
 * any exception and prints it instead of letting it reach the caller, so the sync methods return
 * null on failure.
 */
package cn.torderix.mobile.xinnengyuan.zhttp;

import android.content.Context;
import android.support.v4.app.Fragment;

import cn.torderix.mobile.xinnengyuan.model.request.RequestBaseModel;
import cn.torderix.mobile.xinnengyuan.utils.XNYEncryptUtil;

import com.android.pc.ioc.internet.FastHttp;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class NetworkManager {
	/**
	 * Holder class: the JVM creates the instance the first time getInstance() reads this field,
	 * and class initialization runs only once.
	 */
	private static class NetworkManagerHandler {
		static NetworkManager networkManager = new NetworkManager();
	}

	public static NetworkManager getInstance() {
		return NetworkManagerHandler.networkManager;
	}

	/**
	 * Only stored and returned; the request methods use the Context passed to them instead of this
	 * field.
	 */
	private Context context;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	private InternetConfig defaultConfig;

	/**
	 * Only stored and read through the accessors shown here; no request method in this class
	 * checks it.
	 */
	private boolean isDemo = false;

	public boolean isDemo() {
		return isDemo;
	}

	/**
	 * 设置所有请求的管理方式true，表示调用测试用例
	 * 
	 * @param isDemo
	 */
	public void setDemo(boolean isDemo) {
		this.isDemo = isDemo;
	}

	/**
	 * Public, so besides the shared instance callers can create separate managers, each with its
	 * own default config and flags.
	 */
	public NetworkManager() {
		setDefaultHttpConfig();
	}

	private void setDefaultHttpConfig() {
		// Shared by every request made with a null config, so changes to this object affect all of
		// them.
		defaultConfig = new InternetConfig();
		defaultConfig.setCharset("utf-8");
		defaultConfig.setKey(0);
	}
	/**
	 * 同步post 请求
	 * @param url
	 * @param model
	 * @param config
	 */
	public ResponseEntity synchPostRequest(String url, RequestBaseModel model , InternetConfig config) {
        ResponseEntity responseEntity = null;
        try {
            // Here the model is serialized with Gson, while the other request methods send
            // model.toString(); the two can give different text for the same model.
            String requestBody = new Gson().toJson(model); // 对象转为json格式的字符串
      
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("param", requestBody);
            responseEntity = FastHttp.post(url, params, config == null ? defaultConfig : config);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
		return responseEntity;
	}
	
	
	/**
	 * 同步get 请求
	 * @param url
	 * @param model
	 * @param config
	 */

	public ResponseEntity synchGetRequest(String url, RequestBaseModel model , InternetConfig config) {
        ResponseEntity responseEntity = null;
        try {
        	 String queryUrl = url + "?1=1";
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("param", model.toString());
            responseEntity = FastHttp.get(queryUrl, params, config == null ? defaultConfig : config);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
		return responseEntity;
	}
	
	/**
	 * 异步post 请求
	 * @param url
	 * @param model
	 * @param config
	 */
	public void asyncPostRequest(String url, RequestBaseModel model, final InternetConfig config, Context context) {
        try {
            // The caller's model is changed in place: its body is replaced by the JSON of the
            // AES-encrypted body, so the same model should not be passed again expecting
            // plaintext.
            if (config != null && config.isEncrypt()) {
            	
            	// 对body部分加密
                model.setBody(new Gson().toJson(XNYEncryptUtil.encryptAES(model.getBody())));
                
            }
            
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("param", model.toString());
            
            FastHttpHander.ajax(url, params, config == null ? defaultConfig : config, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Works like asyncPostRequest but reports to a Fragment and never encrypts the body, even when
	 * config.isEncrypt() is true.
	 */
	public void asyncPostFragmentRequest(String url, RequestBaseModel model, final InternetConfig config, Fragment fragment) {
        try {
            
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("param", model.toString());
            FastHttpHander.ajax(url, params, config == null ? defaultConfig : config, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	
	/**
	 * 异步get 请求
	 * @param url
	 * @param model
	 * @param config
	 */
	public void asyncGetRequest(String url, RequestBaseModel model, final InternetConfig config, Context context) {
        try {
        	String queryUrl = url + "?1=1";
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("param", model.toString());
            
            FastHttpHander.ajaxGet(queryUrl, params, config == null ? defaultConfig : config, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	
	/**
	 * 异步表单请求
	 * @param url
	 * @param username
	 * @param files
	 * @param config
	 */
	public void asyncFormRequest(String url, String username,  HashMap<String, File> files, final InternetConfig config, Context context) {
        try {
      
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // Only the username is sent as a form field; the files map goes separately to
            // ajaxForm, and no model is involved.
            params.put("username", username);
            
            FastHttpHander.ajaxForm(url, params, files, config == null ? defaultConfig : config, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	
}
