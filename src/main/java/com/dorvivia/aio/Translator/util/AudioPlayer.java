/*
 * Wraps one shared MediaPlayer. getInstance lazily creates the single instance under a class lock,
 * play stops any current playback and loads and starts a file synchronously, and the player's
 * completion event is passed on to an OnPlayCompleteListener when one is set.
 */
package com.dorvivia.aio.Translator.util;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener {
	private static AudioPlayer instance;
	private MediaPlayer player = null;
	private OnPlayCompleteListener completionListener;

	private AudioPlayer() {
		player = new MediaPlayer();
		completionListener = null;
	}

	public static AudioPlayer getInstance() {
		synchronized (AudioPlayer.class) {
			if (instance == null) {
				instance = new AudioPlayer();
			}
			return instance;
		}
	}

	public void play(String file) throws IOException {
		// Each pass halves a run of repeated /save segments, so three passes reduce up to eight in
		// a row to one.
		file = file.replaceAll("/save/save", "/save");
		file = file.replaceAll("/save/save", "/save");
		file = file.replaceAll("/save/save", "/save");
		if (player == null) {
			player = new MediaPlayer();
		}
		if (this.isPlaying())
			this.stop();

		player.setOnCompletionListener(this);
		player.reset();
		player.setDataSource(file);
		// setDataSource and prepare block until the file is loaded and throw IOException for a
		// path they cannot open, which callers use to try another path.
		player.prepare();
		player.setLooping(false);
		player.start();
	}

	public void stop() {
		if (player != null) {
			player.stop();
		}
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (completionListener != null) {
			completionListener.onComplete();
		}
	}

	public static interface OnPlayCompleteListener {
		public void onComplete();
	}
}
