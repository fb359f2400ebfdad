/*
 * Returns a new request entry on each call: a demo or a real implementation, chosen by the network
 * manager's isDemo flag.
 */
package cn.torderix.mobile.xinnengyuan.zhttp;

public class ServiceFactory {
	static RequestEntryIF demoUser;
	static RequestEntryIF realUser;
	static NetworkManager manager = NetworkManager.getInstance();

	public static RequestEntryIF getRequestEntry() {
		if (manager.isDemo()) {
			return new DemoUserRequestEntry();
		} else {
			return new RealUserRequestEntry();
		}
	}
}
