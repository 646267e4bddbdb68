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
import com.dorvivia.aio.Translator.model.PhraseTable;
import com.dorvivia.aio.Translator.net.DetailHtmlTask;
import com.dorvivia.aio.Translator.net.FetchTextTask;
import com.dorvivia.aio.Translator.net.TranslateTask;
import com.dorvivia.aio.Translator.base.BaseItemAdapter;
import com.dorvivia.aio.Translator.base.ItemViewHolder;
import com.dorvivia.aio.Translator.base.TranslateActivity;
import com.dorvivia.aio.Translator.util.AudioPlayer;
import com.dorvivia.aio.Translator.util.CommonUtils;

import java.util.ArrayList;

/**
 * Row adapter for translation results. The adapter is the one click listener for every row button,
 * and it receives the callbacks for detail and zoom text.
 */
public class TranslationListAdapter extends BaseItemAdapter<PhraseTable>
		implements View.OnClickListener, com.dorvivia.aio.Translator.base.TranslateTask.OnItemActionListener,
		FetchTextTask.TextCallback, DetailHtmlTask.HtmlCallback {

	private String sourceText = "";

	private PhraseTable selectedItem = null;

	public TranslationListAdapter(Context context, ArrayList<PhraseTable> list) {
		super(context, list, R.layout.item_trans_list);
	}

	@Override
	public void initHolder(View v1, ItemViewHolder vh) {
		// The view IDs must exist in item_trans_list, or the casts and the later calls fail with a
		// null reference.
		vh.flagView = (ImageView) v1.findViewById(R.id.countryFlag);
		vh.nameView = (TextView) v1.findViewById(R.id.countryName);
		vh.messageView = (TextView) v1.findViewById(R.id.message);
		vh.phoneticsView = (TextView) v1.findViewById(R.id.phonetics);
		vh.playButton = (ImageButton) v1.findViewById(R.id.btnPlay);
		vh.saveButton = (ImageButton) v1.findViewById(R.id.btnSave);
		vh.detailButton = (ImageButton) v1.findViewById(R.id.btnDetail);

		vh.zoomButton = (ImageButton) v1.findViewById(R.id.btnZoom);

		// A focusable child inside a ListView row takes focus away from the row, and then the row
		// no longer gets item clicks.
		vh.playButton.setFocusable(false);
		vh.saveButton.setFocusable(false);
		vh.detailButton.setFocusable(false);
		vh.zoomButton.setFocusable(false);
	}

	@Override
	public void bindView(View v1, ItemViewHolder vh, int position) {
		PhraseTable data = getItem(position);

		vh.flagView.setImageResource(data.getLevel());

		// Each button carries its own row's item, so the shared onClick can find the row without
		// knowing its position.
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
		PhraseTable data = getItem(position);
		String txt = data.getFooter();
		String phonetics = data.getSuffix();
		vh.nameView.setText(data.getTag());
		vh.messageView.setText(txt);

		// Hidden phonetics are also cleared, so a recycled row view never shows the previous
		// item's text.
		if (!TextUtils.isEmpty(phonetics)) {
			vh.phoneticsView.setVisibility(View.VISIBLE);
			vh.phoneticsView.setText(phonetics);
		} else {
			vh.phoneticsView.setVisibility(View.GONE);
			vh.phoneticsView.setText("");
		}
		// Buttons are enabled only when there is translated text and the rank is not 1. Rank 1 is
		// set after a save.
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

		// Items are matched by headline, ignoring case. The selected item's own row keeps only
		// play, unless its headline is one of the three listed below.
		if (null != selectedItem)
			if (selectedItem.getHeadline().equalsIgnoreCase(
					data.getHeadline())) {
				vh.detailButton.setEnabled(false);
				vh.saveButton.setEnabled(false);
				vh.zoomButton.setEnabled(false);

				if ("ne_NP".equals(selectedItem.getHeadline())
						|| "iw_IR".equals(selectedItem.getHeadline())
						|| "my_MM".equals(selectedItem.getHeadline())) {
					// 尼泊尔,希伯来,缅甸播放不支持
					vh.playButton.setEnabled(false);
				}
			}

		// These three subtitles never get playback. onClick checks the same list again.
		if (data.getSubtitle().equals("ne") || data.getSubtitle().equals("iw")
				|| data.getSubtitle().equals("my")) {
			// 尼泊尔,希伯来,缅甸播放不支持
			vh.playButton.setEnabled(false);
		}
	}

	public void setSelectedItem(PhraseTable item) {
		this.selectedItem = item;
	}

	@Override
	public void onClick(View v) {
		PhraseTable data = (PhraseTable) v.getTag();
		switch (v.getId()) {

		case R.id.btnDetail:

			if (null == data || TextUtils.isEmpty(data.getFooter())) {
				CommonUtils.showToastById(context, R.string.empty_trans);
			} else {
				new FetchTextTask(context, this).execute(selectedItem, data);
			}

			break;
		case R.id.btnZoom:

			if (null == data || TextUtils.isEmpty(data.getFooter())) {
				CommonUtils.showToastById(context, R.string.empty_trans);
			} else {
				new DetailHtmlTask(context, this).execute(selectedItem, data);
			}

			break;

		case R.id.btnSave:
			// Saving works only while the offset is 0. A save sets the offset to 1, and after that
			// save shows save_end.
			if (data.getOffset() == 0) {
				CommonUtils.showToastById(context, R.string.save_translate);

				// With an empty hint, the selected item is stored here first, and TranslateTask then
				// fetches the speech and stores the translation after it. Otherwise both are
				// stored with codes 1 and 2, and setting rank 1 disables this row's buttons on the
				// next bind.
				if ("".equals(data.getHint())) {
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
			if (data.getSubtitle().equals("ne")
					|| data.getSubtitle().equals("iw")
					|| data.getSubtitle().equals("my")) {
				CommonUtils.showToast(
						context,
						data.getTag() + " "
								+ context.getString(R.string.can_not));
			} else if (null == data || TextUtils.isEmpty(data.getFooter())) {
				CommonUtils.showToastById(context, R.string.empty_trans);
			} else {
				TranslateTask ttsTask = new TranslateTask(context, this);
				AudioPlayer audioPlayer = AudioPlayer.getInstance();
				try {
					// Category 1 keeps TranslateTask from storing the fetched speech, and the offset
					// stays 0 so that onTranslated plays it.
					data.setCategory(1);
					// A hint longer than 10 characters is handed to the player directly. Shorter
					// hints, and any play failure, go through TranslateTask instead.
					if (data.getHint().length() > 10) {
						audioPlayer.play(data.getHint());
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
		if (TextUtils.isEmpty(text)) {
			CommonUtils.showToastById(context, R.string.empty_trans);
		} else {
			try {
				// If the context is not a TranslateActivity, the cast fails, the exception is
				// swallowed and no dialog appears. A finishing activity also gets no dialog.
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

	public void setItems(ArrayList<PhraseTable> list, String sourceText) {
		this.sourceText = sourceText;
		this.setItems(list);

	}

	@Override
	public void onTranslated(PhraseTable item) {
		try {
			// Audio plays only while the offset is still 0. Play failures are ignored.
			if (item.getOffset() == 0) {
				// 0.播放

				AudioPlayer audioPlayer = AudioPlayer.getInstance();
				audioPlayer.play(item.getHint());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onHtml(String html) {
		if (TextUtils.isEmpty(html)) {
			CommonUtils.showToastById(context, R.string.empty_trans);
		} else {
			try {
				// Same rules as onText: the context must be a TranslateActivity that is not
				// finishing, or nothing is shown.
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
