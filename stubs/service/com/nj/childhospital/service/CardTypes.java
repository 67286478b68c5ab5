package com.nj.childhospital.service;

/**
 * 
 */
class CardTypes {

    static void register(final HospitalService s) {
    }
}
