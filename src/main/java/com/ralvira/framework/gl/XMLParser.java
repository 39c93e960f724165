package com.ralvira.framework.gl;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the atlas and font configs. A stream that can't be parsed stops with a RuntimeException.
 */
public class XMLParser {

	public Document parseXmlFile(InputStream in) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new RuntimeException("Unable to parse XML config", e);
		}
	}

	public String getAttributeValue(Element e, String attributeName) {
		return e.getAttribute(attributeName);
	}
}
