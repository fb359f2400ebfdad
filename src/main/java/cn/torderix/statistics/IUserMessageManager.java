/*
 * Contract for recording app usage statistics: a session record, timing of each opened function,
 * one-off records for other apps and advertisements, and clearing what is stored.
 */
package cn.torderix.statistics;

import cn.torderix.statistics.model.UserMessageBean;

public abstract interface IUserMessageManager {
	public abstract UserMessageBean initAppTime();
	
	public abstract void saveOrUpdateBean(UserMessageBean bean, int type);
	
	public abstract void clearDataPrefernce();

	public abstract void onFunctionCreate(String title_name, int f_type);

	public abstract void onFunctionResume();

	public abstract void onFunctionPause();

	public abstract void onFunctionDestory();

	public abstract UserMessageBean pushOtherApp(String appName);

	public abstract UserMessageBean pushAdvertise(String adId);
}
