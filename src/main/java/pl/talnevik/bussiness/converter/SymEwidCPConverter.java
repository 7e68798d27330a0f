package pl.talnevik.bussiness.converter;

import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

import pl.talnevik.business.GlobalContext;
import pl.talnevik.business.IConfigService;
import pl.talnevik.db.domain.SymEwidCP;

/**
 * Converts between a symbol string and a SymEwidCP. Every call reloads the whole list and returns
 * the first entry whose symbol equals the submitted text. No match or a null value gives null; a
 * null object is shown as an empty string.
 */
@FacesConverter(forClass=SymEwidCP.class,value="symEwidCPConverter")
public class SymEwidCPConverter implements Converter {

		IConfigService configService = GlobalContext.injector.getInstance(IConfigService.class);
		
		public Object getAsObject(FacesContext fc, UIComponent c, String value) {
				
			List<SymEwidCP> symEwidCPList = this.configService.getSymEwidCP(null);
			
			for(SymEwidCP symbol : symEwidCPList){
				if(symbol.getSymbol().equals(value)){
					return symbol;
				}
			}
			
			return null;
		}

		public String getAsString(FacesContext fc, UIComponent c, Object o) {
			
				return o == null ? "" : ((SymEwidCP)o).getSymbol();
		
		}

}
