/*
 * Checks whether services in an environment are running and reports each result as a map with a
 * "Status" of "true" or "false" and a text "Reason". HTTP checks send a GET to a path and treat
 * only status 200 as up. Shell checks run netstat, ps or docker commands remotely and search the
 * output lines. Database checks count the entries returned by DBConnect.mongoConnect, and
 * load-balancer checks map a healthcheck JSON body to ResponsePayload and test its fields. Most
 * checks turn exceptions into the Reason, but the load-balancer checks call Assert.fail. The
 * LBMessage field carries failure text from validateResponse back to the load-balancer checks.
 */
package testcases;

import Payload.ResponsePayload;
import Payload.Results;

import controller.Configuration;

import io.restassured.RestAssured;
import io.restassured.response.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.testng.Assert;

import utility.DBConnect;
import utility.RunCommandOnRemoteMachine;

/**
 * Inherits setUp and readPropertyFile from Configuration. setUp sets the static RestAssured
 * URL-encoding flag, which applies to every request sent through getResources.
 */
public class ComponentsHealthCheck extends Configuration {
	/**
	 * Written when assertEmpty collected messages or validateResponse caught an exception, and
	 * never cleared.
	 */
	String LBMessage = "";

	public Map<String, String> verifyDCServletsHealth(String url, String port) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/Yodlee/DCRequestServlet"));
			// getResources has already logged this response, so it is printed a second time here.
			response.then().log().all();
			if (response.statusCode() == 200) {
				flag = true;
				reason = "DC servlet is up!!status code::" + response.getStatusCode();
			} else {
				flag = false;
				reason = "DC servlet is not up!!status code::" + response.getStatusCode();
			}
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;
	}

	

	/**
	 * Same pattern as verifyDCServletsHealth, against /moneycenter/login.ymc.do; the service is up
	 * only on status 200.
	 */
	public Map<String, String> verifyMoneyCenterHealth(String url, String port) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/moneycenter/login.ymc.do"));
			response.then().log().all();
			if (response.statusCode() == 200) {
				flag = true;
				reason = "MoneyCenter is up!!status code::" + response.getStatusCode();
			} else {
				flag = false;
				reason = "MoneyCenter is not up!!status code::" + response.getStatusCode();
			}
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;
	}

	/**
	 * Same pattern, against /ycc/index.ymc.do.
	 */
	public Map<String, String> verifyYCCHealth(String url, String port) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/ycc/index.ymc.do"));
			response.then().log().all();
			if (response.statusCode() == 200) {
				flag = true;
				reason = "YCC is up!!status code::" + response.getStatusCode();
			} else {
				flag = false;
				reason = "YCC is not up!!status code::" + response.getStatusCode();
			}
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;

	}

	/**
	 * Same pattern, against /services/services/listServices.
	 */
	public Map<String, String> verifyRestServerHealth(String url, String port) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/services/services/listServices"));
			response.then().log().all();
			if (response.statusCode() == 200) {
				flag = true;
				reason = "RestServer is up!!status code::" + response.getStatusCode();
			} else {
				flag = false;
				reason = "RestServer is not up!!status code::" + response.getStatusCode();
			}
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;
	}

	/**
	 * Same pattern, against /ysl/ with its trailing slash.
	 */
	public Map<String, String> verifyYSLHealth(String url, String port) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/ysl/"));
			response.then().log().all();
			if (response.statusCode() == 200) {
				flag = true;
				reason = "YSL is up!!status code::" + response.getStatusCode();
			} else {
				flag = false;
				reason = "YSL is not up!!status code::" + response.getStatusCode();
			}
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;
	}

	/**
	 * Same pattern, against /yodsoap/services/listServices.
	 */
	public Map<String, String> verifyNewSDkHealth(String url, String port) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/yodsoap/services/listServices"));
			response.then().log().all();
			if (response.statusCode() == 200) {
				flag = true;
				reason = "NewSDK is up!!status code::" + response.getStatusCode();
			} else {
				flag = false;
				reason = "NewSDK is not up!!status code::" + response.getStatusCode();
			}
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;
	}

	/**
	 * Same pattern, against /mongoservice/ping.
	 */
	public Map<String, String> verifyMongoServicesHealth(String url, String port) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/mongoservice/ping"));
			response.then().log().all();
			if (response.statusCode() == 200) {
				flag = true;
				reason = "MongoServices is up!!status code::" + response.getStatusCode();
			} else {
				flag = false;
				reason = "MongoServices is not up!!status code::" + response.getStatusCode();
			}
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;
	}

	/**
	 * Same pattern, against /RealEstateServer/.
	 */
	public Map<String, String> verifyRealEstateServerHealth(String url, String port) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/RealEstateServer/"));
			response.then().log().all();
			if (response.statusCode() == 200) {
				flag = true;
				reason = "RealEstateServer is up!!status code::" + response.getStatusCode();
			} else {
				flag = false;
				reason = "RealEstateServer is not up!!status code::" + response.getStatusCode();
			}
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;

	}
	/**
	 * Runs two remote commands and reports up only when both checks pass. Some netstat line for
	 * port 52541 must contain LISTEN, and some ps line must contain logMessage as one contiguous
	 * substring. Any exception from the remote runs sets the status to false and makes its message
	 * the reason.
	 */
	public Map<String, String> verifyDBFilerHealth(String host,String user,String password ) {
		// The single comma separates the two commands, so neither command may contain a comma of
		// its own. split gives "netstat -anp | grep ':52541 '" at index 0 and "ps -efww | grep
		// instance-3" at index 1.
		String command = "netstat -anp | grep ':52541 ',ps -efww | grep instance-3";
		boolean flag = true;
		String reason = "";
		Boolean found =Boolean.FALSE;
		Boolean msgFound =Boolean.FALSE;
		Map<String, String> map = new HashMap<String, String>();
		try {
			  // ps -efww prints the full command line without truncation. These options must still
			  // appear in exactly this order and spacing for the line to match.
			  String logMessage = "-Djboss.server.home.dir=/opt/sdp/jboss-5.1.0/server/instance-3 -Dotc.component.name=dcservices -Dcom.yodlee.configDS=true";
			  String listen ="LISTEN";
			// first command checks the listening port, the second the running process
			String [] commands = command.split(",");
			for(int i=0;i<commands.length;i++) {
				// A new RunCommandOnRemoteMachine is created for each command, and the returned
				// lines are printed before they are scanned.
				List<String> log = new RunCommandOnRemoteMachine().runCommand(host, user, password, commands[i]);
				System.out.println(log);
				if(i==0) {
					for(String string:log)
					{
						// Any LISTEN line counts; grep matches the number only as the end of an
						// address, so other ports and process ids holding these digits do not count.
						if(string.contains(listen))
							found=Boolean.TRUE;
					}
				}
				else
				{
					for(String string:log) {
						if (string.contains(logMessage))
							msgFound=Boolean.TRUE;
					}
				}
				}
			// The == test works because found and msgFound only ever hold the shared Boolean.TRUE
			// or Boolean.FALSE constants.
			if(found==Boolean.TRUE && msgFound==Boolean.TRUE) {
				flag=true;
				reason="DBFiler is up!!";
			}
			else {
				flag=false;
				// The reason reports only msgFound. When nothing is listening but the process line
				// is present, the message ends in "true".
				reason = "DBFiler is not up!!" + "Becuase process log in not expected:" +msgFound;
			}
				
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;

	}
	/**
	 * Same two-step check as verifyDBFilerHealth, with port 62541 and a process line for
	 * instance-2 that carries the alerts options.
	 */
	public Map<String, String> verifyAlertHealth(String host,String user,String password ) {
		String command = "netstat -anp | grep ':62541 ',ps -efww | grep instance-2";
		boolean flag = true;
		String reason = "";
		Boolean found =Boolean.FALSE;
		Boolean msgFound =Boolean.FALSE;
		Map<String, String> map = new HashMap<String, String>();
		try {
			  String logMessage = "-Djboss.server.home.dir=/opt/sdp/jboss-5.1.0/server/instance-2 -Dotc.component.name=alerts -Dcom.yodlee.configDS=true";
			  String listen ="LISTEN";
			String [] commands = command.split(",");
			for(int i=0;i<commands.length;i++) {
				List<String> log = new RunCommandOnRemoteMachine().runCommand(host, user, password, commands[i]);
				System.out.println(log);
				if(i==0) {
					for(String string:log)
					{
						if(string.contains(listen))
							found=Boolean.TRUE;
					}
				}
				else
				{
					for(String string:log) {
						if (string.contains(logMessage))
							msgFound=Boolean.TRUE;
					}
				}
				}
			if(found==Boolean.TRUE && msgFound==Boolean.TRUE) {
				flag=true;
				reason="Alerts is up!!";
			}
			else {
				flag=false;
				reason = "Alerts is not up!!" + "Becuase process log in not expected:" +msgFound;
			}
				
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;

	}
	/**
	 * Same two-step check, with port 1099 and a ps line that contains the APMessagingService
	 * deployment path.
	 */
	public Map<String, String> verifyMessagingServiceHealth(String host,String user,String password ) {
		String command = "netstat -anp | grep ':1099 ',ps -efww | grep APMessagingService";
		boolean flag = true;
		String reason = "";
		Boolean found =Boolean.FALSE;
		Boolean msgFound =Boolean.FALSE;
		Map<String, String> map = new HashMap<String, String>();
		try {
			  String logMessage = "file:/opt/ctier/Commander/depots/RWS/deployments/MessagingService/APMessagingService/server/messaging-mdb";
			  String listen ="LISTEN";
			String [] commands = command.split(",");
			for(int i=0;i<commands.length;i++) {
				List<String> log = new RunCommandOnRemoteMachine().runCommand(host, user, password, commands[i]);
				System.out.println(log);
				if(i==0) {
					for(String string:log)
					{
						if(string.contains(listen))
							found=Boolean.TRUE;
					}
				}
				else
				{
					for(String string:log) {
						if (string.contains(logMessage))
							msgFound=Boolean.TRUE;
					}
				}
				}
			if(found==Boolean.TRUE && msgFound==Boolean.TRUE) {
				flag=true;
				reason="Messaging is up!!";
			}
			else {
				flag=false;
				reason = "Messaging is not up!!" + "Becuase process log in not expected:" +msgFound;
			}
				
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;

	}
	
	
	
	/**
	 * Counts the lines of netstat output for port 3000 that contain LISTEN, and one such line is
	 * enough for the status to be true.
	 */
	public Map<String, String> verifyNodeHealth(String host,String user,String password ) {
		String command = "netstat -anp | grep ':3000 '";
		boolean flag = true;
		String reason = "";
		Boolean found =Boolean.FALSE;
		
		Map<String, String> map = new HashMap<String, String>();
		try {
			  String msg ="LISTEN";
			
			List<String> log = new RunCommandOnRemoteMachine().runCommand(host, user, password, command);
				int count=0;
				for(String string:log)
				{
					if(string.contains(msg))
					{
						found=Boolean.TRUE;
						count++;
					}
				}
				System.out.println("LISTEN COUNT:" +count);
			
			if(found==Boolean.TRUE ) {
				flag=true;
				reason="Node is up!!";
			}
			else {
				flag=false;
				// found is set exactly when count is incremented, so this branch always reports a
				// count of 0.
				reason = "Node is not up!!" + "LISTEN COUNT:" +count;
			}
				
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;

	}
	
	
	/**
	 * Chooses the check by gathererType, ignoring case. "docker" inspects processes inside a
	 * container and returns early, and any other value searches netstat output instead. A null
	 * gathererType throws NullPointerException before either try block, so the exception reaches
	 * the caller instead of becoming a reason.
	 */
	public Map<String, String> verifyDAPGathererHealth(String host,String user,String password,String gathererType ) {
		
		
		boolean flag = true;
		String reason = "";
		Boolean found =Boolean.FALSE;
		
		Map<String, String> map = new HashMap<String, String>();
		if(gathererType.equalsIgnoreCase("docker")) {
			
			try {
				System.out.println("host:" +host);
				System.out.println("user:" +user);
				System.out.println("gathererType:" +gathererType);
				String command="docker ps | grep GATHERER";
				 String logMessage = "gatherer_iegather2";
				List<String> log = new RunCommandOnRemoteMachine().runCommand(host, user, password, command);
				// Only the first line of the docker ps output is used. An empty result throws
				// IndexOutOfBoundsException here, and the catch turns it into the reason.
				String containerLine = log.get(0);
				// The container id is the text before the first space, so "3f2a9c1b  image ..."
				// gives "3f2a9c1b". A line with no space makes indexOf return -1 and substring
				// throw, and that exception is caught.
				String instanceNo = containerLine.substring(0, containerLine.indexOf(" ")).trim();
				System.out.println(instanceNo);
				String subCommand= "docker exec -i " +instanceNo+ " ps -efww | grep iegath";
				System.out.println(subCommand);
				// log is replaced by the in-container process listing. That listing, not the
				// docker ps output, appears in the failure reason.
				log = new RunCommandOnRemoteMachine().runCommand(host, user, password, subCommand);
				System.out.println("Log value:"+log);
				for(String string:log)
				{
					if (string.contains(logMessage))
						found=true;
				}
				if(found) {
					flag=true;
					reason="DAP Gatherer is up!!";
				}
				else {
					flag=false;
					reason = "DAP Gatherer is not up!!" + " Logs are empty:" +log;
				}
				
			}
			catch (Exception e) {
				flag = false;
				reason = e.getMessage();
			}
			map.put("Status", String.valueOf(flag));
			map.put("Reason", reason);
			return map;

		}
		// On the non-docker path, the output is narrowed to lines containing both LIST and chrome,
		// and any remaining line containing LISTEN marks the gatherer up.
		String dapGatherercommand = "netstat -anp | grep LIST | grep chrome";
		try {
			  String msg ="LISTEN";
			
			List<String> log = new RunCommandOnRemoteMachine().runCommand(host, user, password, dapGatherercommand);
				System.out.println(log);
				for(String string:log)
				{
					if(string.contains(msg))
					{
						found=Boolean.TRUE;
					}
				}
				
			
			if(found==Boolean.TRUE ) {
				flag=true;
				reason="DAP Gatherer is up!!";
			}
			else {
				flag=false;
				reason = "DAP Gatherer is not up!!" + " Logs are empty:" +log;
			}
				
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;

	}
	

	/**
	 * Counts the entries that DBConnect.mongoConnect returns for dbName. At least one entry means
	 * up, and the count goes into the reason. A null list or a thrown error gives status false
	 * with the exception's message as the reason.
	 */
	public Map<String, String> autoPfmAppMongoServicesHealthDBValidation(String dbName,String username,String password) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		try {
			List<String> schema =DBConnect.mongoConnect(dbName, username, password);
			if(schema.size()!=0) {
				flag = true;
				reason="autoPfmApp Mongo Services is up!! schema found:"+schema.size();
			}
			else {
				flag = false;
				reason="autoPfmApp Mongo Services is not up!"+"No schema found:"+ schema.size();
			}
		
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;
	}
	/**
	 * Same check as autoPfmAppMongoServicesHealthDBValidation, with a different reason text.
	 */
	public Map<String, String> wealthPortfoliosHealthDBValidation(String dbName,String username,String password) {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		try {
			List<String> schema =DBConnect.mongoConnect(dbName, username, password);
			if(schema.size()!=0) {
				flag = true;
				reason="Wealth portfolio Mongo Services is up!"+"schema found:"+ schema.size();
			}
			else {
				flag = false;
				reason="Wealth portfolio Mongo Services is not up!"+"No schema found:"+ schema.size();
			}
		
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		}

		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;
	}

	/**
	 * Sends a GET to url:port/appscenter/healthcheck and validates the body against the expected
	 * component "appscenter". validateResponse writes LBMessage before every false return, so the
	 * reason here always comes from this call. If the request itself fails, Assert.fail throws
	 * AssertionError and no map is returned.
	 */
	public Map<String, String> appsCenterHealthCheck(String url, String port) throws IOException {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/appscenter/healthcheck"));
			if (validateResponse(response, "appscenter")) {
				flag = true;
				reason = "appsCenter HealthCheck Load Balancer is up!!";
			}

			else {
				flag = false;
				reason = LBMessage;
			}

		} catch (Exception e) {
			Assert.fail(e.getMessage());

		}
		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		System.out.println(map);
		return map;
	}

	/**
	 * Same load-balancer check, against /services/healthcheck and expecting component
	 * "restserver".
	 */
	public Map<String, String> restServerHealthCheckLoadBalancer(String url, String port) throws IOException {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/services/healthcheck"));
			if (validateResponse(response, "restserver")) {
				flag = true;
				reason = "restServer HealthCheck Load Balancer is up!!";
			}

			else {
				flag = false;
				reason = LBMessage;
			}

		} catch (Exception e) {
			Assert.fail(e.getMessage());

		}
		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		System.out.println(map);
		return map;
	}

	

	/**
	 * Same load-balancer check, against /moneycenter/healthcheck and expecting component
	 * "moneycenter".
	 */
	public Map<String, String> moneyCenterHealthCheckLoadBalancer(String url, String port) throws IOException {
		boolean flag = true;
		String reason = "";
		Map<String, String> map = new HashMap<String, String>();
		Response response;
		try {
			response = getResources(getURL(url, port + "/moneycenter/healthcheck"));
			if (validateResponse(response, "moneycenter")) {
				flag = true;
				reason = "moneyCenter HealthCheck Load Balancer is up!!";
			}

			else {
				flag = false;
				reason = LBMessage;
			}

		} catch (Exception e) {
			Assert.fail(e.getMessage());

		}
		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		System.out.println(map);
		return map;
	}

	
	public String getURL(String url,String port) {
		return url + ":" + port;
	}
	/**
	 * Sends a bare GET with no parameters or headers through the static RestAssured API, so the
	 * urlEncodingEnabled flag set in setUp applies. The full response is logged.
	 */
	public Response getResources(String url) {
		Response response;

		response = RestAssured.when().get(url);
		response.then().log().all();

		return response;
	}

	/**
	 * Result entries are read by fixed position: [1] http request, [2] db connection, [3] core;
	 * [0] is never checked. Fewer than four entries, a null component or a body that does not map
	 * to ResponsePayload is caught, and the method returns false with the exception's message in
	 * LBMessage.
	 */
	public boolean validateResponse(Response response, String componentName) {
		boolean found = false;
		
		try {
			

			// Maps the JSON body onto ResponsePayload, and a body that cannot be mapped throws
			// here.
			ResponsePayload responsePayload = response.as(ResponsePayload.class);
			String component = responsePayload.getComponent();
			Results[] results = responsePayload.getResults();
			String httpRequestIsHealthy = results[1].getIsHealthy();
			String dbConnectionIsHealthy = results[2].getIsHealthy();
			String coreIsHealthy = results[3].getIsHealthy();

			// Exact, case-sensitive comparison with the expected name.
			boolean componentMatches = component.equals(componentName);
			StringBuilder result = new StringBuilder();
			// Every check runs even after an earlier one fails, so all failures are collected into
			// one message.
			assertSoft(componentMatches, "Component name is not expected:" + component, result);
			// Boolean.parseBoolean accepts only "true" in any case, so null, "1" or "yes" all
			// count as unhealthy.
			assertSoft(Boolean.parseBoolean(httpRequestIsHealthy),
					"http request healthy is not true!" + "Found" + httpRequestIsHealthy, result);
			assertSoft(Boolean.parseBoolean(dbConnectionIsHealthy),
					"db connection healthy is not true!" + "Found:" + dbConnectionIsHealthy, result);
			assertSoft(Boolean.parseBoolean(coreIsHealthy), "core healthy is not true:" + "Found:" + coreIsHealthy,
					result);
			found = assertEmpty(result);
		} catch (Exception e) {
			e.printStackTrace();
			LBMessage = e.getMessage();
		}
		return found;

	}

	/**
	 * Appends the message and the ":and:" separator only on failure. Two failures give
	 * "A:and:B:and:", which ends in the separator.
	 */
	public void assertSoft(boolean success, String message, StringBuilder messages) {
		if (!success) {
			messages.append(message + ":and:");

		}
	}

	/**
	 * Returns true when no failure text was collected. Otherwise it prints the text, stores it in
	 * LBMessage and returns false.
	 */
	public boolean assertEmpty(StringBuilder sb) {
		boolean found = true;
		if (sb.length() > 0) {
			found = false;

			System.out.println(sb.toString());
			LBMessage=sb.toString();
		}
		return found;

	}

}
