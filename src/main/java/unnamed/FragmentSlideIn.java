/*
 * Single-transaction helper that runs on the given SuperFragment's own frgm manager.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dornemex.chenzao.fragment.SuperFragment;
import com.dornemex.util.AnimationUtil;

/**
 * Shows a page in place of a fragment: the fragment is hidden and the page slides in from the
 * right into the container, on the back stack under its tag, so that back returns to the fragment.
 */
public class FragmentSlideIn {

	public static void show(SuperFragment from, int containerId, Fragment page, String tag) {
		FragmentTransaction ft = from.frgm.beginTransaction();
		ft.hide(from);
		// The animation is set before add so it can apply to the page being added.
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(containerId, page, tag);
		// Using the tag as the back-stack name lets a later popBackStack(tag, ...) remove this
		// entry by name.
		ft.addToBackStack(tag);
		ft.commit();
	}
}
