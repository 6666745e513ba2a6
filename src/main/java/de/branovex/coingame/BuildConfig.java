package de.branovex.coingame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
