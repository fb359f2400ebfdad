/*
 * Records usage statistics in ALSDataPreferences under one of two key sets chosen by isLink.
 * saveOrUpdateBean rewrites a single online record holding the app's start, end and effect times.
 * Operation records are appended to a stored JSON array: function records built across
 * onFunctionCreate, Resume, Pause and Destory, and immediate records for other apps and
 * advertisements. initAppTime starts the online record and sets the upload flag false, which lets
 * UserMessageHttp upload; clearDataPrefernce empties both stored strings and sets the flag back to
 * true.
 */
package cn.torderix.statistics;

import android.content.Context;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.statistics.model.UserMessageBean;

import com.android.pc.ioc.util.DateUtils;

public class UserMessageManagerImpl implements IUserMessageManager {
	private boolean isLink; // 是链上线是true 不是链上线是false
	private Context context;
	/**
	 * The function record being timed, set by onFunctionCreate; pause and destroy read it, so they
	 * need a create first.
	 */
	private UserMessageBean bean;
	/**
	 * Millisecond time of the last onFunctionResume, reset to 0 after each pause.
	 */
	private long resumeTime = 0;

	public UserMessageManagerImpl(Context context, boolean isLink) {
		this.context = context;
		this.isLink = isLink;
	}

	@Override
	public UserMessageBean initAppTime() {
		UserMessageBean bean = new UserMessageBean();
		saveOrUpdateBean(bean, 0);
		if (isLink) {
			ALSDataPreferences.getInstance(context).setBoolean(
					Constants.UPLOAD_MESSAGE_LINK, false);
		} else {
			ALSDataPreferences.getInstance(context).setBoolean(Constants.UPLOAD_MESSAGE, false);
		}
		return bean;
	}
	

	/**
	 * @param bean
	 * @param type  0:初始化时间 1:单机结束 2:resume结束 3:关闭
	 */
	@Override
	public void saveOrUpdateBean(UserMessageBean bean, int type) {
		// Times are compared with Long.parseLong, so the current time and stored times must be
		// numeric strings in the format DateUtils produces.
		String currentDate = DateUtils.getCurrentSystemData();

		switch (type) {
		// Type 1 only moves the end time forward and never changes effect time.
		case 1: // 单机应用结束
			if (bean.getStartTime() != null) {
				if (bean.getEndTime() != null) {
					if (Long.parseLong(currentDate) > Long.parseLong(bean
							.getEndTime())) { // 防止后台程序执行时时间出错时不改变
						bean.setEndTime(currentDate);
					}
				} else {
					bean.setEndTime(currentDate);
					// effect 有效时间不管是第一次还是第三次都不该动
				}
			}
			break;
		// Effect time grows by the time since the last end, or since start on the first call.
		// Start 1000 and now 1500 give effect 500 and end 1500; a later call at 1800 gives effect
		// 800. A current time not after start changes nothing; one not after end still resets end
		// to now without adding effect.
		case 2: // 第一次应用结束或者切换到后台效果截止
			if (bean.getStartTime() != null) {
				// 如果当前时间小于开始时间说明时间设置有问题，重置时间还是使用之前的时间
				if (Long.parseLong(currentDate) > Long.parseLong(bean.getStartTime())) {
					if (bean.getEndTime() != null) {
						// 防止后台程序执行时时间出错时不改变
						if (Long.parseLong(currentDate) > Long.parseLong(bean
								.getEndTime())) {
							if (bean.getEffectTime() != null) {
								// 除了应用结束，其他结束时间都是end- end 才是这一次的有效时间
								bean.setEffectTime(String.valueOf(Long
										.parseLong(bean.getEffectTime())
										+ Long.parseLong(currentDate)
										- Long.parseLong(bean.getEndTime())));
							} else {
								bean.setEffectTime(String.valueOf(Long
										.parseLong(currentDate)
										- Long.parseLong(bean.getEndTime())));
							}

						}
					} else {
						bean.setEffectTime(String.valueOf(Long
								.parseLong(currentDate)
								- Long.parseLong(bean.getStartTime())));
					}
					bean.setEndTime(currentDate);
				}
			}

			break;
		case 3:
			// 同样是后台更新数据
			if (bean.getEndTime() != null) {
				if (Long.parseLong(currentDate) > Long.parseLong(bean
						.getEndTime())) {
					// 除了应用结束，其他结束时间都是end- end 才是这一次的有效时间
					bean.setEffectTime(String.valueOf((bean.getEffectTime() == null ? 0
							: Long.parseLong(bean.getEffectTime()))
							+ Long.parseLong(currentDate)
							- Long.parseLong(bean.getEndTime())));
					bean.setEndTime(currentDate);
				}
			} else {
				bean.setEndTime(currentDate);
				bean.setEffectTime(String.valueOf(Long.parseLong(currentDate)
						- Long.parseLong(bean.getStartTime())));
			}
			break;
		default: // 初始化开始时间
			bean.setStartTime(currentDate);
			break;
		}
		// Every type, even when nothing changed, overwrites the single stored online record.
		saveUserOnline(bean);

	}

	/**
	 * 功能描述：清除数据缓存
	 */
	@Override
	public void clearDataPrefernce() {
		ALSDataPreferences dp = ALSDataPreferences.getInstance(context);

		if (dp != null) {

			if (isLink) {
				dp.setUserOnlineLink("");
				dp.setUserOperateLink("");
				dp.setBoolean(Constants.UPLOAD_MESSAGE_LINK, true);
			} else {

				dp.setUserOnline("");
				dp.setUserOperate("");
				dp.setBoolean(Constants.UPLOAD_MESSAGE, true);

			}
		}

	}

	/**
	 * 保存用户上线信息
	 * 
	 * @param bean
	 */
	private void saveUserOnline(UserMessageBean bean) {
		ALSDataPreferences dp = ALSDataPreferences.getInstance(context);
		String json = JsonUtils.parseJson(bean);

		if (isLink) {
			dp.setUserOnlineLink(json);
		} else {
			dp.setUserOnline(json);
		}

	}

	/**
	 * 添加用户操作信息,暂时只存本地一段json
	 * 
	 * @param bean
	 */
	private void addUserOperate(UserMessageBean bean) {
		ALSDataPreferences dp = ALSDataPreferences.getInstance(context);
		String json = null;
		if (isLink) {

			json = dp.getUserOperateLink();
			json = parseJsonStr(json, bean);
			dp.setUserOperateLink(json);
		} else {
			json = dp.getUserOperate();
			json = parseJsonStr(json, bean);
			dp.setUserOperate(json);
		}
	}

	/**
	 * json must be empty or array text ending in ']': "[A]" plus B becomes "[A,B]" by dropping the
	 * last character and appending.
	 */
	private String parseJsonStr(String json, UserMessageBean bean) {
		if ("".equals(json)) {
			json = "[" + JsonUtils.parseJson(bean) + "]";
		} else {
			json = json.substring(0, json.length() - 1) + ","
					+ JsonUtils.parseJson(bean) + "]";
		}
		return json;
	}

	/**
	 * 功能描述：功能打开，主要获取功能的名称和打开功能的时间 参数说明：title_name 功能的名称 f_type 功能类型
	 */
	@Override
	public void onFunctionCreate(String title_name, int f_type) {
		bean = new UserMessageBean();
		bean.setStartTime(System.currentTimeMillis() + "");
		bean.setType("6");
		bean.setFunctionType(f_type);
		bean.setName(title_name);
		bean.setEffectTime("0");
	}

	/**
	 * 功能描述：功能恢复，主要是针对界面一回到功能界面的时间统计
	 */
	@Override
	public void onFunctionResume() {
		resumeTime = System.currentTimeMillis();
	}

	/**
	 * 功能描述：功能停止，主要是在用户将功能切换到后台的时间计算
	 */
	@Override
	public void onFunctionPause() {
		// 累加本次从resume到pause的有效时间
		long effectTime = Long.parseLong(bean.getEffectTime());
		// Adds the span since the last resume, so resume must run after create and again after
		// each pause for the sum to be right.
		effectTime += System.currentTimeMillis() - resumeTime;
		bean.setEffectTime(effectTime + "");
		resumeTime = 0;
	}

	/**
	 * 功能描述：功能销毁，记录结束时间并保存操作信息
	 */
	@Override
	public void onFunctionDestory() {
		bean.setEndTime(System.currentTimeMillis() + "");
		addUserOperate(bean);
	}

	@Override
	public UserMessageBean pushOtherApp(String appName) {
		// Type "4" and "5" records carry only a start time and a name, and they are appended at
		// once.
		UserMessageBean userBean = creatUserMessageBean(appName, "4");
		addUserOperate(userBean);
		return userBean;
	}

	@Override
	public UserMessageBean pushAdvertise(String adId) {
		UserMessageBean userBean = creatUserMessageBean(adId, "5");
		addUserOperate(userBean);
		return userBean;
	}

	private UserMessageBean creatUserMessageBean(String name, String Type) {

		UserMessageBean userBean = new UserMessageBean();
		userBean.setStartTime(System.currentTimeMillis() + "");
		userBean.setType(Type);
		userBean.setName(name);
		return userBean;
	}

	public boolean isLink() {
		return isLink;
	}

	public void setLink(boolean isLink) {
		this.isLink = isLink;
	}

}
