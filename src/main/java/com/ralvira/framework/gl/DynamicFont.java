package com.ralvira.framework.gl;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A variable-width bitmap font. Its config holds one <Image Name="c" XPos YPos Width Height/> per
 * character, in pixels inside the font's block, whose top-left corner is (x, y) in the texture.
 */
public class DynamicFont {
	private final Map<Character, TextureRegion> glyphs = new HashMap<Character, TextureRegion>();

	public DynamicFont(Texture texture, float x, float y, InputStream configStream) {
		XMLParser parser = new XMLParser();
		NodeList images = parser.parseXmlFile(configStream).getElementsByTagName("Image");
		for (int i = 0; i < images.getLength(); i++) {
			Element e = (Element) images.item(i);
			glyphs.put(parser.getAttributeValue(e, "Name").charAt(0), new TextureRegion(texture,
					x + Float.parseFloat(parser.getAttributeValue(e, "XPos")),
					y + Float.parseFloat(parser.getAttributeValue(e, "YPos")),
					Float.parseFloat(parser.getAttributeValue(e, "Width")),
					Float.parseFloat(parser.getAttributeValue(e, "Height"))));
		}
	}

	/**
	 * Draws text at the glyphs' pixel size, its left edge at x and its middle at y, with spacing
	 * units between glyphs.
	 */
	public void drawText(SpriteBatcher batcher, String text, float x, float y, float spacing) {
		for (int i = 0; i < text.length(); i++) {
			TextureRegion glyph = glyphs.get(text.charAt(i));
			batcher.drawSprite(x + glyph.width / 2, y, glyph.width, glyph.height, glyph);
			x += glyph.width + spacing;
		}
	}
}
