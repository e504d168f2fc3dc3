/*
 * Keeps the alias, position and size that every layout object shares through plain getters and
 * setters, while each subclass names its own kind through getObjectName.
 */
import java.awt.Point;

/**
 * The common part of every object in a layout: its alias, its point, its width and height.
 */
public abstract class DesignObject {
	private String alias;
	private Point point;
	private int width;
	private int height;

	public abstract String getObjectName();
	
	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public Point getPoint() {
		return point;
	}

	/**
	 * Keeps the given Point itself, so moving that Point later moves this object too.
	 */
	public void setPoint(Point point) {
		this.point = point;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
