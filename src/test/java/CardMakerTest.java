/*
 * Draws one object onto a white 300 by 200 card, writes the card out and measures its black pixels
 * to check how text wraps, breaks, shrinks and aligns. It then checks the window that shows an
 * image card.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CardMaker's text drawing, checked by the pixels of the written card, and its preview window.
 */
class CardMakerTest {

	@TempDir
	File dir;

	/**
	 * Every text starts at (10, 10) and is aligned to the top; a width or height of 0 gives the
	 * baseline that a bounded box is compared with.
	 */
	private DesignText text(String words, int width, int height, String align, int size) {
		DesignText text = new DesignText(words, new Font("DejaVu Sans", Font.PLAIN, size), Color.BLACK, new Point(10, 10));
		text.setWidth(width);
		text.setHeight(height);
		text.setAlign(align);
		text.setVerticalAlign("top");
		return text;
	}

	private CardMaker make(DesignObject object) throws IOException {
		File base = TestImages.png(new File(dir, "base.png"), 300, 200, Color.WHITE);
		CardMaker cm = new CardMaker();
		cm.makeCard(base, new ArrayList<DesignObject>(Collections.singletonList(object)), false);
		return cm;
	}

	/**
	 * Returns the bounds of the exactly black pixels in the written card.
	 */
	private Rectangle ink(DesignText text) throws IOException {
		File card = new File(dir, "card.png");
		make(text).writeDataImage(card);
		return TestImages.ink(card, Color.BLACK);
	}

	@Test
	void wrapsAndBreaksLines() throws IOException {
		Rectangle line = ink(text("MMMMMMMM", 0, 0, "left", 20));
		Rectangle wrapped = ink(text("MMMMMMMM", 60, 0, "left", 20));
		// A 60 pixel box must keep the ink within 60 pixels and make it more than twice as tall as
		// one line, so the word wraps onto at least three lines.
		assertTrue(wrapped.width <= 60 && wrapped.height > 2 * line.height, line + " wrapped " + wrapped);

		Rectangle pair = ink(text("MM", 0, 0, "left", 20));
		Rectangle broken = ink(text("MM<br>MM", 0, 0, "left", 20));
		// Two MM lines split by <br> are as wide as one line and more than twice as tall.
		assertEquals(pair.width, broken.width);
		assertTrue(broken.height > 2 * pair.height, pair + " broken " + broken);
	}

	@Test
	void shrinksFontToBoxHeight() throws IOException {
		Rectangle full = ink(text("M", 0, 0, "left", 40));
		Rectangle shrunk = ink(text("M", 0, 20, "left", 40));
		// A 20 pixel box that starts at y 10 must end the ink by y 30, and the glyph must be
		// shorter than at full size.
		assertTrue(shrunk.height < full.height && shrunk.y + shrunk.height <= 30, full + " shrunk " + shrunk);
	}

	@Test
	void alignsRightAndCentre() throws IOException {
		Rectangle right = ink(text("M", 200, 0, "right", 20));
		// The right edge should sit at 10 + 200 = 210, within 3 pixels.
		assertTrue(Math.abs(right.x + right.width - 210) <= 3, "right: " + right);
		Rectangle centre = ink(text("M", 200, 0, "center", 20));
		// The middle should sit at 10 + 200 / 2 = 110.
		assertTrue(Math.abs(centre.x + centre.width / 2 - 110) <= 3, "centre: " + centre);
	}

	@Test
	void printCardFrameShowsCard() throws IOException {
		TestImages.png(new File(dir, "red.png"), 30, 20, Color.RED);
		make(new DesignImage(new File(dir, "red.png"), new Point(10, 10))).printCardFrame();

		JFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof JFrame && f.isVisible()) frame = (JFrame) f;
		}
		try {
			JLabel label = (JLabel) frame.getContentPane().getComponent(0);
			BufferedImage shown = (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
			// The shown image keeps the base's 300 pixel width and has the red block at (10, 10),
			// 30 by 20.
			assertEquals(300, shown.getWidth());
			assertEquals(new Rectangle(10, 10, 30, 20), TestImages.ink(shown, Color.RED));
		} finally {
			// Disposing in finally closes the window even when a check fails.
			frame.dispose();
		}
	}
}
