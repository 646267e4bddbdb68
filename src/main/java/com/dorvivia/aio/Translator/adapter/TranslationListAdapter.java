/*
 * Shows a list of translations, one row per target language, each with play, save, detail and zoom
 * buttons. initHolder looks up a row's views once, bindView tags each button with the row's
 * TranslationItem and sends its clicks here, and bindHolder sets the texts and decides which
 * buttons are enabled. onClick reads the item back from the tag and either starts FetchTextTask,
 * DetailHtmlTask or TranslateTask or writes to TranslatorDatabase. The tasks report back through
 * onText, onHtml and onTranslated, which show a dialog or play audio. The item given to
 * setSelectedItem is handed to those tasks and saves together with the clicked row.
 */
package com.dorvivia.aio.Translator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.dorvivia.aio.Translator.dialog.DicDialog;
import com.dorvivia.aio.Translator.dialog.ZoomDialog;
import com.dorvivia.aio.Translator.model.TranslationItem;
import com.dorvivia.aio.Translator.net.DetailHtmlTask;
import com.dorvivia.aio.Translator.net.FetchTextTask;
import com.dorvivia.aio.Translator.net.TranslateTask;
import com.dorvivia.aio.Translator.base.BaseItemAdapter;
import com.dorvivia.aio.Translator.base.BasePhraseTask;
import com.dorvivia.aio.Translator.base.ItemViewHolder;
import com.dorvivia.aio.Translator.base.TranslateActivity;
import com.dorvivia.aio.Translator.util.AudioPlayer;
import com.dorvivia.aio.Translator.util.CommonUtils;

import java.util.ArrayList;

public class TranslationListAdapter extends BaseItemAdapter<TranslationItem>
		implements View.OnClickListener, BasePhraseTask.OnItemActionListener,
		FetchTextTask.TextCallback, DetailHtmlTask.HtmlCallback {

	private String sourceText = "";

	/**
	 * Stays null until setSelectedItem is called; while null, bindHolder matches no row, and the
	 * null is passed as-is to the tasks and to saveFavorite.
	 */
	private TranslationItem selectedItem = null;

	public TranslationListAdapter(Context context, ArrayList<TranslationItem> list) {
		super(context, list, R.layout.item_trans_list);
	}

	@Override
	public void initHolder(View v1, ItemViewHolder vh) {
		vh.flagView = (ImageView) v1.findViewById(R.id.countryFlag);
		vh.nameView = (TextView) v1.findViewById(R.id.countryName);
		vh.messageView = (TextView) v1.findViewById(R.id.message);
		vh.phoneticsView = (TextView) v1.findViewById(R.id.phonetics);
		vh.playButton = (ImageButton) v1.findViewById(R.id.btnPlay);
		vh.saveButton = (ImageButton) v1.findViewById(R.id.btnSave);
		vh.detailButton = (ImageButton) v1.findViewById(R.id.btnDetail);

		vh.zoomButton = (ImageButton) v1.findViewById(R.id.btnZoom);

		// Keeps the buttons from taking focus away from the row that holds them.
		vh.playButton.setFocusable(false);
		vh.saveButton.setFocusable(false);
		vh.detailButton.setFocusable(false);
		vh.zoomButton.setFocusable(false);
	}

	@Override
	public void bindView(View v1, ItemViewHolder vh, int position) {
		TranslationItem data = getItem(position);

		vh.flagView.setImageResource(data.getFlagResId());

		// The tag carries the row's item because one listener, this adapter, serves every button
		// in every row.
		vh.playButton.setTag(data);
		vh.saveButton.setTag(data);
		vh.detailButton.setTag(data);

		vh.zoomButton.setTag(data);

		vh.playButton.setOnClickListener(this);
		vh.saveButton.setOnClickListener(this);
		vh.detailButton.setOnClickListener(this);

		vh.zoomButton.setOnClickListener(this);
	}

	@Override
	public void bindHolder(ItemViewHolder vh, int position) {
		TranslationItem data = getItem(position);
		String txt = data.getMessage();
		String phonetics = data.getPhonetics();
		vh.nameView.setText(data.getDisplayName());
		vh.messageView.setText(txt);

		if (!TextUtils.isEmpty(phonetics)) {
			vh.phoneticsView.setVisibility(View.VISIBLE);
			vh.phoneticsView.setText(phonetics);
		} else {
			vh.phoneticsView.setVisibility(View.GONE);
			vh.phoneticsView.setText("");
		}
		// Buttons start enabled only when the message is non-empty and the rank is not 1. For
		// example, "Hola" with rank 0 enables all four, while the same row with rank 1 (after a
		// save) disables them.
		boolean enabled = false;

		if (!TextUtils.isEmpty(txt)) {
			enabled = true;
		}

		if (data.getRank() == 1) {
			enabled = false;
		}
		vh.playButton.setEnabled(enabled);
		vh.saveButton.setEnabled(enabled);
		vh.detailButton.setEnabled(enabled);
		vh.zoomButton.setEnabled(enabled);

		// Items are matched by locale, ignoring case. The selected item's own row keeps only
		// play, unless its locale is one of the three listed below.
		if (null != selectedItem)
			if (selectedItem.getLocale().equalsIgnoreCase(
					data.getLocale())) {
				vh.detailButton.setEnabled(false);
				vh.saveButton.setEnabled(false);
				vh.zoomButton.setEnabled(false);

				if ("ne_NP".equals(selectedItem.getLocale())
						|| "iw_IR".equals(selectedItem.getLocale())
						|| "my_MM".equals(selectedItem.getLocale())) {
					// 尼泊尔,希伯来,缅甸播放不支持
					vh.playButton.setEnabled(false);
				}
			}

		// These three languages never get playback. onClick checks the same list again.
		if (data.getLanguage().equals("ne") || data.getLanguage().equals("iw")
				|| data.getLanguage().equals("my")) {
			// 尼泊尔,希伯来,缅甸播放不支持
			vh.playButton.setEnabled(false);
		}
	}

	/**
	 * Only rows bound after this call see the new item; this method does not redraw rows already
	 * on screen.
	 */
	public void setSelectedItem(TranslationItem item) {
		this.selectedItem = item;
	}

	@Override
	public void onClick(View v) {
		TranslationItem data = (TranslationItem) v.getTag();
		switch (v.getId()) {

		case R.id.btnDetail:

			if (null == data || TextUtils.isEmpty(data.getMessage())) {
				CommonUtils.showToastById(context, R.string.empty_trans);
			} else {
				// The fetched text comes back through onText.
				new FetchTextTask(context, this).execute(selectedItem, data);
			}

			break;
		case R.id.btnZoom:

			if (null == data || TextUtils.isEmpty(data.getMessage())) {
				CommonUtils.showToastById(context, R.string.empty_trans);
			} else {
				// The fetched HTML comes back through onHtml.
				new DetailHtmlTask(context, this).execute(selectedItem, data);
			}

			break;

		case R.id.btnSave:
			// Saving works only while the offset is 0. A save sets the offset to 1, and after that
			// save shows save_end.
			if (data.getOffset() == 0) {
				CommonUtils.showToastById(context, R.string.save_translate);

				// With no voice file, the selected item is stored here first, and TranslateTask then
				// fetches the speech and stores the translation after it. Otherwise both are
				// stored with codes 1 and 2, and setting rank 1 disables this row's buttons on the
				// next bind.
				if ("".equals(data.getVoiceFile())) {
					TranslatorDatabase db = new TranslatorDatabase(context);
					db.open();
					db.saveFavorite(selectedItem, 1);
					db.close();

					new TranslateTask(context, this).startTranslate(data);

				} else {
					TranslatorDatabase db = new TranslatorDatabase(context);
					db.open();
					db.saveFavorite(selectedItem, 1);
					db.saveFavorite(data, 2);
					db.close();
					data.setRank(1);
				}

			} else {
				CommonUtils.showToastById(context, R.string.save_end);
			}

			break;
		case R.id.btnPlay:
			if (data.getLanguage().equals("ne")
					|| data.getLanguage().equals("iw")
					|| data.getLanguage().equals("my")) {
				CommonUtils.showToast(
						context,
						data.getDisplayName() + " "
								+ context.getString(R.string.can_not));
			} else if (null == data || TextUtils.isEmpty(data.getMessage())) {
				CommonUtils.showToastById(context, R.string.empty_trans);
			} else {
				TranslateTask ttsTask = new TranslateTask(context, this);
				AudioPlayer audioPlayer = AudioPlayer.getInstance();
				try {
					// Category 1 keeps TranslateTask from storing the fetched speech, and the offset
					// stays 0 so that onTranslated plays it.
					data.setCategory(1);
					// A voice file path longer than 10 characters is handed to the player directly.
					// Shorter paths, and any play failure, go through TranslateTask instead.
					if (data.getVoiceFile().length() > 10) {
						audioPlayer.play(data.getVoiceFile());
					} else
						ttsTask.startTranslate(data);
				} catch (Exception e) {
					data.setCategory(1);
					ttsTask.startTranslate(data);
				}
			}
			break;
		}
	}

	@Override
	public void onText(String text) {
		// A null or empty result gives the same toast as an empty translation.
		if (TextUtils.isEmpty(text)) {
			CommonUtils.showToastById(context, R.string.empty_trans);
		} else {
			try {
				// Assumes the context is a TranslateActivity. Any failure, including a failed
				// cast, is swallowed, so no dialog appears. The isFinishing check keeps a dialog
				// from opening on an activity that is closing.
				TranslateActivity activity = (TranslateActivity) context;
				if (!activity.isFinishing()) {
					DicDialog dd = DicDialog.create(context);
					dd.setHtml(text);
					dd.show(activity.getFragmentManager(), null);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stores sourceText first, then swaps in the new list through the base class's setItems.
	 */
	public void setItems(ArrayList<TranslationItem> list, String sourceText) {
		this.sourceText = sourceText;
		this.setItems(list);

	}

	@Override
	public void onTranslated(TranslationItem item) {
		try {
			// Only offset 0, which is the play path, plays the fetched audio. Results from a save,
			// whose offset is 1, play nothing, and play errors are ignored.
			if (item.getOffset() == 0) {
				// 0.播放

				AudioPlayer audioPlayer = AudioPlayer.getInstance();
				audioPlayer.play(item.getVoiceFile());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onHtml(String html) {
		// Mirrors onText, but shows the HTML in a ZoomDialog.
		if (TextUtils.isEmpty(html)) {
			CommonUtils.showToastById(context, R.string.empty_trans);
		} else {
			try {
				TranslateActivity activity = (TranslateActivity) context;
				if (!activity.isFinishing()) {
					ZoomDialog dd = ZoomDialog.create(context);
					dd.setHtml(html);

					dd.show(activity.getFragmentManager(), null);
				}
			} catch (Exception e) {
			}
		}
	}

}
