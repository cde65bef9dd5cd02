/*
 * Base fragment whose onCreate fills the shared fields: the fragment manager, the host activity
 * (stored twice, as context and activity) and an ACache tied to that activity. Subclasses must
 * call super.onCreate before using these fields, and they set view in onCreateView.
 */
package com.dornemex.chenzao.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dornemex.util.ACache;

public class SuperFragment extends Fragment {
	
	public FragmentManager frgm;
	public Context context = null;
	public Activity activity  = null;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public ACache mCache;
	protected View view;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frgm = getFragmentManager();
        context = getActivity();
        activity = getActivity();
        mCache = ACache.get(activity);
    }
}
