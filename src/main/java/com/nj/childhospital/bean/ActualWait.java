/*
 * Holds one queue entry parsed from a WAIT XML element, with hospital, department, doctor, patient
 * and the patient's own and current queue positions. strict = false lets unknown child elements be
 * ignored.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 实时排队
 * 
 */
@Root(name = "WAIT", strict = false)
public class ActualWait {

	/**
	 * Every field is optional, so a missing element leaves that field null.
	 */
	@Element(required = false)
	public String HOS_ID;
	@Element(required = false)
	public String HOS_NAME;
	@Element(required = false)
	public String DEPT_NAME;
	@Element(required = false)
	public String DEPT_CODE;
	@Element(required = false)
	public String DOC_NAME;
	@Element(required = false)
	public String DOC_NO;
	@Element(required = false)
	public String PAT_NAME;
	@Element(required = false)
	public String QUENUN_MY;
	@Element(required = false)
	public String QUENUN_NOW;
	@Element(required = false)
	public String DEADLINE;
	@Element(required = false)
	public String QUE_TYPE;

}
