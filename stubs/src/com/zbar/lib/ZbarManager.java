// Stand-in for the zbar "com.zbar.lib" decoder (not served): only the members this app calls.
package com.zbar.lib;

/**
 * The native zbar decoder is not available on this host; it finds no symbol in any frame. (The
 * stand-in camera delivers no frames, so it is not reached.)
 */
public class ZbarManager {
    /** Decodes the crop (x, y, cw, ch) of a luminance frame; null when no code is found. */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cw, int ch) {
        return null;
    }
}
