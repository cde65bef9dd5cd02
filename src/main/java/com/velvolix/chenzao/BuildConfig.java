package com.velvolix.chenzao;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
