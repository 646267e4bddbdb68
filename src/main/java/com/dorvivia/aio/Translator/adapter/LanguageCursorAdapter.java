/*
 * Lists languages from a cursor with DSP_NAME, LOCALE and USE_YN columns, showing each language's
 * flag and name with a minus button when it is enabled and a plus button when it is not. newView
 * inflates a row and caches its views in an ItemViewHolder tag, and bindView fills them from the
 * cursor's current row. A click writes the new enabled state through the shared
 * TranslatorDatabase, then swaps in a fresh query of all languages so the rows redraw.
 */
package com.dorvivia.aio.Translator.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.base.ItemViewHolder;
import com.dorvivia.aio.Translator.db.TranslatorDatabase;

import java.util.Locale;

public class LanguageCursorAdapter extends CursorAdapter implements View.OnClickListener {
	private Context context;

	public LanguageCursorAdapter(Context context, Cursor cursor) {
		// Passing false turns off automatic requery, so the list changes only when onClick hands
		// it a new cursor.
		super(context, cursor, false);
		this.context = context;
	}

	private void initViewHolder(ItemViewHolder viewHolder, View view) {
		viewHolder.flagView = (ImageView) view.findViewById(R.id.countryFlag);
		viewHolder.countryNameView = (TextView) view
				.findViewById(R.id.countryName);
		viewHolder.plusOrPlayOffButton = (ImageButton) view
				.findViewById(R.id.btnPlus);
		viewHolder.minusOrDelButton = (ImageButton) view
				.findViewById(R.id.btnMinus);
		// Buttons inside a row are made non-focusable so the row itself can still take list item
		// clicks.
		viewHolder.plusOrPlayOffButton.setFocusable(false);
		viewHolder.minusOrDelButton.setFocusable(false);
		view.setTag(viewHolder);
	}

	/**
	 * Lowercases the locale to form a drawable name; returns 0 when no drawable has that name.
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
				R.layout.item_lang_list, parent, false);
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
		// A USE_YN of "Y" in any case marks an enabled language: white text and only the minus
		// button. Anything else, including null, gives gray text and only the plus button.
		if ("Y".equalsIgnoreCase(cursor.getString(cursor
				.getColumnIndex("USE_YN")))) {
			viewHolder.countryNameView.setTextColor(Color.WHITE);
			viewHolder.plusOrPlayOffButton.setVisibility(View.GONE);
			viewHolder.minusOrDelButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.countryNameView.setTextColor(Color.GRAY);
			viewHolder.plusOrPlayOffButton.setVisibility(View.VISIBLE);
			viewHolder.minusOrDelButton.setVisibility(View.GONE);
		}
		// The locale tag tells onClick which language the button belongs to, since one listener
		// serves all rows.
		viewHolder.plusOrPlayOffButton.setTag(locale);
		viewHolder.minusOrDelButton.setTag(locale);
		viewHolder.plusOrPlayOffButton.setOnClickListener(this);
		viewHolder.minusOrDelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String locale = (String) v.getTag();
		switch (v.getId()) {
		case R.id.btnPlus:
			TranslatorDatabase.getInstance(context)
					.setLanguageEnabled(locale, true);
			break;
		case R.id.btnMinus:
			TranslatorDatabase.getInstance(context).setLanguageEnabled(locale,
					false);
			break;
		}
		Cursor cursor = TranslatorDatabase.getInstance(context)
				.getAllLanguages();
		// changeCursor also closes the previous cursor.
		changeCursor(cursor);
	}
}
