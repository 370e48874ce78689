// Stand-in for the support library's ExifInterface (com.android.support:exifinterface, not served),
// which Picasso 2.71828 opens to read the orientation of each file:// image it loads: the framework's
// ExifInterface reads the file underneath.
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
