/*
 * Holds one set of heap, perm and gc metrics read from JSON, with every value kept as a String.
 * Jackson binds each field through its getter and setter pair, so the JSON keys must match the
 * bean property names exactly.
 */
package Payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * JSON keys that match no property here are skipped, so the mapping does not fail on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metrics {
	/**
	 * Numbers and flags arrive as text and callers must parse them. A key that is absent from the
	 * JSON leaves its field null.
	 */
	private String permmax;

	private String permratio;

	private String gcprofileduration;

	private String gcthreshold;

	private String permused;

	private String heapisHealthy;

	private String gcisHealthy;

	private String heapused;

	private String heapratio;

	private String permthreshold;

	private String heapthreshold;
	
	private String gccount;

	private String heapmax;

	private String permisHealthy;

	public String getPermmax() {
		return permmax;
	}

	public void setPermmax(String permmax) {
		this.permmax = permmax;
	}

	public String getPermratio() {
		return permratio;
	}

	public void setPermratio(String permratio) {
		this.permratio = permratio;
	}

	public String getGcprofileduration() {
		return gcprofileduration;
	}

	public void setGcprofileduration(String gcprofileduration) {
		this.gcprofileduration = gcprofileduration;
	}

	public String getGcthreshold() {
		return gcthreshold;
	}

	public void setGcthreshold(String gcthreshold) {
		this.gcthreshold = gcthreshold;
	}

	public String getPermused() {
		return permused;
	}

	public void setPermused(String permused) {
		this.permused = permused;
	}

	/**
	 * Jackson derives the property name from the accessor, so this pair binds the JSON key
	 * "heapisHealthy" with exactly that casing.
	 */
	public String getHeapisHealthy() {
		return heapisHealthy;
	}

	public void setHeapisHealthy(String heapisHealthy) {
		this.heapisHealthy = heapisHealthy;
	}

	

	public String getGcisHealthy() {
		return gcisHealthy;
	}

	public void setGcisHealthy(String gcisHealthy) {
		this.gcisHealthy = gcisHealthy;
	}

	public String getHeapused() {
		return heapused;
	}

	public void setHeapused(String heapused) {
		this.heapused = heapused;
	}

	public String getHeapratio() {
		return heapratio;
	}

	public void setHeapratio(String heapratio) {
		this.heapratio = heapratio;
	}

	public String getPermthreshold() {
		return permthreshold;
	}

	public void setPermthreshold(String permthreshold) {
		this.permthreshold = permthreshold;
	}

	public String getHeapthreshold() {
		return heapthreshold;
	}

	public void setHeapthreshold(String heapthreshold) {
		this.heapthreshold = heapthreshold;
	}

	public String getGccount() {
		return gccount;
	}

	public void setGccount(String gccount) {
		this.gccount = gccount;
	}

	public String getHeapmax() {
		return heapmax;
	}

	public void setHeapmax(String heapmax) {
		this.heapmax = heapmax;
	}

	public String getPermisHealthy() {
		return permisHealthy;
	}

	public void setPermisHealthy(String permisHealthy) {
		this.permisHealthy = permisHealthy;
	}

	/**
	 * Lists every field by name under the label "ClassPojo". Null fields print as "null".
	 */
	@Override
	public String toString() {
		return "ClassPojo [permmax = " + permmax + ", permratio = " + permratio + ", gcprofileduration = "
				+ gcprofileduration + ", gcthreshold = " + gcthreshold + ", permused = " + permused
				+ ", heapisHealthy = " + heapisHealthy + ", gcisHealthy = " + gcisHealthy + ", heapused = " + heapused
				+ ", heapratio = " + heapratio + ", permthreshold = " + permthreshold + ", heapthreshold = "
				+ heapthreshold + ", gccount = " + gccount + ", heapmax = " + heapmax + ", permisHealthy = "
				+ permisHealthy + "]";
	}
}
