/*
 * Carries a time-record symbol's id and text as a plain bean.
 */
package pl.talnevik.db.domain;

/**
 * Time-record symbol. Two instances are equal when their ids are.
 */
public class SymEwidCP {

	Integer idSymEwidCP;
	String symbol;

	public Integer getIdSymEwidCP() {
		return idSymEwidCP;
	}
	public void setIdSymEwidCP(Integer idSymEwidCP) {
		this.idSymEwidCP = idSymEwidCP;
	}
	public String getSymbol() {
		return symbol;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public boolean equals(Object o) {
		// Two objects with null ids are equal and a differing symbol text does not matter;
		// hashCode also uses only the id, keeping the two consistent.
		return o instanceof SymEwidCP && java.util.Objects.equals(idSymEwidCP, ((SymEwidCP) o).idSymEwidCP);
	}
	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(idSymEwidCP);
	}
}
