/*
 * Stand-in for the Genius blur library's StackBlur (not served here): blur(bitmap, radius,
 * canReuseInBitmap) blurs a bitmap with a stack blur of the given radius, in Java. A stack blur
 * weights the pixels within the radius by a triangle, (radius + 1 - distance); that triangle is
 * the convolution of two box windows of radius + 1 pixels, [x, x + radius] and
 * [x - radius, x], so each direction is two running-sum box passes. Edge pixels are repeated past
 * the border. With canReuseInBitmap the (mutable) bitmap itself is blurred and returned; otherwise
 * a blurred ARGB_8888 copy is returned and the original is left as it is.
 */
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public final class StackBlur {

    private StackBlur() {
    }

    public static Bitmap blur(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && original.isMutable()) {
            bitmap = original;
        } else {
            bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] line = new int[Math.max(width, height)];
        for (int y = 0; y < height; y++) {
            blurLine(pixels, y * width, 1, width, radius, line);
        }
        for (int x = 0; x < width; x++) {
            blurLine(pixels, x, width, height, radius, line);
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Blurs the count pixels at offset, offset + step, ... in place with the forward and then
     * the backward box window.
     */
    private static void blurLine(int[] pixels, int offset, int step, int count, int radius, int[] line) {
        for (int i = 0; i < count; i++) {
            line[i] = pixels[offset + i * step];
        }
        boxPass(line, count, radius, true);
        boxPass(line, count, radius, false);
        for (int i = 0; i < count; i++) {
            pixels[offset + i * step] = line[i];
        }
    }

    /**
     * Replaces each of the first count values of line with the rounded average of the radius + 1
     * values from it forward (forward) or back to it (backward), per ARGB channel.
     */
    private static void boxPass(int[] line, int count, int radius, boolean forward) {
        int size = radius + 1;
        int half = size / 2;
        int[] source = new int[count];
        System.arraycopy(line, 0, source, 0, count);

        int sumA = 0;
        int sumR = 0;
        int sumG = 0;
        int sumB = 0;
        // The window of the first pixel.
        for (int k = 0; k < size; k++) {
            int color = forward ? source[Math.min(k, count - 1)] : source[0];
            sumA += color >>> 24;
            sumR += (color >> 16) & 0xFF;
            sumG += (color >> 8) & 0xFF;
            sumB += color & 0xFF;
        }

        for (int i = 0; i < count; i++) {
            line[i] = (((sumA + half) / size) << 24)
                    | (((sumR + half) / size) << 16)
                    | (((sumG + half) / size) << 8)
                    | ((sumB + half) / size);

            // Slide the window one pixel on.
            int out;
            int in;
            if (forward) {
                out = source[i];
                in = source[Math.min(i + size, count - 1)];
            } else {
                out = source[Math.max(i - radius, 0)];
                in = source[Math.min(i + 1, count - 1)];
            }
            sumA += (in >>> 24) - (out >>> 24);
            sumR += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
            sumG += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
            sumB += (in & 0xFF) - (out & 0xFF);
        }
    }
}
