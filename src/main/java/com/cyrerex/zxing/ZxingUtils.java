/*
 * Turns text into a QR code bitmap and reads the text back from a luminance image, both through
 * ZXing with UTF-8 as the character set. Encoding paints ZXing's bit matrix into an ARGB bitmap
 * one pixel per cell. Decoding binarizes the source and runs the QR reader. Each method turns
 * ZXing's checked failure into a null return, so callers test for null.
 */
package com.cyrerex.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes and reads QR codes (UTF-8 text).
 */
public class ZxingUtils {

    /**
     * A size x size black-on-white QR code of content, or null when it cannot be encoded.
     */
    public static Bitmap createQrcodeBitmap(Context context, int size, String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps the quiet zone around the symbol one module wide.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Width and height are read back from the matrix rather than taken from size, and the
            // bitmap is built to the matrix's own dimensions.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row, so (x, y) is at y * width + x. For example,
                    // x=3, y=2 in a 100-wide matrix is index 203, which is the layout setPixels
                    // reads with a stride of width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Content the writer cannot encode comes back as null instead of an exception.
            return null;
        }
    }

    /**
     * The QR code found in the image, or null when it holds none.
     */
    public static Result decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // HybridBinarizer turns the luminance into black and white before the QR reader runs,
            // and only the decoded text is kept in Result. Any ReaderException, such as no code
            // found, yields null.
            return new Result(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText());
        } catch (ReaderException e) {
            return null;
        }
    }
}
