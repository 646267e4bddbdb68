/*
 * Supplies rows for a drag-to-sort language list from a cursor with DSP_NAME and LOCALE columns,
 * showing each language's flag and name in item_sort_list. newView inflates a row and keeps its
 * views in an ItemViewHolder tag. bindView only refreshes the flag and name, leaving the sort
 * handle as the layout defines it.
 */
package com.dorvivia.aio.Translator.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.base.ItemViewHolder;
import com.mobeta.android.dslv.DragSortCursorAdapter;

import java.util.Locale;

public class SortListAdapter extends DragSortCursorAdapter {
	private Context context;

	public SortListAdapter(Context context, Cursor cursor) {
		// Automatic requery is off, so new data arrives only through a new cursor.
		super(context, cursor, false);
		this.context = context;
	}

	private void initViewHolder(ItemViewHolder viewHolder, View view) {
		viewHolder.flagView = (ImageView) view.findViewById(R.id.countryFlag);
		viewHolder.countryNameView = (TextView) view
				.findViewById(R.id.countryName);
		viewHolder.sortImageView = (ImageView) view.findViewById(R.id.imageSort);

		viewHolder.flagView.setFocusable(false);
		viewHolder.sortImageView.setFocusable(true);

		view.setTag(viewHolder);
	}

	/**
	 * The lowercased locale names the drawable, e.g. "fr_FR" gives "fr_fr"; 0 means none was
	 * found.
	 */
	public int getFlagResId(String lang) {
		String resName = lang.toLowerCase(Locale.ROOT);
		int resId = context.getResources().getIdentifier(resName, "drawable",
				context.getPackageName());
		return resId;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_sort_list, parent, false);
		ItemViewHolder viewHolder = new ItemViewHolder();
		initViewHolder(viewHolder, view);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ItemViewHolder viewHolder = (ItemViewHolder) view.getTag();
		String dspName = cursor.getString(cursor.getColumnIndex("DSP_NAME"));
		String locale = cursor.getString(cursor.getColumnIndex("LOCALE"));
		viewHolder.flagView.setImageResource(getFlagResId(locale));
		viewHolder.countryNameView.setText(dspName);

	}
}
