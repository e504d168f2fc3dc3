/*
 * Checks that CardList reads a list CSV row by row and then puts one row's values into layout
 * objects by alias.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class CardListTest {

	@Test
	void readsRowsUntilColumnCountDiffers() throws IOException {
		CardList cl = new CardList();
		// The first row is the header and the blank line is skipped. The trailing comma after
		// e.png gives an empty second field, and the three-column Gamma row ends reading, so the
		// Delta row is never kept.
		cl.setData(new InputStreamReader(new ByteArrayInputStream((
				"\"pic\",\"name\"\n"
				+ "\"a.png\",\"Alpha\"\n"
				+ "\n"
				+ "b.png,Beta\n"
				+ "e.png,\n"
				+ "\"c.png\",\"Gamma\",\"extra\"\n"
				+ "\"d.png\",\"Delta\"\n").getBytes(StandardCharsets.UTF_8))));

		assertEquals(3, cl.getData().size());
		assertArrayEquals(new String[] {"a.png", "Alpha"}, cl.getData().get(0));
		assertArrayEquals(new String[] {"b.png", "Beta"}, cl.getData().get(1));
		assertArrayEquals(new String[] {"e.png", ""}, cl.getData().get(2));

		ArrayList<DesignObject> def = new ArrayList<DesignObject>();
		DesignImage pic = new DesignImage();
		pic.setAlias("pic");
		DesignText name = new DesignText("name");
		name.setAlias("name");
		DesignText other = new DesignText("kept");
		other.setAlias("other");
		def.add(pic);
		def.add(name);
		def.add(other);
		// Row 1 is the Beta row: pic gets b.png and name gets Beta by header name, while other has
		// no column and keeps its own text.
		cl.embedData(def, 1);
		assertEquals(new File("b.png"), pic.getImage());
		assertEquals("Beta", name.getText());
		assertEquals("kept", other.getText());
	}
}
