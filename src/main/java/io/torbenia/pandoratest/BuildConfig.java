package io.torbenia.pandoratest;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.pandora";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 1147;
  public static final String VERSION_NAME = "1.1.12";
  public static final String API_BETAPANDORA = "https://betapandora2.example";
  public static final String API_BASE_URL = "https://pandora.example";
  public static final String API_PANDORA = "https://pandora.example";
  public static final String API_TESTPANDORA = "https://testpandora.example";
  public static final String API_ALPHA_PANDORA = "https://alfapandora.example";
  public static final String BASIC_AUTH_LOGIN = "YOUR_BASIC_AUTH_LOGIN";
  public static final String BASIC_AUTH_PASSWORD = "YOUR_BASIC_AUTH_PASSWORD";
  public static final String ESIA_AUTHORIZATION_PATH = "/authesia/sp/client";
  public static final String SIGNAL_R_PATH = "/hubs/chat";
  public static final String TEST_USER_KEY = "YOUR_TEST_USER_KEY";
  public static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "com.example.pandora.default";
  public static final String YANDEX_API_KEY = "YOUR_YANDEX_API_KEY";
}
