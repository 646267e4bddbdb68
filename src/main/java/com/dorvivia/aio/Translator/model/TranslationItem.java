/*
 * Mutable value object for one language entry, used through paired getters and setters, plus fixed
 * lookups for four language codes and a set of phrases. getMessage and getDictionary turn a null
 * field into "" by writing "" back into it; every other getter returns the field exactly as
 * stored.
 */
package com.dorvivia.aio.Translator.model;

import android.text.TextUtils;

/**
 * One language row and its translation. Its string fields default to "" and its int fields to 0.
 * It also holds fixed language codes and fixed Korean phrases that only have getters.
 */
public class TranslationItem {
	
	/**
	 * category, rank and offset take any int with no range check, negatives included, and each
	 * stays 0 until its setter runs.
	 */
	private int category = 0;
	private String locale = "";
	private String language = "";
	private String message = "";
	private String dictionary = "";
	private String voiceFile = "";
	/**
	 * Nothing in this class assigns voiceId, so getVoiceId returns "" on every instance.
	 */
	private String voiceId = "";
	private int flagResId = 0;
	private String displayName = "";
	private String phonetics = "";
	private String token = "";
	private int rank = 0;
	private int offset = 0;
	
	/**
	 * Two-letter language codes for Japanese, Chinese, Korean and English; they have no setters,
	 * so each instance keeps these values for its whole life.
	 */
	private String japaneseCode = "ja";
	private String chineseCode ="zh";
	private String koreanCode = "ko";
	private String englishCode ="en";
	
	/**
	 * Fixed per instance, with no setters, and only readable through the getPhraseNN getters;
	 * nothing in this class compares against them.
	 */
	private String phrase01 = "하시니";
	private String phrase02 = "퇴근";
	private String phrase03 = "지내자";
	private String phrase04 = "지내요";
	private String phrase05 = "칩니다";
	private String phrase06 = "침니다";
	private String phrase07 = "명절";
	private String phrase08 = "휴가";
	private String phrase09 = "휴일";
	private String phrase10 = "방학";
	private String phrase11 = "작업종료";
	private String phrase12 = "착하네";
	private String phrase13 = "착해";
	private String phrase14 = "떠들다";
	private String phrase15 = "시끄럽게 말하다";
	private String phrase16 = "이게";
	private String phrase17 = "고파요";
	private String phrase18 = "이건";
	private String phrase19 = "목욕";
	private String phrase20 = "유튜브";
	
	
	public String getLocale() {
		return locale;
	}
	
	public String getLanguage() {
		return language;
	}

	/**
	 * TextUtils.isEmpty is true for null as well as "", so a null passed to setMessage comes back
	 * as "".
	 */
	public String getMessage() {
		// Side effect: the field itself is rewritten, so after setMessage(null) this call returns
		// "" and later reads of the field also see "".
		if (TextUtils.isEmpty(message)) {
			message = "";
		}
		return message;
	}

	/**
	 * Same rule as getMessage: a null dictionary is returned as "".
	 */
	public String getDictionary() {
		// As in getMessage, a null dictionary is replaced in the field, so setDictionary(null)
		// followed by this call leaves "" stored.
		if (TextUtils.isEmpty(dictionary)) {
			dictionary = "";
		}
		return dictionary;
	}

	/**
	 * Unlike message and dictionary, this and the other string getters return null unchanged if a
	 * setter stored null.
	 */
	public String getVoiceFile() {
		return voiceFile;
	}

	public int getFlagResId() {
		return flagResId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getPhonetics() {
		return phonetics;
	}
	public String getToken() {
		return token;
	}
	
	public String getPhrase16() {
		return phrase16;
	}
	public void setOffset(int offset) {
		this.offset = offset;

	}
	public void setLocale(String locale) {
		this.locale = locale;

	}
	public String getPhrase18() {
		return phrase18;
	}
	public void setCategory(int category) {
		this.category  = category;

	}
	public void setLanguage(String language) {
		this.language = language;

	}
	public String getPhrase19() {
		return phrase19;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public void setMessage(String message) {
		this.message = message;

	}
	public String getPhrase17() {
		return phrase17;
	}
	public void setFlagResId(int flagResId) {
		this.flagResId = flagResId;

	}
	public void setDictionary(String dictionary) {
		this.dictionary = dictionary;

	}
	public String getPhrase12() {
		return phrase12;
	}
	public void setVoiceFile(String voiceFile) {
		this.voiceFile = voiceFile;

	}
	public String getPhrase13() {
		return phrase13;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;

	}
	public String getPhrase14() {
		return phrase14;
	}
	public void setPhonetics(String phonetics) {
		this.phonetics = phonetics;

	}

	public String getPhrase15() {
		return phrase15;
	}
	
	/**
	 * token defaults to "" but a null passed here is stored and returned unchanged by getToken.
	 */
	public void setToken(String token) {
		this.token = token;
	}
	public String getPhrase07() {
		return phrase07;
	}
	public String getPhrase08() {
		return phrase08;
	}
	public String getPhrase09() {
		return phrase09;
	}
	public String getPhrase10() {
		return phrase10;
	}
	public String getPhrase11() {
		return phrase11;
	}
	public String getKoreanCode(){
		return koreanCode;
	}
	public String getEnglishCode(){
		return englishCode;
	}
	public String getJapaneseCode(){
		return japaneseCode;
	}
	public String getChineseCode(){
		return chineseCode;
	}
	public String getPhrase02() {
		return phrase02;
	}
	public String getPhrase03() {
		return phrase03;
	}
	public String getPhrase04() {
		return phrase04;
	}
	public String getPhrase05() {
		return phrase05;
	}
	public String getPhrase06() {
		return phrase06;
	}
	public int getOffset() {
		return offset;
	}

	public int getCategory() {
		return category;
	}
	public int getRank() {
		return rank;
	}
	public String getVoiceId() {
		return voiceId;
	}
}
