/*
 * setUp must run before any request is sent. It loads Env_Common.properties and enables
 * RestAssured URL encoding only when UrlEncoding equals "true", ignoring case.
 */
package controller;

import io.restassured.RestAssured;

import utility.ReadPropertyFile;

public class Configuration   {
	public ReadPropertyFile readPropertyFile=new ReadPropertyFile();

	  public void setUp() throws Exception {
		readPropertyFile.loadPropertiesFile("Env_Common.properties");
		RestAssured.urlEncodingEnabled = "true".equals(readPropertyFile.getPropertyValue("UrlEncoding").toLowerCase());
	  }

}
