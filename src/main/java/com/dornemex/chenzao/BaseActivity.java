/*
 * Gives every screen a shared ACache and the shared ImageLoader instance, and fixes the start-up
 * order: the cache is ready before loadViewLayout and init run, so subclasses may use it in
 * either.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dornemex.util.ACache;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the app's screens: onCreate sets the layout with loadViewLayout(), then runs init().
 */
public abstract class BaseActivity extends Activity {

    public ACache mCache;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCache = ACache.get(this);
        loadViewLayout();
        init();
    }

    /** Sets the content view. */
    public abstract void loadViewLayout();

    /** Finds the views and sets them up; the layout is already set. */
    public abstract void init();

    /**
     * Starts cls with an Intent that carries no extras; a screen that needs extras has to build
     * its own Intent.
     */
    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
