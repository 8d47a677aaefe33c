package game.simb.spinner.infinity.mergebattle;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "game.simb.spinner.infinity.mergebattle";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 9;

  public static final String VERSION_NAME = "1.9";
}
