/*
 * Booking flow kinds, passed between order screens as the "type" Intent extra.
 */
package com.nj.childhospital.ui.order;

public enum OrderType {
	OrderDept, OredeExpert, RegisterDept, RegisterExpert, RegisterWait, SelectedHospatialized, ActuralDept, ActuralExpert, SearchDept, SearchDocter
	
}
