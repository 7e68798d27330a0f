/*
 * Provides a service over SystemMapper for logins, user groups, passwords and operator rights, and
 * most methods pass their arguments straight to the mapper. The list form of getDaneLogowania
 * fills each Pracownik's login data and proposes a free login through createLogin for those
 * without one. It then sets the operator flag from bit 0 of the stored right, through
 * isOperatorByPrawo.
 */
package pl.talnevik.business;

import com.google.inject.Inject;

import java.util.List;

import org.mybatis.guice.transactional.Isolation;
import org.mybatis.guice.transactional.Transactional;

import pl.talnevik.db.domain.DaneLogowania;
import pl.talnevik.db.domain.Pracownik;
import pl.talnevik.db.domain.SysUser;
import pl.talnevik.db.domain.UserGroup;
import pl.talnevik.db.persistence.SystemMapper;

public class SystemServiceImp implements ISystemService {

	
	@Inject
	SystemMapper systemMapper;
	
	
    @Override
    public List<SysUser> getUserByName(String userName) {
        return systemMapper.getUserByName(userName);
    }

    @Override
    public UserGroup getUserGroupById(Integer idUserGroup) {
        return systemMapper.getUserGroupById(idUserGroup);
    }

    @Override
    public List<UserGroup> getUserGroups() {
        return systemMapper.getUserGroups();
    }
	
	
	@Override
	public String checkUser(Integer IdPracownik, String password){
		
		return systemMapper.checkUser(IdPracownik, password);
	}

	@Override
	public void changePassword(Integer IdPracownik, String newPassword, Integer idCompany) {
		
		systemMapper.changePassword(IdPracownik, newPassword, idCompany);
		
	}

	@Override
	public DaneLogowania getDaneLogowania(Integer IdPracownik, Integer idFirma ) {

		return systemMapper.getDaneLogowania(IdPracownik, idFirma);
	}



	@Override
	public Integer getFirmy(String identyfikator) {
		
		return systemMapper.getFirmy(identyfikator);
	}


	@Override
	public Integer dodajLogin(DaneLogowania daneLogowania) {

		return systemMapper.dodajLogin(daneLogowania);
	}

	@Override
	public void dodajPracownika(DaneLogowania daneLogowania) {

		systemMapper.dodajPracownika(daneLogowania);
	}

	@Override
	public Integer sprawdzloginPracownik(String login) {
		
		return systemMapper.sprawdzloginPracownik(login);
	}

	@Override
	public void removeUserFromLogowanieZewFirma(Integer idLogowanieZew){
		
		systemMapper.removeUserFromLogowanieZewFirma(idLogowanieZew);
	}
	
	@Override
	public void removeUserFromLogowanieZew(Integer idLogowanieZew){
		
		systemMapper.removeUserFromLogowanieZew(idLogowanieZew);
	}

	@Override
	public List<Integer> getIdListToRemove(Integer idPracownik, Integer idFirma) {
		
		return systemMapper.getIdListToRemove(idPracownik, idFirma);
	}

	/**
	 * Runs in one read-uncommitted transaction. For each Pracownik it makes one login-data query,
	 * the existence queries of createLogin when needed, and one right query.
	 */
	@Override
	@Transactional(isolation = Isolation.READ_UNCOMMITTED, force=true)
	public void getDaneLogowania(List<Pracownik> pracownicy, Integer idFirma)  {

		
		for (Pracownik pracownik : pracownicy) {
			// The login data is replaced on every call, so a repeated run refreshes it.
			pracownik.setDaneLogowania(getDaneLogowania(pracownik.getIdPracownik(), idFirma));
		
				if (pracownik.getDaneLogowania() == null) {
					// createLogin only sets a proposed login on the Pracownik and stores nothing.
					// The login data stays null, so the operator check below is skipped for that
					// Pracownik.
					createLogin(pracownik);
				}

			// czyOperatorInt is reset to 0 before the check. czyOperator is set only when the
			// login holds the right, and is otherwise left as it was.
			pracownik.setCzyOperatorInt(0);	
			
			if(pracownik.getDaneLogowania()!=null && isOperatorByPrawo(pracownik.getDaneLogowania().getLogin(), idFirma) && (pracownik.getCzyOperatorInt() == 0 )){
					pracownik.setCzyOperator(true);
			}
		}
		
		
	}

	/**
	 * Builds the login from the first letter of the first name and the part of the surname before
	 * any hyphen, then replaces Polish and a few German letters with plain ones. For example, a
	 * first name starting with "Ł" and the surname "Żółw-Nowak" give "ŁŻółw", which becomes
	 * "LZolw". A null surname throws NullPointerException at indexOf.
	 */
	private void createLogin(Pracownik pracownik) {
		
		String nazwisko = pracownik.getNazwisko();
		
		if(nazwisko.indexOf("-")!=-1){
			String naz[] = nazwisko.split("-");
			nazwisko = naz[0];
		}
		
		// An empty first name throws StringIndexOutOfBoundsException here. Adding a char to a
		// String yields a String.
		String login = pracownik.getImie().charAt(0) + nazwisko;
		
		login = login.replace("ć", "c");
		login = login.replace("ę", "e");
		login = login.replace("ą", "a");
		login = login.replace("ł", "l");
		login = login.replace("ń", "n");
		login = login.replace("ó", "o");
		login = login.replace("ś", "s");
		login = login.replace("ź", "z");
		login = login.replace("ż", "z");
		
		// dodatkowe znaki
		 login = login.replace("ö", "o");
	     login = login.replace("ü", "u");
	     login = login.replace("ä", "a");
		
		login = login.replace("Ć", "C");
		login = login.replace("Ś", "S");
		login = login.replace("Ł", "L");
		login = login.replace("Ń", "N");
		login = login.replace("Ó", "O");
		login = login.replace("Ę", "E");
		login = login.replace("Ą", "A");
		login = login.replace("Ź", "Z");
		login = login.replace("Ż", "Z");
		
		  
		login = login.replace("Ü", "U");
	    login = login.replace("Ö", "O");
	    login = login.replace("Ä", "A");
		
		
		
		boolean loginCorect = false;
		int icrementation = 1;
		String baseLogin = login;
	
		// The counter starts at 1 and is raised before first use, so the bare base is tried first
		// and the suffixes begin at 2. If "LZolw" exists, the next tries are "LZolw2", then
		// "LZolw3", each costing one mapper query.
		while(loginCorect!=true){
			
			Integer loginExist = sprawdzloginPracownik(login);
			if(loginExist!=null){
				
				icrementation++;
				login = baseLogin+icrementation;
			}else{
				loginCorect=true;
			}
		}	
		
		pracownik.setLogin(login);
	}

	
	@Override
	public void zapiszUprawnienia(Pracownik p, Integer czyOperatorInt) {


		// 0 is stored as null and any other value as it is. A null argument throws
		// NullPointerException at this comparison, since the Integer is unboxed.
		if(czyOperatorInt == 0){
			czyOperatorInt = null;
		}

		
		 systemMapper.zapiszUprawnienia(p.getDaneLogowania().getIdLogin(), czyOperatorInt);
	}


	@Override
	public Boolean isOperatorByPrawo(String login, Integer idFirma) {


		Integer prawo = systemMapper.isOperatorByPrawo(login, idFirma);

		if(prawo != null){

			// Only bit 0 of the right counts: 5 (binary 101) gives true and 4 (binary 100) gives
			// false. When the mapper finds no right, the result is false.
			if((prawo & 1)==1) return true;
			else return false;
		}
		

		return false;		
	}

	@Override
	public Integer checkUserByLogin(String login, String password, String company)
	{

		return systemMapper.checkUserByLogin(login, password, company);
	}

}
