package com.prinero.opticalillusionrelax;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
