package com.brasavex.james;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
