/*
 * Holds a fixed width and height as a value: sizes with the same dimensions are equal and hash
 * alike, and the text form is width, then "x", then height.
 */
package com.zenvetia.core.utils.image;

public final class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        } else if(this == obj) {
            return true;
        } else if(obj instanceof ImageSize) {
            ImageSize other = (ImageSize)obj;
            return this.width == other.width && this.height == other.height;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Rotating width by 16 bits before the XOR keeps swapped sizes apart: 2x3 hashes to
        // 131075, while 3x2 hashes to 196610.
        return this.height ^ (this.width << 16 | this.width >>> 16);
    }

    public String toString() {
        return this.width + "x" + this.height;
    }

}
