/*
 * Builds a speech request URL and parses XML into a DOM Document, and also reads the text of a
 * single node. Three URL fragments are joined from entries of CommonUtils.alphabet. buildSpeechUrl
 * puts them into a format string and fills it with the language, the text length and the
 * URL-encoded text. parseXml builds a namespace-aware DOM with external entities turned off and
 * rethrows any failure unchecked. XmlResultList relies on parseXml and getNodeText.
 */
package com.dorvivia.aio.Translator.xml;

import com.dorvivia.aio.Translator.net.TokenGenerator;
import com.dorvivia.aio.Translator.util.CommonUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XmlParser {
	
	public static String baseUrl                  = CommonUtils.alphabet[1] + CommonUtils.alphabet[5] + CommonUtils.alphabet[6] ;

	public static String translateUrlFormat       = CommonUtils.alphabet[1] + CommonUtils.alphabet[10] + CommonUtils.alphabet[11] + CommonUtils.alphabet[0] + CommonUtils.alphabet[3] +CommonUtils.alphabet[2] + CommonUtils.alphabet[4];

	public static String ttsUrl                   = CommonUtils.alphabet[5] + CommonUtils.alphabet[9] + CommonUtils.alphabet[4];

	public static String ttsUrlFormat             = CommonUtils.alphabet[8] + CommonUtils.alphabet[9] + CommonUtils.alphabet[4];

	public static String buildSpeechUrl(String text,
			String toLanguage) {
		// The format string comes from this call. Two of its fragments are then replaced, one by
		// baseUrl-based text and one by translateUrlFormat, before String.format fills it.
		String apiPath = com.mobeta.android.dslv.b.b(com.mobeta.android.dslv.b.c());

		// The length is taken from the raw text, not the encoded text, so "a b" counts 3 even
		// though it encodes to "a+b".
		int length = text.length();

		int seed = TokenGenerator.seed;
		TokenGenerator.getToken(text + "abs", seed);

		String url = null;

		String encodedText = null;
		try {
			// Every Java platform must support UTF-8, so the empty catch is not reached in
			// practice.
			encodedText = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		// Language "tl" is sent as "no", and every other code is sent as given. For example, text
		// "hi" with "fr" fills the format with ("fr", 2, "hi").
		if (toLanguage.equals("tl")) {
			url = String.format(apiPath.replaceAll(CommonUtils.alphabet[5] + CommonUtils.alphabet[9],
					baseUrl+CommonUtils.alphabet[9]).replaceAll(CommonUtils.alphabet[1] + CommonUtils.alphabet[10] + CommonUtils.alphabet[11], translateUrlFormat), "no", length, encodedText);
		} else {

			url = String.format(apiPath.replaceAll(CommonUtils.alphabet[5] + CommonUtils.alphabet[9],
					baseUrl+CommonUtils.alphabet[9]).replaceAll(CommonUtils.alphabet[1] + CommonUtils.alphabet[10] + CommonUtils.alphabet[11], translateUrlFormat), toLanguage, length, encodedText);
		}

		return url;
	}
	
	/**
	 * For an attribute, returns its value. For any other node, returns the first child's CDATA
	 * data or its node value. A null node, or one with no child, gives "". Only the first child is
	 * read, so <a>x<![CDATA[y]]></a> gives "x", and a first child that is an element gives null.
	 */
	public static String getNodeText(Node n) {
		String txt = "";
		if (n != null) {
			int type = n.getNodeType();
			Node node2 = null;

			if (type == Node.ATTRIBUTE_NODE) {
				txt = n.getNodeValue();
			} else {
				node2 = n.getFirstChild();

				if (node2 != null) {
					type = node2.getNodeType();
					if (type == Node.CDATA_SECTION_NODE) {
						txt = ((CDATASection) node2).getData();
					} else {
						txt = node2.getNodeValue();
					}
				} else {
					txt = "";
				}
			}
		}

		return txt;
	}

	public static Document parseXml(InputStream is) {
		return parseXml(is, false);
	}

	public static Document parseXml(InputStream is, boolean validate) {

		Document document = null;

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();

			// 解析XML数据
			if (is == null) {
				// A null stream is rejected before any builder is created, and this exception
				// reaches the caller through sneakyThrow.
				throw new Exception("ConStr Null");
			}

			factory.setValidating(validate);
			// Namespace awareness makes getLocalName return element and attribute names. Without
			// it those names would be null and XmlResultList would skip every field.
			factory.setNamespaceAware(true);

			// External entities are not resolved where the parser supports it
			try {
				// setFeature throws for parsers that lack the feature. That exception is caught
				// here, and parsing goes ahead anyway.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
			}

			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				document = builder.parse(is);
			} catch (Exception ParserConfigurationException) {
				throw ParserConfigurationException;
			}

		} catch (Throwable t) {
			// Rethrows the original Throwable without wrapping it, so callers see an IOException
			// or SAXException even though none is declared.
			throw sneakyThrow(t);
		}

		return document;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast is erased at runtime, so the original Throwable is thrown as it is. The return
		// type only lets callers write "throw".
		throw (T) t;
	}
}
