/*
 * Tests the port and process checks through an SSH server that runs every command with /bin/sh on
 * this machine, so the checks see this machine's listening ports and processes. A test makes a
 * component look up by opening a socket or by starting a process under a chosen name. After each
 * test, stopProcess kills whatever process is left.
 */
package testcases;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.apache.sshd.server.SshServer;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import stubs.SshStandIn;

public class RemoteChecksTest {
	/**
	 * Login details shared by every component; run appends the extra details after them.
	 */
	static final String LOGIN = "\"host\":\"localhost\",\"username\":\"healthcheck\",\"password\":\"ssh.pass\"";
	/**
	 * Used only as the process name given to start, so the DBFiler process check can find it.
	 */
	static final String DBFILER = "-Djboss.server.home.dir=/opt/sdp/jboss-5.1.0/server/instance-3 -Dotc.component.name=dcservices -Dcom.yodlee.configDS=true";
	SshServer ssh;
	Process process;

	@BeforeClass
	public void startSsh() throws Exception {
		HealthCheckMain.conf.setUp();
		ssh = SshStandIn.start(Integer.parseInt(HealthCheckMain.conf.readPropertyFile.getPropertyValue("SSHPort")), "healthcheck", "ssh.pass");
	}

	@AfterClass(alwaysRun = true)
	public void stopSsh() throws Exception {
		ssh.stop();
	}

	@AfterMethod(alwaysRun = true)
	public void stopProcess() throws Exception {
		// This is also called in the middle of a test to swap processes; setting the field to null
		// keeps the later call from stopping the same process twice.
		if (process != null) {
			process.destroy();
			process.waitFor();
			process = null;
		}
	}

	@Test
	public void nodeIsUpOnlyWhileSomethingListensOnPort3000() throws Exception {
		// The port is held only inside the try block, so the second check sees no listener and
		// reports LISTEN COUNT:0.
		try (ServerSocket listener = new ServerSocket(3000)) {
			assertEquals(run("Node", "").get("Reason"), "Node is up!!");
		}
		assertEquals(run("Node", "").get("Reason"), "Node is not up!!LISTEN COUNT:0");
	}

	@Test
	public void dbFilerNeedsBothPortAndProcess() throws Exception {
		// A listener on 52541 alone is not enough; the process must run too.
		try (ServerSocket listener = new ServerSocket(52541)) {
			assertEquals(run("DBFiler", "").get("Status"), "false");
		}
		// With port 0, only a named sleep is started, so the process is found without the port and
		// the Reason names the process check.
		process = start(DBFILER, 0);
		assertEquals(run("DBFiler", "").get("Reason"), "DBFiler is not up!!Becuase process log in not expected:true");
		stopProcess();

		process = start(DBFILER, 52541);
		assertEquals(run("DBFiler", "").get("Reason"), "DBFiler is up!!");
	}

	@Test
	public void dapGathererInDockerNeedsTheGathererProcess() throws Exception {
		// Writes a single container line to the file named by DOCKER_CONTAINERS; with only that
		// line the check still fails until a process named gatherer_iegather2 runs.
		Files.writeString(Path.of(System.getenv("DOCKER_CONTAINERS")), "4f2a9c1e7b3d   dap/gatherer   Up 2 hours   DAP_GATHERER\n");
		assertEquals(run("DAPGatherer", ",\"gathererType\":\"docker\"").get("Status"), "false");

		process = start("gatherer_iegather2", 0);
		assertEquals(run("DAPGatherer", ",\"gathererType\":\"docker\"").get("Reason"), "DAP Gatherer is up!!");
	}

	@Test
	public void dapGathererOutsideDockerNeedsTheChromeListener() throws Exception {
		assertEquals(run("DAPGatherer", ",\"gathererType\":\"host\"").get("Status"), "false");

		// The host type instead needs a process named chrome listening on 9222.
		process = start("chrome", 9222);
		assertEquals(run("DAPGatherer", ",\"gathererType\":\"host\"").get("Reason"), "DAP Gatherer is up!!");
	}

	@Test
	public void wrongPasswordGivesTheSshError() throws Exception {
		// The SSH error text, "Auth fail", becomes the Reason instead of being thrown.
		Map<String, String> status = HealthCheckMainTest.run("{\"Node\":{\"host\":\"localhost\",\"username\":\"healthcheck\",\"password\":\"wrong\"}}");

		assertEquals(status.get("Status"), "false");
		assertTrue(status.get("Reason").startsWith("Auth fail"), status.get("Reason"));
	}

	static Map<String, String> run(String component, String details) throws Exception {
		return HealthCheckMainTest.run("{\"" + component + "\":{" + LOGIN + details + "}}");
	}

	/** Starts a process under the given name: a listener on the port, or, with port 0, a sleep. */
	static Process start(String name, int port) throws Exception {
		String command = port == 0 ? "sleep 60"
				: System.getProperty("java.home") + "/bin/java -cp target/test-classes stubs.ComponentStandIn " + port + " .";
		// bash -c puts name into $0, and exec -a "$0" makes it the process name seen by process
		// listings. With a port, it starts ComponentStandIn in its own JVM listening on that port.
		Process started = new ProcessBuilder("bash", "-c", "exec -a \"$0\" " + command, name).start();
		// The loop waits for the listener, trying up to 100 times 100 ms apart, about 10 s. It
		// returns anyway if the port never opens, and with port 0 it does not wait at all.
		for (int tries = 0; port != 0 && tries < 100; tries++) {
			try (Socket socket = new Socket("localhost", port)) {
				break;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		return started;
	}
}
