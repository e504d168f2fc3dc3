/*
 * Holds a text object's string, font, color and alignment on top of the alias, point and size from
 * its parent class. Alignment words are stored as codes that the renderer reads: 0 for left or
 * top, 1 for center, 2 for right or bottom.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

public class DesignText extends DesignObject {
	private String text;
	private Font font;
	private Color color;
	
	private int align = 0;
	private int verticalAlign = 0;
	
	public DesignText() {
		
	}
	
	public DesignText(Font font, Color color) {
		this.setFont(font);
		this.setColor(color);
	}
	
	public DesignText(String text) {
		this.setText(text);
	}
	
	public DesignText(Point point) {
		this.setPoint(point);
	}
	
	public DesignText(Font font, Color color, Point point) {
		this.setFont(font);
		this.setColor(color);
		this.setPoint(point);
	}

	public DesignText(String text, Point point) {
		this.setText(text);
		this.setPoint(point);
	}

	public DesignText(String text, Font font, Color color) {
		this.setText(text);
		this.setFont(font);
		this.setColor(color);
	}
	
	public DesignText(String text, Font font, Color color, Point point) {
		this.setText(text);
		this.setFont(font);
		this.setColor(color);
		this.setPoint(point);
	}

	public String getObjectName() {
		return "Text";
	}
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
	
	public int getAlign() {
		return align;
	}
	
	/**
	 * Matching ignores case, so "Right" and "RIGHT" both give 2; any unknown word falls back to
	 * left.
	 */
	public void setAlign(String align) {
		if(align.toLowerCase().equals("right")) this.align = 2;
		else if(align.toLowerCase().equals("center")) this.align = 1;
		else this.align = 0; // default: left
	}
	
	public int getVerticalAlign() {
		return verticalAlign;
	}
	
	/**
	 * Same rule as horizontal alignment: "Bottom" gives 2, "center" 1, and anything else top.
	 */
	public void setVerticalAlign(String valign) {
		if(valign.toLowerCase().equals("bottom")) this.verticalAlign = 2;
		else if(valign.toLowerCase().equals("center")) this.verticalAlign = 1;
		else this.verticalAlign = 0; // default: top
	}
}
