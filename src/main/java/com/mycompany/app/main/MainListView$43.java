/*
 * Second stage of opening the search bar, run from a post. It themes the bar and loads the current
 * list's data into the shared search store. It wires the back, clear and text listeners, then
 * posts MainListView$48 to add the bar to the header. The data source is chosen by listType: list
 * types hand their items and keys lists to DataSearch, and book types call saveToSearch on their
 * own store. footerPending is cleared on every early exit in this chain and at the end of
 * MainListView$50.
 */
package com.mycompany.app.main;

import com.mycompany.app.data.DataSearch;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.pref.PrefList;

import java.util.List;

class MainListView$43 implements Runnable {
    public final MainListView This;

    public MainListView$43(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        // A detached view or a missing bar frame ends the chain here, and footerPending is reset
        // so a later attempt is not blocked.
        if (!This.isAttached || This.searchBarFrame == null) {
            This.footerPending = false;
            return;
        }
        // The bar is later inserted into headerView, so without a header there is nothing to
        // build.
        if (This.headerView == null) {
            This.footerPending = false;
            return;
        }
        This.applySearchBarTheme();
        // With a null context the data load is skipped, but the listeners below are still
        // attached.
        if (This.context != null) {
            // For listType 1, 2, 3 and 13, DataSearch receives the same List objects held by the
            // matching MainApp data list. Later changes to those lists are therefore visible to
            // the search.
            if (This.listType == 1) {
                MainApp mainApp = MainApp.getApp(This.context);
                // A missing MainApp or data list leaves DataSearch holding whatever items and keys
                // it had before.
                if (mainApp != null && mainApp.dataList1 != null) {
                    DataSearch dataSearch = DataSearch.getInstance(This.context);
                    List _list = mainApp.dataList1.items;
                    List _kList = mainApp.dataList1.list;
                    dataSearch.items = _list;
                    dataSearch.keys = _kList;
                }
            } else if (This.listType == 2) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.dataList2 != null) {
                    DataSearch dataSearch = DataSearch.getInstance(This.context);
                    List _list = mainApp.dataList2.items;
                    List _kList = mainApp.dataList2.list;
                    dataSearch.items = _list;
                    dataSearch.keys = _kList;
                }
            } else if (This.listType == 3) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.dataList3 != null) {
                    DataSearch dataSearch = DataSearch.getInstance(This.context);
                    List _list = mainApp.dataList3.items;
                    List _kList = mainApp.dataList3.list;
                    dataSearch.items = _list;
                    dataSearch.keys = _kList;
                }
            } else if (This.listType == 13) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.dataList13 != null) {
                    DataSearch dataSearch = DataSearch.getInstance(This.context);
                    List _list = mainApp.dataList13.items;
                    List _kList = mainApp.dataList13.list;
                    dataSearch.items = _list;
                    dataSearch.keys = _kList;
                }
            } else if (This.listType == 14) {
                // For the book types each store fills the search data itself through saveToSearch.
                // A missing MainApp or store leaves the previous search data untouched.
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookAlbum != null) {
                    mainApp.bookAlbum.saveToSearch(This.context);
                }
            } else if (This.listType == 15) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookPdf != null) {
                    mainApp.bookPdf.saveToSearch(This.context);
                }
            } else if (This.listType == 16) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookCmp != null) {
                    mainApp.bookCmp.saveToSearch(This.context);
                }
            } else if (This.listType == 18) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookHistory != null) {
                    mainApp.bookHistory.saveToSearch(This.context);
                }
            } else if (This.listType == 19) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookAds != null) {
                    mainApp.bookAds.saveToSearch(This.context);
                }
            } else if (This.listType == 20) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookOver != null) {
                    mainApp.bookOver.saveToSearch(This.context);
                }
            } else if (This.listType == 21) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookPop != null) {
                    mainApp.bookPop.saveToSearch(This.context);
                }
            } else if (This.listType == 22) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookLink != null) {
                    mainApp.bookLink.saveToSearch(This.context);
                }
            } else if (This.listType == 23) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookBlock != null) {
                    mainApp.bookBlock.saveToSearch(This.context);
                }
            } else if (This.listType == 24) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookDc != null) {
                    mainApp.bookDc.saveToSearch(This.context);
                }
            } else if (This.listType == 25) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookFilter != null) {
                    mainApp.bookFilter.saveToSearch(This.context);
                }
            } else if (This.listType == 28) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookJava != null) {
                    mainApp.bookJava.saveToSearch(This.context);
                }
            } else if (This.listType == 29) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookTmem != null) {
                    mainApp.bookTmem.saveToSearch(This.context);
                }
            } else if (This.listType == 30) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookTrans != null) {
                    mainApp.bookTrans.saveToSearch(This.context);
                }
            } else if (This.listType == 31) {
                MainApp mainApp = MainApp.getApp(This.context);
                if (mainApp != null && mainApp.bookPms != null) {
                    mainApp.bookPms.saveToSearch(This.context);
                }
            } else if (This.listType == 32) {
                if (PrefList.mBookDownType == 0) {
                    MainApp mainApp = MainApp.getApp(This.context);
                    if (mainApp != null && mainApp.bookDown != null) {
                        mainApp.bookDown.saveToSearch(This.context);
                    }
                } else {
                    DataBookSearch dataSearch = DataBookSearch.getInstance(This.context);
                    dataSearch.items = null;
                    dataSearch.keys = null;
                }
            }
        }
        // searchBackButton, searchClearButton and searchEdit are used without null checks, so they
        // must exist whenever searchBarFrame does.
        This.searchBarFrame.setOnClickListener(new MainListView$44());
        // Back taps go to MainListView$45, which either closes the whole view or closes the search
        // bar and reloads.
        This.searchBackButton.setOnClickListener(new MainListView$45(This));
        This.searchClearButton.setOnClickListener(new MainListView$46(This));
        This.searchEdit.addTextChangedListener(new MainListView$47(This));
        // The header insertion is posted to rootLayout, so it runs in a later pass after the
        // listeners above are in place.
        if (This.rootLayout == null) {
            return;
        }
        This.rootLayout.post(new MainListView$48(This));
    }
}
