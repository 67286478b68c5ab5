package com.nj.childhospital.service;

/**
 * 
 */
class OrderTypes {

    static void register(final HospitalService s) {
    }
}
