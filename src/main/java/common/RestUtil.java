/*
 * Static helpers that log the full request. get sends params as query parameters with an Accept
 * header of application/json, and post sends them as form parameters.
 */
package common;

import com.jayway.restassured.RestAssured;
import com.jayway.restassured.response.Response;

import java.util.Map;

public class RestUtil {
	public static Response get(Map<String, String> params, String path) {

		return RestAssured.given().log().all().queryParams(params).header("Accept", "application/json").get(path);

	}
	public static Response post(Map<String, String> params, String path) {

		return RestAssured.given().log().all().formParams(params).post(path);

	}
}
