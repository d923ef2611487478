/*
 * Gson maps each results entry here: the key 236x reaches low through SerializedName, while orig
 * and url bind by field name. A size missing from the JSON leaves its Image null.
 */
package dil.heart.hd.gif.model;

import com.google.gson.annotations.SerializedName;

/**
 * One pin of a search answer with its low-resolution ("236x") and original image.
 */
public class Results {
    Images images;

    public Images getImages() {
        return images;
    }

    public static class Images {
        @SerializedName("236x")
        Image low;
        Image orig;

        public Image getlowImage() {
            return low;
        }

        public Image getOrig() {
            return orig;
        }
    }

    public static class Image {
        String url;

        public String getUrl() {
            return url;
        }
    }
}
