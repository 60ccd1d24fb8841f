/*
 * Tests the HealthCheckMain checks against two local HTTP servers that serve files. The server on
 * 18081 serves the stubs/components folder. The one on 18091 serves an empty temp folder, so it
 * answers 404 until a test writes a file there. One test runs main and reads the status file it
 * writes. The others call verifyAllComponentStatus directly through run, and they also cover
 * LogFileReader output and Metrics parsing.
 */
package testcases;

import static org.testng.Assert.assertEquals;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

import Payload.Metrics;
import stubs.ComponentStandIn;
import utility.LogFileReader;

public class HealthCheckMainTest {
	/**
	 * Component details pointing at the 18081 server, which serves the expected pages.
	 */
	static final String WEB = "{\"url\":\"http://localhost\",\"port\":\"18081\"}";
	HttpServer components;
	HttpServer broken;
	Path brokenFolder;

	@BeforeClass
	public void startStandIns() throws Exception {
		components = ComponentStandIn.start(18081, "stubs/components");
		// The temp folder starts empty, so every path on 18091 is missing until
		// unhealthyLoadBalancerStopsTheRun writes a health body into it.
		brokenFolder = Files.createTempDirectory("components");
		broken = ComponentStandIn.start(18091, brokenFolder.toString());
	}

	@AfterClass(alwaysRun = true)
	public void stopStandIns() {
		components.stop(0);
		broken.stop(0);
	}

	@Test
	public void runOfUpComponentsWritesStatusTrue() throws Exception {
		Path details = Files.createTempFile("components", ".json");
		Files.writeString(details, "{\"DCServlets\":" + WEB + ",\"RestServer\":" + WEB + ",\"restServerLB\":" + WEB
				+ ",\"YSL\":" + WEB + ",\"appsCenter\":" + WEB + ",\"MoneyCenter\":" + WEB + ",\"moneyCenterLB\":" + WEB
				+ ",\"MongoService\":" + WEB + ",\"RealEstate\":" + WEB + ",\"YCC\":" + WEB + ",\"NewSDk\":" + WEB + "}");
		// The old status file is deleted first, so the assertion reads only what this run wrote:
		// one Status line and one Reason line.
		Path status = Path.of("src/test/resources/output/status.txt");
		Files.deleteIfExists(status);

		HealthCheckMain.main(new String[] { details.toString() });

		assertEquals(Files.readAllLines(status), List.of("Status==true", "Reason==NewSDK is up!!status code::200"));
	}

	@Test
	public void missingPathStopsTheRun() throws Exception {
		// The expected Reason is MoneyCenter's 404 although YCC follows it and is up, so the
		// failing component's result is what the run returns.
		Map<String, String> status = run("{\"DCServlets\":" + WEB + ",\"MoneyCenter\":{\"url\":\"http://localhost\",\"port\":\"18091\"},\"YCC\":" + WEB + "}");

		assertEquals(status.get("Status"), "false");
		assertEquals(status.get("Reason"), "MoneyCenter is not up!!status code::404");

		// The same holds when the failing component comes first and an up one follows.
		status = run("{\"YCC\":{\"url\":\"http://localhost\",\"port\":\"18091\"},\"NewSDk\":" + WEB + "}");
		assertEquals(status.get("Reason"), "YCC is not up!!status code::404");
	}

	@DataProvider
	public Object[][] unhealthyBodies() {
		// Both bodies are answered with 200 from folder/healthcheck. The first has "false" at
		// results index 2. The second is well formed but names component restserver, so each fails
		// with the Reason in its last column.
		return new Object[][] {
				{ "appscenter", "appsCenter", "{\"component\":\"appscenter\",\"results\":[{},{\"isHealthy\":\"true\"},{\"isHealthy\":\"false\"},{\"isHealthy\":\"true\"}]}",
						"db connection healthy is not true!Found:false:and:" },
				{ "moneycenter", "moneyCenterLB", "{\"component\":\"restserver\",\"results\":[{},{\"isHealthy\":\"true\"},{\"isHealthy\":\"true\"},{\"isHealthy\":\"true\"}]}",
						"Component name is not expected:restserver:and:" } };
	}

	@Test(dataProvider = "unhealthyBodies")
	public void unhealthyLoadBalancerStopsTheRun(String folder, String component, String body, String reason) throws Exception {
		// The body is written under the folder the check requests, so the 18091 server finds it
		// and answers 200.
		Files.createDirectories(brokenFolder.resolve(folder));
		Files.writeString(brokenFolder.resolve(folder + "/healthcheck"), body);

		Map<String, String> status = run("{\"" + component + "\":{\"url\":\"http://localhost\",\"port\":\"18091\"},\"YCC\":" + WEB + "}");

		assertEquals(status.get("Status"), "false");
		assertEquals(status.get("Reason"), reason);
	}

	@Test
	public void logFileReaderWritesFirstMatchingLine() throws Exception {
		Path log = Files.createTempFile("server", ".log");
		Files.writeString(log, "starting\nERROR disk full\nERROR again\n");

		// The output goes to the log path with "output.txt" appended, for example
		// server123.logoutput.txt, and holds only the first line containing ERROR, with no
		// newline.
		LogFileReader.searchContentInFile(log.toString(), "ERROR");

		assertEquals(Files.readString(Path.of(log + "output.txt")), "ERROR disk full");
	}

	@Test
	public void metricsSkipsUnknownFields() throws Exception {
		// "uptime" is not a Metrics property and must be skipped instead of failing the read.
		Metrics metrics = new ObjectMapper().readValue("{\"heapused\":\"512\",\"heapisHealthy\":\"true\",\"uptime\":\"3d\"}", Metrics.class);

		assertEquals(metrics.getHeapused(), "512");
	}

	/** Reads the component details as HealthCheckMain.main does and runs the checks. */
	static Map<String, String> run(String details) throws Exception {
		// The TypeReference keeps the nested map types that verifyAllComponentStatus takes.
		Map<String, Map<String, String>> componentDetails = new ObjectMapper().readValue(details,
				new TypeReference<Map<String, Map<String, String>>>() {});
		return new HealthCheckMain().verifyAllComponentStatus(componentDetails);
	}
}
