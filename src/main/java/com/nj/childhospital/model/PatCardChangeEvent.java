package com.nj.childhospital.model;

/**
 * 就诊人变更发生
 */
public class PatCardChangeEvent {
}
