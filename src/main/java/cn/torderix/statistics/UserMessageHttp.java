/*
 * Builds and uploads the usage statistics that UserMessageManagerImpl stores in
 * ALSDataPreferences. isLink picks one of two parallel key sets, the link set or the plain set,
 * for both the upload flag and the stored JSON. An upload runs only while that flag is false, as
 * initAppTime leaves it. makeBody reads the stored online record and operation array, folds nested
 * type-2 function records into their containing record, and adds user, company and device fields.
 * The synchronous path clears the stored data after a non-null response; the asynchronous path
 * leaves it in place.
 */
package cn.torderix.statistics;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.zhttp.HttpPostUtils;
import cn.torderix.statistics.model.UserMessageBean;
import cn.torderix.statistics.model.UserMessageHttpBean;

import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UserMessageHttp {
	//数据中存放数据
		private ALSDataPreferences dp;
		private boolean isLink; // 是链上线是true 不是链上线是false
		private String url; // 服务器地址
		private String code; // 加密的密钥
		private String username;
		private String companyCode; // 公司的查询密码
		private Context context;

		public UserMessageHttp(Context context, boolean isLink, String url,
				String code,String username,String companyCode) {
			this.dp = ALSDataPreferences.getInstance(context);
			this.isLink = isLink;
			this.url = url + "?1=1";
			this.code = code;
			this.context = context;
			this.companyCode = companyCode;
			this.username = username;
		}

		/**
		 * 获取用户上线信息是否存在,true:上线信息不存在,无需再传信息; false:存在,需要上传信息
		 * 
		 * @return
		 */
		public boolean isUploadMessageExit() {
			if (isLink) {
				return dp.getBoolean(Constants.UPLOAD_MESSAGE_LINK, true);
			} else {
				return dp.getBoolean(Constants.UPLOAD_MESSAGE, true);
			}
		}

		/**
		 * 异步请求
		 */
		public void uploadUserMessageAsync() {
			boolean upload_state = isUploadMessageExit();
			if (!upload_state) {
				LinkedHashMap<String, String> params = parseParams();
				InternetConfig config = new InternetConfig();
				config.setCharset("utf-8");
				FastHttpHander.ajax(url, params, config, context);
			}
		}

		/**
		 * 同步发送用户上线信息,成功后清除本地缓存
		 */

		public void uploadUserMessageSync() {
			boolean upload_state = isLink ? dp.getBoolean(Constants.UPLOAD_MESSAGE_LINK, true)
					: dp.getBoolean(Constants.UPLOAD_MESSAGE, true);
			
			if (!upload_state) {

				UserMessageHttpBean body = makeBody();
				

				ResponseEntity re = HttpPostUtils.makeSyncPost(body,
						code);

				if (re != null) {
					String content = re
							.getContentAsString();
					// A non-null body counts as success; a new manager with the same isLink
					// empties that key set and sets its flag back to true, so the same records are
					// not sent again.
					if (content != null) {

						// 发送成功
						UserMessageManagerImpl mIUserManager = new UserMessageManagerImpl(
								context, isLink);
						mIUserManager.clearDataPrefernce();
						
					}

				}

			}

		}

		private UserMessageHttpBean makeBody() {
			UserMessageHttpBean body = new UserMessageHttpBean();
			List<UserMessageBean> userOperate = new ArrayList<UserMessageBean>();
			body.setUsername(username);
			body.setCompanyCode(companyCode);
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			body.setDeviceId(tm.getDeviceId());

			JsonElement el = null;
			Gson gs = new Gson();
			UserMessageBean online = null;
			JsonParser parser = new JsonParser();
			// State "1" marks link data and "0" plain data, matching the key set read in each
			// branch.
			if (isLink) {
				online = gs.fromJson(dp.getUserOnlineLink(),
						UserMessageBean.class);
				body.setState("1");
				el = parser.parse(dp.getUserOperateLink());
			} else {
				online = gs.fromJson(dp.getUserOnline(), UserMessageBean.class);
				body.setState("0");
				el = parser.parse(dp.getUserOperate());
			}

			// Only a JSON array contributes operation records; any other stored value leaves the
			// list empty.
			if (el.isJsonArray()) {
				JsonArray jsonArray = el.getAsJsonArray();
				//将数据中的数据添加到集合里
				for (JsonElement e : jsonArray) {
					UserMessageBean field = gs.fromJson(e,
							UserMessageBean.class);
					userOperate.add(field);
				}
			}

			//功能类型为2的记录若时间段包含在其他记录内,将其有效时间并入该记录并移除
			for(int i=0;i < userOperate.size();i++){
				UserMessageBean bean = userOperate.get(i);
				if(bean.getFunctionType() == 2){
					for(UserMessageBean temp:userOperate){
						try {
							if(Long.parseLong(bean.getStartTime()) > Long.parseLong(temp.getStartTime())
									&&Long.parseLong(bean.getEndTime()) < Long.parseLong(temp.getEndTime())){
								
								temp.setEffectTime(""+
										(Long.parseLong(temp.getEffectTime())+
												Long.parseLong(bean.getEffectTime())));
								
								userOperate.remove(bean);
								i--;
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			body.setUserOnline(online);
			body.setUserOperate(userOperate);

			return body;
		}

		private LinkedHashMap<String, String> parseParams() {

			UserMessageHttpBean body = makeBody();

			return HttpPostUtils.parseParams(body, code);
		}
}
