package com.mycompany.app.main;

import android.widget.BaseExpandableListAdapter;
import android.view.View;
import android.view.ViewGroup;

public class MainListAdapter extends BaseExpandableListAdapter {
    public static class ChildHolder {}
    public static class GroupHolder {}
    public interface ListMoreListener {}
    public interface ListRectListener {}
    public interface ListHeadListener {}
    public android.content.Context context;
    public int listType;
    public boolean showHeader;
    public Object expandView;
    public android.util.SparseArray cacheArray;
    public boolean enabled;
    public java.util.List groupList;
    public java.util.List selected;
    public boolean[] groupChecks;
    public int[] groupCounts;
    public boolean[] childChecks;
    public int selectCount;
    public int index;
    public boolean isAll;
    public int lastSelectedChild;
    public boolean selectMode;
    public int pressedPos;
    public String keyword;
    public String dateFormat;
    public boolean isRunning;
    public MainListLoader loader;
    public boolean albumMode;
    public ListMoreListener moreListener;
    public ListRectListener clickListener;
    public ListHeadListener longClickListener;
    public java.util.Locale locale;
    @Override public int getGroupCount() { return 0; }
    @Override public int getChildrenCount(int groupPosition) { return 0; }
    @Override public Object getGroup(int groupPosition) { return null; }
    @Override public Object getChild(int groupPosition, int childPosition) { return null; }
    @Override public long getGroupId(int groupPosition) { return 0; }
    @Override public long getChildId(int groupPosition, int childPosition) { return 0; }
    @Override public boolean hasStableIds() { return false; }
    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) { return null; }
    @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) { return null; }
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) { return false; }
}
