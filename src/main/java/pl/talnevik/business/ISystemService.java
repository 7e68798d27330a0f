/*
 * Defines SysUser, UserGroup and DaneLogowania operations: lookups by name or id, password checks
 * and changes, adding and removing logins per company, and permission checks. Login uses
 * getUserByName for the SysUser sign-in path, and checkUserByLogin, getFirmy and isOperatorByPrawo
 * for the path taken when no SysUser matches.
 */
package pl.talnevik.business;

import java.util.List;

import pl.talnevik.db.domain.DaneLogowania;
import pl.talnevik.db.domain.Pracownik;
import pl.talnevik.db.domain.SysUser;
import pl.talnevik.db.domain.UserGroup;

public interface ISystemService {
    public List<SysUser> getUserByName(String name);
    public  UserGroup getUserGroupById(Integer id);
    public  List<UserGroup> getUserGroups();
    public  String checkUser(Integer idUser, String password);
    public  void changePassword(Integer idUser, String password, Integer changedBy);
    public DaneLogowania getDaneLogowania(Integer id, Integer idFirmy);
    public void getDaneLogowania(List<Pracownik> pracownicy, Integer idFirmy);
    public Integer getFirmy(String identyfikator);
    public Integer dodajLogin(DaneLogowania zew);
    public void dodajPracownika(DaneLogowania zew);
    public Integer sprawdzloginPracownik(String login);
    public void removeUserFromLogowanieZewFirma(Integer idFirmy);
    public void removeUserFromLogowanieZew(Integer idPracownik);
    public List<Integer> getIdListToRemove(Integer id, Integer idFirmy);
    void zapiszUprawnienia(Pracownik pracownik, Integer idFirmy);

    Boolean isOperatorByPrawo(String username, Integer idFirma);

    /**
     * Login passes the upper-case MD5 hex of the typed password. It reads null or 0 as wrong
     * credentials and -2 as missing rights, and passes any other value on as the id for
     * IPracownikSerwis.sprawdzCzyZalogowac.
     */
    Integer checkUserByLogin(String username, String md5, String nazwaFirmy);
}
