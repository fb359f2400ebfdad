/*
 * Serialises objects with Gson and turns server response JSON into ResponseModel subclasses named
 * by their fully qualified class name. Each parser takes the "body" node, which the InternetConfig
 * overload first decrypts when encryption is on. A body that is not an array is mapped to
 * ResponseCommonModel as shared status data; then "resultData" is extracted and deserialised into
 * the named class, wrapped as {beans: ...} when needed. Any failure is logged and yields null, so
 * callers must check the result.
 */
package cn.torderix.mobile.xinnengyuan.utils;

import cn.torderix.mobile.xinnengyuan.model.response.ResponseCommonModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResponseModel;

import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.util.GsonHelper;
import com.google.gson.Gson;

import java.lang.reflect.Field;

/**
 * json解析工具类
 */
public class JsonUtils {
	private static final String RESULTDATA = "resultData";
	
	private static final String BODY = "body";
	private static final String BEANS = "beans";


	// 将对象转换成json字符串
	public static String parseJson(Object bean) {
		Gson gs = new Gson();
		String json = gs.toJson(bean);
		return json;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends ResponseModel> getResponseClass(
			String className) throws Exception {
		// An unknown name throws ClassNotFoundException here. A class that exists but is not a
		// ResponseModel passes the unchecked cast and fails only when the parsed object is
		// assigned to rm; either way the outer catch turns it into null.
		Class<? extends ResponseModel> responseClass = (Class<? extends ResponseModel>) Class
				.forName(className);
		return responseClass;
	}

	/**
	 * 解析一个json对象，并转换成model对象
	 * 
	 * @param data
	 * @param className
	 *            要转换成的类名
	 * @return Eg:ResponseModel
	 */
	public static ResponseModel parseResponseDataJson(String data,
			String className) {
		System.out.println(data);
		ResponseModel rm = null;
		try {
			if (!ExampleUtil.isEmpty(data)) {
			    ResponseCommonModel common = null;
			    String dataFormat = GsonHelper.getJsonFromString(data, BODY);
			    // A null body is treated as an absent payload, so the method returns null without
			    // attempting resultData.
			    if(dataFormat == null) {
			        rm = null;
			    } else {
			        // 这里有可能是集合
                    try {
                        // The array check looks at the original data. Errors while building the
                        // status object are swallowed here so that resultData is still parsed.
                        if (!GsonHelper.isArrayNode(data, BODY)) { // 不是集合
                            common = new Gson().fromJson(dataFormat,
                                ResponseCommonModel.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // resultData,需要转换的真正对象
                    dataFormat = GsonHelper.getJsonFromString(dataFormat, RESULTDATA);
                    Class<? extends ResponseModel> clz = getResponseClass(className);
                    // hasField only sees fields the class itself declares and ignores case, so a
                    // beans field inherited from a superclass does not trigger the wrap.
                    if(hasField(clz, BEANS)) {
                        // Wrapping lets a bare resultData such as [{..},{..}] fill the class's
                        // beans field: it becomes {beans:[{..},{..}]}.
                        dataFormat = "{" + BEANS + ":" + dataFormat + "}";
                    }
                    rm = new Gson().fromJson(dataFormat, clz);
                    // The status is attached only when the body was an object and mapped without
                    // error.
                    if(common != null) {
                        rm.setResonseCommon(common);
                    }
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rm;
	}
	
	
	/**
	 * 解析一个json对象，并转换成model对象
	 * 
	 * @param data
	 * @param config
	 *            加密时先解密body
	 * @param className
	 *            要转换成的类名
	 * @return Eg:ResponseModel
	 */
	@SuppressWarnings("unchecked")
    public static ResponseModel parseResponseDataJson(String data, InternetConfig config,
			String className) {
		ResponseModel rm = null;
		try {
			if (!ExampleUtil.isEmpty(data)) {
                ResponseCommonModel common = null;
                // 这里有可能是集合
                String dataFormat;
                // In encrypted mode the body is read as a string node and decrypted. If DecryptAES
                // fails it returns null, which takes the null-body branch.
                if(config != null && config.isEncrypt()) {
                    dataFormat = XNYEncryptUtil.DecryptAES(GsonHelper.getStringNode(data, BODY));
                } else {
                    dataFormat = GsonHelper.getJsonFromString(data, BODY);
                }
                if(dataFormat == null) {
                    rm = null;
                } else {
                    try {
                        // This still inspects the body in the raw data, which in encrypted mode is
                        // the encrypted string node, not the decrypted content.
                        if (!GsonHelper.isArrayNode(data, BODY)) { // 不是集合
                            common = new Gson().fromJson(dataFormat,
                                ResponseCommonModel.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // resultData,需要转换的真正对象
                    dataFormat = GsonHelper.getJsonFromString(dataFormat, RESULTDATA);
                    Class<? extends ResponseModel> clz = getResponseClass(className);
                    if(hasField(clz, BEANS)) {
                        dataFormat = "{" + BEANS + ":" + dataFormat + "}";
                    }
                    rm = new Gson().fromJson(dataFormat, clz);
                    if(common != null) {
                        rm.setResonseCommon(common);
                    }
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rm;
	}
	
	// 判断类中是否声明了指定名称的字段（忽略大小写）
	private static boolean hasField(@SuppressWarnings("rawtypes") Class cla, String name) {
	    // getDeclaredFields excludes inherited fields, so only the class's own declarations are
	    // matched.
	    Field[] fields = cla.getDeclaredFields();
	    for(int i = 0; i < fields.length; i++) {
            if(fields[i].getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
	    return false;
	}

    /**
     * 解析一个数组对象，并转换成model对象
     * 
     * @param data
     * @param className
     *            要转换成的类名
     * @return Eg:ResponseModel
     */
    public static ResponseModel parseResponseArrayJson(String data,
                                                       String className) {
        ResponseModel rm = null;
        try {
            if (!ExampleUtil.isEmpty(data)) {
                ResponseCommonModel common = null;
                String dataFormat = GsonHelper.getJsonFromString(data, BODY);
                if (dataFormat == null) {
                    rm = null;
                } else {
                    // 这里有可能是集合
                    try {
                        if (!GsonHelper.isArrayNode(data, BODY)) { // 不是集合
                            common = new Gson().fromJson(dataFormat,
                                    ResponseCommonModel.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // resultData,集合
                    dataFormat = GsonHelper.getJsonFromString(dataFormat, RESULTDATA);
                    // Unlike the other parsers, this one wraps resultData whether or not the
                    // target class declares a beans field.
                    dataFormat = "{" + BEANS + ":" + dataFormat + "}";
                    Class<? extends ResponseModel> clz = getResponseClass(className);
                    rm = new Gson().fromJson(dataFormat, clz);
                    if (common != null) {
                        rm.setResonseCommon(common);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rm;
    }
    
}
