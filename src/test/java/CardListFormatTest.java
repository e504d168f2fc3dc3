/*
 * Checks that CardListFormat turns layout CSV rows into DesignImage and DesignText objects with
 * every field in place, and that it drops rows it cannot use. Each test builds the text in memory
 * and reads it through one helper.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class CardListFormatTest {

	/**
	 * Calls setType with the text as a UTF-8 reader, then getType returns the objects built from
	 * it.
	 */
	private ArrayList<DesignObject> read(String layout) throws IOException {
		CardListFormat cf = new CardListFormat();
		cf.setType(new InputStreamReader(new ByteArrayInputStream(layout.getBytes(StandardCharsets.UTF_8))));
		return cf.getType();
	}

	@Test
	void readsImageAndTextRows() throws IOException {
		// Quoted and bare fields read alike; alias, x, y, width and height come first, then the
		// type, then that type's own fields.
		ArrayList<DesignObject> objects = read(
				"\"pic\",\"5\",\"6\",\"70\",\"80\",\"Image\",\"art/a.png\"\n"
				+ "name,10,20,300,40,Text,Hello,right,bottom,Serif,Bold Italic,18,1,2,3\n");

		assertEquals(2, objects.size());
		DesignImage image = (DesignImage) objects.get(0);
		assertEquals("pic", image.getAlias());
		assertEquals(new Point(5, 6), image.getPoint());
		assertEquals(70, image.getWidth());
		assertEquals(80, image.getHeight());
		assertEquals(new File("art/a.png"), image.getImage());

		DesignText text = (DesignText) objects.get(1);
		assertEquals("name", text.getAlias());
		assertEquals(new Point(10, 20), text.getPoint());
		assertEquals(300, text.getWidth());
		assertEquals(40, text.getHeight());
		assertEquals("Hello", text.getText());
		// Both right and bottom come back as 2.
		assertEquals(2, text.getAlign());
		assertEquals(2, text.getVerticalAlign());
		// Bold Italic sets both style bits, and the last three fields give the colour as red,
		// green and blue.
		assertEquals(new Font("Serif", Font.BOLD | Font.ITALIC, 18), text.getFont());
		assertEquals(new Color(1, 2, 3), text.getColor());
	}

	@Test
	void readsFontStyles() throws IOException {
		String[] styles = {"Plain", "Bold", "Italic", "Bold Italic", "Italic Bold"};
		StringBuilder layout = new StringBuilder();
		for (String style : styles) {
			layout.append("t,0,0,0,0,Text,x,left,top,Serif," + style + ",12,0,0,0\n");
		}
		ArrayList<DesignObject> objects = read(layout.toString());

		// The order of the words Bold and Italic does not change the style.
		int[] expected = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC, Font.BOLD | Font.ITALIC};
		for (int i = 0; i < styles.length; i++) {
			assertEquals(expected[i], ((DesignText) objects.get(i)).getFont().getStyle(), styles[i]);
		}
	}

	@Test
	void skipsShortRowsAndOtherTypes() throws IOException {
		// The three-field header, the blank line and the Shape row all fall away, leaving only the
		// Image.
		ArrayList<DesignObject> objects = read(
				"alias,x,y\n"
				+ "\n"
				+ "box,0,0,10,10,Shape,x\n"
				+ "pic,0,0,10,10,Image,a.png\n");

		assertEquals(1, objects.size());
		assertEquals("Image", objects.get(0).getObjectName());
	}
}
