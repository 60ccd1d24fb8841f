package stubs;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellFactory;

import java.io.IOException;

/**
 * Stands in for the remote machines that the port and process checks log in to: a small SSH server
 * that checks the user's password and runs each exec command through /bin/sh -c on this machine,
 * sending its output back. Started with: port, user, password.
 */
public class SshStandIn {

	public static SshServer start(int port, String user, String password) throws IOException {
		SshServer server = SshServer.setUpDefaultServer();
		server.setPort(port);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		server.setPasswordAuthenticator((login, given, session) -> user.equals(login) && password.equals(given));
		server.setCommandFactory((channel, command) -> new ProcessShellFactory(command, "/bin/sh", "-c", command).createShell(channel));
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1], args[2]);
		Thread.currentThread().join();
	}
}
