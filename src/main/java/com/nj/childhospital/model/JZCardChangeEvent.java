package com.nj.childhospital.model;

/**
 * 就诊卡变更发生
 */
public class JZCardChangeEvent {
}
