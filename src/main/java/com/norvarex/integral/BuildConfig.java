package com.norvarex.integral;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
