/*
 * Defines lookups of Pracownik and Firma data keyed by integer ids and an active flag. Login calls
 * sprawdzCzyZalogowac, treating a null result or a TooManyResultsException as a refused login, and
 * then pobierzDaneFirmy.
 */
package pl.talnevik.business;

import java.util.Date;
import java.util.List;

import pl.talnevik.db.domain.Firma;
import pl.talnevik.db.domain.Pracownik;

public interface IPracownikSerwis {

    public List<Pracownik> getPracownicy(Integer idFirmy, boolean aktywni);
    public List<Pracownik> getPracownicyZAngaz(Integer idFirmy, boolean aktywni);
    public  Integer sprawdzCzyZalogowac(Integer idPracownika);
    public Date sprawdzUmowe(Integer idPracownika);

    public Firma pobierzDaneFirmy();

    public Integer getNrWersji();

    public Pracownik znajdzPracownika(Integer idPracownika, Integer idFirma);
}
