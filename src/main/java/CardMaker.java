/*
 * Renders one card at a time onto a base image read from file: image objects are drawn at their
 * points, and text objects are wrapped and shrunk to fit their boxes. The card is held in a field,
 * so makeCard must run before writeDataImage or printCardFrame, and each makeCard call reloads the
 * base image, replacing the previous card.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class CardMaker {
	
	private BufferedImage card;
	private String cardName;
	
	public void makeCard(File baseImage, ArrayList<DesignObject> designObjects, boolean debugSquare) throws IOException {
		// read BaseImage
		readBaseImage(baseImage);
		
		// paste each image
		for (int i = 0; i < designObjects.size(); i++) {
			if (designObjects.get(i).getObjectName() == "Image") {
				addImage((DesignImage)designObjects.get(i));
			}
			else if (designObjects.get(i).getObjectName() == "Text") {
				addText((DesignText)designObjects.get(i), debugSquare);
			}
		}
	}
	
	private void readBaseImage(File baseImage) throws IOException {
		card = ImageIO.read(baseImage);
	}

	private void addImage(DesignImage image) throws IOException {
		
		Graphics2D g2 = card.createGraphics();
		BufferedImage img = ImageIO.read(image.getImage());
		// Converts the pasted image into the card's color space before drawing it with its
		// top-left corner at the object's point.
		ColorConvertOp ccop = new ColorConvertOp(card.getColorModel().getColorSpace(), null);
		
		g2.drawImage(img, ccop, image.getPoint().x, image.getPoint().y);
	}

	private void addText(DesignText text, boolean debugSquare) throws IOException {
		Graphics2D g2 = card.createGraphics();
		
		Font font = text.getFont();
		Color color = text.getColor();
		
		// The marker <br> splits the text into paragraphs that always start on new lines.
		String textSource[] = text.getText().split("<br>");
		
		ArrayList<String> textBuffer;
		// Each pass wraps all paragraphs with the current font; if the lines are too tall for the
		// box, the font shrinks by one point and wrapping starts over.
		while(true) {
			textBuffer = new ArrayList<String>();
			float bufferHeight = 0;
			
			for (int j = 0; j < textSource.length; j++) {
				int head = 0;
				int tail = textSource[j].length();
				
				while(head < tail) {
					TextLayout layout = new TextLayout(textSource[j].substring(head, tail), font, g2.getFontRenderContext());
					// check if width is longer than maximum width
					if (layout.getAdvance() > text.getWidth() && text.getWidth() != 0) {
						tail--;
						// the next line must not start with punctuation
						if (textSource[j].substring(tail, tail+1).equals("。")
								|| textSource[j].substring(tail, tail+1).equals("、")) {
							tail--; // move one more character down with the punctuation
						}
					}
					else {
						// push the word on queue
						textBuffer.add(textSource[j].substring(head, tail));
						// shift pointer
						bufferHeight += layout.getAscent() + layout.getDescent();
						head = tail;
						// set next tail
						tail = textSource[j].length();
					}
				}
			}
			
			if(bufferHeight < text.getHeight() || text.getHeight() == 0) break;
			else {
				// reduce 1 and modify font size
				int newSize = font.getSize() - 1;
				// The loop ends after a pass at size 0, keeping that pass's lines.
				if(newSize < 0){
					break; // font size got 0 ...
				}
				font = new Font(font.getFontName(), font.getStyle(), newSize);
			}
		}
		
		// print all contents of textBuffer
		g2.setColor(color);
		g2.setFont(font);
		
		float caret = 0;
		for(int i = 0; i < textBuffer.size(); i++) {
			TextLayout layout = new TextLayout(textBuffer.get(i), g2.getFont(), g2.getFontRenderContext());
			
			// The caret moves by the ascent to reach this line's baseline, and after drawing by
			// the descent to reach its bottom.
			caret += layout.getAscent();
			
			// horizontal align offset
			int hOffset = 0;
			// For width 200 and a line of advance 120, centering shifts it by 40 and right
			// alignment by 80.
			if(text.getAlign() == 0 || text.getWidth() == 0) {
				hOffset = 0;
			}
			else if(text.getAlign() == 1) {
				// center
				hOffset = (int)((text.getWidth() - layout.getAdvance()) / 2);
			}
			else {
				// right
				hOffset = (int)(text.getWidth() - layout.getAdvance());
			}
			
			// vertical align offset
			int vOffset = 0;
			if(text.getVerticalAlign() == 0 || text.getHeight() == 0) {
				vOffset = 0;
			}
			else if(text.getVerticalAlign() == 1) {
				// center
				vOffset = (int)((text.getHeight() - (layout.getAscent() + layout.getDescent()) * textBuffer.size()) / 2);
			}
			else {
				// bottom
				vOffset = (int)(text.getHeight() - (layout.getAscent() + layout.getDescent()) * textBuffer.size());
			}
			layout.draw(g2, text.getPoint().x + hOffset, text.getPoint().y + vOffset + caret);
			caret += layout.getDescent();
			
			if(debugSquare) {
				Rectangle2D rect = layout.getBounds();
	
				// The caret now sits at the bottom of the line just drawn, so the box, moved by the
				// same vOffset as the line, spans that line.
				rect.setRect(text.getPoint().x + hOffset, text.getPoint().y + vOffset + caret - (layout.getAscent() + layout.getDescent()),
						layout.getAdvance(), layout.getAscent() + layout.getDescent());
				g2.draw(rect);
			}
		}
	}

	public void writeDataImage(File outputFile) throws IOException {
		ImageIO.write(card, "png", outputFile);
	}
	
	public void printCardFrame() {
		JFrame frame = new JFrame(cardName);
		// Closing the window ends the whole program.
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		ImageIcon icon = new ImageIcon(card);
		JLabel label = new JLabel(icon);
		frame.getContentPane().add(label);
		frame.pack();
		frame.setVisible(true);
	}
}
