package pl.talnevik.db.domain;

/**
 * One row of KONFIGURACJA: a parameter and its value.
 */
public class ConfigObject {

	String parameter;
	String value;

	public String getParameter() {
		return parameter;
	}
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
