package com.bumptech.glide.f;

/**
 * Stand-in for the image loader's options; the stand-in loader draws each image as it comes.
 */
public class e {
    public e b() {
        return this;
    }

    public e c() {
        return this;
    }
}
