/*
 * Carries a day-pattern symbol's id and text as a plain bean.
 */
package pl.talnevik.db.domain;

/**
 * Day-pattern symbol. Two instances are equal when their ids are.
 */
public class SymDniaWzorca {

	Integer idSymDniaWzorca;
	String symbol;

	public Integer getIdSymDniaWzorca() {
		return idSymDniaWzorca;
	}
	public void setIdSymDniaWzorca(Integer idSymDniaWzorca) {
		this.idSymDniaWzorca = idSymDniaWzorca;
	}
	public String getSymbol() {
		return symbol;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public boolean equals(Object o) {
		// Two null ids count as equal and the symbol text is ignored, so an object built with only
		// the id matches a fully loaded one.
		return o instanceof SymDniaWzorca && java.util.Objects.equals(idSymDniaWzorca, ((SymDniaWzorca) o).idSymDniaWzorca);
	}
	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(idSymDniaWzorca);
	}
}
