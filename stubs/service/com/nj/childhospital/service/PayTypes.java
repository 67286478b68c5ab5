package com.nj.childhospital.service;

/**
 * 
 */
class PayTypes {

    static void register(final HospitalService s) {
    }
}
