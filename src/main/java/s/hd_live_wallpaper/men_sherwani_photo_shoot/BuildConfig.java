package s.hd_live_wallpaper.men_sherwani_photo_shoot;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
