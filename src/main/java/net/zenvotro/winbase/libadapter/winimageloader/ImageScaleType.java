package net.zenvotro.winbase.libadapter.winimageloader;

/**
 * How a decoded image is scaled to its target size.
 */
public enum ImageScaleType {
    /** Scaled to the exact target size, up as well as down. */
    EXACTLY_STRETCHED
}
