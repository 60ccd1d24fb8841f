/*
 * Every result is built from a chain of form posts. Each post feeds a token or id into the next:
 * cobrand login, user registration, login form, account addition and refresh. The two public
 * methods differ only by the level flag passed to addAccount. The private post turns any answer
 * other than 200 into an exception, whose message becomes the Reason. Settings are read from the
 * shared HealthCheckMain.conf.
 */
package testcases;

import com.jayway.restassured.path.json.JsonPath;
import com.jayway.restassured.response.Response;

import common.RestUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utility.EndPoint;
import utility.ReadPropertyFile;

/**
 * Adds a test account, site level or content level, for a new test user through the aggregation
 * REST API and reads its refresh info. "Status" is "true" only when the refresh code is 0; the test
 * user is unregistered at the end, also when a step failed.
 */
public class TestAccountsAddition {

	public Map<String, String> testAddSiteAccount(String url, String cobName, String cobPassword) {
		return addAccount(url, cobName, cobPassword, true);
	}

	public Map<String, String> testAddContainerAccount(String url, String cobName, String cobPassword) {
		return addAccount(url, cobName, cobPassword, false);
	}

	private Map<String, String> addAccount(String url, String cobName, String cobPassword, boolean siteLevel) {
		ReadPropertyFile settings = HealthCheckMain.conf.readPropertyFile;
		// One flag picks the id form key and its setting here, and further down the endpoints, the
		// id field of the account answer and the key of the refresh request.
		String idName = siteLevel ? "siteId" : "contentServiceId";
		String id = settings.getPropertyValue(siteLevel ? "SiteId" : "ContentServiceId");
		boolean flag = false;
		String reason = "";
		// The tokens stay null until their step succeeds, so the finally block can tell whether a
		// user was registered and needs removing.
		String cobSessionToken = null;
		String userSessionToken = null;
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("cobrandLogin", cobName);
			params.put("cobrandPassword", cobPassword);
			cobSessionToken = post(url + EndPoint.GET_COB_LOGIN, params, "cobrand login")
					.getString("cobrandConversationCredentials.sessionToken");

			// The nanoTime suffix gives each run a new login name, such as healthcheck123456789,
			// whose e-mail address follows from it.
			String loginName = "healthcheck" + System.nanoTime();
			// The params map is reused for every step, so it is cleared before each new request to
			// keep keys of the previous step from being sent.
			params.clear();
			params.put("cobSessionToken", cobSessionToken);
			params.put("userCredentials.loginName", loginName);
			params.put("userCredentials.password", "HealthCheck#123");
			params.put("userProfile.emailAddress", loginName + "@example.com");
			userSessionToken = post(url + EndPoint.GET_USER_LOGIN, params, "user registration")
					.getString("userContext.conversationCredentials.sessionToken");

			params.clear();
			params.put("cobSessionToken", cobSessionToken);
			params.put(idName, id);
			List<String> fields = post(url + (siteLevel ? EndPoint.SITE_LOGINFORM_URL : EndPoint.CONTENT_SERVICE_LOGINFORM_URL),
					params, "login form").getList("componentList.name");

			// No clear here on purpose: cobSessionToken and the id from the login-form request are
			// sent again with the account addition.
			params.put("userSessionToken", userSessionToken);
			// The first two names of the login form become the credential names, paired in that
			// order with AccountLoginName and AccountPassword. A form with fewer than two names
			// throws, and the catch below reports that as the Reason.
			params.put("credentialFields[0].name", fields.get(0));
			params.put("credentialFields[0].value", settings.getPropertyValue("AccountLoginName"));
			params.put("credentialFields[1].name", fields.get(1));
			params.put("credentialFields[1].value", settings.getPropertyValue("AccountPassword"));
			String accountId = post(url + (siteLevel ? EndPoint.SITE_URL : EndPoint.CONTENT_SERVICE_URL), params,
					"account addition").getString(siteLevel ? "siteAccountId" : "primitiveLongValue");

			params.clear();
			params.put("cobSessionToken", cobSessionToken);
			params.put("userSessionToken", userSessionToken);
			params.put(siteLevel ? "memSiteAccId" : "itemIds[0]", accountId);
			String code = post(url + (siteLevel ? EndPoint.SITE_REFRESH_URL : EndPoint.GET_REFRESH_URL), params,
					"refresh info").getString("code");

			// A missing code gives false too. For example, code 402 gives Status "false" with a
			// Reason ending "refresh code::402".
			flag = "0".equals(code);
			reason = (siteLevel ? "Site" : "Content service") + " account " + accountId + " added!!refresh code::" + code;
		} catch (Exception e) {
			flag = false;
			reason = e.getMessage();
		} finally {
			// Unregistering runs only after a successful registration, and its answer is not
			// checked. An exception thrown here is not caught and leaves the method.
			if (userSessionToken != null) {
				params.clear();
				params.put("cobSessionToken", cobSessionToken);
				params.put("userSessionToken", userSessionToken);
				RestUtil.post(params, url + EndPoint.UNREGISTER_URL);
			}
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("Status", String.valueOf(flag));
		map.put("Reason", reason);
		return map;
	}

	/**
	 * Posts the form and returns the JSON answer; any other status than 200 fails the step with the
	 * server's message.
	 */
	private JsonPath post(String path, Map<String, String> params, String step) {
		Response response = RestUtil.post(params, path);
		if (response.statusCode() != 200) {
			throw new IllegalStateException(step + " failed!!status code::" + response.statusCode() + " "
					+ response.jsonPath().getString("message"));
		}
		return response.jsonPath();
	}
}
