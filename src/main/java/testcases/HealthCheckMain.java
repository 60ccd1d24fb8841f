package testcases;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import controller.Configuration;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import utility.writeHashMapToCsv;

/**
 * Runs the configured health checks in the order of the component array and stops at the first one
 * that reports failure.
 */
public class HealthCheckMain {
	/**
	 * The array order is the check order. Components missing from componentDetails are skipped,
	 * and each name matches only its own branch below.
	 */
	String component[] = {"DAPGatherer","DCServlets","DBFiler","RestServer","restServerLB","YSL",
			"appsCenter","MoneyCenter","moneyCenterLB","wealthPortfoliosLB","MessagingService","Node","MongoService","autoPfmAppMongoServicesLB","Alert","RealEstate","AddAcoountSiteLevel","AddAccountContentLevel","YCC","NewSDk"};
	/*
	 * componentDetails maps each component name to the details needed to check
	 * the health of its server
	 * */
	String status ="";
	/**
	 * This is a shared static instance; DBConnect reads its Mongo connection properties through
	 * HealthCheckMain.conf.
	 */
	public static Configuration conf = new Configuration();

	/**
	 * Reads the component details from the JSON file named by args[0], runs the checks, prints the
	 * status map and writes it to the status file.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Map<String, String>> componentDetails = new ObjectMapper().readValue(new File(args[0]),
				new TypeReference<Map<String, Map<String, String>>>() {});
		Map<String, String> statusMap = new HealthCheckMain().verifyAllComponentStatus(componentDetails);
		System.out.println(statusMap);
		writeHashMapToCsv.writeHashMapToCSV(new LinkedHashMap<String, String>(statusMap));
	}
	/**
	 * Returns the status map of the first failing check. If nothing fails, returns the map of the
	 * last configured component checked. Returns an empty map when no listed component is
	 * configured. Exceptions thrown by a check are passed on to the caller.
	 */
	public Map<String, String> verifyAllComponentStatus(Map<String, Map<String,String>> componentDetails) throws Exception
	{
		// Runs on every call, before any check.
		conf.setUp();
		Map<String, String> statusMap = new HashMap<>();
		ComponentsHealthCheck componentsHealthCheck = new ComponentsHealthCheck();
		TestAccountsAddition testAccountsAddition = new TestAccountsAddition();
		Map<String, String> componentInternalDetails = new HashMap<>();
		// These values are declared outside the loop, so they carry over between components. A
		// component whose details lack a key reuses the previous component's value for it.
		String url ="";
		String port ="";
		String host ="";
		String username="";
		String dbName="";
		String password="";
		String cobName="";
		String cobPassword="";
		String gathererType = "";
		for(int i =0;i<component.length;i++){
			if(componentDetails.containsKey(component[i]))
			{
				// The containsKey guards only skip absent keys. A key that is present with a null
				// value still overwrites the variable with null.
				componentInternalDetails = componentDetails.get(component[i]);
				if(componentInternalDetails.containsKey("url"))
				{
					url = componentInternalDetails.get("url");
				}
							
				if(componentInternalDetails.containsKey("port"))
				{
					port = componentInternalDetails.get("port");
				}
				
				if(componentInternalDetails.containsKey("host"))
				{
					host = componentInternalDetails.get("host");
				}
				
				if(componentInternalDetails.containsKey("username"))
				{
					username = componentInternalDetails.get("username");
				}
				if(componentInternalDetails.containsKey("password"))
				{
					password = componentInternalDetails.get("password");
				}
				
				if(componentInternalDetails.containsKey("dbName"))
				{
					dbName = componentInternalDetails.get("dbName");
				}
				
				if(componentInternalDetails.containsKey("cobName"))
				{
					cobName = componentInternalDetails.get("cobName");
				}
				
				if(componentInternalDetails.containsKey("cobPassword"))
				{
					cobPassword = componentInternalDetails.get("cobPassword");
				}
				
				if(componentInternalDetails.containsKey("gathererType"))
				{
					gathererType = componentInternalDetails.get("gathererType");
				}
				
				// Every branch follows the same pattern: store the check's map, then return it
				// right away unless its "Status" parses as true.
				if (component[i].equalsIgnoreCase("DAPGatherer")) {
					// Method to be called to validate the status of the DAP Gatherer
					statusMap = componentsHealthCheck.verifyDAPGathererHealth(host,username,password,gathererType);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("DCServlets")) {
					// Method to be called to validate the status of the DC Servlets
					statusMap = componentsHealthCheck.verifyDCServletsHealth(url,port);
					status = statusMap.get("Status");
					// Boolean.parseBoolean is true only for "true" in any case. A missing or null
					// "Status" therefore counts as a failure and ends the run.
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}
				
				if (component[i].equalsIgnoreCase("DBFiler")) {
					// Method to be called to validate the status of the DBFiler
					statusMap = componentsHealthCheck.verifyDBFilerHealth(host,username,password);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("RestServer")) {
					// Method to be called to validate the status of the Rest
					// Server
					statusMap = componentsHealthCheck.verifyRestServerHealth(url,port);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("restServerLB")) {
					// Method to be called to validate the status of the Rest
					// Server Load Balancer
					statusMap = componentsHealthCheck.restServerHealthCheckLoadBalancer(url,port);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("YSL")) {
					// Method to be called to validate the status of YSL
					statusMap = componentsHealthCheck.verifyYSLHealth(url, port);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("appsCenter")) {
					//Method to be called to validate the status of Apps Center
					statusMap = componentsHealthCheck.appsCenterHealthCheck(url, port);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("MoneyCenter")) {
					//Method to be called to validate the status of Money Center
					statusMap = componentsHealthCheck.verifyMoneyCenterHealth(url, port);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("moneyCenterLB")) {
					//Method to be called to validate the status of Money Center Load Balancer
					statusMap = componentsHealthCheck.moneyCenterHealthCheckLoadBalancer(url, port);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("wealthPortfoliosLB")) {
					//Method to be called to validate the status of Wealth Portfolio Load Balancer
					statusMap = componentsHealthCheck.wealthPortfoliosHealthDBValidation(dbName,username,password);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("MessagingService")) {
					// Method to be called to validate the status of Messaging Service
					statusMap = componentsHealthCheck.verifyMessagingServiceHealth(host,username,password);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("Node")) {
					// Method to be called to validate the status of Node Service
					statusMap = componentsHealthCheck.verifyNodeHealth(host,username,password);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("MongoService")) {
					// Method to be called to validate the status of Mongo Service
					statusMap = componentsHealthCheck.verifyMongoServicesHealth(url, port);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("autoPfmAppMongoServicesLB")) {
					// Method to be called to validate the status of Mongo Service LB 
					statusMap = componentsHealthCheck.autoPfmAppMongoServicesHealthDBValidation(dbName,username,password);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}

				if (component[i].equalsIgnoreCase("Alert")) {
					// Method to be called to validate the status of Alert
					statusMap = componentsHealthCheck.verifyAlertHealth(host,username, password);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}
				if (component[i].equalsIgnoreCase("RealEstate")) {
					// Method to be called to validate the status of the Real
					// Estate Server
					statusMap = componentsHealthCheck.verifyRealEstateServerHealth(url,port);
					status = statusMap.get("Status");
					if (!Boolean.parseBoolean(status)) {
						return statusMap;
					}
				}
				if(component[i].equalsIgnoreCase("AddAcoountSiteLevel"))
				{
					//Method to add site account 
					statusMap = testAccountsAddition.testAddSiteAccount(url, cobName, cobPassword);
					status = statusMap.get("Status");
					if(!Boolean.parseBoolean(status))
					{
						return statusMap;
					}
				}
				if(component[i].equalsIgnoreCase("AddAccountContentLevel"))
				{
					//Method to add container account 
					statusMap = testAccountsAddition.testAddContainerAccount(url, cobName, cobPassword);
					status = statusMap.get("Status");
					if(!Boolean.parseBoolean(status))
					{
						return statusMap;
					}
				}
				if(component[i].equalsIgnoreCase("NewSDk"))
				{
					//Method to verify new SDK health
					statusMap = componentsHealthCheck.verifyNewSDkHealth(url,port);
					status = statusMap.get("Status");
					if(!Boolean.parseBoolean(status))
					{
						return statusMap;
					}
				}
				/*
				 * Method to be called to validate that all components are up
				 * and running..!!!
				 */
				if (component[i].equalsIgnoreCase("YCC")) {
					// The success Reason is added only in this branch. The final map carries it only
					// when YCC's map is the last one produced.
					statusMap = componentsHealthCheck.verifyYCCHealth(url, port);
					status = statusMap.get("Status");
					if (Boolean.parseBoolean(status)) {
						statusMap.put("Status", status);
						statusMap.put("Reason", " All components are Up and Running..!!!!");

					} else {
						return statusMap;
					}
				}
			}
		}
		return statusMap;
	}
}
