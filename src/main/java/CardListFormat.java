/*
 * Builds the list of design objects for a card from a comma-separated format file, one object per
 * row. Each row's type field selects an image or a text object, and the fixed column positions
 * below say where each setting is read. setType replaces any earlier list, and getType hands back
 * that list itself, so callers that change its objects change the format.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CardListFormat {
	
	private ArrayList<DesignObject> format = new ArrayList<DesignObject>();
	
	/**
	 * Fields of a row, counted from zero; for example in
	 * "title,10,20,300,40,Text,Hello,center,top,Serif,Bold,24,0,0,0" the type is field 5 and the
	 * size 24 is field 11.
	 */
	private final int colAlias = 0;
	private final int colX = 1;
	private final int colY = 2;
	private final int colWidth = 3;
	private final int colHeight = 4;
	private final int colType = 5;
	private final int colData = 6;
	private final int colTextAlign = 7;
	private final int colTextVAlign = 8;
	private final int colFontFace = 9;
	private final int colFontStyle = 10;
	private final int colFontSize = 11;
	private final int colFontColorR = 12;
	private final int colFontColorG = 13;
	private final int colFontColorB = 14;
	
	public ArrayList<DesignObject> getType() {
		return format;
	}
	
	public void setType(InputStreamReader inputFormatStream) throws IOException {
		this.format = new ArrayList<DesignObject>();
		
		BufferedReader br = new BufferedReader(inputFormatStream);

		String line;
		while(br.ready()) {
			line = br.readLine();
			// Without a limit, split drops trailing empty fields, so a row ending in commas counts
			// fewer fields than it shows.
			String[] arr = line.split(",");
			// Rows with fewer than six fields, which lack the type, are skipped. Rows of other types
			// are ignored. An Image row needs at least 7 fields and a Text row 15, or indexing throws.
			if (arr.length < 6) continue;
			for (int i = 0; i < arr.length; i++) {
				arr[i] = arr[i].replaceAll("\"", "");
			}
			
			if (arr[this.colType].equals("Image")) {
				DesignImage designImage = new DesignImage();
				designImage.setAlias(arr[this.colAlias]);
				// Position and size must be whole numbers, or Integer.valueOf throws
				// NumberFormatException and loading stops.
				designImage.setPoint(new Point(Integer.valueOf(arr[this.colX]), Integer.valueOf(arr[this.colY])));
				designImage.setWidth(Integer.valueOf(arr[this.colWidth]));
				designImage.setHeight(Integer.valueOf(arr[this.colHeight]));
				
				File imageFile = new File(arr[this.colData]);
				designImage.setImage(imageFile);
				
				format.add(designImage);
			}
			else if (arr[this.colType].equals("Text")) {
				DesignText designText = new DesignText();
				
				designText.setAlias(arr[this.colAlias]);
				
				designText.setPoint(new Point(Integer.valueOf(arr[this.colX]), Integer.valueOf(arr[this.colY])));
				designText.setWidth(Integer.valueOf(arr[this.colWidth]));
				designText.setHeight(Integer.valueOf(arr[this.colHeight]));
				designText.setText(arr[this.colData]);
				
				designText.setAlign(arr[this.colTextAlign]);
				designText.setVerticalAlign(arr[this.colTextVAlign]);
				
				// set Font properties of DesignText
				if (arr[this.colFontStyle].equals("Bold")) {
					designText.setFont(new Font(arr[this.colFontFace], Font.BOLD, Integer.valueOf(arr[this.colFontSize])));
				}
				else if (arr[this.colFontStyle].equals("Italic")) {
					designText.setFont(new Font(arr[this.colFontFace], Font.ITALIC, Integer.valueOf(arr[this.colFontSize])));
				}
				else if (arr[this.colFontStyle].equals("Bold Italic") | arr[this.colFontStyle].equals("Italic Bold")) {
					designText.setFont(new Font(arr[this.colFontFace], Font.ITALIC + Font.BOLD, Integer.valueOf(arr[this.colFontSize])));
				}
				else {
					// Any other style word, including an empty one, gives a plain font.
					designText.setFont(new Font(arr[this.colFontFace], Font.PLAIN, Integer.valueOf(arr[this.colFontSize])));
				}
				
				// Each color part must lie between 0 and 255, or Color throws
				// IllegalArgumentException.
				designText.setColor(new Color(Integer.valueOf(arr[this.colFontColorR]),
						Integer.valueOf(arr[this.colFontColorG]),
						Integer.valueOf(arr[this.colFontColorB])));
				
				format.add(designText);
			}
		}
	}

}
