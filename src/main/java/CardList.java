/*
 * Reads a comma-separated list whose first line names columns, then maps one row onto design
 * objects by matching each object's alias to a column name. setData must run before embedData,
 * which picks a row by position and fills image paths or text from the matching cells.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CardList {

	private String[] alias;
	private ArrayList<String[]> value = new ArrayList<String[]>();
	
	public ArrayList<String[]> getData() {
		return value;
	}
	
	/**
	 * Changes the given objects in place and returns the same list; objects whose alias names no
	 * column keep their values, and the first matching column wins.
	 */
	public ArrayList<DesignObject> embedData(ArrayList<DesignObject> def, int index) {
		for (int i = 0; i < def.size(); i++) {
			for (int j = 0; j < value.get(index).length; j++) {
				if (def.get(i).getAlias().equals(alias[j])) {
					if(def.get(i).getObjectName().equals("Image")) {
						((DesignImage) (def.get(i))).setImage(new File(value.get(index)[j]));
					}
					else if(def.get(i).getObjectName().equals("Text")) {
						((DesignText) (def.get(i))).setText(value.get(index)[j]);
					}
					break;
				}
			}
		}
		return def;
	}
	
	public void setData(InputStreamReader inputListStream) throws IOException {
		BufferedReader br = new BufferedReader(inputListStream);
		
		String line;
		line = br.readLine();
		
		this.alias = line.split(",", -1);
		for (int i = 0; i < this.alias.length; i++) {
			this.alias[i] = this.alias[i].replaceAll("\"", "");
		}
		
		while (br.ready()) {
			line = br.readLine();
			String[] arr = line.split(",", -1);
			if (arr.length <= 1) continue;
			if (arr.length != alias.length) {
				// stop at the first row whose column count differs from the header
				break;
			}
			for (int i = 0; i < arr.length; i++) {
				arr[i] = arr[i].replaceAll("\\n", "\n\r");
				arr[i] = arr[i].replaceAll("\"", "");
			}
			this.value.add(arr);
		}
	}

}
