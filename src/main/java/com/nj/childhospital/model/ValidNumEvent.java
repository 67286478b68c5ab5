package com.nj.childhospital.model;

/**
 * 号源取消或预约发生
 */
public class ValidNumEvent {
}
