package com.mycompany.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks before the images of an album are downloaded into one zip file: the zip's name (the album
 * name, which the user may change) and the number of images; its download button hands the name
 * and the images to the listener (which downloads them) and closes the dialog. An empty name is
 * refused with a toast.
 */
public class DialogDownZip extends MyDialogBottom {
    public interface DownZipListener {
        void onDownZip(String albumName, List<String> items);
    }

    public List<String> urlList;
    public String refererUrl;
    public DownZipListener listener;
    public EditText nameEdit;
    public TextView countView;
    public TextView okButton;

    public DialogDownZip(Activity activity, String album, List<String> list, String referer,
            DownZipListener downZipListener) {
        super(activity);
        urlList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        refererUrl = referer;
        listener = downZipListener;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) MainUtil.dpToPx(activity, 24.0f);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(MainApp.isDarkMode ? 0xFF303030 : Color.WHITE);
        int color = MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK;
        nameEdit = new EditText(activity);
        nameEdit.setSingleLine(true);
        nameEdit.setTextColor(color);
        nameEdit.setText(album);
        layout.addView(nameEdit);
        countView = new TextView(activity);
        countView.setTextColor(color);
        countView.setText(String.valueOf(urlList.size()));
        layout.addView(countView);
        okButton = new TextView(activity);
        okButton.setTextColor(color);
        okButton.setGravity(Gravity.CENTER);
        okButton.setPadding(0, pad, 0, 0);
        okButton.setText(R.string.download);
        okButton.setOnClickListener(v -> {
            String name = MainUtil.getSafeName(nameEdit.getText().toString().trim());
            if (TextUtils.isEmpty(name)) {
                MainUtil.showToast(getContext(), R.string.input_name);
                return;
            }
            if (listener != null) {
                listener.onDownZip(name, urlList);
            }
            dismiss();
        });
        layout.addView(okButton);
        setBotView(layout, view -> show());
    }
}
