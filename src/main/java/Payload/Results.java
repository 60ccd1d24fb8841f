package Payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of a load-balancer health body. The health flag is kept as the raw string received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Results {
	private String isHealthy;

	public String getIsHealthy() {
		return isHealthy;
	}

	public void setIsHealthy(String isHealthy) {
		this.isHealthy = isHealthy;
	}
}
