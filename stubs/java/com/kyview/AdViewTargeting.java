// Stand-in for the AdView ad settings: keeps the modes it is given.
package com.kyview;

public class AdViewTargeting {
	public enum InstlSwitcher { CANCLOSED }
	public enum BannerSwitcher { CANCLOSED }

	public static InstlSwitcher instlSwitcherMode;
	public static BannerSwitcher bannerSwitcherMode;

	public static void setInstlSwitcherMode(InstlSwitcher mode) { instlSwitcherMode = mode; }
	public static void setBannerSwitcherMode(BannerSwitcher mode) { bannerSwitcherMode = mode; }
	public static void setAdChinaView(int view) { }
}
