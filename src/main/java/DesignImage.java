/*
 * Holds an image object's file, alongside the alias, point and size kept by its parent class; the
 * type name "Image" is what other code checks to choose how to draw it.
 */
import java.awt.Point;
import java.io.File;

public class DesignImage extends DesignObject {
	private File image;
	
	public DesignImage() {
		
	}
	
	public DesignImage(File image) {
		this.setImage(image);
	}
	
	public DesignImage(Point point) {
		this.setPoint(point);
	}
	
	public DesignImage(File image, Point point) {
		this.setImage(image);
		this.setPoint(point);
	}

	public String getObjectName() {
		return "Image";
	}
	
	public File getImage() {
		return image;
	}

	public void setImage(File image) {
		this.image = image;
	}

}
