package com.dalridex.pardis;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "online.raltalix.vpn.android.client";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.0";
  public static final String interstitialIdConnect = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
