/*
 * Writes single-colour PNG files as test inputs and finds the bounding box of one exact colour in
 * a card image.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Makes plain PNG files for the tests and finds where a colour's pixels lie in a made card.
 */
class TestImages {

	static File png(File file, int width, int height, Color color) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(color);
		g2.fillRect(0, 0, width, height);
		ImageIO.write(image, "png", file);
		return file;
	}

	/** The bounds of the pixels that have exactly this colour, or null when there are none. */
	static Rectangle ink(BufferedImage image, Color color) {
		Rectangle bounds = null;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// Alpha is masked off so that only red, green and blue are compared; anti-aliased
				// edge pixels of any other shade are left out.
				if ((image.getRGB(x, y) & 0xffffff) != (color.getRGB() & 0xffffff)) continue;
				// The first match starts the box at 1 by 1, and each later match grows it.
				if (bounds == null) bounds = new Rectangle(x, y, 1, 1);
				else bounds.add(new Rectangle(x, y, 1, 1));
			}
		}
		return bounds;
	}

	static Rectangle ink(File png, Color color) throws IOException {
		return ink(ImageIO.read(png), color);
	}
}
