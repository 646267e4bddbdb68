// Stand-in for the drag-sort list library's DragSortCursorAdapter: a plain cursor adapter, no dragging.
package com.mobeta.android.dslv;

import android.content.Context;
import android.database.Cursor;

public abstract class DragSortCursorAdapter extends android.widget.CursorAdapter {

	public DragSortCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
		super(context, cursor, autoRequery);
	}
}
