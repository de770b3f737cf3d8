package com.mycompany.app.main;

class MainListView2$36 implements Runnable {
   public final MainListView2 listView;

   public MainListView2$36(MainListView2 listView) {
      this.listView = listView;
   }

   @Override
   public void run() {
      // MainApp.isDarkMode picks the first colour value; otherwise the second is used.
      MainUtil.setRouteColor(MainApp.isDarkMode?-328966:-16777216, this.listView.context, this.listView.castButton);
   }
}
