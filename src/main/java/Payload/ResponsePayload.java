package Payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The load-balancer health body: the component it describes and its health results. Unknown JSON
 * properties are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponsePayload {
	private String component;

	private Results[] results;

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public Results[] getResults() {
		return results;
	}

	public void setResults(Results[] results) {
		this.results = results;
	}
}
