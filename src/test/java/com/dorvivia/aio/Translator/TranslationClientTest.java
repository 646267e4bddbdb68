/*
 * Tests TranslationClient against a local translation server started before each test, whose
 * replies mark the text with the language codes it went through, so the route shows in the
 * message. It also checks TokenGenerator's token format and the dictionary HTML built from a raw
 * reply.
 */
package com.dorvivia.aio.Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvivia.aio.Translator.model.TranslationItem;
import com.dorvivia.aio.Translator.net.TokenGenerator;
import com.dorvivia.aio.Translator.net.TranslationClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import translationservice.LocalTranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslationClientTest {

	@Before
	public void startService() throws Exception {
		LocalTranslationServer.start();
	}

	/**
	 * Builds a source item and a target item carrying token "1.2", and returns what translate
	 * gives back for the target.
	 */
	private static TranslationItem translate(String from, String text, String to) {
		TranslationItem source = new TranslationItem();
		source.setLanguage(from);
		source.setMessage(text);
		TranslationItem target = new TranslationItem();
		target.setLanguage(to);
		target.setToken("1.2");
		return new TranslationClient().translate(source, target);
	}

	@Test
	public void routesReachTheService() {
		// Korean to English goes through Japanese, so the message carries [en] before [ja].
		TranslationItem viaJapanese = translate("ko", "밥 먹어", "en");
		assertTrue(viaJapanese.getMessage(), viaJapanese.getMessage().startsWith("[en] [ja] 밥 먹어"));
		// the dictionary comes from the translation back into Korean
		assertTrue(viaJapanese.getDictionary(), viaJapanese.getDictionary().contains("[ko] [en]"));
		assertTrue(translate("ko", "밥 먹어", "ja").getMessage().startsWith("[ja] 밥 먹어"));
		// Korean to Japanese is direct for one phrase but goes through English for another, so the
		// route depends on the text as well as on the languages.
		assertTrue(translate("ko", "명절 잘 보내", "ja").getMessage().startsWith("[ja] [en] 명절 잘 보내"));
		assertTrue(translate("en", "good day", "ko").getMessage().startsWith("[ko] [ja] good day"));
		TranslationItem direct = translate("en", "good day", "ja");
		assertTrue(direct.getMessage().startsWith("[ja] good day"));
		assertTrue(direct.getDictionary(), direct.getDictionary().contains("[ja] good"));
	}

	@Test
	public void failedRequestLeavesTargetUnchanged() {
		String address = ApiConstants.translateUrl;
		// Nothing listens on port 1 of localhost, so the request fails; the static URL is restored
		// in finally because other tests share it.
		ApiConstants.translateUrl = "http://localhost:1/none";
		try {
			TranslationItem target = translate("en", "good day", "ja");
			assertEquals("", target.getMessage());
		} finally {
			ApiConstants.translateUrl = address;
		}
	}

	@Test
	public void tokenHashesTheUtf8BytesOfTheText() {
		for (String text : new String[] { "ab", "aé가b" }) {
			byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
			int[] values = new int[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				// Java bytes are signed, so & 0xff turns the UTF-8 bytes of é and 가, which are
				// 0x80 or above, into values from 0 to 255.
				values[i] = bytes[i] & 0xff;
			}
			int hash = TokenGenerator.hashBytes(values, 4242);
			// The token is the hash, a dot, then the hash XOR the seed, here 4242.
			assertEquals(text, hash + "." + (hash ^ 4242), TokenGenerator.getToken(text, 4242));
		}
	}

	@Test
	public void dictionaryKeepsWordsAndTheirTerms() {
		// Each entry at index 5 is a word, a second field and term lists. The entries "the",
		// "(note)" and "。" are dropped, bracketed parts are cut ("run (verb)" becomes "run" and "a
		// (x) b" becomes "a b"), and a null second field is still accepted.
		String reply = "[[[\"x\",\"y\",null]],null,\"en\",null,null,[[\"the\",\"\",[[\"a\"]]],[\"(note)\",\"\",[[\"b\"]]],"
				+ "[\"。\",\"\",[[\"c\"]]],[\"run (verb)\",\"\",[[\"달리다\"],[\"뛰다\"]]],[\"a (x) b\",\"\",[[\"t\"]]],"
				+ "[\"word\",null,[[\"w1\"],[\"w2\"]]]]]";
		String entry = "</font><br>&nbsp;&nbsp;&nbsp;<font color=blue> - ";
		assertEquals("<font size=3>run" + entry + "달리다, 뛰다</font><br>"
				+ "<font size=3>a b" + entry + "t</font><br>"
				+ "<font size=3>word" + entry + "w1, w2</font><br>",
				new TranslationClient().buildDictionaryHtml(reply));
		// A reply that is not JSON gives an empty string.
		assertEquals("", new TranslationClient().buildDictionaryHtml("not a reply"));
	}
}
