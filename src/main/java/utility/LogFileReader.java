/*
 * Reads text files line by line: one routine finds the first line holding a search string and
 * saves it to a companion output file, another echoes every line to standard output. File errors
 * are printed, not thrown.
 */
package utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogFileReader {

    public static void searchContentInFile(String filename, String searchContent) {
        try {
            FileInputStream fileInputStream = new FileInputStream(filename);

            BufferedReader br = new BufferedReader(new InputStreamReader(fileInputStream));

            String strLine;
            Boolean isFound = Boolean.FALSE;
            // Stops at the first matching line, so only that line is saved and printed; later
            // matches are ignored.
            while ((strLine = br.readLine()) != null) {
                if (strLine.contains(searchContent)) {
                    writeFileContent(filename, strLine);
                    System.out.println("Expected Value:" + strLine);
                    isFound = Boolean.TRUE;
                    break;
                }
            }
            br.close();
            if (!isFound) {
                System.out.println("SeacrhContent:" + searchContent + "Not Availabe");
            }
        } catch (Exception e) {
            System.err.println("No Such File Available: " + e.getMessage());
        }
    }

    public static void writeFileContent(String filename, String content)
    {
        try{
            // Create file
            BufferedWriter out = new BufferedWriter(new FileWriter(filename+"output.txt"));
            out.write(content);
            //Close the output stream
            out.close();
        }catch (IOException e){//Catch exception if any
           System.out.println("Exception While Writing content to file");
        }
    }

    public static String readFileContent(String filename)
    {
        String strLine = null;
        try{
            FileInputStream  fileInputStream = new FileInputStream(filename);
            BufferedReader br = new BufferedReader(new InputStreamReader(fileInputStream));
            // Each line is printed after a colon, e.g. abc appears as :abc.
            while ((strLine = br.readLine()) != null) {

                System.out.println(":" + strLine);
            }
            br.close();
        }
        catch (Exception e) {
            System.out.println("No Such File Available: " + e.getMessage());
        }
        return strLine;
    }

}
