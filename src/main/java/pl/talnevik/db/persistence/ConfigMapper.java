/*
 * MyBatis mapper for configuration parameters: it saves one ConfigObject, reads them all, and
 * loads SymEwidCP and SymDniaWzorca rows for given id lists.
 */
package pl.talnevik.db.persistence;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pl.talnevik.db.domain.ConfigObject;
import pl.talnevik.db.domain.SymDniaWzorca;
import pl.talnevik.db.domain.SymEwidCP;

public interface ConfigMapper {
	public void saveParameter(ConfigObject configObject);

	public List<ConfigObject> getAllConfigParameters();
	public List<SymEwidCP> getSymEwidCP(@Param("selectedSymEwidCP") List<Integer> selectedSymEwidCP);
	public List<SymDniaWzorca> getSymDniaWzorca(@Param("selectedSymDniaWzorca") List<Integer> selectedSymDniaWzorca);

}
