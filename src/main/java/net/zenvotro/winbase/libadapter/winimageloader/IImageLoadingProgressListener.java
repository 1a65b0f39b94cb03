package net.zenvotro.winbase.libadapter.winimageloader;

/**
 * Progress of an image load. The loader does not report progress.
 */
public interface IImageLoadingProgressListener {
}
