/*
 * Shows saved translation records as a list with three row kinds, each with its own layout: date
 * rows for records of type "T", source rows for records with a from-locale, and translation rows
 * for the rest. A translation row is expected to follow its source row directly: binding copies
 * the previous row's message into its label, zoom sends both records, and delete also removes the
 * record whose id is one lower. Translation-row buttons share one click handler. Delete confirms,
 * removes the database rows and voice file and restarts FavoritesActivity; play tries several
 * storage paths; detail and zoom run async tasks whose results return through onLoaded and
 * onSimpleHtml as dialogs.
 */
package com.dorvivia.aio.Translator.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.activity.FavoritesActivity;
import com.dorvivia.aio.Translator.base.ItemViewHolder;
import com.dorvivia.aio.Translator.base.TranslateActivity;
import com.dorvivia.aio.Translator.model.HistoryRecord;
import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.dorvivia.aio.Translator.dialog.DicDialog;
import com.dorvivia.aio.Translator.dialog.ZoomDialog;
import com.dorvivia.aio.Translator.net.SimpleHtmlTask;
import com.dorvivia.aio.Translator.net.StringLoadTask;
import com.dorvivia.aio.Translator.util.AudioPlayer;
import com.dorvivia.aio.Translator.util.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FavoritesAdapter extends BaseAdapter implements View.OnClickListener,
		StringLoadTask.ResultCallback, SimpleHtmlTask.SimpleHtmlCallback {
	/**
	 * Row kinds returned by getItemViewType; they must stay in 0 to TYPE_COUNT - 1 because the
	 * list uses them to index its pools of recycled views.
	 */
	private final int TYPE_FROM = 0;
	private final int TYPE_TO = 1;
	private final int TYPE_TIMELINE = 2;

	private final int TYPE_COUNT = 3;

	private ArrayList<HistoryRecord> items;
	private LayoutInflater inflater = null;
	private Context context;

	public FavoritesAdapter(Context context, ArrayList<HistoryRecord> items) {
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Formats as year, unpadded month and day, then the short weekday name in the default locale,
	 * building a new formatter on each call.
	 */
	private String formatDate(long dateMillis) {
		java.sql.Date date = new java.sql.Date(dateMillis);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d (E)",
				Locale.getDefault());
		return format.format(date);
	}

	/**
	 * Writes a record into an already bound holder. Date rows get only the timeline text; the
	 * others get the message and flag, and translation rows also get phonetics and play buttons.
	 */
	private void bindView(ItemViewHolder holder, int position, int type) {
		HistoryRecord item = items.get(position);
		long date = item.getDate();

		String from, to, text, phonetics;
		switch (type) {
		case TYPE_FROM:
		case TYPE_TO:
			if (type == TYPE_TO) {
				// Precondition: a translation row is never first, since its label comes from the
				// row just above it.
				HistoryRecord prevItem = items.get(position - 1);
				item.setLabel(prevItem.getMessage());
			}
			text = item.getMessage();
			from = item.getFromLocale();
			to = item.getToLocale();
			phonetics = item.getPhonetics();

			holder.messageView.setText(text);
			// The flag comes from the from-locale on source rows and the to-locale on translation
			// rows; with neither set the id stays 0.
			int resId = 0;
			if (hasText(from)) {
				resId = getFlagResId(from);
			} else if (!TextUtils.isEmpty(to)) {
				if ((phonetics == null) || "".equals(phonetics)) {
					holder.phoneticsView.setVisibility(View.GONE);
				} else {
					holder.phoneticsView.setVisibility(View.VISIBLE);
					holder.phoneticsView.setText(phonetics);
				}
				// These three target locales get the play-off button in place of the play button,
				// matching the check in onClick that refuses playback for them.
				if ("ne_NP".equals(to) || "iw_IR".equals(to)
						|| "my_MM".equals(to)) {
					holder.plusOrPlayOffButton.setVisibility(View.VISIBLE);
					holder.playOnButton.setVisibility(View.GONE);
				} else {
					holder.plusOrPlayOffButton.setVisibility(View.GONE);
					holder.playOnButton.setVisibility(View.VISIBLE);
				}
				resId = getFlagResId(to);
			}
			holder.imageView.setImageResource(resId);
			break;
		case TYPE_TIMELINE:
			if (holder.timelineView != null) {
				holder.timelineView.setText(formatDate(date));
			}
			break;
		}

	}

	private boolean hasText(String lang) {
		return !TextUtils.isEmpty(lang);
	}

	/**
	 * Maps a locale to a drawable name by lowercasing it, so "en_US" looks up "en_us";
	 * getIdentifier returns 0 when no such drawable exists.
	 */
	private int getFlagResId(String from) {
		String resName = from.toLowerCase(Locale.ROOT);
		int resId = context.getResources().getIdentifier(resName, "drawable",
				context.getPackageName());
		return resId;
	}

	public HistoryRecord getItemAt(int index) {
		return items.get(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return getItemAt(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public int getItemViewType(int position) {
		// Type "T" wins over everything else. A record with any non-empty from-locale is a source
		// row, and every other record, including one with a null from-locale, is a translation
		// row.
		HistoryRecord item = items.get(position);
		int type;
		String itemType = item.getType();
		String from = item.getFromLocale();
		if ("T".equals(itemType)) {
			type = TYPE_TIMELINE;
		} else if (!TextUtils.isEmpty(from)) {
			type = TYPE_FROM;
		} else {
			type = TYPE_TO;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	/**
	 * Finds the views the row's layout holds, so only translation rows get buttons and phonetics,
	 * and stores the holder as the view tag.
	 */
	public void bindHolder(View view, ItemViewHolder holder, int type) {
		switch (type) {
		case TYPE_FROM:
			holder.messageView = (TextView) view.findViewById(R.id.message);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			break;
		case TYPE_TO:
			holder.messageView = (TextView) view.findViewById(R.id.message);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			holder.plusOrPlayOffButton = (ImageButton) view
					.findViewById(R.id.btnPlayOff);
			holder.playOnButton = (ImageButton) view.findViewById(R.id.btnPlayOn);
			holder.minusOrDelButton = (ImageButton) view.findViewById(R.id.btnDel);
			holder.detailButton = (ImageButton) view.findViewById(R.id.btnDetail);
			holder.zoomButton = (ImageButton) view.findViewById(R.id.btnZoom);
			holder.phoneticsView = (TextView) view.findViewById(R.id.phonetics);
			break;
		case TYPE_TIMELINE:
			holder.timelineView = (TextView) view.findViewById(R.id.timeline);
			break;
		}
		view.setTag(holder);
	}

	/**
	 * Tags each translation-row button with its record so onClick can recover the record from the
	 * clicked view alone.
	 */
	public void initHolder(View view, ItemViewHolder holder, int position) {
		HistoryRecord item = getItemAt(position);
		holder.plusOrPlayOffButton.setTag(item);
		holder.playOnButton.setTag(item);
		holder.minusOrDelButton.setTag(item);
		holder.detailButton.setTag(item);
		holder.zoomButton.setTag(item);
		// the source row above, which the zoom task takes with the record
		holder.zoomButton.setTag(-1, items.get(position - 1));

		// All four listeners are this adapter, which tells the buttons apart by view id.
		holder.playOnButton.setOnClickListener(this);
		holder.minusOrDelButton.setOnClickListener(this);
		holder.detailButton.setOnClickListener(this);
		holder.zoomButton.setOnClickListener(this);
		if ("ne_NP".equals(item.getToLocale()) || "iw_IR".equals(item.getToLocale())
				|| "my_MM".equals(item.getToLocale())) {
			holder.plusOrPlayOffButton.setVisibility(View.VISIBLE);
			holder.playOnButton.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemViewHolder holder;
		int type = getItemViewType(position);
		// A null view means nothing to recycle, so the layout for this row kind is inflated and
		// its holder built and attached as the tag.
		if (view == null) {
			switch (type) {
			case TYPE_FROM:
				view = inflater.inflate(R.layout.favorites_from, null);
				break;
			case TYPE_TO:
				view = inflater.inflate(R.layout.favorites_to, null);
				break;
			case TYPE_TIMELINE:
				view = inflater.inflate(R.layout.favorites_timeline, null);
				break;
			}
			holder = new ItemViewHolder();
			bindHolder(view, holder, type);
		}

		holder = (ItemViewHolder) view.getTag();
		if (holder != null) {
			switch (type) {
			// Only translation rows have buttons to tag and wire.
			case TYPE_TO:
				initHolder(view, holder, position);
				break;
			}
			bindHolder(view, new ItemViewHolder(), type);
		}
		bindView(holder, position, type);
		return view;
	}

	@Override
	public void onClick(View v) {
		HistoryRecord item = (HistoryRecord) v.getTag();
		// Set only on the zoom button, where it holds the source record; the other buttons get
		// null here.
		HistoryRecord prevItem = (HistoryRecord) v.getTag(-1);

		AlertDialog.Builder builder;
		switch (v.getId()) {
		case R.id.btnDel:
			builder = new AlertDialog.Builder(context);
			builder.setMessage(R.string.infoDel);
			builder.setPositiveButton(R.string.infoYes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							TranslatorDatabase dbHelper = new TranslatorDatabase(
									context);
							dbHelper.open();
							// Deletes by the record's numeric id and the id just below it, which
							// is taken to be its source record; for example, id "12" removes 12
							// and 11.
							dbHelper.deleteFavorites(
									Integer.parseInt(item.getId()),
									Integer.parseInt(item.getId()) - 1);
							dbHelper.close();
							CommonUtils.showToastById(context, R.string.del_end);
							
							// Collapses a doubled /save segment before deleting the voice file.
							File file = new File(item.getVoiceFile().replaceAll("/save/save", "/save"));
							// Both outcomes finish this screen and restart FavoritesActivity with
							// clear-top flags, so the list is reloaded without the deleted rows.
							if (file.delete()) {
								((Activity) context).finish();
								context.startActivity(new Intent(context,
										FavoritesActivity.class)
										.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
												| Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP));
							} else {
								((Activity) context).finish();
								context.startActivity(new Intent(context,
										FavoritesActivity.class)
										.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
												| Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP));
							}
						}
					});
			builder.setNegativeButton(R.string.infoNo,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			builder.show();
			break;
		case R.id.btnZoom:
			if (item == null || TextUtils.isEmpty(item.getMessage())) {
				CommonUtils.showToastById(context, R.string.empty_trans);
			} else {
				SimpleHtmlTask task = new SimpleHtmlTask(context, this);
				task.execute(prevItem, item);
			}
			break;
		case R.id.btnPlayOn:
			if ("ne_NP".equals(item.getToLocale())
					|| "iw_IR".equals(item.getToLocale())
					|| "my_MM".equals(item.getToLocale())) {
				CommonUtils.showToast(context, item.getDisplayName() + " " + context.getString(R.string.can_not));
			} else {
				// A path of ten characters or fewer is treated as no recording.
				if (item.getVoiceFile().length() > 10) {
					AudioPlayer player = AudioPlayer.getInstance();
					// try the stored path, then the same file under common storage roots
					try {
						player.play(item.getVoiceFile());
					} catch (Exception e) {
						try {
							// Each fallback keeps the stored path from the slash before its last
							// "Android" onward and swaps in another root, e.g.
							// /x/Android/data/a.mp3 becomes /sdcard/Android/data/a.mp3. With no
							// "Android" in the path the substring start is -2, and the exception
							// falls through to the next attempt.
							player.play("/sdcard"
									+ item.getVoiceFile()
											.substring(
													item.getVoiceFile()
															.lastIndexOf(
																	"Android") - 1,
													item.getVoiceFile()
															.length()));
						} catch (Exception f) {
							try {
								player.play("/mnt/sdcard"
										+ item.getVoiceFile()
												.substring(
														item.getVoiceFile()
																.lastIndexOf(
																		"Android") - 1,
														item.getVoiceFile()
																.length()));
							} catch (Exception g) {
								try {
									player.play("/storage/sdcard0"
											+ item.getVoiceFile()
													.substring(
															item.getVoiceFile()
																	.lastIndexOf(
																			"Android") - 1,
															item.getVoiceFile()
																	.length()));
								} catch (Exception h) {
									try {
										// The last try uses the external storage directory when it
										// is mounted, otherwise the system root directory, and
										// shows an empty-result toast if that fails too.
										String root = Environment.getExternalStorageState().equals(
												Environment.MEDIA_MOUNTED) ? Environment
												.getExternalStorageDirectory()
												.getAbsolutePath() : Environment
												.getRootDirectory()
												.getAbsolutePath();
										player.play(root
												+ item.getVoiceFile()
														.substring(
																item.getVoiceFile()
																		.lastIndexOf(
																				"Android") - 1,
																item.getVoiceFile()
																		.length()));
									} catch (Exception i) {
										CommonUtils.showToastById(context,
												R.string.empty_trans);
									}
								}
							}
						}
					}
				} else {
					CommonUtils.showToastById(context, R.string.empty_trans);
				}
			}
			break;
		case R.id.btnDetail:
			if (item == null || TextUtils.isEmpty(item.getMessage())) {
				CommonUtils.showToastById(context, R.string.empty_trans);
			} else {
				// The same record is passed twice, unlike zoom, which sends the source record
				// first.
				StringLoadTask loadTask = new StringLoadTask(context, this);
				loadTask.execute(item, item);
			}
			break;
		}
	}

	@Override
	public void onLoaded(String result) {
		if (TextUtils.isEmpty(result)) {
			CommonUtils.showToastById(context, R.string.empty_trans);
		} else {
			try {
				TranslateActivity baseActivity = (TranslateActivity) context;
				if (!baseActivity.isFinishing()) {
					DicDialog fragment = DicDialog.create(context);
					fragment.setHtml(result);
					fragment.show(baseActivity.getSupportFragmentManager(), null);
				}
			} catch (Exception e) {}
		}
	}

	/**
	 * Replaces the list reference and asks the list to redraw every row.
	 */
	public void setItems(ArrayList<HistoryRecord> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public void onSimpleHtml(String result) {
		if (TextUtils.isEmpty(result)) {
			CommonUtils.showToastById(context, R.string.empty_trans);
		} else {
			try {
				TranslateActivity baseActivity = (TranslateActivity) context;
				if (!baseActivity.isFinishing()) {
					ZoomDialog fragment = ZoomDialog.create(context);
					fragment.setHtml(result);
					fragment.show(baseActivity.getSupportFragmentManager(), null);
				}
			} catch (Exception e) {}
		}
	}
}
