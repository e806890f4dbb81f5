// Stand-in for the zbar "com.zbar.lib" decoder (not served): only the members this app calls.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/** The native zbar decoder is not available on this host: it hands the frame on to zxing's QR reader. */
public class ZbarManager {
    /** Decodes the crop (x, y, cw, ch) of a luminance frame, or the whole frame; null when no code is found. */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cw, int ch) {
        PlanarYUVLuminanceSource source = isCrop ? new PlanarYUVLuminanceSource(data, width, height, x, y, cw, ch, false)
                : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // This stub reads only QR codes, while the native zbar decoder also reads
            // one-dimensional barcodes such as EAN.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
