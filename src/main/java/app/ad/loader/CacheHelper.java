package app.ad.loader;

/**
 * Ad cache helper; AdHostActivity only declares a field of this type.
 */
public class CacheHelper {
}
