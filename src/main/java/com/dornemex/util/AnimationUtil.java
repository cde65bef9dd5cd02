package com.dornemex.util;

import android.support.v4.app.FragmentTransaction;

//定义Fragment动画资源
public class AnimationUtil {
    //Fragment指定从右侧方向滑入动画，从左侧方向滑出
	public static void startFragmentsAnimationWithRightInLeftOut(FragmentTransaction ft) {
		ft.setCustomAnimations(2130968594, 2130968597,
				2130968593, 2130968598);
	}
	
	//Fragment从底部弹入，从顶部滑出
	public static void startFragmentsAnimationWithBottomInTopOut(FragmentTransaction ft) {
		ft.setCustomAnimations(2130968595, 0,
				2130968596, 0);
	}
	
	public static void startFragmentsAnimationWithFadeInFadeOut(FragmentTransaction ft) {
		ft.setCustomAnimations(2130968581, 2130968583, 2130968581, 2130968583);
	}
}
