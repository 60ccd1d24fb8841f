/*
 * Writes a status map as a one-column CSV to a fixed status file, one entry per row in the map's
 * iteration order.
 */
package utility;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import org.supercsv.io.CsvListWriter;
import org.supercsv.io.ICsvListWriter;
import org.supercsv.prefs.CsvPreference;
import org.testng.Assert;

public class writeHashMapToCsv {

static String logFileLocation  = System.getProperty("user.dir")+"/src/test/resources/output/status.txt";

	public static void writeHashMapToCSV(LinkedHashMap<String, String>map) throws Exception {
		try {
			// initialize a writer object
		    StringWriter sw = new StringWriter();
		    try ( // initialize a writer object
				        ICsvListWriter writer = new CsvListWriter(sw,
				            CsvPreference.STANDARD_PREFERENCE) ) {

				      for (Map.Entry<String, String> entry: map.entrySet()) {
				    	  // Key and value share one cell, e.g. Status=true becomes the row
				    	  // Status==true; cells holding a comma or quote get quoted.
				    	  writer.write(new String[]{entry.getKey()+"=="+entry.getValue()});
				        }
				    }
		    File file = new File(logFileLocation);
		    file.setReadable(true);
		    file.setWritable(true);
		    // FileWriter without append replaces the file's earlier contents on each run.
		    FileWriter fw = new FileWriter(logFileLocation);
		    fw.write(sw.toString());
		    fw.close();
		}catch(IOException e){
			Assert.fail("Exception while writing map to file",e);
		}
	}
}
