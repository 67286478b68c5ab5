/*
 * Event object carrying the integer position of a patient selection.
 */
package com.nj.childhospital.model;

/**
 * 就诊人选择发生
 */
public class PatSelectEvent {
    public int position;
    public PatSelectEvent(int position){
        this.position = position;
    }
}
