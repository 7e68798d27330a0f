/*
 * MyBatis mapper for employee data: employee lists and single lookups keyed by a version number,
 * per-employee checks, company data, and the current version number.
 */
package pl.talnevik.db.persistence;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

import pl.talnevik.db.domain.Firma;
import pl.talnevik.db.domain.Pracownik;

public interface PracownikMapper {
  List<Pracownik> getPracownicy( @Param("versionNo") Integer versionNo );
  
  Integer sprawdzCzyZalogowac(@Param("IdPracownik") Integer IdPracownik);
  
  Date sprawdzUmowe(@Param("IdPracownik") Integer IdPracownik);
  
  Firma pobierzDaneFirmy();

  List<Pracownik> getPracownicyZAngaz(@Param("versionNo") Integer versionNo,
		  							  @Param("isDodatkoweDane") Boolean isDodatkoweDane);

  Integer getNrWersji();

  public Integer sprawdzAktywneAngaze( @Param("IdPracownik") Integer IdPracownik);
  
public Pracownik znajdzPracownika(@Param("IdPracownik")  Integer IdPracownik, @Param("versionNo") Integer versionNo);

}
