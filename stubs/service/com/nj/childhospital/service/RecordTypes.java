package com.nj.childhospital.service;

/**
 * 
 */
class RecordTypes {

    static void register(final HospitalService s) {
    }
}
