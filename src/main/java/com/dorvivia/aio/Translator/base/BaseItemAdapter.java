package com.dorvivia.aio.Translator.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 	Base implementation of item adapters, streamlines setup, data entry and setting values
 *
 * 	@param <D> the list item data type
 */
public abstract class BaseItemAdapter<D> extends BaseAdapter {
	protected Context context;
	protected ArrayList<D> items;
	private final int layoutResId;
	private final LayoutInflater inflater;

	/**
	 * 	Base constructor, configure adapter from given parameters
	 *  <br />Additional (not required):
	 *  <ol>
	 *  	<li>Override {@link #initHolder(View, ItemViewHolder)} to set all localized layout lookups. </li>
	 *   	<li>Override {@link #bindView(View, ItemViewHolder, int)} to lookup current layout elements. </li>
	 *   	<li>Override {@link #bindHolder(ItemViewHolder, int)} to lookup or set current holder elements in the dataset.</li>
	 *   	<li>Override {@link #setItems(ArrayList)} or {@link #getItem(int)} to set or get dataset items.</li>
	 *   	<li>Override {@link #getView(int, View, ViewGroup)} to change assignment.</li>
	 *  </ol>
	 *
	 * 	@param context the Context Interface
	 * 	@param items the item array list
	 * 	@param layoutResId the layout resource to bind to
	 */
	public BaseItemAdapter(Context context, ArrayList<D> items, int layoutResId) {
		super();
		this.context = context;
		// context must be non-null here; the inflater is fetched once and reused for every row.
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null list becomes empty so getCount and getItem work from the start.
		this.items = items == null ? new ArrayList<D>() : items;
		this.layoutResId = layoutResId;
	}

	/**
	 * 	Method to set the list item holder objects
	 *  <br />View elements are typically retrieved on the row shell and assigned to the {@link ItemViewHolder} for subsequent calls, keeping binding time low.
	 *
	 * 	@param row the row to inflate
	 * 	@param holder the items view holder to configure
	 */
	public abstract void initHolder(View row, ItemViewHolder holder);

	/**
	 * 	Method to bind {@link View} contents to the shell
	 *
	 * 	@param row the row to inflate
	 * 	@param holder the items view holder to configure
	 * 	@param position the current list item position
	 */
	public abstract void bindView(View row, ItemViewHolder holder, int position);

	/**
	 * 	Method to assign {@link ItemViewHolder} contents during row binding
	 * 	@param holder the items view holder to configure
	 * 	@param position the current list item position
	 */
	public abstract void bindHolder(ItemViewHolder holder, final int position);

	/**
	 * 	Method to set the {@link BaseItemAdapter} contents
	 *
	 * 	@param items the item array list
	 */
	public void setItems(ArrayList<D> items) {
		// Unlike the constructor, null is not replaced here, so pass a non-null list. The list is
		// kept by reference; later changes to it need another notifyDataSetChanged.
		this.items =  items;
		notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public D getItem(int position) {
		return items.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not stay with an item when the list changes.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			// Only new rows are inflated; parent supplies layout params, and attachToRoot is false
			// because the list view adds the row itself.
			row = inflater.inflate(layoutResId, parent, false);
			ItemViewHolder holder = new ItemViewHolder();
			initHolder(row, holder);
			row.setTag(holder);
		}
		// A row without a holder tag skips binding and is returned as is.
		ItemViewHolder holder = (ItemViewHolder) row.getTag();
		if (holder != null) {
			// bindView runs before bindHolder for every position.
			bindView(row, holder, position);
			bindHolder(holder, position);
		}
		return row;
	}
}
