/*
 * Starts the program from the command line and drives card making: it loads the format and
 * optional list, then writes one PNG per list row, named by the output prefix and row number.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class make {

	public static void main(String[] args) {
		// java -jar make.jar [formatfile] [listfile]
		try {
			if(args.length == 1){
				// With only a format file, the list name is empty, which execMake reads as no
				// list.
				execMake(args[0], "", "base.png", "output", false);
			}
			else if(args.length == 2){
				execMake(args[0], args[1], "base.png", "output", false);
			}
			else if(args.length == 3){
				execMake(args[0], args[1], args[2], "output", false);
			}
			else if(args.length == 4){
				execMake(args[0], args[1], args[2], args[3], false);
			}
			else if(args.length == 5){
				// Debug boxes are on only when the fifth argument is y in either case.
				execMake(args[0], args[1], args[2], args[3], (args[4].toLowerCase().equals("y")));
			}
			else{
				System.out.println("usage> java -jar make.jar formatfile listfile [base-image [output-header [debug-square(Y/N)]]]");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void execMake(String formatFile, String listFile,
			String baseImage, String outputHeader,
			boolean debugSquare) throws IOException {
		CardListFormat cf = new CardListFormat();
		CardList cl = new CardList();
		CardMaker cm = new CardMaker();
		
		// load the format and, if given, the list
		cf.setType(new InputStreamReader(new FileInputStream(formatFile)));
		if(!listFile.equals(""))
			cl.setData(new InputStreamReader(new FileInputStream(listFile)));
		
		// without a list, a single card is made from the format alone
		int cardCount = listFile.equals("") ? 1 : cl.getData().size();
		for (int i = 0; i < cardCount; i++) {
			// With prefix "output", the cards are written as output-0.png, output-1.png and so on.
			String thisOutputFile = outputHeader + "-" + i + ".png";
			System.out.println("making " + thisOutputFile + "...");
			if(listFile.equals(""))
				cm.makeCard(new File(baseImage), cf.getType(), debugSquare);
			else
				cm.makeCard(new File(baseImage), cl.embedData(cf.getType(), i), debugSquare);
			cm.writeDataImage(new File(thisOutputFile));
		}
		System.out.println("making cards complete.");
	}
}
