/*
 * Holds what LicReader.getPrograms reads from a license file: the license number, the end date,
 * the ereminder and b2e options and the B2E size. It only stores what its setters are given, so
 * each field stays null until set.
 */
package pl.talnevik.lic.domain;

import java.util.Date;

public class License
{
	private Integer licNo;
	private Date dateTo;
	private Boolean ereminder;
	private Boolean b2e;
	private Integer b2eLicSize;

	public Integer getLicNo()
	{
		return this.licNo;
	}

	public void setLicNo(Integer licNo) {
		this.licNo = licNo;
	}

	public Date getDateTo() {
		return this.dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public Boolean getEreminder() {
		return this.ereminder;
	}

	public void setEreminder(Boolean ereminder) {
		this.ereminder = ereminder;
	}

	public Boolean getB2e()
	{
		return this.b2e;
	}

	public void setB2e(Boolean b2e) {
		this.b2e = b2e;
	}

	public Integer getB2eLicSize() {
		return this.b2eLicSize;
	}

	public void setB2eLicSize(Integer b2eLicSize) {
		this.b2eLicSize = b2eLicSize;
	}
}
