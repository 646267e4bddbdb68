/*
 * Builds translation requests, sends them by HTTP GET, and unpacks the nested-array replies.
 * translate chooses a route from the languages and from fixed phrases held on the source item. A
 * route either goes direct or chains through Japanese or English, feeding each hop's parsed text
 * into the next request with 100 ms pauses. Most routes then send the translation back to the
 * source language, and that reply feeds the dictionary HTML. Every parse goes through toJsonArray,
 * which rewrites the reply text into JSON that JSONArray accepts.
 */
package com.dorvivia.aio.Translator.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

import com.dorvivia.aio.Translator.ApiConstants;
import com.dorvivia.aio.Translator.model.TranslationItem;

/**
 * Sends text to the translation service and unpacks its nested-array JSON reply; translate fills
 * the target TranslationItem from one or more chained requests.
 */
public class TranslationClient {
  
  private String requestTranslation(String sourcePhrase, String sourceLang,
      String targetLang, int update, String key)
      throws IOException {
    String source;
    // Punctuation is normalised toward the source script. For Japanese or any code containing
    // "zh", ASCII periods become "。 ". For other languages, "。" becomes ". " and doubled dots are
    // collapsed.
    if(!sourceLang.equals("ja") && sourceLang.indexOf("zh") <= -1) source = sourcePhrase.replaceAll("\\。", ". ").replaceAll("\\。 。", "。 ").replaceAll("\\.\\.", ". ").replaceAll("  \\.", ". ").replaceAll(" \\.", ". ");
    else source = sourcePhrase.replaceAll("\\.", "。 ").replaceAll("\\. \\.", "。 ").replaceAll("\\。。", "。 ").replaceAll("  \\。", "。 ").replaceAll(" \\。", "。 ");
    
    // Newlines become spaces and runs of spaces shrink before URL encoding, so the request carries
    // single-line text.
    source = source.replaceAll("\r\n", " ").replaceAll("\n", " ").replaceAll("    ", " ").replaceAll("    ", " ").replaceAll("   ", " ").replaceAll("  ", " ").replaceAll("\\.\\.", ".").replaceAll("\\。\\。", "。"); 
    source = URLEncoder.encode(source, "UTF-8");
    
    // The string returned here is parsed as the request URL.
    String transClient = com.mobeta.android.dslv.f.a(sourceLang, targetLang, key, source);
    
    URL url = new URL(transClient);
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    connection.setDoOutput(true);// 쓰기모드 지정
    connection.setUseCaches(false);// 캐싱데이터를받을지안받을지
    connection.setRequestProperty(ApiConstants.hostHeader, ApiConstants.translateHost);
    connection.setRequestProperty(ApiConstants.userAgentHeader, ApiConstants.userAgent);
    connection.setRequestMethod(ApiConstants.methodGet);
    // Opening and closing the output stream writes no body before the response code is read.
    connection.getOutputStream().close();
  
    String decodedString = null;
    // Only a 200 reply is read, and only its first line. Any other status returns null, which then
    // makes toJsonArray throw inside translate's catch.
    if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
      InputStream in = connection.getInputStream();
      InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
      BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
      decodedString = bufferedReader.readLine();
      bufferedReader.close();
    }
    return decodedString;
  }
  
  private String parseTranslation(String responseBody) throws JSONException {
    // Element 0 of the reply lists the sentence segments, and each segment's element 0 holds
    // translated text. For example, [[["Hello",…],[" world",…]]] yields "Hello world".
    JSONArray jsonArray = (JSONArray) toJsonArray(responseBody).get(0);
    StringBuffer translatedTextBuffer = new StringBuffer();
    for (int i = 0; i < jsonArray.length(); ++i) {
      JSONArray translationPart = jsonArray.optJSONArray(i);
      translatedTextBuffer.append(translationPart.getString(0));
    }
    return translatedTextBuffer.toString();
  }
  
    private String parseTransliteration(String responseBody)
        throws JSONException {// 표준배열 풀기
      StringBuffer stringBuffer = new StringBuffer();
      JSONArray jsonArray = ((JSONArray) toJsonArray(responseBody).get(0));
      for (int i = 0; i < jsonArray.length(); i++) {
        // Element 2 of each segment holds the transliteration. Missing ones were already turned
        // into "" by toJsonArray, so they add nothing.
        stringBuffer.append(((JSONArray) jsonArray.get(i)).get(2));
      }
      return stringBuffer.toString();
    }
  
    private JSONArray toJsonArray(String response) throws JSONException {// json 변환
      // The reply leaves slots empty, as in [a,,b], or as nulls, which JSONArray cannot use as
      // intended. Null runs are first folded into empty slots.
      response = response.replaceAll("null,null,null", ",,").replaceAll(
          "null,null,", ",,").replaceAll(",null,", ",,");
      // replaceAll does not match overlapping text, so one pass over ",,," gives `,"",,`. The pass
      // is therefore repeated until runs of empty slots are all filled.
      response = response.replaceAll(",,", ",\"\",").replaceAll(",,",
          ",\"\",").replaceAll(",,", ",\"\",").replaceAll(",,",
          ",\"\",");
      response = response.replaceAll(",,", ",\"\",").replaceAll(",,",
          ",\"\",").replaceAll(" '", "'")
          .replaceAll("“", "");
      response = response.replaceAll("(?i)(?:<|>|\\\\u003C|\\\\u003E)", "_");
      response = response.replaceAll("_b_", "").replaceAll("_/b_", "");
      // Empty slots at the start or end of an array are filled with "" as well.
      response = response.replaceAll("\\[,", "\\[\"\",");
      response = response.replaceAll(",\\]", ",\"\"\\]");
      
      JSONArray sentencesArray = new JSONArray(response);
      
      return sentencesArray;
    }
    
  
    /**
     * Returns target in every case. Any exception, including a null reply or a parse failure, is
     * swallowed, so target keeps whatever fields were set before the failure.
     */
    public TranslationItem translate(TranslationItem source, TranslationItem target) {
      String affinity = "";
      String translatedText = "";
      String affinityText = "";
      
      try {
        String input = source.getMessage().trim() + ".";
        if(source.getKoreanCode().equals(source.getLanguage())) {
          // For a Korean source, phrase pairs from the source item are substituted before routing.
          // They are used as regex patterns, not literal text.
          input = input.replaceAll(source.getPhrase03(),source.getPhrase04())
              .replaceAll(source.getPhrase05(), source.getPhrase06()).replaceAll(source.getPhrase02(), source.getPhrase11()).replaceAll(source.getPhrase12(), source.getPhrase13()).replaceAll(source.getPhrase14(), source.getPhrase15());
        }
        // Only text containing a space gets a closing mark: "。" for Japanese or Chinese sources,
        // "." for Korean to a non-Japanese target, unless some end mark is already present.
        if(input.indexOf(" ") > -1) {
          if(source.getLanguage().equals(source.getJapaneseCode()) || source.getLanguage().indexOf(source.getChineseCode()) > -1) {
            if(input.indexOf("。") < 0 && input.indexOf("?") < 0 && input.indexOf("!") < 0) 
              input += "。";
          } else {
            if(source.getKoreanCode().equals(source.getLanguage()) && !source.getJapaneseCode().equals(target.getLanguage()) && input.indexOf(".") < 0 && input.indexOf("?") < 0 && input.indexOf("!") < 0)
              input += ".";
          }
        }
        
        String output = "";
        // This route applies only to a Korean source that contains none of phrases 04, 06, 07–10
        // or 16–19. Otherwise the later branches decide.
        if(source.getKoreanCode().equals(source.getLanguage()) && input.indexOf(source.getPhrase04()) < 0 && input.indexOf(source.getPhrase06()) < 0 && input.indexOf(source.getPhrase07()) < 0 && input.indexOf(source.getPhrase08()) < 0 && input.indexOf(source.getPhrase09()) < 0 && input.indexOf(source.getPhrase10()) < 0 && input.indexOf(source.getPhrase16()) < 0 && input.indexOf(source.getPhrase17()) < 0 && input.indexOf(source.getPhrase18()) < 0 && input.indexOf(source.getPhrase19()) < 0) {
          if(!source.getJapaneseCode().equals(target.getLanguage())) {
            // Without phrase 11 the text goes Korean to Japanese, then Japanese to target. With
            // phrase 11 it goes straight to the target.
            if(input.indexOf(source.getPhrase11()) < 0) { // translate via Japanese
              output = requestTranslation(input + ".", source.getLanguage(), source.getJapaneseCode(), 1, target.getToken());
              try { Thread.sleep(100);} catch (InterruptedException e1) {}
              output = requestTranslation(parseTranslation(output), source.getJapaneseCode(), target.getLanguage(), 1, target.getToken());
              try { Thread.sleep(100);} catch (InterruptedException e1) {}
            } else {
              output = requestTranslation(input, source.getLanguage(), target.getLanguage(), 1, target.getToken());
            }
            
            translatedText = parseTranslation(output);
            affinityText = parseTransliteration(output);
            affinity = parseTranslation(output);
            // The translation is sent back to the source language. output then holds that reverse
            // reply, which is what buildDictionaryHtml later reads.
            output = requestTranslation(affinity, target.getLanguage(), source.getLanguage(), 1, target.getToken());
          } else {
            // For a Japanese target, text containing phrase 02 goes through English first. Its
            // last hop runs from Japanese to the target, which in this branch is Japanese too.
            if(input.indexOf(source.getPhrase02()) < 0) { // ko -> ja
              output = requestTranslation(input, source.getLanguage(), target.getLanguage(), 1, target.getToken());
            } else {
              output = requestTranslation(input, source.getLanguage(), source.getEnglishCode(), 1, target.getToken());
              try { Thread.sleep(100);} catch (InterruptedException e1) {}
              output = requestTranslation(parseTranslation(output), source.getEnglishCode(), source.getJapaneseCode(), 1, target.getToken());
              try { Thread.sleep(100);} catch (InterruptedException e1) {}
              output = requestTranslation(parseTranslation(output), source.getJapaneseCode(), target.getLanguage(), 1, target.getToken());
            }  
            try { Thread.sleep(100);} catch (InterruptedException e1) {}
            
            translatedText = parseTranslation(output);
            affinityText = parseTransliteration(output);
            affinity = parseTranslation(output);
            output = requestTranslation(affinity, target.getLanguage(), source.getLanguage(), 1, target.getToken());
          }
        } else if(input.indexOf(source.getPhrase07()) > -1 || input.indexOf(source.getPhrase08()) > -1 || input.indexOf(source.getPhrase09()) > -1 || input.indexOf(source.getPhrase10()) > -1) { // translate via English
          output = requestTranslation(input, source.getLanguage(), source.getEnglishCode(), 1, target.getToken());
          try { Thread.sleep(100);} catch (InterruptedException e1) {}
          output = requestTranslation(parseTranslation(output), source.getEnglishCode(), target.getLanguage(), 1, target.getToken());
          try { Thread.sleep(100);} catch (InterruptedException e1) {}
          
          translatedText = parseTranslation(output);
          affinityText = parseTransliteration(output);
          affinity = parseTranslation(output);
          output = requestTranslation(affinity, target.getLanguage(), source.getLanguage(), 1, target.getToken());
        } else if (source.getKoreanCode().equals(target.getLanguage()) || source.getJapaneseCode().equals(source.getLanguage())){ // translate via Japanese
          output = requestTranslation(input, source.getLanguage(), source.getJapaneseCode(), 1, target.getToken());
          try { Thread.sleep(100);} catch (InterruptedException e1) {}
          output = requestTranslation(parseTranslation(output), source.getJapaneseCode(), target.getLanguage(), 1, target.getToken());
          try { Thread.sleep(100);} catch (InterruptedException e1) {}
  
          translatedText = parseTranslation(output);
          affinityText = parseTransliteration(output);
          affinity = parseTranslation(output);
          output = requestTranslation(affinity, target.getLanguage(), source.getLanguage(), 1, target.getToken());
        } else {
          // The direct route makes no reverse request, so the dictionary is built from the forward
          // reply.
          output = requestTranslation(input, source.getLanguage(), target.getLanguage(), 1, target.getToken());
          
          translatedText = parseTranslation(output);
          affinityText = parseTransliteration(output);
        }
        
        // A space before an end mark is moved after it. For example, "Hi ." becomes "Hi. ".
        target.setMessage(translatedText.replaceAll(" \\.", ". ").replaceAll(" \\?", "? ").replaceAll(" \\!", "! "));
        target.setPhonetics(affinityText);
        target.setDictionary(buildDictionaryHtml(output));
        // Rank, offset, category and both voice files are reset, so nothing from an earlier result
        // carries over.
        target.setRank(0);
        target.setOffset(0);
        target.setCategory(0);
        target.setVoiceFile("");
        source.setVoiceFile("");
      } catch (Exception e) {
      }
  
      return target;
    }
  
    public String buildDictionaryHtml(String output) {
  
      StringBuffer html = new StringBuffer();
  
      try {
        // Element 5 of the reply lists dictionary parts. Each part has its word at index 0 and its
        // entry arrays at index 2.
        JSONArray dictionary = toJsonArray(output).getJSONArray(5);
  
        for (int i = 0; i < dictionary.length(); i++) {
          JSONArray part = dictionary.getJSONArray(i);
          JSONArray entries = part.getJSONArray(2);
  
          String wordClass = "";
          String word = part.getString(0);
  
          String senMark = com.mobeta.android.dslv.f.b(0x3002), queMark = com.mobeta.android.dslv.f.b(0xFF1F), excMark = com.mobeta.android.dslv.f.b(0xFF01);
  
          // Punctuation, "the", the three marks built above, and words wholly in parentheses
          // produce no HTML.
          if (word.equals("the") || word.equals(";") || word.equals("#") || word.equals("@") || word.equals("%") || word.equals("|")  || word.equals("=")  || word.equals("_")
              || word.equals("&") || word.equals("$") || word.equals("+") || word.equals("*") || word.equals("₩") || word.equals("~") || word.equals(":") || word.equals("-") 
              || word.equals(".")   || word.equals(",")  || word.equals("?") || word.equals("!")) {
            ;
          } else if (word.equals(senMark) || word.equals(queMark) || word.equals(excMark)) {
            ;
          } else if (word.indexOf("(") == 0 && ((word.lastIndexOf(")") + 1) == word.length())) {
            ;// entry wholly in parentheses is skipped
          } else {
  
            if (word.indexOf("(") >= 0) {
              if ((word.indexOf(")") + 1) == word.length()) {
                // When the first ")" ends the word, the text from " (" or "(" on is cut. For
                // example, "run (verb)" becomes "run".
                word = word.substring(0, word.indexOf(" (") >= 0 ? word.indexOf(" (") : word.indexOf("("));
              } else {
                try {
                  // This keeps the text before " (" and the text after the last ")". For example,
                  // "a (x) b (y)" gives "a" + " b", so "a b". With no " (", substring throws, and
                  // the catch keeps only the tail, so "(x)y" becomes "y".
                  wordClass = word.substring(0, word.indexOf(" ("));
                  if ((word.lastIndexOf(")") + 1) == word.length())
                    wordClass += word.substring(
                        word.indexOf(")") + 1, word
                            .lastIndexOf(" ("));
                  word = wordClass
                      + word.substring(word.lastIndexOf(")") + 1,
                          word.length());
                } catch (Exception e) {
                  word = wordClass
                      + word.substring(word.lastIndexOf(")") + 1,
                          word.length());
                }
              }
            }
            html.append("<font size=3>" + word + "</font>").append("<br>&nbsp;&nbsp;&nbsp;").append("<font color=blue> - ");
            int dflt = 0;            
            for (int j = 0; j < entries.length(); j++) {
              JSONArray entry = entries.getJSONArray(j);
              // The first entry goes in without a comma only when the word was not shortened
              // above. Otherwise every entry starts with ", ", which the final cleanup reduces
              // from "- ," to "-".
              if(word.equals(part.getString(0)) && dflt == 0) {
                html.append(entry.getString(0));
                dflt++;
              } else {
                html.append(", ").append(entry.getString(0));
              }
            }
  
            html.append("</font>").append("<br>");
          }
        }
      } catch (Exception e) {
  
      }
      // An exception stops the loop, and the HTML built so far is still returned. A reply without
      // element 5 therefore gives "".
      return html.toString().replaceAll("<br><br>", "<br>").replaceAll("- ,", "-").replaceAll(",,", ",");
    }
  
}
