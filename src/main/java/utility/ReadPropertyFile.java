/*
 * Loads a properties file, from the file system or else the classpath, and answers key lookups.
 */
package utility;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReadPropertyFile {
	private Properties propFile = null;

	public void loadPropertiesFile(String configFile) throws IOException {
		propFile = new Properties();
		try {
			FileInputStream fileInputStream = new FileInputStream(configFile);
			propFile.load(fileInputStream);
			fileInputStream.close();

		} catch (Exception e) {
			// Any failure opening the path as a file falls back to the same name as a classpath
			// resource from the root.
			try {
				InputStream resourceStream = ReadPropertyFile.class.getResourceAsStream("/" + configFile);
				propFile.load(resourceStream);
				resourceStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	public String getPropertyValue(String key) {
		return propFile.getProperty(key);
	}
}
