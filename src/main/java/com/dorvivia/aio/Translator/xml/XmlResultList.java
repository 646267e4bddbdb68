/*
 * Parses an XML stream once, then turns the elements that match a query into rows for ResultList.
 * Each queryElements call replaces rows with one map for each element whose tag equals the label.
 * A map holds the element itself under "_NODE_", then its attributes and child elements keyed by
 * local name. A parent name, when given, keeps only elements whose parent has that local name.
 */
package com.dorvivia.aio.Translator.xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlResultList extends ResultList {

	private Node root = null;

	/**
	 * Any parse failure becomes a plain "Data error" exception, and the parsed root is a Document
	 * node.
	 */
	public XmlResultList(InputStream is) throws Exception {
		try {
			root = XmlParser.parseXml(is);
		} catch (Exception e) {
			throw new Exception("Data error");
		}
	}

	public void queryElements(String label, String parent) {

		try {
			// The results of the previous query are discarded, so only the latest query's rows are
			// kept.
			if (rows == null) {
				rows = new ArrayList<Map<String, Object>>();
			} else {
				rows.clear();
			}

			NodeList nodes = null;
			try {
				// A label that starts with '/' leaves nodes null, so the query yields no rows. An
				// empty label makes charAt throw, and that exception is rethrown.
				if (label.charAt(0) != '/') {
					switch (root.getNodeType()) {
					case Node.ELEMENT_NODE:
						Element elem = (Element) root;
						nodes = elem.getElementsByTagName(label);
						break;

					case Node.DOCUMENT_NODE:
						Document doc = (Document) root;
						nodes = doc.getElementsByTagName(label);
						break;
					default:
						throw new Exception("Type error");
					}
				}

				int i, nlen = (nodes == null) ? 0 : nodes.getLength();

				for (i = 0; i < nlen; i++) {
					Node member = nodes.item(i);
					Map<String, Object> hsqlist = new HashMap<String, Object>();

					hsqlist.put("_NODE_", member);

					if (member.hasAttributes()) {
						int childLen = member.getAttributes().getLength();
						int j = 0;
						for (j = 0; j < childLen; j++) {
							Node attr = member.getAttributes().item(j);
							String aname = attr.getLocalName();
							if (aname != null) {
								String avalue = XmlParser.getNodeText(attr);
								hsqlist.put(aname, avalue);
							}
						}
					}

					// Children are added after attributes, so a child element overwrites an
					// attribute with the same name: <item id="1"><id>2</id></item> gives id = "2".
					// Text nodes have no local name and are skipped.
					NodeList children = member.getChildNodes();
					int j, childLen = children.getLength();
					for (j = 0; j < childLen; j++) {
						Node attr = children.item(j);
						String aname = attr.getLocalName();
						if (aname != null) {
							String avalue = XmlParser.getNodeText(attr);
							hsqlist.put(aname, avalue);
						}
					}

					// The root element's parent is the Document, whose local name is null, so the
					// root never matches a non-null parent.
					if (parent != null) {

						if (parent.equals(member.getParentNode().getLocalName())) {
							rows.add(hsqlist);
						}
					} else {
						rows.add(hsqlist);
					}
				}
			} catch (Exception e) {
				throw e;
			}

		} catch (Throwable t) {
			// Rethrows without wrapping, so the caller gets the original exception type.
			throw sneakyThrow(t);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

}
