package pl.talnevik.db.persistence;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pl.talnevik.db.domain.ConfigObject;
import pl.talnevik.db.domain.SymDniaWzorca;
import pl.talnevik.db.domain.SymEwidCP;

public abstract interface ConfigMapper {
	public abstract void saveParameter(ConfigObject configObject);

	public abstract List<ConfigObject> getAllConfigParameters();
	public abstract List<SymEwidCP> getSymEwidCP(@Param("selectedSymEwidCP") List<Integer> selectedSymEwidCP);
	public abstract List<SymDniaWzorca> getSymDniaWzorca(@Param("selectedSymDniaWzorca") List<Integer> selectedSymDniaWzorca);

}
