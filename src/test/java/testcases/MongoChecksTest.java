/*
 * Runs an in-memory Mongo server on the MongoPort setting, with one user and two databases, for
 * the Mongo checks. The settings are loaded first because the port comes from them.
 */
package testcases;

import static org.testng.Assert.assertEquals;

import de.bwaldvogel.mongo.MongoServer;

import java.util.Map;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import stubs.MongoStandIn;

public class MongoChecksTest {
	MongoServer mongo;

	@BeforeClass
	public void startMongo() throws Exception {
		HealthCheckMain.conf.setUp();
		mongo = MongoStandIn.start(Integer.parseInt(HealthCheckMain.conf.readPropertyFile.getPropertyValue("MongoPort")),
				"healthcheck", "mongo.pass", "wealthportfolios", "autopfmapp");
	}

	@AfterClass(alwaysRun = true)
	public void stopMongo() {
		mongo.shutdownNow();
	}

	@Test
	public void rightCredentialsCountTheDatabases() throws Exception {
		// With the right credentials, the two databases created at start give "schema found:2".
		assertEquals(HealthCheckMainTest.run("{\"autoPfmAppMongoServicesLB\":{\"dbName\":\"autopfmapp\",\"username\":\"healthcheck\",\"password\":\"mongo.pass\"}}"),
				Map.of("Status", "true", "Reason", "autoPfmApp Mongo Services is up!! schema found:2"));
	}

	/**
	 * A failed login does not come back as Status "false": the check throws an AssertionError with
	 * this exact message.
	 */
	@Test(expectedExceptions = AssertionError.class, expectedExceptionsMessageRegExp = "Exception while connecting to mongo database")
	public void wrongPasswordFailsTheRun() throws Exception {
		HealthCheckMainTest.run("{\"wealthPortfoliosLB\":{\"dbName\":\"wealthportfolios\",\"username\":\"healthcheck\",\"password\":\"wrong\"}}");
	}
}
