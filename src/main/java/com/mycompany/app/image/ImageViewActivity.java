package com.mycompany.app.image;

import com.mycompany.app.main.MainActivity;

public class ImageViewActivity extends MainActivity {
    public static class SavedItem {
    }

    public boolean isPdf;
}
