package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * News region picker: a bottom sheet listing the region names it is given; a pick reports its
 * position to the listener. With no list (the news menu's language button, WebViewActivity$322)
 * it lists the news regions of R.array.news_code, whose index the pick is.
 */
public class DialogNewsLocale extends MyDialogBottom {
    public Context context;
    public String[] langList;
    public MainSelectAdapter.MainSelectListener listener;
    // The info button's listener, set by the caller after construction.
    public View.OnClickListener infoListener;
    public MyDialogRelative contentView;
    public MyRecyclerView recyclerView;
    public MainSelectAdapter langAdapter;

    public DialogNewsLocale(Activity activity, String[] list, MainSelectAdapter.MainSelectListener listener) {
        super(activity);
        this.context = getContext();
        this.langList = list != null ? list : getRegionNames(this.context);
        this.listener = listener;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (context == null) {
                return;
            }
            contentView = new MyDialogRelative(context, 0);
            recyclerView = new MyRecyclerView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = MainApp.listMarginTop;
            params.bottomMargin = MainApp.listMarginBottom;
            contentView.addView(recyclerView, params);
            ArrayList<MainSelectAdapter.MainSelectItem> items = new ArrayList<>();
            if (langList != null) {
                for (int i = 0; i < langList.length; i++) {
                    items.add(new MainSelectAdapter.MainSelectItem(i, langList[i]));
                }
            }
            langAdapter = new MainSelectAdapter(items, id -> {
                if (this.listener != null) {
                    this.listener.onItemSelected(id);
                }
            });
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
            recyclerView.setAdapter(langAdapter);
            setBotView(contentView, view -> show());
        });
    }

    /**
     * The names of the news regions of R.array.news_code in the language of the screen: the
     * code "ko&gl=KR&ceid=KR:ko" is Korean (South Korea).
     */
    public static String[] getRegionNames(Context context) {
        if (context == null) {
            return null;
        }
        String[] codes = context.getResources().getStringArray(R.array.news_code);
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // The language before the first '&', the country of "gl="
            String[] parts = codes[i].split("&");
            Locale lang = Locale.forLanguageTag(parts[0]);
            String country = lang.getCountry();
            for (String part : parts) {
                if (part.startsWith("gl=")) {
                    country = part.substring(3);
                }
            }
            names[i] = new Locale(lang.getLanguage(), country).getDisplayName();
        }
        return names;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        context = null;
        listener = null;
        infoListener = null;
    }
}
