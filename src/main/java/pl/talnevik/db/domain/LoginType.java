/*
 * Two constants, OPERATOR and PRACOWNIK, with no fields or methods.
 */
package pl.talnevik.db.domain;

public enum LoginType {
	OPERATOR,
	PRACOWNIK;
}
