/*
 * Tests account addition through the HealthCheckMain component dispatch against two in-memory API
 * servers started once for the class. The server on 18082 accepts the account login and password
 * from the settings. The one on 18083 expects "other.pass", so its refresh gives code 402.
 */
package testcases;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

import stubs.SdkStandIn;

public class AccountsAdditionTest {
	HttpServer accepting;
	HttpServer refusing;

	@BeforeClass
	public void startSdk() throws Exception {
		// The settings are loaded first, since the servers are started with the account
		// credentials read from them.
		HealthCheckMain.conf.setUp();
		String login = HealthCheckMain.conf.readPropertyFile.getPropertyValue("AccountLoginName");
		String password = HealthCheckMain.conf.readPropertyFile.getPropertyValue("AccountPassword");
		accepting = SdkStandIn.start(18082, "cobrand", "cobrand.pass", login, password);
		refusing = SdkStandIn.start(18083, "cobrand", "cobrand.pass", login, "other.pass");
	}

	@AfterClass(alwaysRun = true)
	public void stopSdk() {
		accepting.stop(0);
		refusing.stop(0);
	}

	@DataProvider
	public Object[][] levels() {
		// Each row holds the component key, in its exact spelling, and the start of the Reason
		// that a successful addition gives at that level.
		return new Object[][] { { "AddAcoountSiteLevel", "Site account " }, { "AddAccountContentLevel", "Content service account " } };
	}

	@Test(dataProvider = "levels")
	public void accountIsAddedAndRefreshed(String component, String reason) throws Exception {
		Map<String, String> status = run(component, 18082, "cobrand.pass");

		assertEquals(status.get("Status"), "true");
		assertTrue(status.get("Reason").startsWith(reason) && status.get("Reason").endsWith("added!!refresh code::0"), status.get("Reason"));
	}

	@Test
	public void wrongCobrandPasswordFailsTheCobrandLogin() throws Exception {
		// A wrong cobrand password fails the first step, so no user is registered and no
		// unregister call is made.
		Map<String, String> status = run("AddAcoountSiteLevel", 18082, "wrong");

		assertEquals(status.get("Status"), "false");
		assertTrue(status.get("Reason").startsWith("cobrand login failed"), status.get("Reason"));
	}

	@Test
	public void refusedAccountCredentialsGiveCode402() throws Exception {
		// Every step succeeds on 18083, but the refresh answers 402, so Status is "false" while
		// the Reason still names the added account.
		Map<String, String> status = run("AddAccountContentLevel", 18083, "cobrand.pass");

		assertEquals(status.get("Status"), "false");
		assertTrue(status.get("Reason").endsWith("refresh code::402"), status.get("Reason"));
	}

	static Map<String, String> run(String component, int port, String cobPassword) throws Exception {
		return HealthCheckMainTest.run("{\"" + component + "\":{\"url\":\"http://localhost:" + port
				+ "\",\"cobName\":\"cobrand\",\"cobPassword\":\"" + cobPassword + "\"}}");
	}
}
