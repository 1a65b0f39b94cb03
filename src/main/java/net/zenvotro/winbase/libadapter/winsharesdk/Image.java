package net.zenvotro.winbase.libadapter.winsharesdk;

/**
 * A picture to share, given as a drawable resource of the app.
 */
public class Image {
    private int mImageResource;

    public Image(int imageResource) {
        mImageResource = imageResource;
    }

    public int getImageResource() {
        return mImageResource;
    }
}
