package com.mivivan.MMATrainerFree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
