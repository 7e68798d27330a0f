package pl.talnevik.db.persistence;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pl.talnevik.db.domain.DaneLogowania;
import pl.talnevik.db.domain.SysUser;
import pl.talnevik.db.domain.UserGroup;

public abstract interface SystemMapper {
	public abstract List<SysUser> getUserByName(@Param("userName") String userName);

	public abstract UserGroup getUserGroupById(@Param("idUserGroup") Integer idUserGroup);

	public abstract List<UserGroup> getUserGroups();

	public abstract String checkUser(@Param("IdPracownik") Integer idPracownik, @Param("password") String password);

	public abstract void changePassword(@Param("IdPracownik") Integer idPracownik, @Param("password") String password, @Param("idCompany") Integer idCompany);

	public abstract DaneLogowania getDaneLogowania(@Param("IdPracownik") Integer idPracownik, @Param("idFirma") Integer idFirma);

	public abstract Integer getFirmy(@Param("identyfikator") String identyfikator);

	public abstract Integer dodajLogin(@Param("daneLogowania") DaneLogowania daneLogowania);

	public abstract void dodajPracownika(@Param("daneLogowania") DaneLogowania daneLogowania);

	public abstract Integer sprawdzloginPracownik(@Param("login") String login);

	public abstract void removeUserFromLogowanieZewFirma(@Param("idLogowanieZew") Integer idLogowanieZew);

	public abstract void removeUserFromLogowanieZew(@Param("idLogowanieZew") Integer idLogowanieZew);

	public abstract List<Integer> getIdListToRemove(@Param("idPracownik") Integer idPracownik, @Param("idFirma") Integer idFirma);

	public abstract void zapiszUprawnienia(@Param("idLogin") Integer idLogin, @Param("czyOperatorInt") Integer czyOperatorInt);

	public abstract Integer isOperatorByPrawo(@Param("login") String login, @Param("idFirma") Integer idFirma);

	public abstract Integer checkUserByLogin(@Param("login") String login, @Param("password") String password, @Param("company") String company);
}
