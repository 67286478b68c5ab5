package com.nj.childhospital.service;

/**
 * 
 */
class HospitalizedTypes {

    static void register(final HospitalService s) {
    }
}
