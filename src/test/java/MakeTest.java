/*
 * Runs make.execMake on CSV files written to a temporary folder and reads back the numbered PNG
 * cards. It checks colours and ink bounds for a layout alone, for a list, and for the debug
 * outline, then checks the usage text that main prints with no arguments.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command-line jobs, run through make as a user runs them.
 */
class MakeTest {

	@TempDir
	File dir;

	private File file(String name, String text) throws IOException {
		File file = new File(dir, name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * Gives a full path, used both inside the CSV rows and as the output prefix.
	 */
	private String path(String name) {
		return new File(dir, name).getPath();
	}

	@Test
	void layoutAloneMakesOneCard() throws IOException {
		File base = TestImages.png(new File(dir, "base.png"), 200, 150, Color.WHITE);
		TestImages.png(new File(dir, "red.png"), 30, 20, Color.RED);
		// Places a red 30 by 20 image at (10, 10) and a text box at (50, 60), 140 by 40, in pure
		// blue (0, 0, 255) so that its ink can be told apart.
		File format = file("format.csv",
				"\"pic\",\"10\",\"10\",\"30\",\"20\",\"Image\",\"" + path("red.png") + "\"\n"
				+ "\"name\",\"50\",\"60\",\"140\",\"40\",\"Text\",\"Hello\",\"left\",\"top\",\"DejaVu Sans\",\"Plain\",\"20\",\"0\",\"0\",\"255\"\n");

		// An empty list path gives a single card, named with the prefix plus -0.png.
		make.execMake(format.getPath(), "", base.getPath(), path("output"), false);

		File card = new File(dir, "output-0.png");
		assertEquals(new Rectangle(10, 10, 30, 20), TestImages.ink(card, Color.RED));
		Rectangle text = TestImages.ink(card, Color.BLUE);
		assertTrue(new Rectangle(50, 60, 140, 40).contains(text), "text in its box: " + text);
		assertFalse(new File(dir, "output-1.png").exists());
	}

	@Test
	void listMakesOneCardPerRow() throws IOException {
		File base = TestImages.png(new File(dir, "base.png"), 200, 150, Color.YELLOW);
		TestImages.png(new File(dir, "red.png"), 30, 20, Color.RED);
		TestImages.png(new File(dir, "blue.png"), 30, 20, Color.BLUE);
		File format = file("format.csv",
				"\"pic\",\"10\",\"10\",\"30\",\"20\",\"Image\",\"" + path("red.png") + "\"\n"
				+ "\"name\",\"50\",\"60\",\"140\",\"40\",\"Text\",\"x\",\"left\",\"top\",\"DejaVu Sans\",\"Plain\",\"20\",\"0\",\"0\",\"0\"\n");
		// The header maps the columns to the aliases pic and name, so each row swaps both the
		// image file and the text.
		File list = file("list.csv", "\"pic\",\"name\"\n"
				+ "\"" + path("red.png") + "\",\"I\"\n"
				+ "\"" + path("blue.png") + "\",\"MMMMM\"\n");

		make.execMake(format.getPath(), list.getPath(), base.getPath(), path("card"), false);

		File first = new File(dir, "card-0.png");
		File second = new File(dir, "card-1.png");
		// Pixel (199, 149), the corner of the 200 by 150 base, stays yellow.
		assertEquals(Color.YELLOW.getRGB(), ImageIO.read(first).getRGB(199, 149));
		assertEquals(new Rectangle(10, 10, 30, 20), TestImages.ink(first, Color.RED));
		assertEquals(new Rectangle(10, 10, 30, 20), TestImages.ink(second, Color.BLUE));
		// The second card has no red left, because its image comes from blue.png.
		assertEquals(null, TestImages.ink(second, Color.RED));
		int narrow = TestImages.ink(first, Color.BLACK).width;
		int wide = TestImages.ink(second, Color.BLACK).width;
		// MMMMM must come out more than five times as wide as I, which shows that each card got
		// its own text.
		assertTrue(wide > 5 * narrow, narrow + " then " + wide);
		assertFalse(new File(dir, "card-2.png").exists());
	}

	@Test
	void debugOutlineEnclosesBottomAlignedLine() throws IOException {
		File base = TestImages.png(new File(dir, "base.png"), 400, 300, Color.WHITE);
		// A 100 pixel tall box at y 150, with the line set at its bottom.
		File format = file("format.csv",
				"\"low\",\"30\",\"150\",\"340\",\"100\",\"Text\",\"Bottom line\",\"left\",\"bottom\",\"DejaVu Sans\",\"Plain\",\"24\",\"0\",\"0\",\"0\"\n");

		make.execMake(format.getPath(), "", base.getPath(), path("plain"), false);
		// The same layout is drawn again with debug on, so the two cards differ only by the
		// outline.
		make.execMake(format.getPath(), "", base.getPath(), path("debug"), true);

		Rectangle line = TestImages.ink(new File(dir, "plain-0.png"), Color.BLACK);
		Rectangle outlined = TestImages.ink(new File(dir, "debug-0.png"), Color.BLACK);
		// The outline adds black beyond the plain line while still enclosing it.
		assertTrue(outlined.contains(line) && !outlined.equals(line), line + " in " + outlined);
		// A height under twice the line's height means the outline wraps the line, not the whole
		// 100 pixel box.
		assertTrue(outlined.height < 2 * line.height, "the outline spans the line only: " + outlined);
	}

	@Test
	void noArgumentsPrintsUsage() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured here and restored in finally, so later tests print as usual.
		System.setOut(new PrintStream(printed));
		try {
			make.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("usage> java -jar make.jar formatfile listfile"));
	}
}
