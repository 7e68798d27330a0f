/*
 * Plain bean holding an operator group's id and name, filled through setters and read through
 * getters.
 */
package pl.talnevik.db.domain;

/**
 * Group of system operators.
 */
public class UserGroup {

	Integer idUserGroup;
	String name;

	public Integer getIdUserGroup() {
		return idUserGroup;
	}
	public void setIdUserGroup(Integer idUserGroup) {
		this.idUserGroup = idUserGroup;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
