/*
 * Fills each row of a drawer-style list from an ActivityLaunchTarget list: the title comes from
 * the item's string resource, and the item whose id is 4 also shows the app's version name as a
 * subtitle. getView inflates item_drawer only when no recycled row is given and keeps the row's
 * two text views in an ItemViewHolder stored as the view's tag. bindItem then writes the item's
 * texts into that holder.
 */
package com.dorvivia.aio.Translator.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.base.ItemViewHolder;
import com.dorvivia.aio.Translator.model.ActivityLaunchTarget;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {
	/**
	 * Kept by reference as passed in; positions index straight into it.
	 */
	private ArrayList<ActivityLaunchTarget> items;
	private LayoutInflater inflater;
	private Context context;

	public DrawerAdapter(Context context, ArrayList<ActivityLaunchTarget> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Looks up the platform text1 and text2 views once per inflated row and stores the holder as
	 * the tag, which getView reads back for every later bind.
	 */
	private void initHolder(View target, ItemViewHolder viewHolder, int position) {
		viewHolder.titleView = (TextView) target
				.findViewById(android.R.id.text1);
		viewHolder.subtitleView = (TextView) target
				.findViewById(android.R.id.text2);
		target.setTag(viewHolder);
	}

	public void bindItem(ItemViewHolder holder, int position) {
		ActivityLaunchTarget item = items.get(position);

		holder.titleView.setText(item.getTitleResId());

		// Only item 4 sets a subtitle; other items show none.
		holder.subtitleView.setText(null);
		switch (item.getItemId()) {
		// item that shows the app version
		case 4:
			try {
				// Looks up this app's own package, so a lookup failure is not expected; if it
				// happens, the subtitle stays empty.
				PackageInfo info = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				// For a versionName of 1.2 the subtitle reads "v 1.2".
				String text = "v " + info.versionName;
				holder.subtitleView.setText(text);
			} catch (PackageManager.NameNotFoundException e) {
			}
			break;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		ItemViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_drawer, parent, false);
			viewHolder = new ItemViewHolder();
			initHolder(convertView, viewHolder, viewType);
		}
		viewHolder = (ItemViewHolder) convertView.getTag();
		bindItem(viewHolder, position);
		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when the list is reordered.
		return position;
	}

}
