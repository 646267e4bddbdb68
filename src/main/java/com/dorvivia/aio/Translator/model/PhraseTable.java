package com.dorvivia.aio.Translator.model;

import android.text.TextUtils;

/**
 * Holds string settings that default to "" and int settings that default to 0. It also holds fixed
 * language codes and fixed Korean phrases that only have getters.
 */
public class PhraseTable {
	
	private int category = 0;
	private String headline = "";
	private String subtitle = "";
	private String footer = "";
	private String caption = "";
	private String hint = "";
	private String notice = "";
	private int level = 0;
	private String tag = "";
	private String suffix = "";
	private String prefix = "";
	private int rank = 0;
	private int offset = 0;
	
	/**
	 * Two-letter language codes, in the same form that Locale.getLanguage returns and that
	 * HelpActivity compares against "ko".
	 */
	private String japaneseCode = "ja";
	private String chineseCode ="zh";
	private String koreanCode = "ko";
	private String englishCode ="en";
	
	/**
	 * The phrase fields have no setters, so their values change only here in the source.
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
	
	
	public String getHeadline() {
		return headline;
	}
	
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * TextUtils.isEmpty is true for null as well as "", so a null passed to setFooter comes back
	 * as "".
	 */
	public String getFooter() {
		if (TextUtils.isEmpty(footer)) {
			footer = "";
		}
		return footer;
	}

	/**
	 * Same rule as getFooter: a null caption is returned as "".
	 */
	public String getCaption() {
		if (TextUtils.isEmpty(caption)) {
			caption = "";
		}
		return caption;
	}

	/**
	 * Unlike footer and caption, this and the other string getters return null unchanged if a
	 * setter stored null.
	 */
	public String getHint() {
		return hint;
	}

	public int getLevel() {
		return level;
	}

	public String getTag() {
		return tag;
	}

	public String getSuffix() {
		return suffix;
	}
	public String getPrefix() {
		return prefix;
	}
	
	public String getPhrase16() {
		return phrase16;
	}
	public void setOffset(int offset) {
		this.offset = offset;

	}
	public void setHeadline(String headline) {
		this.headline = headline;

	}
	public String getPhrase18() {
		return phrase18;
	}
	public void setCategory(int category) {
		this.category  = category;

	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;

	}
	public String getPhrase19() {
		return phrase19;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public void setFooter(String footer) {
		this.footer = footer;

	}
	public String getPhrase17() {
		return phrase17;
	}
	public void setLevel(int level) {
		this.level = level;

	}
	public void setCaption(String caption) {
		this.caption = caption;

	}
	public String getPhrase12() {
		return phrase12;
	}
	public void setHint(String hint) {
		this.hint = hint;

	}
	public String getPhrase13() {
		return phrase13;
	}
	public void setTag(String tag) {
		this.tag = tag;

	}
	public String getPhrase14() {
		return phrase14;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;

	}

	public String getPhrase15() {
		return phrase15;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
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
	public String getNotice() {
		return notice;
	}
}
