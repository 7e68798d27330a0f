/*
 * Wraps PracownikMapper. getPracownicy loads the Pracownik list for a version number in one of two
 * ways: through the mapper's getPracownicy, or through getPracownicyZAngaz followed by
 * sprawdzAktywneAngaze, which sets a remark on each Pracownik with more than one active angaż. The
 * other methods pass single lookups straight to the mapper. Only getPracownicy declares a
 * transaction here.
 */
package pl.talnevik.business;

import com.google.inject.Inject;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.mybatis.guice.transactional.Isolation;
import org.mybatis.guice.transactional.Transactional;

import pl.talnevik.db.domain.Firma;
import pl.talnevik.db.domain.Pracownik;
import pl.talnevik.db.persistence.PracownikMapper;

public class PracownikSerwisImpl implements IPracownikSerwis {

    @Inject
    PracownikMapper pracownikMapper;

    /**
     * All mapper calls of this method, including the one per Pracownik in sprawdzAktywneAngaze,
     * run in one read-uncommitted transaction and may see uncommitted rows.
     */
    @Override
    @Transactional(isolation = Isolation.READ_UNCOMMITTED, force=true)
    public List<Pracownik> getPracownicy(Integer versionNo, boolean showWithoutAngaz) {
        
    	 List<Pracownik> pracownicy;
    	
    	 // True takes the plain list. False takes the angaż query, whose extra-fields switch comes
    	 // from Config, and then the active-angaż check.
    	 if(showWithoutAngaz){
    		 pracownicy = pracownikMapper.getPracownicy(versionNo);
    		 
    		 for (Pracownik pracownik : pracownicy) {
    			 Integer czyZalogowac = pracownik.getCzyZalogowac();
    			 pracownik.setCzyZalogowac(czyZalogowac);
			 }
    		 
    	 } else{
        	 pracownicy = pracownikMapper.getPracownicyZAngaz(versionNo, Config.isDodatkoweInformacjeWWiadomosciach());
        	 sprawdzAktywneAngaze(pracownicy);
    	 }

       
         return pracownicy;
    }

    @Override
    public Integer sprawdzCzyZalogowac(Integer IdPracownik) {
    	
    	Integer idAngaz = pracownikMapper.sprawdzCzyZalogowac( IdPracownik);
	    return idAngaz;
    }
    
    @Override
    public Date sprawdzUmowe(Integer IdPracownik) {
    	
    	Date dataZ = pracownikMapper.sprawdzUmowe(IdPracownik);
	    return dataZ;
    }
    
    
	@Override
	public Firma pobierzDaneFirmy(){
		
		Firma firma = pracownikMapper.pobierzDaneFirmy();
		return firma;
	}

	/**
	 * Calls the same mapper query as the false branch of getPracownicy, but adds no active-angaż
	 * remarks.
	 */
	@Override
	public List<Pracownik> getPracownicyZAngaz(@Param("versionNo") Integer versionNo, boolean showWithoutAngaz) {
		
		List<Pracownik> pracownicy =  pracownikMapper.getPracownicyZAngaz(versionNo, Config.isDodatkoweInformacjeWWiadomosciach());
		return pracownicy;
	}

	@Override
	public Integer getNrWersji() {
		
		Integer nrWersji = pracownikMapper.getNrWersji();
		return nrWersji;
	}
	
	
	/**
	 * Issues one count query per Pracownik. A count of 2 or more replaces the remark; for example,
	 * 3 gives " 3 aktywne angaże;". A count of null, 0 or 1 leaves the remark unchanged.
	 */
	public void sprawdzAktywneAngaze(List<Pracownik> pracownicy) {
		
		 for (Pracownik pracownik : pracownicy) {
			 
			 	Integer aktywneAngaze =  pracownikMapper.sprawdzAktywneAngaze(pracownik.getIdPracownik());
			 	
			 	if(aktywneAngaze!=null && aktywneAngaze.intValue() > 1){
			 		String uwaga = " "+aktywneAngaze+" aktywne angaże;";
			 		pracownik.setUwagi(uwaga);
			 	}
			 	

		}
		
	}

	@Override
	public Pracownik znajdzPracownika(Integer IdPracownik, Integer versionNo) {

		return pracownikMapper.znajdzPracownika(IdPracownik, versionNo);
	}


    

}
