package pl.talnevik.bussiness.converter;

import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

import pl.talnevik.business.GlobalContext;
import pl.talnevik.business.IConfigService;
import pl.talnevik.db.domain.SymDniaWzorca;

/**
 * Converts between a symbol string and a SymDniaWzorca. Every call reloads the whole list and
 * returns the first entry whose symbol equals the submitted text. No match or a null value gives
 * null; a null object is shown as an empty string.
 */
@FacesConverter(forClass=SymDniaWzorca.class,value="symDniaWzrorcaConverter")
public class SymDniaWzrorcaConverter implements Converter {

	/**
	 * Looked up once per converter instance through the static injector.
	 */
	IConfigService configService = GlobalContext.injector.getInstance(IConfigService.class);
	
	public Object getAsObject(FacesContext fc, UIComponent c, String value) {
			
		List<SymDniaWzorca> symDniaWzorcaList = this.configService.getSymDniaWzorca(null);
		
		for(SymDniaWzorca symbol : symDniaWzorcaList){
			if(symbol.getSymbol().equals(value)){
				return symbol;
			}
		}
		
		return null;
	}

	public String getAsString(FacesContext fc, UIComponent c, Object o) {
		
			return o == null ? "" : ((SymDniaWzorca)o).getSymbol();
	
	}

}
