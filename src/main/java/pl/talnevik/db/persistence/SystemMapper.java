/*
 * MyBatis mapper for user accounts and logins. It looks up users and groups, checks and changes
 * passwords, adds logins and employees, removes external login entries and saves rights. The
 * @Param strings are the names the mapped statements use for each argument.
 */
package pl.talnevik.db.persistence;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pl.talnevik.db.domain.DaneLogowania;
import pl.talnevik.db.domain.SysUser;
import pl.talnevik.db.domain.UserGroup;

public interface SystemMapper {
	public List<SysUser> getUserByName(@Param("userName") String userName);

	public UserGroup getUserGroupById(@Param("idUserGroup") Integer idUserGroup);

	public List<UserGroup> getUserGroups();

	public String checkUser(@Param("IdPracownik") Integer idPracownik, @Param("password") String password);

	/**
	 * Parameter names differ in case across methods, such as IdPracownik here and idPracownik in
	 * getIdListToRemove, and each must match its own statement.
	 */
	public void changePassword(@Param("IdPracownik") Integer idPracownik, @Param("password") String password, @Param("idCompany") Integer idCompany);

	public DaneLogowania getDaneLogowania(@Param("IdPracownik") Integer idPracownik, @Param("idFirma") Integer idFirma);

	public Integer getFirmy(@Param("identyfikator") String identyfikator);

	/**
	 * The whole DaneLogowania is bound under the name daneLogowania, so the statement reads its
	 * fields through that prefix.
	 */
	public Integer dodajLogin(@Param("daneLogowania") DaneLogowania daneLogowania);

	public void dodajPracownika(@Param("daneLogowania") DaneLogowania daneLogowania);

	public Integer sprawdzloginPracownik(@Param("login") String login);

	public void removeUserFromLogowanieZewFirma(@Param("idLogowanieZew") Integer idLogowanieZew);

	public void removeUserFromLogowanieZew(@Param("idLogowanieZew") Integer idLogowanieZew);

	public List<Integer> getIdListToRemove(@Param("idPracownik") Integer idPracownik, @Param("idFirma") Integer idFirma);

	public void zapiszUprawnienia(@Param("idLogin") Integer idLogin, @Param("czyOperatorInt") Integer czyOperatorInt);

	public Integer isOperatorByPrawo(@Param("login") String login, @Param("idFirma") Integer idFirma);

	public Integer checkUserByLogin(@Param("login") String login, @Param("password") String password, @Param("company") String company);
}
