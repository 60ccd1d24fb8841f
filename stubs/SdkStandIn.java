/*
 * Answers the account-addition form posts from memory. A cobrand token is needed on every path
 * except cobrand login, and a user token on the account, refresh and unregister paths. A Refused
 * error becomes its HTTP status, with a JSON errorOccurred flag and message.
 */
package stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import utility.EndPoint;

/**
 * Stand-in for the aggregation REST API that adds test accounts, as ../shared/sdk-api.md says. It
 * keeps cobrand sessions, registered users and their accounts in memory; an account refreshes with
 * code 0 when its credentials are the account login name and password it was started with, else
 * 402. Started with: port, cobrand login, cobrand password, account login name, account password.
 */
public class SdkStandIn {
	private final String[] settings;
	private final Set<String> cobrandSessions = ConcurrentHashMap.newKeySet();
	private final Map<String, String> userSessions = new ConcurrentHashMap<>();
	private final Set<String> loginNames = ConcurrentHashMap.newKeySet();
	private final Map<String, Account> accounts = new ConcurrentHashMap<>();
	private final AtomicLong nextId = new AtomicLong(10000);

	record Account(String owner, Map<String, String> credentials) {
	}

	static class Refused extends RuntimeException {
		final int status;

		Refused(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	SdkStandIn(String... settings) {
		this.settings = settings;
	}

	public static HttpServer start(int port, String... settings) throws IOException {
		SdkStandIn api = new SdkStandIn(settings);
		ObjectMapper mapper = new ObjectMapper();
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] keyValue = pair.split("=", 2);
				form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
						keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
			}
			int status = 200;
			Object answer;
			try {
				answer = api.answer(exchange.getRequestURI().getPath(), form);
			} catch (Refused e) {
				status = e.status;
				answer = Map.of("errorOccurred", "true", "message", e.getMessage());
			}
			byte[] body = mapper.writeValueAsBytes(answer);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	Object answer(String path, Map<String, String> form) {
		if (path.equals(EndPoint.GET_COB_LOGIN)) {
			if (!settings[0].equals(form.get("cobrandLogin")) || !settings[1].equals(form.get("cobrandPassword"))) {
				throw new Refused(400, "Invalid cobrand credentials");
			}
			String token = UUID.randomUUID().toString();
			cobrandSessions.add(token);
			return Map.of("cobrandConversationCredentials", Map.of("sessionToken", token));
		}
		if (!cobrandSessions.contains(form.getOrDefault("cobSessionToken", ""))) {
			throw new Refused(401, "Invalid cobrand session token");
		}
		switch (path) {
		case EndPoint.GET_USER_LOGIN:
			String loginName = form.getOrDefault("userCredentials.loginName", "");
			if (loginName.isEmpty() || !loginNames.add(loginName)) {
				throw new Refused(400, "Login name missing or already registered: " + loginName);
			}
			String token = UUID.randomUUID().toString();
			userSessions.put(token, loginName);
			return Map.of("userContext", Map.of("conversationCredentials", Map.of("sessionToken", token)));
		case EndPoint.SITE_LOGINFORM_URL:
			return loginForm(form.get("siteId"));
		case EndPoint.CONTENT_SERVICE_LOGINFORM_URL:
			return loginForm(form.get("contentServiceId"));
		}
		String owner = userSessions.get(form.getOrDefault("userSessionToken", ""));
		if (owner == null) {
			throw new Refused(401, "Invalid user session token");
		}
		switch (path) {
		case EndPoint.SITE_URL:
			return Map.of("siteAccountId", addAccount(owner, form, "siteId"));
		case EndPoint.CONTENT_SERVICE_URL:
			return Map.of("primitiveLongValue", addAccount(owner, form, "contentServiceId"));
		case EndPoint.SITE_REFRESH_URL:
			return refresh(owner, form.get("memSiteAccId"));
		case EndPoint.GET_REFRESH_URL:
			return refresh(owner, form.get("itemIds[0]"));
		case EndPoint.UNREGISTER_URL:
			userSessions.values().removeIf(owner::equals);
			loginNames.remove(owner);
			accounts.values().removeIf(account -> account.owner().equals(owner));
			return Map.of();
		}
		throw new Refused(400, "Unknown service: " + path);
	}

	private Object loginForm(String id) {
		if (id == null || id.isEmpty()) {
			throw new Refused(400, "Missing site or content service id");
		}
		return Map.of("componentList", List.of(Map.of("name", "LOGIN"), Map.of("name", "PASSWORD")));
	}

	private long addAccount(String owner, Map<String, String> form, String idName) {
		loginForm(form.get(idName));
		Map<String, String> credentials = new HashMap<>();
		for (int i = 0; form.containsKey("credentialFields[" + i + "].name"); i++) {
			credentials.put(form.get("credentialFields[" + i + "].name"), form.get("credentialFields[" + i + "].value"));
		}
		long id = nextId.incrementAndGet();
		accounts.put(String.valueOf(id), new Account(owner, credentials));
		return id;
	}

	private Object refresh(String owner, String accountId) {
		Account account = accounts.get(String.valueOf(accountId));
		if (account == null || !account.owner().equals(owner)) {
			throw new Refused(400, "No such account: " + accountId);
		}
		boolean accepted = settings[2].equals(account.credentials().get("LOGIN"))
				&& settings[3].equals(account.credentials().get("PASSWORD"));
		return Map.of("code", accepted ? 0 : 402);
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args[2], args[3], args[4]);
	}
}
