package com.nj.childhospital.service;

/**
 * 
 */
class GuideTypes {

    static void register(final HospitalService s) {
    }
}
