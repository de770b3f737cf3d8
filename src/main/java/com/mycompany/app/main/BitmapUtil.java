/*
 * Wraps Android's BitmapFactory decoders so that running out of memory or any exception during
 * decoding returns a null Bitmap instead of propagating. Callers get null both for undecodable
 * data and for a thrown failure, so they must check it. The methods share no state.
 */
package com.mycompany.app.main;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapUtil {
    /**
     * Decodes bytes from index 0 up to length; a length larger than data.length makes
     * BitmapFactory throw, which returns null here.
     */
    public static Bitmap decodeByteArray(byte[] data, int length) {
        try {
            return BitmapFactory.decodeByteArray(data, 0, length);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeByteArrayWithOptions(byte[] data, int length, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeByteArray(data, 0, length, options);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeFile(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        try {
            return BitmapFactory.decodeResource(resources, resId);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Passes null as the padding rectangle; when options asks for bounds only, null is returned
     * and options receives the dimensions.
     */
    public static Bitmap decodeStream(InputStream inputStream, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
