package com.nj.childhospital.model;

/**
 * 就诊人选择变更发生
 */
public class PatSelectChangeEvent {
}
