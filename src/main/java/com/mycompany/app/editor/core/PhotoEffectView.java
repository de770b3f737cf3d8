/*
 * Keeps the source bitmap and shows a separately computed effect bitmap, rebuilding it whenever
 * the source or effectType changes. applyEffect copies the pixels into an int array, runs one or
 * two in-place pixel passes chosen by type, and builds a new ARGB_8888 bitmap, so the source is
 * never modified. requestRender runs the same computation at full size for a listener that is used
 * once.
 */
package com.mycompany.app.editor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the image with the effect of the effect list applied (effectType, the list position;
 * 0 is none). Effects are worked out on the bitmap's pixels: colour matrices for the colour
 * effects, per-pixel steps for the others. requestRender hands the rendered bitmap to
 * saveListener once and then clears it.
 */
public class PhotoEffectView extends ImageView
{
    /**
     * Receives the outcome of requestRender: a new bitmap, or an error when there is no readable
     * source or memory runs out.
     */
    public interface PhotoSaveListener {
        void onSaved(Bitmap bitmap);

        void onSaveError();
    }

    // The effect list's names, by effectType
    public static final String[] EFFECT_NAMES = {
            "None", "Auto fix", "Black and white", "Brightness", "Contrast", "Cross process",
            "Documentary", "Duotone", "Fill light", "Grain", "Grayscale", "Lomo", "Negative",
            "Posterize", "Saturate", "Sepia", "Sharpen", "Temperature", "Tint", "Vignette"
    };

    /**
     * Used for one requestRender, then set back to null.
     */
    public PhotoSaveListener saveListener;
    public Bitmap srcBitmap;
    /**
     * What the view actually displays; null when effectType is 0 or the source is missing or
     * recycled.
     */
    public Bitmap effectBitmap;
    public int effectType;

    public PhotoEffectView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * The view never displays bitmap itself, only the effect result computed from it.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        srcBitmap = bitmap;
        updateEffect();
    }

    public void setEffectType(int type) {
        effectType = type;
        updateEffect();
    }

    private void updateEffect() {
        // A recycled bitmap cannot be read by getPixels, so it is treated like no image.
        if (srcBitmap == null || srcBitmap.isRecycled() || effectType == 0) {
            effectBitmap = null;
        } else {
            effectBitmap = applyEffect(srcBitmap, effectType);
        }
        // Calls the superclass directly; calling the override would overwrite srcBitmap with the
        // effect result.
        super.setImageBitmap(effectBitmap);
    }

    /**
     * Hands the image with the effect to saveListener, or reports an error when there is none.
     */
    public void requestRender() {
        // The field is cleared before the callback runs, so a listener set from inside the
        // callback is kept for the next render.
        PhotoSaveListener listener = saveListener;
        saveListener = null;
        if (listener == null) {
            return;
        }
        Bitmap result = null;
        try {
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                // With effectType 0 this still returns a new bitmap, an unchanged copy from the
                // default branch.
                result = applyEffect(srcBitmap, effectType);
            }
        } catch (OutOfMemoryError e) {
            result = null;
        }
        if (result == null) {
            listener.onSaveError();
        } else {
            listener.onSaved(result);
        }
    }

    /**
     * A new bitmap: src with effect type applied.
     */
    public static Bitmap applyEffect(Bitmap src, int type) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // Types 6 and 11 run two passes on the same array. Unknown types keep the pixels
        // unchanged.
        switch (type) {
            case 1: autoFix(pixels); break;
            case 2: blackWhite(pixels); break;
            case 3: matrix(pixels, scale(1.3f, 1.3f, 1.3f)); break;
            case 4: matrix(pixels, contrast(1.5f)); break;
            case 5: matrix(pixels, new float[]{1.2f, 0, 0, 0, -10, 0, 1.1f, 0, 0, 0, 0, 0, 0.7f, 0, 30}); break;
            case 6: matrix(pixels, saturation(0.1f)); vignette(pixels, width, height); break;
            case 7: duotone(pixels); break;
            case 8: matrix(pixels, new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40}); break;
            case 9: grain(pixels); break;
            case 10: matrix(pixels, saturation(0.0f)); break;
            case 11: matrix(pixels, contrast(1.3f)); vignette(pixels, width, height); break;
            case 12: matrix(pixels, new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255}); break;
            case 13: posterize(pixels); break;
            case 14: matrix(pixels, saturation(1.8f)); break;
            case 15: matrix(pixels, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0}); break;
            // sharpen returns a new array because it must read neighbours that have not been
            // sharpened yet.
            case 16: pixels = sharpen(pixels, width, height); break;
            case 17: matrix(pixels, scale(1.2f, 1.0f, 0.8f)); break;
            case 18: matrix(pixels, scale(1.0f, 1.2f, 1.0f)); break;
            case 19: vignette(pixels, width, height); break;
            default: break;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static float[] scale(float r, float g, float b) {
        return new float[]{r, 0, 0, 0, 0, 0, g, 0, 0, 0, 0, 0, b, 0, 0};
    }

    private static float[] contrast(float c) {
        // Centres the stretch on 128. For c=1.5, t=-64, so 200 becomes 236, 50 becomes 11, and 128
        // stays 128.
        float t = 128 * (1 - c);
        return new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t};
    }

    /**
     * With s=1 this is the identity; with s=0 every channel gets the same weighted grey.
     */
    private static float[] saturation(float s) {
        float r = 0.213f * (1 - s);
        float g = 0.715f * (1 - s);
        float b = 0.072f * (1 - s);
        return new float[]{r + s, g, b, 0, 0, r, g + s, b, 0, 0, r, g, b + s, 0, 0};
    }

    private static int clamp(float value) {
        // The cast truncates, so 254.9 becomes 254.
        return value < 0 ? 0 : (value > 255 ? 255 : (int) value);
    }

    // m: the red, green and blue rows of a 4x5 colour matrix (alpha kept)
    private static void matrix(int[] pixels, float[] m) {
        // Indices 3, 8 and 13 (alpha weights) are ignored; 4, 9 and 14 are offsets in 0..255
        // units.
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = c & 0xFF;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[14]);
            pixels[i] = (c & 0xFF000000) | (nr << 16) | (ng << 8) | nb;
        }
    }

    private static int luma(int c) {
        // The weights sum to 256, so the shift keeps the result in 0..255; white gives 255.
        return (((c >> 16) & 0xFF) * 54 + ((c >> 8) & 0xFF) * 183 + (c & 0xFF) * 19) >> 8;
    }

    // Stretches the brightness range to 0..255
    private static void autoFix(int[] pixels) {
        int min = 255;
        int max = 0;
        for (int c : pixels) {
            int l = luma(c);
            min = Math.min(min, l);
            max = Math.max(max, l);
        }
        // A flat image is left unchanged, which also avoids a division by zero.
        if (max <= min) {
            return;
        }
        // For min 40 and max 200, k is about 1.594, so 40 maps to 0 and 200 to 255.
        float k = 255.0f / (max - min);
        matrix(pixels, new float[]{k, 0, 0, 0, -min * k, 0, k, 0, 0, -min * k, 0, 0, k, 0, -min * k});
    }

    private static void blackWhite(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int v = luma(pixels[i]) >= 128 ? 0xFFFFFF : 0;
            pixels[i] = (pixels[i] & 0xFF000000) | v;
        }
    }

    // Dark tones to deep blue, light tones to orange
    private static void duotone(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            // t=0 gives (20,30,90) and t=1 gives (255,160,40), with a linear blend between them.
            float t = luma(pixels[i]) / 255.0f;
            int r = clamp(20 + t * (255 - 20));
            int g = clamp(30 + t * (160 - 30));
            int b = clamp(90 + t * (40 - 90));
            pixels[i] = (pixels[i] & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }

    // Fixed-seed noise, so the same image gives the same result
    private static void grain(int[] pixels) {
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // The offset ranges from -20 to 20 and is the same for all three channels, so the
            // noise does not change hue.
            int n = random.nextInt(41) - 20;
            int c = pixels[i];
            int r = clamp(((c >> 16) & 0xFF) + n);
            int g = clamp(((c >> 8) & 0xFF) + n);
            int b = clamp((c & 0xFF) + n);
            pixels[i] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }

    // Four levels per channel
    private static void posterize(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Dividing by 64 gives a level from 0 to 3, and multiplying by 85 gives 0, 85, 170 or
            // 255; for example 100 becomes 85 and 200 becomes 255.
            int r = (((c >> 16) & 0xFF) / 64) * 85;
            int g = (((c >> 8) & 0xFF) / 64) * 85;
            int b = ((c & 0xFF) / 64) * 85;
            pixels[i] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }

    // Darkens towards the corners
    private static void vignette(int[] pixels, int width, int height) {
        float cx = width / 2.0f;
        float cy = height / 2.0f;
        // d runs from 0 at the centre to 1 at a corner, so k falls from 1.0 to 0.3.
        float maxDist = (float) Math.sqrt(cx * cx + cy * cy);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) / maxDist;
                float k = 1.0f - 0.7f * d * d;
                int i = y * width + x;
                int c = pixels[i];
                pixels[i] = (c & 0xFF000000) | (clamp(((c >> 16) & 0xFF) * k) << 16)
                        | (clamp(((c >> 8) & 0xFF) * k) << 8) | clamp((c & 0xFF) * k);
            }
        }
    }

    // 3x3 sharpen kernel; the edge pixels are kept
    private static int[] sharpen(int[] pixels, int width, int height) {
        // The clone keeps the border rows and columns as they were and leaves pixels unchanged as
        // the read source.
        int[] out = pixels.clone();
        // Images narrower or shorter than 3 pixels skip the loops and come back unchanged.
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int c = pixels[i];
                int[] n = {pixels[i - 1], pixels[i + 1], pixels[i - width], pixels[i + width]};
                int[] v = new int[3];
                for (int ch = 0; ch < 3; ch++) {
                    int shift = 16 - ch * 8;
                    // The centre weight of 5 minus four neighbours sums to 1, so flat areas stay
                    // the same (5*100-4*100=100) and edges gain contrast.
                    int sum = 5 * ((c >> shift) & 0xFF);
                    for (int p : n) {
                        sum -= (p >> shift) & 0xFF;
                    }
                    v[ch] = clamp(sum);
                }
                out[i] = (c & 0xFF000000) | (v[0] << 16) | (v[1] << 8) | v[2];
            }
        }
        return out;
    }
}
