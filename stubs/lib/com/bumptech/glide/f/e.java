package com.bumptech.glide.f;

/**
 * Stand-in for the image loader's request options. The stand-in loader draws every image as it
 * comes, so the two options the adapters ask for change nothing.
 */
public class e {
    public e b() {
        return this;
    }

    public e c() {
        return this;
    }
}
