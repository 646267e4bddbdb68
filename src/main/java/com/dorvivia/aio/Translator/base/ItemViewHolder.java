package com.dorvivia.aio.Translator.base;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 	View holder container class for the {@link BaseItemAdapter} rows
 *
 * 	<br /><br />
 * 	Add your widgets to the list item by convention then:
 * 	<ol>
 * 		<li>Confirm that the view elements are added here.</li>
 * 	  	<li>Assign views in {@link BaseItemAdapter#initHolder(android.view.View, ItemViewHolder)}.</li>
 * 	</ol>
 */
public class ItemViewHolder {
	/**
	 * Fields stay null unless initHolder assigns them, so binders must skip views their layout
	 * lacks.
	 */
	public ImageButton speakButton;
	public ImageButton copyButton;
	public ImageButton shareButton;
	public ImageButton favoriteButton;
	public ImageButton clearButton;
	public ImageButton swapButton;
	public ImageView iconImage;
	public ImageView logoImage;
	public ImageView flagImage;
	public TextView titlePrimary;
	public TextView titleSecondary;
	public TextView titleTertiary;
	public TextView detailText;
	public TextView statusText;
	public TextView labelText;
	public ImageView flagView;
	public ImageView imageView;
	public ImageView sortImageView;
	public TextView nameView;
	public TextView messageView;
	public TextView phoneticsView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView countryNameView;
	public TextView timelineView;
	public ImageButton playButton;
	public ImageButton saveButton;
	public ImageButton detailButton;
	public ImageButton zoomButton;
	public ImageButton plusOrPlayOffButton;
	public ImageButton minusOrDelButton;
	public ImageButton playOnButton;
}
