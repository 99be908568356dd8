/*
 * Base for stores that apply synced rows. Subclasses implement add, update and delete of a data
 * map for one app id and domain. They use the JdbcTemplate that setDataSource builds and points at
 * the given DataSource.
 */
package com.evtevia.isc.datasync;

import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

public abstract class AgentRepository {
	
	  protected JdbcTemplate jdbcTemplate;
	
	  protected DataSource dataSource;
	  
	  protected String uniqueFieldName = "ID";
	  
	  public void setDataSource(DataSource dataSource) {
		  this.dataSource = dataSource;
		  // The template is made once and then repointed, so calling this again switches both the
		  // field and the template to the new source.
		  if(jdbcTemplate == null) {
			  jdbcTemplate = new JdbcTemplate();
		  }
		  jdbcTemplate.setDataSource(dataSource);
	  }
	  
	  public DataSource getDataSource() {
		  return this.dataSource;
	  }

	  public abstract void dataAdd(String appId,String domain,Map data);
	  
	  public abstract void dataUpdate(String appId,String domain,Map data);
	  
	  public abstract void dataDelete(String appId,String domain,Map data);
}
