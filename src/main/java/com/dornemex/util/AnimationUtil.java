/*
 * Static helpers that apply one fixed set of custom animations to a FragmentTransaction; call one
 * before the transaction's add or replace so those operations pick it up.
 */
package com.dornemex.util;

import android.support.v4.app.FragmentTransaction;

import com.dornemex.chenzao.R;

//定义Fragment动画资源
public class AnimationUtil {
    //Fragment指定从右侧方向滑入动画，从左侧方向滑出
	public static void startFragmentsAnimationWithRightInLeftOut(FragmentTransaction ft) {
		ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
				R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	//Fragment从底部弹入，从顶部滑出
	public static void startFragmentsAnimationWithBottomInTopOut(FragmentTransaction ft) {
		// Only the enter slot (slide_in_top) and the pop-exit slot (slide_out_bottom) are set; the
		// 0 values leave the exit and pop-enter fragments without animation.
		ft.setCustomAnimations(R.anim.slide_in_top, 0,
				R.anim.slide_out_bottom, 0);
	}
	
	public static void startFragmentsAnimationWithFadeInFadeOut(FragmentTransaction ft) {
		ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
	}
}
