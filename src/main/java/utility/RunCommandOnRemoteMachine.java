/*
 * Runs one shell command on a remote host over a JSch exec channel and collects its standard
 * output line by line. The port comes from the SSHPort setting, so the configuration has to be
 * loaded before the call.
 */
package utility;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import testcases.HealthCheckMain;

public class RunCommandOnRemoteMachine {

	/**
	 * Runs the command over SSH, with the password, at the port of the setting SSHPort, and returns
	 * the lines it printed.
	 */
	public List<String> runCommand(String host, String user, String password, String command) throws Exception {
		String port = HealthCheckMain.conf.readPropertyFile.getPropertyValue("SSHPort");
		List<String> lines = new ArrayList<String>();
		Session session = new JSch().getSession(user, host, Integer.parseInt(port));
		session.setPassword(password);
		// The host key is not compared with known hosts, so connecting to a host seen for the
		// first time does not fail.
		session.setConfig("StrictHostKeyChecking", "no");
		try {
			session.connect();
			ChannelExec channel = (ChannelExec) session.openChannel("exec");
			channel.setCommand(command);
			// The stream is taken before channel.connect, so output printed right after the
			// command starts is not lost.
			BufferedReader br = new BufferedReader(new InputStreamReader(channel.getInputStream()));
			channel.connect();
			String line;
			// The loop reads until the command closes its output. Error output is not collected.
			while ((line = br.readLine()) != null) {
				lines.add(line);
			}
			channel.disconnect();
		} finally {
			// The session is closed in finally, also when connecting or reading throws.
			session.disconnect();
		}
		return lines;
	}
}
