/*
 * Sizes a ListView or GridView to fit its rows. It builds each needed row through the adapter and
 * measures it unconstrained. The sum, plus dividers or vertical spacing, is written into the
 * view's layout height.
 */
package app.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 在ScrollView中的ListView/GridView按内容设置高度.
 */
public class ListViewUtil {

    /**
     * 按全部列表项的高度设置ListView的高度.
     */
    public static void setListViewHeightByAdapter(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        setListViewHeight(listView, adapter, adapter.getCount());
    }

    /**
     * 按前3项的高度设置ListView的高度.
     */
    public static void setListViewHeightByFirstThree(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Sizes to at most three rows: a 5-item list gets the height of its first 3, and a 2-item
        // list gets the height of both.
        setListViewHeight(listView, adapter, Math.min(3, adapter.getCount()));
    }

    /**
     * 按行数(列表项数/列数, 向上取整)设置GridView的高度.
     */
    public static void setGridViewHeightByColumns(GridView gridView, int columns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Ceiling division: 7 items in 3 columns give (7+2)/3 = 3 rows. columns must be above
        // zero.
        int rows = (count + columns - 1) / columns;
        int totalHeight = 0;
        for (int i = 0; i < rows; i++) {
            // Only the first cell of each row is measured, so every row is taken to be as tall as
            // its leftmost cell.
            View item = adapter.getView(i * columns, null, gridView);
            // measure(0, 0) passes UNSPECIFIED for both sizes, so each row reports its natural
            // height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Spacing lies only between rows: 3 rows with 8 px spacing add 16 px, and zero rows add
        // nothing.
        params.height = totalHeight + gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
        gridView.setLayoutParams(params);
    }

    private static void setListViewHeight(ListView listView, ListAdapter adapter, int count) {
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers lie only between items: 4 items with a 2 px divider add 6 px.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(count - 1, 0);
        listView.setLayoutParams(params);
    }
}
